/*
 * Reacts to each broadcast it receives by checking current connectivity, starting the
 * application's session check when a connected network exists and stopping it otherwise.
 */
package com.evsadex.mobile.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.Logger;

/**
 * 描述：网络变化监听器
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final Logger logger = Logger.newInstance(NetworkChangeReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checks the live network state instead of reading the intent, so any broadcast leads to a
        // fresh decision.
        if (AppUtil.isNetworkAvailable()) {
            logger.i("网络可用");
            BaseApplication.startCheckSession();
        } else {
            logger.i("网络不可用");
            BaseApplication.stopCheckSession();
        }
    }
}
