/*
 * Decides at launch whether to check for an app upgrade, then sends the user to login, straight to
 * the main screen, or through a full data sync first. onCreate settles isNeedUpdate. onResume acts
 * only when no update is pending: for a remembered account it either syncs at once or starts a
 * background login, whose result event leads back to syncAllData. Sync and HTTP events arrive on
 * the main thread, and a finished or failed sync opens the main screen and finishes this activity.
 * During a sync the car and cloud animations run, and a posted runnable cycles the prompt text
 * every five seconds until stopLoading is set.
 */
package com.evsadex.mobile.module.homepage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.common.VersionUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.LoginInBackgroundEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;

import java.util.EnumSet;

public class SplashActivity extends BaseActivity {
    private static final Logger logger = Logger.newInstance(SplashActivity.class);

    /**
     * Intent extra key. onCreate defaults it to true when absent, while onNewIntent defaults it to
     * false.
     */
    public static String NEED_UPDATE = "need_update";
    /**
     * Delay in milliseconds between prompt text changes, used both for the first post and for each
     * repost.
     */
    private static long POST_DURATION = 5000;

    @InjectView(R.id.iv_blue_car) ImageView ivBlueCar;
    @InjectView(R.id.iv_cloud) ImageView ivCloud;
    @InjectView(R.id.tv_prompt) TextView tvPrompt;

    /**
     * Set by stopAnimation and onDestroy. The prompt runnable checks it, so a pending run does
     * nothing and does not repost.
     */
    private boolean stopLoading;
    /**
     * True for two seconds after a first back press; a second press within that window exits.
     */
    private boolean doubleBackToExitPressedOnce;
    private int syncSize;
    private boolean isNeedUpdate;
    /**
     * The current prompt cycler, kept so that a restarted animation or onDestroy can remove its
     * pending post.
     */
    private Runnable promptRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        hideActionBar();

        // Loads the stored user values before onResume reads the user id and the login state.
        AppModel.INSTANCE.getAccountModel().initUserValue();

        // A missing extra means true, so a plain launch checks for an upgrade. The flag is cleared
        // when offline, so onResume goes on with routing instead of waiting for a check that
        // cannot run.
        isNeedUpdate = getIntent().getBooleanExtra(NEED_UPDATE, true);
        if(isNeedUpdate && AppUtil.isNetworkAvailable()) {
            VersionUtil.upgradeVersion();
        } else {
            isNeedUpdate = false;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent != null) {
            // With no extra this becomes false, so the next onResume continues the launch flow.
            isNeedUpdate = intent.getBooleanExtra(NEED_UPDATE, false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // While an upgrade is pending nothing is routed; a later intent that clears the flag lets
        // the next onResume continue.
        if(!isNeedUpdate) {
            if(!StringUtil.isEmpty(AppModel.INSTANCE.getAccountModel().getUserId()) && !AppModel.INSTANCE.getAccountModel().isLogout()) {
                if(AppModel.INSTANCE.getAccountModel().isLogined()) {
                    syncAllData();
                } else if (AppUtil.isNetworkAvailable()) {
                    AppModel.INSTANCE.getAccountModel().loginInBackground();
                } else {
                    syncAllData();
                }
            } else {
                NavigationUtil.startLoginActivity(SplashActivity.this, true);
            }
        }


    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            stopAnimation();
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            ToastUtil.toast(getResources().getString(R.string.double_back_to_exit));
            // Clears the flag after 2000 ms, so a slower second press only shows the toast again.
            AppUtil.getHandler().postDelayed(() -> doubleBackToExitPressedOnce= false, 2000);
        }
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.SYNC_TASKS_BEGIN)
    public void onSyncTasksBegin(CommonEvent event) {
        // Skips events that another receiver has already claimed through preventDefault.
        if(event.isDefaultPrevented()) return;

        // Uses the number of SyncType values as the task count; with four sync types, for example,
        // syncSize becomes 4.
        syncSize = EnumSet.allOf(SyncType.class).size();
        startAnimation();
    }

    @EventListener(type = EventType.SYNC_TASKS_FINISH)
    public void onSyncTasksFinish(CommonEvent event) {
        if(event.isDefaultPrevented()) return;

        syncSize = 0;
        stopAnimation();
        startMainActivity(false);

        // Recorded only on success; the error handler below opens the main screen without setting
        // it.
        AppModel.INSTANCE.getAccountModel().setLoadDataResult(true);
    }

    @EventListener(type = EventType.SYNC_TASKS_ERROR)
    public void onSyncTasksError(CommonEvent event) {
        if(event.isDefaultPrevented()) return;

        // A failed sync still opens the main screen, in normal mode, rather than leaving the user
        // on the splash.
        syncSize = 0;
        stopAnimation();
        startMainActivity(false);
    }

    @EventListener(type = EventType.SYNC_TASKS_SIGNAL_UPDATE)
    public void onOneTasksFinish(CommonEvent event) {
        if(event.isDefaultPrevented()) return;

    }

    public void onEventMainThread(HttpErrorEvent httpErrorEvent) {
        if(httpErrorEvent.isDefaultPrevented()) return;
        //网络连接失败，进入主页
        if(httpErrorEvent.isNetworkError()) {
            startAnimation();
            // Marks the error as handled, so receivers that check isDefaultPrevented skip it.
            httpErrorEvent.preventDefault();
            startMainActivity(false);
        }
    }

    //后台自动登录
    public void onEventMainThread(LoginInBackgroundEvent loginInBackgroundEvent) {
        // Claimed before branching, so other receivers that check the flag ignore this result
        // whatever the outcome.
        loginInBackgroundEvent.preventDefault();
        if(loginInBackgroundEvent.isSuccess()) {

            User user = loginInBackgroundEvent.getUser();
            // Stores the returned user and then reloads the cached values, so syncAllData reads
            // fresh manager-mode and load state.
            AppModel.INSTANCE.getAccountModel().updateUserPreference(user, null);
            AppModel.INSTANCE.getAccountModel().initUserValue();

            syncAllData();
        } else {
            // A failed login while offline opens the main screen with the cached mode; while
            // online it opens the login screen with the error message.
            if(!AppUtil.isNetworkAvailable()) {
                startMainActivity(AppModel.INSTANCE.getAccountModel().isShowManagerMode());
            } else {
                NavigationUtil.startLoginActivity(this, false, loginInBackgroundEvent.getErrorMsg());
            }
        }
    }

    private void syncAllData() {
        // The main screen opens directly when data is already loaded, when offline, or in manager
        // mode. Only otherwise does a sync start, and its finish or error event later opens the
        // main screen.
        final boolean isShowManagerMode = AppModel.INSTANCE.getAccountModel().isShowManagerMode();
        if(AppModel.INSTANCE.getAccountModel().isLoadData() || !AppUtil.isNetworkAvailable() || isShowManagerMode) {
            startMainActivity(isShowManagerMode);
        } else {
            // On Wi-Fi the sync starts at once. On other networks a non-cancelable dialog asks
            // whether to sync, and choosing cancel finishes the activity without opening the main
            // screen.
            if (AppUtil.isWifiAvailable()) {
                SyncManager.getInstance().syncAll();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("当前不是WIFI环境，是否同步数据？");
                builder.setCancelable(false);
                builder.setPositiveButton("同步", (dialog, i) -> {
                    SyncManager.getInstance().syncAll();
                });
                builder.setNegativeButton("取消", (dialog, i) -> finish());
                builder.create().show();
            }
        }
    }

    private void startMainActivity(boolean isManagerMode) {
        // Finishing removes the splash, so leaving the main screen does not return here.
        NavigationUtil.startMainActivity(this, isManagerMode);
        stopAnimation();
        this.finish();
    }

    private void startAnimation() {
        // The cast assumes the layout's drawables are AnimationDrawables; the null checks cover an
        // image with no drawable.
        AnimationDrawable animationCar = (AnimationDrawable)ivBlueCar.getDrawable();
        if(animationCar != null) {
            animationCar.start();
        }

        AnimationDrawable animationCloud = (AnimationDrawable)ivCloud.getDrawable();
        if(animationCloud != null) {
            animationCloud.start();
        }

        stopLoading = false;
        final String tooMuchData = getResources().getString(R.string.too_much_data_prompt);
        final String dataIsLoading = getResources().getString(R.string.data_is_loading);
        final String addOil = getResources().getString(R.string.add_oil);
        final Handler handler = AppUtil.getHandler();
        // Cycles add_oil, then too_much_data, then data_is_loading, and back to add_oil, with any
        // other text, including the initial one, going to add_oil. For example, the prompt shows
        // add_oil after 5 s, too_much_data after 10 s, data_is_loading after 15 s and add_oil
        // again after 20 s.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!stopLoading) {
                    String text = tvPrompt.getText().toString();

                    if (!StringUtil.isEmpty(text) && text.equals(addOil)) {
                        tvPrompt.setText(tooMuchData);
                    } else if (!StringUtil.isEmpty(text) && text.equals(tooMuchData)) {
                        tvPrompt.setText(dataIsLoading);
                    } else {
                        tvPrompt.setText(addOil);
                    }

                    handler.postDelayed(this, POST_DURATION);
                }
            }
        };
        // Removing the previous runnable keeps a single cycler alive when startAnimation runs
        // twice, such as a network error arriving after a sync has begun.
        if (promptRunnable != null) {
            handler.removeCallbacks(promptRunnable);
        }
        promptRunnable = runnable;
        handler.postDelayed(runnable, POST_DURATION);
    }

    @Override
    protected void onDestroy() {
        // The flag together with the callback removal ensures no prompt update touches the view
        // after destruction.
        stopLoading = true;
        if (promptRunnable != null) {
            AppUtil.getHandler().removeCallbacks(promptRunnable);
            promptRunnable = null;
        }
        super.onDestroy();
    }

    private void stopAnimation() {
        AnimationDrawable animationCar = (AnimationDrawable)ivBlueCar.getDrawable();
        if(animationCar != null) {
            animationCar.stop();
        }

        AnimationDrawable animationCloud = (AnimationDrawable)ivCloud.getDrawable();
        if(animationCloud != null) {
            animationCloud.stop();
        }
        // Only the flag stops the cycle here; the queued runnable stays posted and exits on its
        // next run without reposting.
        stopLoading = true;
    }




}
