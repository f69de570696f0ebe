/*
 * Single-method contract SyncManager invokes to start one sync task.
 */
package com.evsadex.mobile.sync;

/**
 * 定义所有同步任务的接口
 */
public interface SyncTask {
    void onSync();//开始同步
}
