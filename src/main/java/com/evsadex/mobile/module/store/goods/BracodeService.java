/*
 * A started, unbound service that routes its two actions to the BarCodeModel singleton: collect
 * runs a barcode check and upload sends the stored details. Both model calls return at once and
 * finish their work in callbacks.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.evsadex.mobile.common.Logger;

public class BracodeService extends Service {

  Logger logger = Logger.newInstance(BracodeService.class);

  public final static String ACTION_COLLECT = "com.evsadex.mobile.action.collect";

  public final static String ACTION_UPLOAD = "com.evsadex.mobile.action.upload";

  /**
   * Builds an explicit intent for this service, carrying the given action.
   */
  public static void startCollectBraCodeService(Context context, String action) {
    Intent intent = new Intent(context, BracodeService.class);
    intent.setAction(action);
    context.startService(intent);
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {

    // A null intent, a null action or any other action does nothing here.
    if (intent != null && intent.getAction() != null) {
      if (intent.getAction().equals(ACTION_COLLECT)) {
        BarCodeModel.getInstance().checkAndGetBarcodeInfo();
      } else if (intent.getAction().equals(ACTION_UPLOAD)) {
        BarCodeModel.getInstance().uploadBarcodeInfo();
      }
    }

    // The return value is left to the Service default.
    return super.onStartCommand(intent, flags, startId);
  }
}
