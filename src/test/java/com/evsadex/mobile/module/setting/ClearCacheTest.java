/*
 * Checks that confirming "clear cache" on the account page empties user 1001's local goods, and
 * that running the splash screen again fetches the data back from the test server. The request
 * count is taken just before confirming. The later search for the goods count call then only sees
 * requests that the clear and the resync caused.
 */
package com.evsadex.mobile.module.setting;

import android.content.DialogInterface;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClearCacheTest extends AppTestBase {

    @Test
    public void clearingTheCacheDeletesTheBusinessDataAndTheSplashSyncsItAgain() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        AccountActivity account = AccountTest.openAccount();
        settle();
        // Login has already stored three customers. The same count is asserted after the resync.
        assertEquals(3, (int) read("1001", db -> db.allObjects(Customer.class).size()));

        click(account, R.id.tv_clear_cache);
        // This is read after the clear-cache click but before confirming, so the later sublist
        // starts at the first request the confirmation triggers.
        int before = server.requests().size();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the splash", () -> read("1001", db -> db.allObjects(Goods.class).size()) == 0);
        // The splash is built from the intent the app itself started. Waiting for zero goods first
        // means the clear has finished before this sync begins.
        Robolectric.buildActivity(SplashActivity.class, nextIntent(SplashActivity.class)).setup();
        waitUntil("the data again", () -> read("1001", db -> db.allObjects(Goods.class).size()) == 3);
        nextIntent(MainActivity.class);
        List<String> requests = server.requests().subList(before, server.requests().size());
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("GET /api1/goods/info/count")));
        assertEquals(3, (int) read("1001", db -> db.allObjects(Goods.class).size()));
        assertEquals(3, (int) read("1001", db -> db.allObjects(Customer.class).size()));
    }
}
