/*
 * Downloads one byte range of a remote file over HTTP with a Range header and writes it at the
 * matching offset of a local file. Progress lives in the GoodsImagePartThreadData record: the
 * request starts at startPosition plus completeSize, so a saved record resumes where it stopped.
 * Each chunk raises completeSize and is reported to the listener on this worker thread. The record
 * is saved to Realm when the read loop ends, whether by end of stream or by stopThread, and again
 * after an error. stopThread only clears a volatile flag that the loop checks after each read.
 */
package com.evsadex.mobile.module.more.download;

import android.content.Context;

import com.evsadex.mobile.bean.realm.GoodsImagePartThreadData;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.network.FileDownloadNetwork;

import io.realm.Realm;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import retrofit.client.Response;

public class GoodsImagePartThread extends Thread {
    private static final Logger logger = Logger.newInstance(GoodsImagePartThread.class);

    /**
     * Each read fills at most 100 KB, so a listener call reports at most 102400 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 100;

    private GoodsImagePartThreadData mData;
    private Context mContext;
    private OnDataChangeListener mOnDataChangeListener;
    /**
     * Volatile so a stopThread call from another thread is seen by the loop. The flag is tested
     * after each read, so a chunk read after stopping is dropped and never counted, which keeps
     * completeSize equal to the bytes written.
     */
    private volatile boolean isTaskRunning = true;

    public GoodsImagePartThread(Context context, GoodsImagePartThreadData data) {
        this.mData = data;
        this.mContext = context;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.mOnDataChangeListener = listener;
    }

    public void stopThread() {
        this.isTaskRunning = false;
    }

    @Override
    public void run() {
        if (null != mData) {
            int len = 0;
            try {
                // An end position of -1 means the part is open-ended, and the empty string gives a
                // header like "bytes=1200-".
                String end = mData.getEndPosition() == -1 ? "" : (mData.getEndPosition() + "");
                // Resume offset. For example, with startPosition 1000 and completeSize 200 the
                // request starts at byte 1200.
                long start = mData.getStartPosition() + mData.getCompleteSize();
                // A part that has already passed its end (inclusive, as in the range header) makes
                // no request. An open-ended part always requests.
                if (StringUtil.isEmpty(end) || start <= mData.getEndPosition()) {
                    FileDownloadNetwork service = AppUtil.getImageHttpRestService(FileDownloadNetwork.class);
                    String fileName = FileUtil.getSaveFileName(mData.getUrlStr());
                    logger.d("线程:%s,bytes=%s-%s", mData.getThreadId(), start, end);
                    Response response = service.download(fileName, "bytes=" + start + "-" + end);
                    File file = new File(mData.getFilePath());
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    InputStream is = response.getBody().in();
                    RandomAccessFile raf = null;
                    try {
                        // "rwd" mode makes each write go to storage synchronously, so saved
                        // progress never runs ahead of file content.
                        raf = new RandomAccessFile(file, "rwd");
                        // Writes land at the absolute offset of the requested range, not at the
                        // start of the file.
                        raf.seek(start);
                        long totalLen = 0;
                        long startTimeMills = System.currentTimeMillis();
                        byte[] buffer = new byte[BUFFER_SIZE];
                        while ((len = is.read(buffer)) != -1 && isTaskRunning) {
                            raf.write(buffer, 0, len);
                            totalLen += len;
                            // Counted per chunk so that savePartData stores exactly what was
                            // written. Two full reads add 204800.
                            mData.setCompleteSize(mData.getCompleteSize() + len);
                            if (mOnDataChangeListener != null) {
                                mOnDataChangeListener.onThreadDataChange(mData, len);
                            }
                        }
                        // Runs after both normal completion and a stop, so a later run resumes
                        // from this completeSize.
                        savePartData();
                        logger.d("线程:%s,完成:%s,时间:%sms", mData.getThreadId(), totalLen,
                            System.currentTimeMillis() - startTimeMills);
                    } finally {
                        // Nested finally blocks close the file even if closing the stream throws.
                        try {
                            is.close();
                        } finally {
                            if (raf != null) {
                                raf.close();
                            }
                        }
                    }
                } else {
                    // len is still 0 here, so the listener receives a zero increment for a part
                    // that is already complete.
                    if (mOnDataChangeListener != null) {
                        mOnDataChangeListener.onThreadDataChange(mData, len);
                    }
                    logger.d("线程:%s已经完成", mData.getThreadId());
                }
            } catch (Exception e) {
                // Clears the flag, reports the error and still saves the progress made so far, so
                // a retry resumes rather than restarts.
                logger.i("分段下载出错>>%s", e.getMessage());
                isTaskRunning = false;
                if (mOnDataChangeListener != null) {
                    mOnDataChangeListener.onDownloadError("下载出错");
                }
                savePartData();
            }
        }

    }

    /**
     * Looks up the stored record by urlStr and threadId. If one exists, only its completeSize is
     * updated; otherwise the whole in-memory record is copied into Realm.
     */
    private void savePartData() {
        new DbAction<GoodsImagePartThreadData>(mData, true, null) {
            @Override
            public void runWithDB(Realm db) {
                GoodsImagePartThreadData data = getParam();
                logger.d("%s保存执行－－－－", mData.getThreadId());
                GoodsImagePartThreadData dbData = db.where(GoodsImagePartThreadData.class)
                    .equalTo("urlStr", data.getUrlStr())
                    .equalTo("threadId", data.getThreadId())
                    .findFirst();
                if (null != dbData) {
                    dbData.setCompleteSize(data.getCompleteSize());
                } else {
                    db.copyToRealm(data);
                }
            }
        }.run();
    }

    /**
     * Callbacks come from the download thread, not the UI thread.
     */
    public interface OnDataChangeListener {
        void onThreadDataChange(GoodsImagePartThreadData data, long thisTimeCompleteSize);

        void onDownloadError(String err);
    }
}
