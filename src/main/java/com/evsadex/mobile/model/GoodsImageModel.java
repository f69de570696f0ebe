/*
 * Keeps an offline zip of goods images in step with the server, shows goods images from that local
 * copy when it exists, and shrinks photos into small JPEG files. checkGoodsImageStatus asks the
 * server for the current package and reads this agent's GoodsImageDownload record from Realm. It
 * then unzips a matching package, or asks the user whether to download, resume or update.
 * addOrUpdateDownloadGoodsImage rewrites that record on the worker handler before the user is
 * prompted or a download starts, and it is the state every later check reads. compressImageFile
 * runs on its own, sampling, rotating and compressing an image into an external cache file.
 */
package com.evsadex.mobile.model;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.GoodsImageDownload;
import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.CONFIG;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileSystem;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.ImgUtil;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.FileDownloadNetwork;

import io.realm.Realm;

import retrofit.client.Response;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.UUID;

/**
 * 商品图片更新
 */
public class GoodsImageModel {
    /**
     * Seven days in milliseconds (7 × 24 × 3600 × 1000 = 604800000); a prompt is not repeated
     * until this long after the record's last update.
     */
    private static final long TIME_ONE_WEEK = 604800000;

    public static final String C_URL_STR = "urlStr";
    public static final String C_THREAD_ID = "threadId";
    /**
     * Prefix for compressed image copies written by compressImageFile.
     */
    public static final String IMG_TITLE_NAME = "evsadex_img";
    public static final long LAST_POS_LENGTH = -1;

    /**
     * Each call gives a new random name of the form evsadex_img_<uuid>.jpg, so compressed copies do
     * not overwrite each other.
     */
    public static String getCacheImageName() {
        return IMG_TITLE_NAME + "_" + UUID.randomUUID().toString() + ".jpg";
    }

    /**
     * 创建一个唯一Id给要上传的文件，作为一个非空的唯一标识
     */
    public String getPratDataId() {
        // The result is "A_" followed by a 36-character UUID, 38 characters in all.
        return "A_" + UUID.randomUUID().toString();
    }

    /**
     * Uses the external root when external storage is mounted, otherwise the internal one, and
     * joins fileName onto it. Returns null if the path escapes that root or if FileUtil.createFile
     * gives null; otherwise returns the absolute path of the created file.
     */
    public String getImageZipPath(String fileName) {
        String zipPath;
        File rootDir;
        if (Environment.getExternalStorageState()
                       .equals(Environment.MEDIA_MOUNTED)) {
            rootDir = FileSystem.ExternalFileStore.getRootDir();
        } else {
            rootDir = FileSystem.InternalFileStore.getRootDir();
        }
        zipPath = rootDir.getAbsolutePath() + File.separator + fileName;
        // A name such as "../x.zip" resolves outside rootDir, so it gets null instead of a path.
        if (!isInsideDir(rootDir, new File(zipPath))) {
            return null;
        }
        File file = FileUtil.createFile(zipPath);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * The separator is appended so that a sibling such as "/root/dirB" does not pass as being
     * inside "/root/dir". An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns the "goodsimg" cache directory only if it exists. If external storage is mounted but
     * that directory is missing, it returns null and does not fall back to internal storage.
     */
    public String getImageUnZipDir() {
        //判断外部存储有无挂载
        if (Environment.getExternalStorageState()
                       .equals(Environment.MEDIA_MOUNTED)) {
            //判断存储目录是否存在
            File externalFile = FileSystem.ExternalFileStore.getCacheDir("goodsimg", true);
            if (externalFile != null && externalFile.exists()) {
                File imgCacheDir = FileSystem.ExternalFileStore.getCacheDir("goodsimg", true);
                return imgCacheDir.getAbsolutePath();
            }
        } else {
            //判断存储目录是否存在
            File internalFile = FileSystem.InternalFileStore.getCacheDir("goodsimg", true);
            if (internalFile != null && internalFile.exists()) {
                File imgCacheDir = FileSystem.InternalFileStore.getCacheDir("goodsimg", true);
                return imgCacheDir.getAbsolutePath();
            }
        }
        return null;
    }


    /**
     * A picture already unzipped into the local cache is shown from disk; any other name is loaded
     * from the remote image repository URL.
     */
    public void setSetGoodsImage(Context context, SimpleDraweeView imageView, String picName) {
        File picFile = new File(getImageUnZipDir() + File.separator + picName);
        if (picFile.exists()) {
            imageView.setImageURI(Uri.fromFile(picFile));
        } else {
            String picUrl = ImgUtil.getRepoImageUrl(picName);
            imageView.setImageURI(Uri.parse(picUrl));
        }
    }

    /**
     * 检查是否需要下载图片
     */
    public void checkGoodsImageStatus(Context context) {
        // The server reply carries the current package name and size. What happens next depends on
        // the stored record for this user's agent code.
        FileDownloadNetwork service = AppUtil.getHttpRestService(FileDownloadNetwork.class);
        service.getImageDetail(new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> dataBean, Response response) {
                // Stops quietly when the reply reports errors or carries JSON null data.
                if (dataBean.hasErrors() || dataBean.getData()
                                                    .isJsonNull()) {
                    return;
                }
                JsonObject jsonObject = dataBean.getData()
                                                .getAsJsonObject();
                if (jsonObject == null ||
                    jsonObject.isJsonNull() ||
                    //图片名称
                    !jsonObject.has("name")) {
                    return;
                }
                String fileName = jsonObject.get("name")
                                            .getAsString();
                long length = jsonObject.get("size")
                                        .getAsLong();
                // A name like "pkg.zip" becomes the repository root followed by "/zip/pkg.zip";
                // the same name is used for the local zip path.
                String urlStr = CONFIG.HTTP_IMG_REPO_ROOT_URL + "/zip/" + fileName;
                String filePath = getImageZipPath(fileName);
                User user = AppModel.INSTANCE.getAccountModel()
                                             .getUser();
                // The record is read and the database closed before any branch, so the handlers
                // below take the bean as a plain argument.
                Realm db = AppUtil.getDatabase(null);
                GoodsImageDownload tempBean = DbUtil.copyRealmObject(db.where(GoodsImageDownload.class)
                                                                       .equalTo("agentCode", user.getAgent()
                                                                                                 .getCode())
                                                                       .findFirst());
                db.close();

                // Three cases: an earlier package finished downloading; a record exists without
                // success; or there is no record yet, so one is created and the user is asked.
                if (tempBean != null && tempBean.getIsDownloadSuccess()) {
                    onImagePackageDownload(context, tempBean, urlStr, filePath, length);
                } else if (tempBean != null) {
                    onImagePackageUnDownload(context, tempBean, urlStr, filePath, length);
                } else {
                    // The record is written before the dialog is shown, so a declined prompt still
                    // leaves a dated record. The next check then goes to onImagePackageUnDownload,
                    // which waits a week before asking again.
                    addOrUpdateDownloadGoodsImage(urlStr, fileName, false, false);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("离线商品图片省流量");
                    builder.setPositiveButton(R.string.download,
                                              (dialog, which) -> {
                                                  // Once the user accepts, the record is rewritten
                                                  // with isDownload true, so an interrupted download
                                                  // is later offered as a resume.
                                                  addOrUpdateDownloadGoodsImage(urlStr, fileName, true, false);
                                                  startDownloadGoodsImage(context, length, urlStr, filePath);
                                              });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.create()
                           .show();
                }
            }
        });
    }

    /**
     * 上次没有下载完成
     */
    final void onImagePackageUnDownload(Context context,
                                        GoodsImageDownload tempBean,
                                        String urlStr,
                                        String filePath,
                                        long length) {
        // The name is taken from the end of the URL, which matches the name stored by
        // addOrUpdateDownloadGoodsImage.
        String fileName = FileUtil.getSaveFileName(urlStr);
        // isDownload true means a download was started but did not succeed. If the resume prompt
        // has already been shown, it is skipped for a week: shown 3 days ago gives 3 < 7, so it
        // returns; after 8 days it asks again.
        if (tempBean.getIsDownload()) {
            //是否已经提示过
            if (tempBean.getIsShowPrompt() && (
                    System.currentTimeMillis() - tempBean.getLastUpdateDate()
                                                         .getTime() < TIME_ONE_WEEK)) {
                return;
            }

            // Sets isShowPrompt and refreshes the date before showing the dialog, so the one-week
            // quiet period starts now. Accepting does not rewrite the record again.
            addOrUpdateDownloadGoodsImage(urlStr, fileName, true, true);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("上次图片包下载未完成，是否继续下载？");
            builder.setPositiveButton(R.string.download,
                                      (dialog, which) -> startDownloadGoodsImage(context, length, urlStr, filePath));
            builder.setNegativeButton(R.string.cancel, null);
            builder.create()
                   .show();
        } else {
            // The user declined earlier, so the offer is repeated only after a week since the last
            // update.
            if (System.currentTimeMillis() - tempBean.getLastUpdateDate()
                                                     .getTime() < TIME_ONE_WEEK) {
                return;
            }
            addOrUpdateDownloadGoodsImage(urlStr, fileName, false, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("离线商品图片省流量");
            builder.setPositiveButton(R.string.download,
                                      (dialog, which) -> {
                                          addOrUpdateDownloadGoodsImage(urlStr, fileName, true, false);
                                          startDownloadGoodsImage(context, length, urlStr, filePath);
                                      });
            builder.setNegativeButton(R.string.cancel, null);
            builder.create()
                   .show();
        }
    }

    /**
     * 已经下载过图片包
     */
    final void onImagePackageDownload(Context context, GoodsImageDownload bean, String urlStr, String filePath, long length) {
        // The stored name is compared with the one from the URL; a different name means the server
        // holds a newer package.
        String fileName = FileUtil.getSaveFileName(urlStr);
        //版本号跟上次下载图片包的版本号一致，如果没有已解压完成则进行解压
        if (bean.getFileName()
                .equals(fileName)) {
            // With a matching name, the zip is extracted only if the zip file exists and the cache
            // directory is missing or empty. An already-filled cache is left as it is.
            File cacheImgFir = new File(getImageUnZipDir());
            File file = new File(getImageZipPath(bean.getFileName()));
            if (file != null &&
                file.exists() &&
                (!cacheImgFir.exists() || cacheImgFir.listFiles().length < 1)) {
                AppUtil.getWorkerHandler()
                       .post(() -> {
                           // Extraction runs on the worker handler, off the UI thread.
                           FileUtil.UnZipFolder(file.getAbsolutePath(), getImageUnZipDir());
                       });
            }
            return;
        }
        //否则提示是否下载更新
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("图片库有更新是否下载？");
        builder.setPositiveButton(R.string.download,
                                  (dialog, which) -> {
                                      addOrUpdateDownloadGoodsImage(urlStr, fileName, true, false);
                                      startDownloadGoodsImage(context, length, urlStr, filePath);
                                  });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create()
               .show();
    }

    /**
     * 开始下载图片包
     */
    final void startDownloadGoodsImage(Context context, long length, String urlStr, String filePath) {
        // Passes length, URL and target path to NavigationUtil.startAccountActivity; this class
        // does not perform the download itself.
        GoodsImageDownloadTaskData taskData = new GoodsImageDownloadTaskData();
        taskData.setContentLength(length);
        taskData.setUrlStr(urlStr);
        taskData.setFilePath(filePath);
        NavigationUtil.startAccountActivity(context, taskData);
    }

    /**
     * 图片下载数据更新
     */
    final void addOrUpdateDownloadGoodsImage(String urlStr, String fileName, boolean isDownload, boolean isShowPrompt) {
        // The user is read on the calling thread; the database work then runs later on the worker
        // handler.
        User user = AppModel.INSTANCE.getAccountModel()
                                     .getUser();
        AppUtil.getWorkerHandler()
               .post(() -> {
                   (new DbAction(null, true, null) {
                       @Override
                       public void runWithDB(Realm db) {
                           // Updates the single record for this agent code if there is one,
                           // otherwise inserts a new one.
                           GoodsImageDownload taskData = db.where(GoodsImageDownload.class)
                                                           .equalTo("agentCode", user.getAgent()
                                                                                     .getCode())
                                                           .findFirst();
                           if (taskData != null) {
                               //如果历史数据存在的话就进行刷新不存在直接插入新数据
                               taskData.setLastUpdateDate(new Date());
                               // Every write clears isDownloadSuccess and stamps the current date,
                               // which restarts the one-week prompt window.
                               taskData.setIsDownloadSuccess(false);
                               taskData.setFilePath(getImageZipPath(fileName));
                               taskData.setUrlStr(urlStr);
                               taskData.setIsShowPrompt(isShowPrompt);
                               taskData.setFileName(fileName);
                               taskData.setIsDownload(isDownload);
                           } else {
                               GoodsImageDownload newTaskData = new GoodsImageDownload();
                               newTaskData.setAgentCode(user.getAgent()
                                                            .getCode());
                               newTaskData.setIsDownloadSuccess(false);
                               newTaskData.setLastUpdateDate(new Date());
                               newTaskData.setFilePath(getImageZipPath(fileName));
                               newTaskData.setUrlStr(urlStr);
                               newTaskData.setFileName(fileName);
                               newTaskData.setIsDownload(isDownload);
                               // The new object is only stored once copyToRealm adds it to the
                               // database.
                               db.copyToRealm(newTaskData);
                           }
                       }
                   }).run();
               });
    }

    /**
     * 压缩图片
     */
    public String compressImageFile(File imageFile) {
        if (imageFile == null) return null;

        // 200 × 1024 = 204800 bytes is the target size for the output file.
        int maxSize = 200 * 1024;//压缩后的图片大小阈值

        int tWidth = 800;//压缩后的宽
        int tHeight = 600;//压缩后的高

        //把此图片转化为Bitmap
        String path = imageFile.getAbsolutePath();
        BitmapFactory.Options options = ImgUtil.getBitmapOptions(path);
        int width = options.outWidth, height = options.outHeight;

        // Two sample rates are computed, one to fit 800×600 and one to fit the byte limit. The
        // larger one is used so both limits are met; for example, 2 and 4 gives 4.
        int sampleSize1 = ImgUtil.calculateInSampleSize(width, height, tWidth, tHeight);//按比例压缩的采样率
        int sampleSize2 = ImgUtil.calculateInSampleSize(path, maxSize);//按大小压缩的采样率
        int sampleSize = sampleSize1 > sampleSize2 ? sampleSize1 : sampleSize2;
        Bitmap bitmap0 = ImgUtil.getBitmap(path, sampleSize);

        //原图是否需要旋转
        int rotateDegree = ImgUtil.getPhotoRotateDegree(path);
        // When ImgUtil reports a non-zero rotation, the bitmap is rotated and the unrotated
        // original is recycled to free its memory.
        if (rotateDegree != 0 && bitmap0 != null) {
            Bitmap tBitmap = bitmap0;
            bitmap0 = ImgUtil.rotateBitmap(tBitmap, rotateDegree);
            //释放tBitmap
            ImgUtil.recycleBitmap(tBitmap);
        }

        // First pass: JPEG compression aiming at maxSize.
        byte[] bytes0 = ImgUtil.compressBitmap(bitmap0, maxSize, 10, Bitmap.CompressFormat.JPEG);

        //仍超过阈值时再压缩一次
        if (bytes0 != null && bytes0.length > maxSize) {
            // If the first pass is still over 204800 bytes, the bytes are decoded and compressed
            // once more with other parameters. That temporary bitmap is recycled afterwards.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes0, 0, bytes0.length);
            bytes0 = ImgUtil.compressBitmap(bitmap, maxSize, 0.95f, 0, 0, Bitmap.CompressFormat.JPEG);
            //释放bitmap
            ImgUtil.recycleBitmap(bitmap);
        }

        //把压缩后的字节组写入文件
        File file = FileSystem.ExternalFileStore.getCacheFile(getCacheImageName(), true);
        // Writes to a fresh random-named file in the external cache, so earlier results are never
        // overwritten.
        FileUtil.writeBytesToFile(bytes0, file.getAbsolutePath(), false);
        //释放bitmap0
        ImgUtil.recycleBitmap(bitmap0);

        // Returns the path of the written JPEG; the source file is left unchanged.
        return file.getAbsolutePath();
    }
}
