/*
 * Runs the periodic barcode jobs by posting self-rescheduling runnables: every 10 seconds it
 * starts BracodeService with the collect action, and every 8 seconds with the upload action. Both
 * handlers come from AppUtil.getHandler. A stop call sets a flag, and the runnable stops
 * rescheduling itself on its next run.
 */
package com.evsadex.mobile.module.store.goods;

import android.os.Handler;

import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.Logger;

public class BarcodeManager {

  private static final long COLLECT_INTERVAL_MILLIS = 10000;

  private static final long UPLOAD_INTERVAL_MILLIS = 8000;

  private final Handler collectHandler;

  private final Handler uploadHandler;

  /**
   * Nothing in this class resets these flags, so once a job is stopped, its start method has no
   * effect.
   */
  private boolean collectInterruption;

  private boolean uploadInterruption;

  private Logger logger;

  private static class SingletonHolder {
    final static BarcodeManager INSTANCE = new BarcodeManager();
  }

  private BarcodeManager() {
    collectHandler = AppUtil.getHandler();
    uploadHandler = AppUtil.getHandler();
    logger = Logger.newInstance(BarcodeManager.class);
  }

  /**
   * 开始采集条形码数据
   */
  public void startCollect() {
    if (!collectInterruption) {
      collectHandler.post(collectRunnable);
    }
  }

  /**
   * 停止采集条形码数据
   */
  public void stopCollect() {
    collectInterruption = true;
  }

  /**
   * 开始上传条形码信息
   */
  public void startUpload() {
    if (!uploadInterruption) {
      uploadHandler.post(uploadRunnable);
    }
  }

  /**
   * 停止上传
   */
  public void stopUpload() {
    uploadInterruption = true;
  }

  public static BarcodeManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * 采集条码信息服务
   */
  private final Runnable collectRunnable = new Runnable() {
    @Override
    public void run() {
      // The flag is checked on each run, so stopping takes effect on the next tick rather than at
      // once.
      if (!collectInterruption) {
        BracodeService.startCollectBraCodeService(BaseApplication.getContext(), BracodeService.ACTION_COLLECT);
        collectHandler.postDelayed(this, COLLECT_INTERVAL_MILLIS);
      }
    }
  };

  private final Runnable uploadRunnable = new Runnable() {
    @Override
    public void run() {
      if (!uploadInterruption) {
        BracodeService.startCollectBraCodeService(BaseApplication.getContext(), BracodeService.ACTION_UPLOAD);
        uploadHandler.postDelayed(this, UPLOAD_INTERVAL_MILLIS);
      }
    }
  };

}
