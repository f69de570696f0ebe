/*
 * Keeps a store visit, a sales bill and a display feedback with a photo on the device while the
 * test server is offline, then works the unfinished tasks list on the main screen. The list puts
 * the kept items under a day header. Each row can be uploaded or deleted on its own, and the
 * selected rows can be uploaded together. When the back office disables a goods item, the server's
 * error text appears on the bill's row and that row can no longer be selected. Other tests reuse
 * startSalesman, rows, row, waitForRows and addBlackTea, and the local database is read through
 * read to check what is still waiting.
 */
package com.evsadex.mobile.module.more;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.order.GoodsSearchTest;
import com.evsadex.mobile.module.order.OrderTest;
import com.evsadex.mobile.module.store.DisplayFeedbackTest;
import com.evsadex.mobile.module.store.StoreVisitTest;
import com.evsadex.mobile.module.store.cart.CartOrderEditActivity;
import com.evsadex.mobile.module.store.feedback.GalleryActivity;
import com.evsadex.mobile.module.store.feedback.StoreFeedbackDetailActivity;
import com.evsadex.mobile.module.store.information.StoreVisitActivity;
import com.evsadex.mobile.ui.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UnfinishedTasksTest extends AppTestBase {

    private static void keptWhenOffline(Runnable send) {
        // Only the send runs offline; the server is back before the dialog is dismissed, so later
        // steps reach it.
        server.setOffline(true);
        send.run();
        // the loading prompt that shows while it is sent is an alert too
        waitUntil("the kept-for-later message", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && !(ShadowAlertDialog.getLatestAlertDialog() instanceof LoadingDialog));
        server.setOffline(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        closeFinished();
        // Resetting drops this dialog so the next wait does not take it for the new message.
        ShadowAlertDialog.reset();
    }

    private static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.pslv_unfinished);
    }

    static List<String> rows(MainActivity main) {
        ListView list = list(main);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only the text before the first | is kept, which is the header's day or the task's
            // title.
            rows.add(texts(list.getAdapter().getView(i, null, list)).split("\\|")[0]);
        }
        return rows;
    }

    static View row(MainActivity main, int position) {
        // A new view is built on each call, so clicking it fires the adapter's listeners without
        // the list being laid out.
        return list(main).getAdapter().getView(position, null, list(main));
    }

    /** The list is refilled on the app's worker thread, which posts no event when it is done. */
    static void waitForRows(MainActivity main, int count) {
        waitUntil(count + " rows", () -> rows(main).size() == count);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** A bill, a display feedback with a photo and a visit, each kept when the server couldn't be reached. */
    static void keepOneOfEach(MainActivity main) {
        // Signing in goes to the live server; only the sign-out is kept for later.
        ActivityController<StoreVisitActivity> visit = StoreVisitTest.openVisit(main, "7002");
        StoreVisitTest.submit(visit.get(), R.id.btn_sign_in);
        keptWhenOffline(() -> StoreVisitTest.submit(visit.get(), R.id.btn_sign_out));
        // The visit screen is destroyed before the next task is built.
        visit.pause().stop().destroy();

        ActivityController<CartOrderEditActivity> order = OrderTest.openOrder(addBlackTea(main));
        keptWhenOffline(() -> OrderTest.submit(order.get()));
        // the store's page comes back, which closes the order screens above it
        clearTop(com.evsadex.mobile.module.store.information.StoreDetailActivity.class);

        // The feedback's first tile adds a picture; the gallery's second tile is picked, confirmed
        // with the count button, and its result handed back before the feedback is sent.
        StoreFeedbackDetailActivity feedback = DisplayFeedbackTest.openTask(DisplayFeedbackTest.openFeedback(main, "7002"));
        DisplayFeedbackTest.tapTile((GridView) feedback.findViewById(R.id.gv_feedback), 0, R.id.iv_add_picture);
        GalleryActivity gallery = nextScreenForResult(feedback, GalleryActivity.class);
        settle();
        DisplayFeedbackTest.tapTile((GridView) gallery.findViewById(R.id.gv_gallery), 1, R.id.rl_gallery_container);
        click(gallery, R.id.tv_total_count);
        returnResult(feedback, gallery);
        keptWhenOffline(() -> click(feedback, R.id.action_tv_right));
    }

    static com.evsadex.mobile.module.store.goods.GoodsSearchActivity addBlackTea(MainActivity main) {
        com.evsadex.mobile.module.store.goods.GoodsSearchActivity search = GoodsSearchTest.openSearch(main, "7002");
        // Two boxes of black tea from the first inventory, the same line the bill test starts
        // with.
        GoodsSearchTest.addToCart(search, "black", 0, 2);
        return search;
    }

    /** The device's camera folder with a photo in its media store, on Wi-Fi, at the corner shop. */
    static MainActivity startSalesman() {
        // The photo is written into the DCIM camera folder and kept in DisplayFeedbackTest.Photos,
        // whose provider is registered under the MediaStore authority so media queries reach it.
        DisplayFeedbackTest.Photos.photo = writePhoto(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Camera/shelf.jpg"), Color.rgb(200, 60, 40));
        Robolectric.setupContentProvider(DisplayFeedbackTest.Photos.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        placeDevice(121.4800, 31.2350, "Corner Shop Road 1");
        useWifi();
        startAndLogIn("salesman", "sales123");
        return mainScreen();
    }

    @Test
    public void keptTasksAreListedByDayAndUploadedOneOrAllWithTheServersErrors() {
        MainActivity main = startSalesman();
        keepOneOfEach(main);
        click(main, R.id.rb_menu_unfinished);
        settle();
        // Four rows: the day header, then one for each kept task.
        waitForRows(main, 4);
        // The visit's time is read as HH:mm from the local database opened with 1001, to match the
        // time its row shows.
        String visitTime = read("1001", db -> new java.text.SimpleDateFormat("HH:mm").format(
                db.allObjects(DirtyStoreVisit.class).get(0).getVisitDate()));
        // The header row starts with the today label and a space.
        assertTrue(rows(main).get(0).startsWith(main.getString(R.string.today) + " "));
        assertEquals("[" + main.getString(R.string.bill_form, "Corner Shop") + ", " + main.getString(R.string.picture_form, "Corner Shop")
                + ", " + main.getString(R.string.visit_form, "Corner Shop") + "]", rows(main).subList(1, 4).toString());
        // The visit row ends with its time and the upload and delete actions.
        assertTrue(texts(row(main, 3)).endsWith("|" + visitTime + "|上传|删除"));
        // The counter shows three selected for upload, one for each task.
        assertText(main.getString(R.string.upload_num_form, 3), main, R.id.tv_select_count);

        // one row: the bill, after the back office took its goods off sale; the server's error shows on it
        com.google.gson.JsonObject blackTea = null;
        for (com.google.gson.JsonObject goods : server.rows("t_goods")) {
            // A deep copy is changed, so the server's stored row is replaced only through putRows,
            // matched on goods_id; if 20002 is absent, blackTea stays null and the next line
            // fails.
            blackTea = goods.get("goods_id").getAsString().equals("20002") ? goods.deepCopy() : blackTea;
        }
        blackTea.addProperty("status", "disable");
        server.putRows("t_goods", "goods_id", java.util.Collections.singletonList(blackTea));
        tap(row(main, 1).findViewById(R.id.tv_upload));
        confirm();
        // The error comes back off the main thread, so the test polls until the bill row ends with
        // the server's message.
        waitUntil("the server's error on the bill", () -> texts(row(main, 1)).endsWith("|商品不存在或已下架"));
        View bill = row(main, 1);
        // A failed bill can't be selected, so the counter drops from 3 to 2.
        assertFalse(bill.findViewById(R.id.cb_select_bill).isEnabled());
        assertText(main.getString(R.string.upload_num_form, 2), main, R.id.tv_select_count);

        // the selected others: the feedback goes up with its photo, the visit with it
        click(main, R.id.btn_unfinished_upload);
        confirm();
        waitForRows(main, 2);
        // The visit reaches the server under employee 5001 for customer 7002.
        assertEquals("7002", rowsOf("t_store_visit", "employee_id", "5001").get(0).get("customer_id").getAsString());
        com.google.gson.JsonObject saved = null;
        // As with the bill, the last matching row is kept; with no match, saved stays null.
        for (com.google.gson.JsonObject feedback : server.rows("t_store_display_feedback")) {
            saved = feedback.get("customer_id").getAsString().equals("7002") ? feedback : saved;
        }
        // The feedback's photos field names an upload the server received.
        assertTrue(server.uploaded(saved.get("photos").getAsString()) != null);
        // Both uploaded records are gone from the local database.
        assertEquals(0, (int) read("1001", db -> db.allObjects(DirtyDisplayFeedback.class).size()));
        assertEquals(0, (int) read("1001", db -> db.allObjects(DirtyStoreVisit.class).size()));

        // a row is deleted
        tap(row(main, 1).findViewById(R.id.tv_delete));
        confirm();
        waitForRows(main, 0);
        assertEquals(0, (int) read("1001", db -> db.allObjects(DirtySalesBill.class).size()));
    }
}
