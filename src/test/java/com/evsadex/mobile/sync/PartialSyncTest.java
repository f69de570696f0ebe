/*
 * Checks syncs of chosen tables after a full first sync at login. syncing records the requests
 * sent between an action and the sync finish event. A single-table sync of unchanged goods only
 * calls the update-check endpoint. A partial sync of goods and price relations downloads only the
 * changed goods, filtered by last update date, and leaves the changed customer alone. A bill sync
 * of 1001 changed bills fetches them in two pages.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PartialSyncTest extends AppTestBase {

    /**
     * One log serves every sync in the test: listen is called after the login sync, and syncing
     * clears it before each action.
     */
    private final EventLog events = new EventLog();

    /** The requests the app sends while the action runs and its sync finishes. */
    private List<String> syncing(Runnable action) {
        // The request count before the action marks where this action's requests begin in the
        // server's log.
        int before = server.requests().size();
        // Clearing first keeps a finish event from an earlier sync from ending the wait at once.
        events.seen.clear();
        action.run();
        waitUntil("the sync to finish", () -> events.seen.contains(EventType.SYNC_TASKS_FINISH));
        List<String> requests = server.requests();
        return requests.subList(before, requests.size());
    }

    /**
     * True when any request contains part as a substring; false for an empty list.
     */
    private static boolean any(List<String> requests, String part) {
        for (String request : requests) {
            if (request.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void partialAndSingleSyncsUpdateOnlyTheirTables() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        nextIntent(MainActivity.class);
        events.listen();

        // an unchanged table is checked but not downloaded
        List<String> unchanged = syncing(() -> SyncManager.getInstance().syncSignle(SyncType.GOODS));
        assertTrue(any(unchanged, "/api1/common/business_data_update/t_goods"));
        assertFalse(any(unchanged, "/api1/goods/info"));

        // changed goods and customers on the server: only the chosen tables follow, with the changes alone
        JsonObject goods = json("{\"goods_id\":\"20002\",\"agent_code\":\"A001\",\"title\":\"Black Tea 1L\",\"status\":\"enable\"}");
        JsonObject added = goods.deepCopy();
        added.addProperty("goods_id", "20005");
        added.addProperty("title", "Jasmine Tea 500ml");
        // Goods 20002 is updated in place and 20005 is new, so goods go from three to four.
        server.putRows("t_goods", "goods_id", Arrays.asList(goods, added));
        server.putRows("t_customer", "customer_id", Arrays.asList(json("{\"customer_id\":\"7002\",\"agent_code\":\"A001\","
                + "\"title\":\"Corner Shop Renamed\",\"org_id\":\"org-east\",\"status\":\"enable\"}")));
        List<String> partial = syncing(() -> SyncManager.getInstance().syncQueue(EnumSet.of(SyncType.GOODS, SyncType.GOODS_PRICE_SET_RELATION)));
        // Accepts the query with its brackets either percent-encoded (%5B, %5D) or raw.
        assertTrue(any(partial, "/api1/goods/info/count?where%5B__exps%5D%5B0%5D%5B0%5D=last_update_date")
                || any(partial, "/api1/goods/info/count?where[__exps][0][0]=last_update_date"));
        assertFalse(any(partial, "/api1/customer/info"));
        assertEquals(4, (int) read("1001", db -> db.allObjects(Goods.class).size()));
        assertEquals("Black Tea 1L", read("1001", db -> db.where(Goods.class).equalTo("goodsId", "20002").findFirst().getTitle()));
        // Customer 7002 keeps its old title because customers were not in the synced set.
        assertEquals("Corner Shop", read("1001", db -> db.where(Customer.class).equalTo("customerId", "7002").findFirst().getTitle()));

        // more changed bills than one page (1000) come in two pages
        List<JsonObject> bills = new ArrayList<>();
        for (int i = 0; i < 1001; i++) {
            JsonObject main = json("{\"bill_id\":\"gen" + i + "\",\"agent_code\":\"A001\",\"code\":\"G" + i + "\",\"customer_id\":\"7001\","
                    + "\"employee_id\":\"5001\",\"total\":1.0,\"status\":\"submit\",\"sale_date\":\"" + today() + "\"}");
            JsonObject bill = new JsonObject();
            bill.add("main", main);
            bill.add("details", new JsonArray());
            bills.add(bill);
        }
        server.putRows("t_sales_bill", "bill_id", bills);
        List<String> paged = syncing(() -> SyncManager.getInstance().syncSignle(SyncType.SALES_BILL));
        // 1001 bills take two requests: offset 0 with limit 1000, then offset 1000 for the last
        // bill. With the two bills from the first sync, the device then holds 1003.
        assertTrue(any(paged, "offset=0&limit=1000"));
        assertTrue(any(paged, "offset=1000&limit="));
        assertEquals(1003, (int) read("1001", db -> db.allObjects(SalesBill.class).size()));
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss for each generated bill's sale_date.
     */
    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
