/*
 * Checks that logging in without Wi-Fi asks whether to sync over mobile data. Declining closes the
 * splash screen. A new splash screen asks again, and accepting runs the sync to its finish event,
 * opens the main screen and marks the account's data as loaded.
 */
package com.evsadex.mobile.sync;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

public class MobileDataSyncTest extends AppTestBase {

    private static AlertDialog question() {
        // ProgressDialog is also an AlertDialog, so the wait skips it and any hidden dialog and
        // ends only on a showing question.
        waitUntil("the mobile data question", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowMessage(dialog).contains("当前不是WIFI环境"));
        return dialog;
    }

    private static String shadowMessage(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void onMobileDataTheUserChoosesWhetherToSync() {
        ActivityController<SplashActivity> splash = startAndLogIn("salesman", "sales123");
        question().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the splash screen to close", () -> splash.get().isFinishing());

        // Resetting drops the first, answered dialog, so question() can only find the one the
        // second splash screen shows.
        ShadowDialog.reset();
        // The log starts listening before the second splash screen, so that screen's sync finish
        // event is caught.
        EventLog events = new EventLog().listen();
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        bringBack(again);
        question().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextIntent(MainActivity.class);
        assertTrue(events.seen.contains(com.evsadex.mobile.event.EventType.SYNC_TASKS_FINISH));
        assertTrue(AppModel.INSTANCE.getAccountModel().isLoadData());
    }
}
