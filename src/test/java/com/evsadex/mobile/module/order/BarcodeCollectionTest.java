/*
 * Collects barcodes on the scanner screen, one from a camera frame and one typed, and checks that
 * finishing sends them to the server's barcode library, after which BracodeService fills in a
 * code's details from the barcode site. tenSecondsLater does the system's part: it advances the
 * main looper and runs each BracodeService start the app requested. The test repeats it until the
 * first code is complete or six rounds pass, then checks the details read for that code and that
 * the second code was at least searched for.
 */
package com.evsadex.mobile.module.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.goods.BracodeService;
import com.evsadex.mobile.module.store.goods.ScannerActivity;
import com.evsadex.mobile.common.AppUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera shadow lets frames be fed to the scanner's preview callback.
 */
@Config(shadows = {AppTestBase.DeviceGeocoder.class, BarcodeScanTest.DeviceCamera.class})
public class BarcodeCollectionTest extends AppTestBase {

    private static Map<String, JsonObject> library() {
        Map<String, JsonObject> entries = new HashMap<>();
        // Keyed by barcode, so a later row with the same code replaces an earlier one.
        for (JsonObject entry : server.rows("t_barcode_library")) {
            entries.put(entry.get("barcode").getAsString(), entry);
        }
        return entries;
    }

    /** Ten seconds pass: the services the app asked for run, as the system runs them. */
    private static void tenSecondsLater() {
        // Idling for ten simulated seconds runs any work the app posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Every recorded service start is taken off the queue; only BracodeService starts are run,
        // and the rest are dropped.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (started.getComponent().getClassName().equals(BracodeService.class.getName())) {
                // Each start gets a new service instance, created and given start id 1 with no
                // flags.
                Robolectric.buildService(BracodeService.class, started).create().startCommand(0, 1);
            }
        }
        settle();
    }

    @Test
    public void collectedBarcodesAreSentAndTheirDetailsLookedUpOnTheBarcodeSite() throws Exception {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        click(main, R.id.tv_collect_code);
        ScannerActivity scanner = BarcodeScanTest.openScanner();

        // a scanned code and a typed one are kept; typed text that is not a code is refused
        shadowOf(BarcodeScanTest.DeviceCamera.opened).invokePreviewCallback(BarcodeScanTest.frameShowing("6901234567892"));
        settle();
        click(scanner, R.id.tv_manual);
        Dialog manual = ShadowDialog.getLatestDialog();
        TextView code = (TextView) manual.findViewById(R.id.et_enter_code);
        // Letters make the typed text invalid, so the code_error toast shows and nothing is kept.
        code.setText("12AB56");
        manual.findViewById(R.id.btn_right).performClick();
        waitForToast(scanner.getString(R.string.code_error));
        code.setText("6900000020012");
        manual.findViewById(R.id.btn_right).performClick();
        settle();
        // Codes are kept in shared preferences under goods_code_sp, joined by ; in the order they
        // were entered.
        assertEquals("6901234567892;6900000020012", AppUtil.getSharedPreferences().getString("goods_code_sp", null));

        // finishing sends them to the barcode library
        click(scanner, R.id.tv_finish);
        waitUntil("the scanner to close", scanner::isFinishing);
        assertEquals(2, library().size());
        // Sent codes start out incomplete; the details arrive later.
        assertFalse(library().get("6901234567892").get("complete").getAsBoolean());

        // in the background the site's details of each code are read and sent back
        for (int i = 0; i < 6 && !library().get("6901234567892").get("complete").getAsBoolean(); i++) {
            tenSecondsLater();
        }
        JsonObject entry = library().get("6901234567892");
        assertTrue(entry.get("complete").getAsBoolean());
        assertEquals("青叶绿茶|500毫升|瓶装绿茶饮料|青叶|青叶饮品有限公司", entry.get("name").getAsString() + "|" + entry.get("spec").getAsString()
                + "|" + entry.get("descrip").getAsString() + "|" + entry.get("brand").getAsString() + "|" + entry.get("company").getAsString());
        // The second code stays incomplete, yet its search on the site was requested.
        assertFalse(library().get("6900000020012").get("complete").getAsBoolean());
        assertTrue(server.requests().toString().contains("GET /searchResult2.aspx?keyword=6900000020012"));
    }
}
