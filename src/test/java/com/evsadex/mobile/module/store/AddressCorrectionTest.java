/*
 * Opens a store visit, reports the address as wrong and submits a correction. The current address
 * must come from the device's location. Submitting without a photo must be refused and must write
 * nothing. With a photo, exactly one application row must reach the server with the store,
 * address, applicant, coordinate, uploaded photo and a date.
 */
package com.evsadex.mobile.module.store;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.information.StoreAddressCorrectActivity;
import com.evsadex.mobile.module.store.information.StoreVisitActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AddressCorrectionTest extends AppTestBase {

    @Test
    public void aCorrectedAddressGoesToTheServerWithItsPhoto() {
        // The first number is the one the stored coordinate later starts with; the text is what
        // the located address shows.
        placeDevice(121.4750, 31.2310, "Fresh Mart New Road 8");
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        ActivityController<StoreVisitActivity> visit = StoreVisitTest.openVisit(main, "7001");
        click(visit.get(), R.id.tv_store_address_error);
        // The visit is paused and stopped, as it would be once the correction screen covers it.
        visit.pause().stop();
        StoreAddressCorrectActivity correct = nextScreen(StoreAddressCorrectActivity.class);
        settle();
        assertText("Fresh Mart New Road 8", correct, R.id.tv_current_address);

        // the photo proves the address
        click(correct, R.id.action_tv_right);
        waitForToast(correct.getString(R.string.prove_by_picture));
        // The refused submit must leave the server's application table empty.
        assertTrue(server.rows("t_customer_update_apply").isEmpty());

        click(correct, R.id.rl_take_picture);
        takePhoto(correct);
        click(correct, R.id.action_tv_right);
        waitForToast(correct.getString(R.string.submit_ok));
        assertTrue(correct.isFinishing());
        assertEquals(1, server.rows("t_customer_update_apply").size());
        JsonObject apply = server.rows("t_customer_update_apply").get(0);
        assertEquals("7001", apply.get("customer_id").getAsString());
        assertEquals("Fresh Mart New Road 8", apply.get("address").getAsString());
        assertEquals("5001", apply.get("applied_by").getAsString());
        // Compared by prefix, so however the trailing digits are formatted, only 121.475 has to
        // match.
        assertTrue(apply.get("coordinate").getAsString().startsWith("121.475"));
        assertNotNull(server.uploaded(apply.get("photo").getAsString()));
        assertFalse(apply.get("apply_date").getAsString().isEmpty());
    }
}
