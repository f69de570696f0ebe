/*
 * Checks what an open visit does. After signing in at Corner Shop (7002) and closing that visit
 * screen, a sign-in at Harbour Grocery (7003) is refused with a message naming Corner Shop.
 * Reopening Corner Shop's visit still offers the sign-out. With the server offline, that sign-out
 * ends in a network-error dialog. The pending visit stays on the device, marked as signed in and
 * out, and the server receives no visit row.
 */
package com.evsadex.mobile.module.store;

import android.widget.TextView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.information.StoreVisitActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnfinishedVisitTest extends AppTestBase {

    @Test
    public void anOpenVisitBlocksOtherStoresAndAnUnsentSignOutStaysUnfinished() {
        // The device is placed at Corner Shop Road 1, so the first sign-in is near that store.
        placeDevice(121.4800, 31.2350, "Corner Shop Road 1");
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();

        ActivityController<StoreVisitActivity> corner = StoreVisitTest.openVisit(main, "7002");
        StoreVisitTest.submit(corner.get(), R.id.btn_sign_in);
        // The controller is taken through pause, stop and destroy, so no Corner Shop visit screen
        // is alive when the other visits open.
        corner.pause().stop().destroy();

        // another store can't be signed in while this one is open
        StoreVisitActivity harbour = StoreVisitTest.openVisit(main, "7003").get();
        click(harbour, R.id.btn_sign_in);
        assertEquals(harbour.getString(R.string.does_not_sign_out, "Corner Shop"),
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());

        // with the server out of reach the signed-out visit stays for the unfinished tasks
        StoreVisitActivity again = StoreVisitTest.openVisit(main, "7002").get();
        assertTrue(again.findViewById(R.id.btn_sign_out).isEnabled());
        server.setOffline(true);
        StoreVisitTest.submit(again, R.id.btn_sign_out);
        waitUntil("the network error", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && again.getString(R.string.network_error).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        server.setOffline(false);
        // The kept record's getIsSignInAndSignOut is 1: both signs are done and only the sending
        // failed.
        assertEquals(1, (int) read("1001", db -> db.where(DirtyStoreVisit.class).equalTo("customerId", "7002").findFirst().getIsSignInAndSignOut()));
        assertTrue(rowsOf("t_store_visit", "employee_id", "5001").isEmpty());
    }
}
