/*
 * Checks with the server whether the running build may keep running or should be upgraded, and
 * remembers a declined upgrade in Realm. upgradeVersion sends the query, and its callback uses
 * isNeedToUpdateVersion to choose between going straight to the splash screen and showing a
 * non-cancelable upgrade dialog. Declining a supported build calls updateCheckVersionFromRealm,
 * which stores the declined version and the time. isNeedToUpdateVersion later reads that record to
 * stay quiet for seven days. getVersionCode and getVersionName read the manifest values of the
 * app's own package.
 */
package com.evsadex.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.LastVersionInfo;
import com.evsadex.mobile.bean.realm.VersionUpdate;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.VersionNetwork;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;
import java.util.UUID;

import retrofit.client.Response;

public class VersionUtil {

    /**
     * Reads versionCode from the PackageInfo of this app's own package; returns 0 if the package
     * manager cannot find it.
     */
    public static int getVersionCode() {

        int versionCode = 0;
        Context context = AppUtil.getContext();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    /**
     * Same lookup as getVersionCode but for versionName; the result is null when the package is
     * not found, so callers must handle null.
     */
    public static String getVersionName() {

        Context context = AppUtil.getContext();
        String versionName = null;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    public static void upgradeVersion() {

        VersionNetwork httpService = AppUtil.getHttpRestService(VersionNetwork.class);
        // The platform tag and the current version are sent as fixed literals, and the same
        // version literal is what isNeedToUpdateVersion treats as the running build.
        httpService.queryLastVersion("android.salesman", "2.5.4", new ResponseHandler<DataBean<LastVersionInfo>>() {
            @Override
            public void success(DataBean<LastVersionInfo> lastVersionInfoDataBean, Response response) {

                // An error response shows a toast and stops here, so neither the splash screen nor
                // the dialog is reached.
                if (lastVersionInfoDataBean.hasErrors()) {
                    ToastUtil.toast("获取android版本信息错误");
                    return;
                }
                final Activity activity = AppUtil.getTopActivity();
                // When the app is not in the foreground nothing is shown at all, neither the
                // dialog nor the splash screen.
                if (!AppUtil.isAppOnForeground(activity))
                    return;

                final LastVersionInfo info = lastVersionInfoDataBean.getData();
                // Skip the prompt when the server sent no data, or when the running build is still
                // supported and the newer version either equals the running one or was declined
                // less than seven days ago.
                if (info == null || (info.isCurrentVersionSupport() && !isNeedToUpdateVersion(info.getLastVersion()))) {

                    NavigationUtil.startSplashActivity(activity, false);
                    return;
                }
                String title = AppUtil.getContext().getResources().getString(R.string.version_update_title, info.getLastVersion());

                // Not cancelable, so the user must pick a button and cannot dismiss a forced
                // upgrade with the back key.
                new AlertDialog.Builder(activity)
                        .setTitle(title).setMessage(R.string.version_update_prompt)
                        .setCancelable(false)
                        .setNegativeButton(R.string.not, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // An unsupported build calls NavigationUtil.finishAll instead of
                                // continuing; a supported build goes on to the splash screen and
                                // records the declined version so the prompt is suppressed for
                                // seven days.
                                if (!info.isCurrentVersionSupport()) {
                                    NavigationUtil.finishAll();
                                } else {
                                    NavigationUtil.startSplashActivity(activity, false);
                                    updateCheckVersionFromRealm(info.getLastVersion());
                                }
                            }
                        })
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The APK path is the file repository root plus a fixed folder and
                                // the version, e.g. version 2.6.0 gives a file name ending in
                                // _app_2.6.0.apk.
                                String apkUrl = CONFIG.HTTP_FILE_REPO_ROOT_URL + "/mobile/android/salesman/evsadex_app_"
                                        + info.getLastVersion() + ".apk";
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(apkUrl));
                                // The URL is opened with ACTION_VIEW from the current top
                                // activity, leaving the download to whichever app handles it; this
                                // branch does not start the splash screen.
                                AppUtil.getTopActivity().startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Replaces any stored check record with a single new one for versionName, stamped with the
     * current time in milliseconds.
     */
    static void updateCheckVersionFromRealm(final String versionName) {

        new DbAction<Object>(null, true, null) {

            @Override
            public void runWithDB(Realm db) {

                RealmResults<VersionUpdate> versionUpdateList = db.allObjects(VersionUpdate.class);
                // Clearing the results deletes every stored VersionUpdate first, so at most one
                // record exists after this runs.
                versionUpdateList.clear();
                VersionUpdate versionUpdate = new VersionUpdate();
                versionUpdate.setVersionId(UUID.randomUUID().toString());
                versionUpdate.setLastCheckVersionName(versionName);
                versionUpdate.setLastCheckDate(System.currentTimeMillis());
                db.copyToRealm(versionUpdate);
            }
        }.run();
    }

    /**
     * Returns true when lastVersionName should be offered: it is not empty, it differs from the
     * running version literal, and it has not been declined within the last seven days.
     */
    public static boolean isNeedToUpdateVersion(final String lastVersionName) {

        if (StringUtil.isEmpty(lastVersionName) || lastVersionName.equals("2.5.4"))
            return false;
        List<VersionUpdate> updateList = DbUtil.findAll(VersionUpdate.class, new DbUtil.DbQueryAction() {
            @Override
            public RealmResults runWithQuery(RealmQuery query) {

                // Sorting by lastCheckDate with ascending set to false puts the newest record
                // first, which get(0) below relies on.
                return query.equalTo("lastCheckVersionName", lastVersionName).findAllSorted("lastCheckDate", false);
            }
        }, null);
        // No record means this version was never declined, so the prompt is shown right away.
        if (updateList == null || updateList.isEmpty())
            return true;
        // Seven days is 604,800,000 ms, which still fits in an int; a version declined three days
        // ago (259,200,000 ms) returns false, one declined eight days ago returns true.
        return System.currentTimeMillis() - updateList.get(0).getLastCheckDate() >= 7 * 24 * 60 * 60 * 1000;
    }
}
