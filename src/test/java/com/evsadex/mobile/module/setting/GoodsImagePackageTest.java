/*
 * Drives the goods image package from the main screen's offer, through a paused and resumed
 * multi-part download, to the unzipped images, then checks when the offer comes back. Robolectric
 * does not run started services on its own. runService therefore takes the app's queued start for
 * the download service and delivers it to one service instance kept in the field, which later
 * starts reuse. partsDone reads the part records from the database, and write edits one of them
 * between pause and resume inside a transaction. The server's delay on the package path makes the
 * pause land before any part has data.
 */
package com.evsadex.mobile.module.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.GoodsImageDownload;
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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsImagePackageTest extends AppTestBase {

    /**
     * Created on the first runService call and kept, so the resume start reaches the same service
     * object that ran the first start.
     */
    private ServiceController<GoodsImageDownloadService> service;

    /** The download service runs the starts the app asked for, as the system runs them. */
    private void runService() {
        Intent start;
        // Other services may also have been started. Queued starts are skipped until one names the
        // download service's class.
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!GoodsImageDownloadService.class.getName().equals(start.getComponent().getClassName()));
        if (service == null) {
            service = Robolectric.buildService(GoodsImageDownloadService.class, start).create();
        }
        // create only runs onCreate, so the start command is delivered by hand; it is what begins
        // or resumes the download.
        service.get().onStartCommand(start, 0, 1);
        settle();
    }

    /**
     * Sums the completed bytes over every part record of the default database. It returns -1 until
     * exactly five parts exist, so waiting for 0 only passes once the download is split into its
     * five parts and none has progressed.
     */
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
    public void theGoodsImagePackageDownloadsInPartsPausesResumesAndIsUnzipped() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        useWifi();
        startAndLogIn("salesman", "sales123");
        Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup();

        // the main screen offers the server's package; the account page downloads it
        waitUntil("the offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountActivity account = nextScreen(AccountActivity.class);
        GoodsImageDownloadTaskData task = (GoodsImageDownloadTaskData) account.getIntent().getSerializableExtra(AccountActivity.DOWNLOAD_IMAGE);
        // The request line prefix for the package, for example "GET /img/pack.zip" for a URL with
        // that path. It is used both to delay the server and to count its requests.
        String zip = "GET " + URI.create(task.getUrlStr()).getPath();

        // over a slow network it is paused before any part arrived
        server.delay(zip, 1500);
        runService();
        click(account, R.id.tv_download_prompt);
        assertText(account.getString(R.string.download_resume), account, R.id.tv_download_prompt);
        waitUntil("the parts to stop", () -> partsDone() == 0);
        assertEquals(View.GONE, account.findViewById(R.id.tv_download_success).getVisibility());

        // a pause had left one byte of the first part (its end is inclusive)
        byte[] pack = server.uploaded(task.getUrlStr().substring(task.getUrlStr().lastIndexOf('/') + 1));
        write(null, db -> {
            GoodsImagePartThreadData first = null;
            for (GoodsImagePartThreadData part : db.allObjects(GoodsImagePartThreadData.class)) {
                // Picks the part that starts at byte 0; if several did, the last one iterated
                // wins.
                first = part.getStartPosition() == 0 ? part : first;
            }
            // With an inclusive end, part [0, E] holds E+1 bytes. Marking E bytes done and writing
            // bytes 0 to E-1 leaves exactly one byte to fetch on resume; with E = 99, 99 of 100
            // bytes are present.
            first.setCompleteSize(first.getEndPosition());
            try (RandomAccessFile file = new RandomAccessFile(first.getFilePath(), "rw")) {
                file.write(pack, 0, (int) first.getEndPosition());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // resumed, its five parts arrive, byte ranges of the package, and it is unzipped as the server made it
        server.delay(zip, 0);
        click(account, R.id.tv_download_prompt);
        runService();
        waitUntil("the download", () -> account.findViewById(R.id.tv_download_success).getVisibility() == View.VISIBLE);
        // The five parts are requested on the first start and again on resume, which gives at
        // least ten package requests.
        assertTrue(server.requests().stream().filter(request -> request.startsWith(zip)).count() >= 10);
        File images = new File(AppModel.INSTANCE.getGoodsImageModel().getImageUnZipDir());
        // Waits for one known entry, since unzipping can still be running when the success view
        // shows.
        waitUntil("the images", () -> new File(images, "img_20001.jpg").exists());
        try (ZipInputStream entries = new ZipInputStream(new ByteArrayInputStream(pack))) {
            // Every entry of the server's zip must exist in the unzip directory with identical
            // bytes; the entry name is the assertion message.
            for (ZipEntry entry; (entry = entries.getNextEntry()) != null; ) {
                assertArrayEquals(entry.getName(), entries.readAllBytes(), Files.readAllBytes(new File(images, entry.getName()).toPath()));
            }
        }

        // a week on, the main screen finds the package it has and offers nothing
        write(null, db -> db.where(GoodsImageDownload.class).findFirst().setLastUpdateDate(new Date(System.currentTimeMillis() - 8 * 24 * 3600 * 1000L)));
        // Reset so the null check only sees dialogs from the main screen built next.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(read(null, db -> db.where(GoodsImageDownload.class).findFirst().getIsDownloadSuccess()));

        // once the server's images change, it offers the new package
        server.putRows("t_goods", "goods_id", Arrays.asList(json("{\"goods_id\":\"20006\",\"agent_code\":\"A001\",\"title\":\"Lemon Tea 500ml\","
                + "\"main_pictures\":\"img_20006.jpg\",\"status\":\"enable\"}")));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The update offer is recognised by its exact message text.
        assertEquals("图片库有更新是否下载？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Changes the database of the user with this id in a transaction, as the app does. */
    private static void write(String userId, java.util.function.Consumer<io.realm.Realm> change) {
        read(userId, db -> {
            db.beginTransaction();
            change.accept(db);
            db.commitTransaction();
            return null;
        });
    }
}
