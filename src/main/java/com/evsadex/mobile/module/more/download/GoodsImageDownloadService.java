/*
 * Background service that runs one image download task, controlled through local broadcasts. The
 * static helpers send START, STOP and EXIT broadcasts, and mCommandReceiver creates, starts, stops
 * or drops the GoodsImageDownLoadTask held in mTasks. Each progress report is posted to the event
 * bus for the UI. Once progress reaches the content length, a worker-thread job stops the task,
 * marks the agent's download record successful, deletes the task and part records, unzips the file
 * and asks the service to exit. The receiver is registered in onCreate and unregistered in
 * onDestroy, which also stops a running task.
 */
package com.evsadex.mobile.module.more.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.GoodsImageDownload;
import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.bean.realm.GoodsImagePartThreadData;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import io.realm.Realm;

import java.util.Date;

/**
 * 商品图片下载服务
 */
public class GoodsImageDownloadService extends Service implements
        GoodsImageDownLoadTask.OnDownloadDataChangeListener{

    private static final Logger logger = Logger.newInstance(GoodsImageDownloadService.class);
    /**
     * At most one task at a time; it is null after STOP or EXIT, so the next START builds a fresh
     * one from that broadcast's data.
     */
    private GoodsImageDownLoadTask mTasks;
    /**
     * 启动服务
     */
    public static final String ACTION_START = "evsadex.intent.action.START";
    /**
     * 暂停服务
     */
    public static final String ACTION_STOP = "evsadex.intent.action.STOP";
    /**
     * 结束服务
     */
    public static final String ACTION_SERVICE_EXIT = "evsadex.intent.action.SERVICE_EXIT";
    /**
     * Key for the task data in both the startService intent and the START broadcast.
     */
    public static final String EXTRA_DATA = "task_data";
    /**
     * Read once in onCreate; its agent code selects the download record marked complete in
     * onProgressChange.
     */
    private User user;
    /**
     * Makes the completion work run only once per start while further 100% reports keep arriving;
     * the START branch resets it.
     */
    private boolean isUnZip;



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SERVICE_EXIT);
        filter.addAction(ACTION_START);
        filter.addAction(ACTION_STOP);
        // Only local broadcasts from within this app reach the receiver, so the static helpers use
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mCommandReceiver, filter);

        user = AppModel.INSTANCE.getAccountModel().getUser();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(mTasks != null){
            //暂停所有线程
            mTasks.stop();
        }

        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mCommandReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Turns the startService extra into a START broadcast for mCommandReceiver; the intent can
        // be null when the system restarts the service.
        if(intent != null && intent.hasExtra(EXTRA_DATA)){
            startDownload(getApplicationContext(),
                    (GoodsImageDownloadTaskData)intent.getSerializableExtra(EXTRA_DATA));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startService(Context context, GoodsImageDownloadTaskData taskData){
        Intent service = new Intent(context, GoodsImageDownloadService.class);
        service.putExtra(EXTRA_DATA, taskData);
        context.startService(service);
    }

    /**
     * Stopping the service leads to onDestroy, which halts any running task.
     */
    public static void stop(Context context){
        Intent service = new Intent(context, GoodsImageDownloadService.class);
        context.stopService(service);
    }

    /**
     * BroadcastReceiver，接受命令
     */
    private BroadcastReceiver mCommandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent){
            // STOP halts the threads and discards the task but leaves the service running.
            if((intent != null) && (ACTION_STOP.equals(intent.getAction()))){
                if(mTasks != null){
                    //暂停所有线程
                    mTasks.stop();
                    mTasks = null;
                }
            }else if((intent != null) && (ACTION_START.equals(intent.getAction()))){
                GoodsImageDownloadTaskData taskData = (GoodsImageDownloadTaskData)
                        intent.getSerializableExtra(EXTRA_DATA);
                if(taskData != null){
                    // An existing task is reused and the new data is ignored; its start() does
                    // nothing if the task is already running.
                    if(mTasks == null){
                        mTasks = new GoodsImageDownLoadTask(GoodsImageDownloadService.this.getBaseContext(),
                                taskData);
                        mTasks.setOnDownloadDataChangeListener(GoodsImageDownloadService.this);
                    }
                    //没有调用start之前，需要重置这个值
                    isUnZip = false;
                    mTasks.start();
                }
            }else if((intent != null) && (ACTION_SERVICE_EXIT.equals(intent.getAction()))){
                if(mTasks != null){
                    mTasks.stop();
                }
                mTasks = null;
                GoodsImageDownloadService.this.stopSelf();
            }
        }
    };


    public static void stopDownload(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_STOP);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * A local broadcast sent while no receiver is registered is lost, so this works only once the
     * service has been created; startService creates it first and then calls this method.
     */
    public static void startDownload(Context context, GoodsImageDownloadTaskData taskData){
        logger.d("开始下载:%s", taskData.getUrlStr());
        logger.d("保存位置:%s", taskData.getFilePath());
        Intent intent = new Intent();
        intent.setAction(ACTION_START);
        intent.putExtra(EXTRA_DATA, taskData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void exitService(Context context){
        Intent intent = new Intent();
        intent.setAction(ACTION_SERVICE_EXIT);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Posts DOWNLOAD_IMAGE_PROGRESS with the task record for UI listeners.
     */
    public static void updateUi(Context context, GoodsImageDownloadTaskData taskData){
        CommonEvent<GoodsImageDownloadTaskData> event = new CommonEvent<>(
                EventType.DOWNLOAD_IMAGE_PROGRESS, taskData
        );
        AppUtil.getEventBus().post(event);
    }

    @Override
    public void onProgressChange(final GoodsImageDownloadTaskData taskData) {

        // Progress reports at or past the content length trigger the completion work, which is
        // posted to the worker handler rather than run in the callback.
        if(taskData.getProgressBarLength() >= taskData.getContentLength()){
            AppUtil.getWorkerHandler().post(new Runnable() {
                @Override
                public void run() {
                    //这个地方是为了在zip已经下载完成，解压完成之前，不需要去执行里面的代码
                    if(!isUnZip){
                        isUnZip = true;
                        // sendBroadcastSync delivers STOP right away on this thread, so the task's
                        // final save happens before the records are deleted below and cannot write
                        // them back.
                        LocalBroadcastManager.getInstance(getApplicationContext())
                                .sendBroadcastSync(new Intent(ACTION_STOP));
                        new DbAction<GoodsImageDownloadTaskData>(taskData, true, null) {
                            @Override
                            public void runWithDB(Realm db) {
                                GoodsImageDownloadTaskData taskData = getParam();
                                // Only the current user's agent record is marked; if none exists,
                                // the task and part records are still removed.
                                GoodsImageDownload dbData = db.where(GoodsImageDownload.class)
                                        .equalTo("agentCode", user.getAgent().getCode())
                                        .findFirst();
                                if(dbData != null){
                                    dbData.setIsDownloadSuccess(true);
                                    dbData.setLastUpdateDate(new Date());

                                    dbData.setFilePath(taskData.getFilePath());
                                    dbData.setUrlStr(taskData.getUrlStr());
                                    String fileName = FileUtil.getSaveFileName(taskData.getUrlStr());
                                    dbData.setFileName(fileName);

                                }

                                //删除下载商品数据文件记录
                                db.where(GoodsImageDownloadTaskData.class)
                                        .equalTo("urlStr", taskData.getUrlStr())
                                        .findAll()
                                        .clear();

                                //删除下载商品数据文件记录，多线程文件的记录
                                db.where(GoodsImagePartThreadData.class)
                                        .equalTo("urlStr", taskData.getUrlStr())
                                        .findAll()
                                        .clear();

                                logger.d("zip文件下载完成");
                            }
                        }.run();

                        //解压缩zip
                        boolean result = FileUtil.UnZipFolder(taskData.getFilePath(),
                                AppModel.INSTANCE.getGoodsImageModel().getImageUnZipDir());
                        logger.d("解压结果:%s", result);

                        exitService(getApplicationContext());
                    }
                }
            });
        }
        // The UI is updated on every report, including the final one.
        updateUi(getApplicationContext(), taskData);
    }

    @Override
    public void onDownloadError(String errorMsg) {
        // Stops through a broadcast so the receiver also clears mTasks; the service itself keeps
        // running, then posts the message as DOWNLOAD_IMAGE_ERROR.
        stopDownload(getApplicationContext());

        CommonEvent<String> event = new CommonEvent<>(
                EventType.DOWNLOAD_IMAGE_ERROR, errorMsg
        );
        AppUtil.getEventBus().post(event);
    }


}
