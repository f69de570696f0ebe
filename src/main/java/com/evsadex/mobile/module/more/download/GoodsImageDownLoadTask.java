/*
 * Downloads one file in five byte ranges, one GoodsImagePartThread per range, and keeps resumable
 * progress in Realm keyed by URL. The constructor prefers a stored task record for the URL over
 * the data it is given. start() then, for each thread id, either resumes a stored part record,
 * adding its completed size to the progress, or computes a fresh range. Part threads report bytes
 * through onThreadDataChange, which adds them to the shared total under this object's lock, saves
 * at certain progress ratios and forwards to the listener. stop() halts the threads and forces a
 * final save.
 */
package com.evsadex.mobile.module.more.download;

import android.content.Context;

import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.bean.realm.GoodsImagePartThreadData;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.model.AppModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class GoodsImageDownLoadTask implements GoodsImagePartThread.OnDataChangeListener{

	private static final Logger logger = Logger.newInstance(GoodsImageDownLoadTask.class);
	/**
	 * Stored part records are looked up by thread ids 0 to THREAD_NUM - 1, so this value fixes how
	 * many parts exist and which records are found.
	 */
	private static final int THREAD_NUM = 5;
	private List<GoodsImagePartThread> mAllThread = new ArrayList<>();
	private Context mContext;
	private GoodsImageDownloadTaskData mTaskData;
	private OnDownloadDataChangeListener mDownloadDataChangeListener;
	/**
	 * Running byte total, including completed sizes restored in start(); it is read and written
	 * only through synchronized methods or under this object's lock.
	 */
	private long allLength;

	public GoodsImageDownLoadTask(Context context, GoodsImageDownloadTaskData data) {
		// The URL is the key for every stored task and part record, so a task without one is
		// rejected.
		if(data == null || StringUtil.isEmpty(data.getUrlStr())){
			throw new NullPointerException("data参数错误");
		}
		mContext = context;

		Realm db = AppUtil.getDatabase(null);
		//去查询数据库，查找最后完成的进度
		GoodsImageDownloadTaskData dbData = db.where(GoodsImageDownloadTaskData.class)
				.equalTo("urlStr", data.getUrlStr())
				.findFirst();
		// A stored record wins, so a resumed download keeps its saved length and progress; a copy
		// is kept because the Realm is closed below.
		if(dbData != null){
			mTaskData = (GoodsImageDownloadTaskData) DbUtil.copyRealmObject(dbData);
		}else{
			mTaskData = data;
		}
		logger.d("已下载的进度:%s", StringUtil.getPercentText(mTaskData.getProgressBarLength(),
				mTaskData.getContentLength()));
		// Cleared whatever was stored, so that start() proceeds.
		mTaskData.setIsTaskRunning(false);
		db.close();
	}

	public void setOnDownloadDataChangeListener(OnDownloadDataChangeListener listener){
		mDownloadDataChangeListener = listener;
	}

	public void start(){
		// Repeated calls do nothing while the task runs; stop() clears the flag again.
		if(!mTaskData.getIsTaskRunning()){
			mTaskData.setIsTaskRunning(true);
			// Progress is rebuilt in the loop from the sizes stored for each part.
			mTaskData.setProgressBarLength(0);

			// With contentLength 1003 this is 200, giving ranges 0-199, 200-399, 400-599, 600-799
			// and 800-1002, so the last part also takes the 3 leftover bytes.
			long everyThreadNeedLoadSize = mTaskData.getContentLength() / THREAD_NUM;
			Realm db = AppUtil.getDatabase(null);
			for(int i=0; i < THREAD_NUM;i++){

				long start = 0;
				long end = 0;
				GoodsImagePartThreadData dbData = null;

				dbData = db.where(GoodsImagePartThreadData.class)
						.equalTo("urlStr", mTaskData.getUrlStr())
						.equalTo("threadId", i)
						.findFirst();

				GoodsImagePartThreadData taskData = null;

				// A resumed part keeps its stored range; its completed size is added to both the
				// task's progress and allLength.
				if(dbData != null){
					taskData = (GoodsImagePartThreadData) DbUtil.copyRealmObject(dbData);
					//每次启动要改变当前正在下载的进度
					mTaskData.setProgressBarLength(mTaskData.getProgressBarLength() + taskData.getCompleteSize());

					addToAllLength(taskData.getCompleteSize());
					logger.d("线程：%s已经下载:%s", i, taskData.getCompleteSize());
				}else{
					start = everyThreadNeedLoadSize * i;
					taskData = new GoodsImagePartThreadData();

					//处理最后一个线程下载结束位置
					if(i == (THREAD_NUM - 1)){
						end = mTaskData.getContentLength() - 1;
						taskData.setDataLength(end - start + 1);
					}else{
						end = (i + 1) * everyThreadNeedLoadSize - 1;
						taskData.setDataLength(end - start + 1);
					}

					taskData.setPartDataId(AppModel.INSTANCE.getGoodsImageModel().getPratDataId());
					taskData.setThreadId(i);
					taskData.setUrlStr(mTaskData.getUrlStr());

					taskData.setStartPosition(start);
					taskData.setEndPosition(end);
					taskData.setFilePath(mTaskData.getFilePath());
				}


				GoodsImagePartThread thread = new GoodsImagePartThread(mContext, taskData);
				thread.setOnDataChangeListener(this);
				mAllThread.add(thread);

				thread.start();
			}
			db.close();
		}
	}

	/**
	 * The flag is cleared first so that the final saveTaskData always writes. The list is emptied
	 * so the next start() builds new threads.
	 */
	public void stop(){
		mTaskData.setIsTaskRunning(false);
		for(GoodsImagePartThread item : mAllThread){
			item.stopThread();
		}
		mAllThread.clear();

		//最后一次保存数据
		saveTaskData();
	}


	public synchronized long getAllLength() {
		return allLength;
	}

	public synchronized void addToAllLength(long allLength) {
		this.allLength += allLength;
	}

	@Override
	public void onThreadDataChange(GoodsImagePartThreadData data, long offsetLong) {
		// The add and the read share one lock, so the stored progress includes this offset even
		// when several parts report at once.
		synchronized (this) {
			addToAllLength(offsetLong);
			mTaskData.setProgressBarLength(getAllLength());
		}

		saveTaskData();

		if(mDownloadDataChangeListener != null){
			mDownloadDataChangeListener.onProgressChange(mTaskData);
		}
	}

	@Override
	public void onDownloadError(String msg) {
		if(mDownloadDataChangeListener != null){
			mDownloadDataChangeListener.onDownloadError(msg);
		}
	}

	/**
	 * 确定是否需要保存
	 */
	private void saveTaskData(){
		//不是第一次保存进度,并且总长度与已下载长度之比是5的倍数的时候
		boolean isSave = mTaskData.getProgressBarLength() != 0 &&
				(mTaskData.getContentLength() / mTaskData.getProgressBarLength()) % 5 == 0;

		//或者是100%的时候
		isSave = isSave || mTaskData.getProgressBarLength() >= mTaskData.getContentLength();

		//或者任务已经停止的时候
		if(isSave || !mTaskData.getIsTaskRunning()){
			// Saves when contentLength / progress in integer division is a multiple of 5, when
			// progress reaches the length, or when the task is not running. For example, length
			// 1000 with progress 200 gives 5 and saves, while progress 300 gives 3 and skips.
			new DbAction<GoodsImageDownloadTaskData>(mTaskData, true, null) {
				@Override
				public void runWithDB(Realm db) {
					GoodsImageDownloadTaskData dbData = getParam();

					GoodsImageDownloadTaskData taskData = db
							.where(GoodsImageDownloadTaskData.class)
							.equalTo("urlStr", dbData.getUrlStr())
							.findFirst();
					// An existing row only gets its progress updated; otherwise the whole task
					// record is inserted.
					if(taskData != null){
						taskData.setProgressBarLength(dbData.getProgressBarLength());
					}else{
						db.copyToRealm(dbData);
					}
				}
			}.run();
		}
	}

	/**
	 * onProgressChange receives the task record after each part update; onDownloadError passes on
	 * a part thread's message.
	 */
	public interface OnDownloadDataChangeListener{
		void onProgressChange(GoodsImageDownloadTaskData taskData);
		void onDownloadError(String errorMsg);
	}
}
