/*
 * Checks that a server error part-way through the first sync ends the run. The goods count request
 * is set to fail with 500. The error event is then seen without a finish event, and the account is
 * not marked as loaded. The main screen still opens, the stores fetched before the failure are
 * kept, and goods and inventories stay empty.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.homepage.MainActivity;

import org.junit.Test;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SyncErrorTest extends AppTestBase {

    @Test
    public void aServerErrorEndsTheRunAndTheMainScreenStillOpens() {
        useWifi();
        server.failNext("GET /api1/goods/info/count", 500);
        // Listening before login catches the events of the login's sync.
        EventLog events = new EventLog().listen();
        startAndLogIn("salesman", "sales123");

        nextIntent(MainActivity.class);
        assertTrue(events.seen.contains(EventType.SYNC_TASKS_ERROR));
        assertFalse(events.seen.contains(EventType.SYNC_TASKS_FINISH));
        assertFalse(AppModel.INSTANCE.getAccountModel().isLoadData());

        Realm db = AppUtil.getDatabase("1001");
        assertEquals(3, db.allObjects(Customer.class).size());
        assertEquals(0, db.allObjects(Goods.class).size());
        assertEquals(0, db.allObjects(Inventory.class).size());
        db.close();
    }
}
