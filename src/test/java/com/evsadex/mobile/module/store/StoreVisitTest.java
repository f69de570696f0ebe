/*
 * Covers a store visit. openVisit goes from a store's detail page to its visit screen, and submit
 * presses a sign button and confirms in the latest dialog. A sign-in near the store is kept only
 * on the device as a pending visit. A sign-out about 2 km away first demands a photo. The whole
 * visit then goes to the server with both addresses, the coordinate-match flags and the uploaded
 * photo, leaving one synced visit and no pending one. UnfinishedVisitTest reuses both helpers.
 */
package com.evsadex.mobile.module.store;

import android.app.Dialog;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.bean.realm.StoreVisit;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.evsadex.mobile.module.store.information.StoreVisitActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StoreVisitTest extends AppTestBase {

    /** The store's page, then its visit screen, once the visit screen has its position. */
    public static ActivityController<StoreVisitActivity> openVisit(MainActivity main, String customerId) {
        // The execute entry's click leaves an intent, which is used to build and set up the visit
        // screen. The caller therefore owns the controller and can pause, stop and destroy it.
        NavigationUtil.startStoreDetailActivity(main, customerId);
        StoreDetailActivity store = nextScreen(StoreDetailActivity.class);
        click(store, R.id.tv_store_execute);
        ActivityController<StoreVisitActivity> visit = Robolectric.buildActivity(StoreVisitActivity.class,
                nextIntent(StoreVisitActivity.class)).setup();
        settle();
        return visit;
    }

    /**
     * Clicks the sign button, which opens a confirmation dialog, then presses that dialog's submit
     * button; it must be the latest dialog shown.
     */
    public static void submit(StoreVisitActivity visit, int button) {
        click(visit, button);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void aVisitSignsInNearTheStoreAndSignsOutFarAwayOnlyWithAPhoto() {
        placeDevice(121.4737, 31.2304, "Fresh Mart Road 1");
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();

        // near the store a sign-in needs no photo; it is kept on the device until the sign-out
        StoreVisitActivity visit = openVisit(main, "7001").get();
        submit(visit, R.id.btn_sign_in);
        // After the sign-in, only the sign-out stays enabled.
        assertFalse(visit.findViewById(R.id.btn_sign_in).isEnabled());
        assertTrue(visit.findViewById(R.id.btn_sign_out).isEnabled());
        // One pending visit sits on the device and the server has no visit row yet.
        assertEquals(1, (int) read("1001", db -> db.allObjects(DirtyStoreVisit.class).size()));
        assertTrue(rowsOf("t_store_visit", "employee_id", "5001").isEmpty());

        // 2 km away the sign-out needs a photo, which goes up with the visit
        placeDevice(121.4937, 31.2304, "Ring Road 9");
        // The device moved 0.02° east, about 1.9 km at this latitude. The distance text is tapped
        // so the screen takes up the new position.
        click(visit, R.id.tv_distance);
        settle();
        submit(visit, R.id.btn_sign_out);
        waitForToast(visit.getString(R.string.need_take_picture));
        // The refused submit leaves its dialog showing, so the same dialog's picture entry and
        // submit button are used next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_take_picture).performClick();
        takePhoto(visit);
        dialog.findViewById(R.id.btn_submit).performClick();
        waitForToast(visit.getString(R.string.sign_in_success));

        List<JsonObject> visits = rowsOf("t_store_visit", "employee_id", "5001");
        assertEquals(1, visits.size());
        JsonObject sent = visits.get(0);
        assertEquals("7001", sent.get("customer_id").getAsString());
        assertEquals("Fresh Mart Road 1", sent.get("sign_in_address").getAsString());
        assertEquals("Ring Road 9", sent.get("sign_out_address").getAsString());
        // The sign-in matched the store's coordinate (1); the far sign-out did not (0).
        assertEquals(1, sent.get("is_match_sign_in_coordinate").getAsInt());
        assertEquals(0, sent.get("is_match_sign_out_coordinate").getAsInt());
        // The sign-out photo field holds the name under which the server received the upload.
        assertNotNull(server.uploaded(sent.get("sign_out_photo").getAsString()));
        // After the upload the visit is held as a synced visit and the pending copy is gone.
        assertEquals(1, (int) read("1001", db -> db.allObjects(StoreVisit.class).size()));
        assertEquals(0, (int) read("1001", db -> db.allObjects(DirtyStoreVisit.class).size()));
    }
}
