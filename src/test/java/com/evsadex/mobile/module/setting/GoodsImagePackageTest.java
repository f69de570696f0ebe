package com.evsadex.mobile.module.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.bean.realm.GoodsImagePartThreadData;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.more.download.GoodsImageDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsImagePackageTest extends AppTestBase {

    private ServiceController<GoodsImageDownloadService> service;

    /** The download service runs the starts the app asked for, as the system runs them. */
    private void runService() {
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!GoodsImageDownloadService.class.getName().equals(start.getComponent().getClassName()));
        if (service == null) {
            service = Robolectric.buildService(GoodsImageDownloadService.class, start).create();
        }
        service.get().onStartCommand(start, 0, 1);
        settle();
    }

    private static long partsDone() {
        return read(null, db -> {
            long done = 0;
            for (GoodsImagePartThreadData part : db.allObjects(GoodsImagePartThreadData.class)) {
                done += part.getCompleteSize();
            }
            return db.allObjects(GoodsImagePartThreadData.class).size() == 5 ? done : -1;
        });
    }

    @Test
    public void theGoodsImagePackageDownloadsInPartsPausesResumesAndIsUnzipped() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        useWifi();
        startAndLogIn("salesman", "sales123");
        Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup();

        // the main screen offers the server's package; the account page downloads it
        waitUntil("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountActivity account = nextScreen(AccountActivity.class);
        GoodsImageDownloadTaskData task = (GoodsImageDownloadTaskData) account.getIntent().getSerializableExtra(AccountActivity.DOWNLOAD_IMAGE);
        String zip = "GET " + URI.create(task.getUrlStr()).getPath();

        // over a slow network it is paused before any part arrived
        server.delay(zip, 1500);
        runService();
        click(account, R.id.tv_download_prompt);
        assertText(account.getString(R.string.download_resume), account, R.id.tv_download_prompt);
        waitUntil("the parts to stop", () -> partsDone() == 0);
        assertEquals(View.GONE, account.findViewById(R.id.tv_download_success).getVisibility());

        // resumed, its five parts arrive, byte ranges of the package, and it is unzipped
        server.delay(zip, 0);
        click(account, R.id.tv_download_prompt);
        runService();
        waitUntil("the download", () -> account.findViewById(R.id.tv_download_success).getVisibility() == View.VISIBLE);
        assertTrue(server.requests().stream().filter(request -> request.startsWith(zip)).count() >= 10);
        File images = new File(AppModel.INSTANCE.getGoodsImageModel().getImageUnZipDir());
        waitUntil("the images", () -> new File(images, "img_20001.jpg").exists());
        assertTrue(new File(images, "img_20003.jpg").exists());
    }
}
