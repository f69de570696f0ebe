package com.evsadex.mobile.common;

import android.app.Application;
import android.content.Context;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.store.goods.BarcodeManager;
import com.evsadex.mobile.network.AuthNetwork;
import com.tencent.bugly.crashreport.CrashReport;

import retrofit.client.Response;

/**
 * The application: sets up AppUtil and crash reporting, shows HTTP errors that no screen handled,
 * starts the background work on collected barcodes, and checks the login session at an interval while the network is up, logging in again in the
 * background when the session has ended.
 */
public class BaseApplication extends Application {

    private static final Logger logger = Logger.newInstance(BaseApplication.class);

    private static final long CHECK_SESSION_INTERVAL_MILLIS = 5 * 60 * 1000;

    private static Context context;

    private static final Runnable checkSession = new Runnable() {
        @Override
        public void run() {
            AppUtil.getHttpRestService(AuthNetwork.class).checkSession(new ResponseHandler<DataBean<Boolean>>() {
                @Override
                public void success(DataBean<Boolean> result, Response response) {
                    if (result.hasErrors() || !Boolean.TRUE.equals(result.getData())) {
                        logger.i("session expired, logging in again");
                        AppModel.INSTANCE.getAccountModel().loginInBackground();
                    }
                }
            });
            AppUtil.getHandler().postDelayed(this, CHECK_SESSION_INTERVAL_MILLIS);
        }
    };

    /** Default handling of an HTTP error: after every screen's own handler, unless one prevented it. */
    public static class DefaultHttpErrorHandler {
        public void onEventMainThread(HttpErrorEvent event) {
            if (!event.isDefaultPrevented()) {
                ToastUtil.toast(event.getReason());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppUtil.init(this);
        CrashReport.initCrashReport(this);
        AppUtil.getEventBus().register(new DefaultHttpErrorHandler(), -1);
        // the background lookup and upload of the collected barcodes' details
        BarcodeManager.getInstance().startCollect();
        BarcodeManager.getInstance().startUpload();
    }

    public static Context getContext() {
        return context;
    }

    /** (Re)starts the session check; calling it again only restarts the interval. */
    public static void startCheckSession() {
        AppUtil.getHandler().removeCallbacks(checkSession);
        AppUtil.getHandler().postDelayed(checkSession, CHECK_SESSION_INTERVAL_MILLIS);
    }

    public static void stopCheckSession() {
        AppUtil.getHandler().removeCallbacks(checkSession);
    }
}
