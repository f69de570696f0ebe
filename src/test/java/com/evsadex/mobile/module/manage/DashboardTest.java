/*
 * Follows a salesman's order into the manager's reports. The salesman logs in, orders for a store,
 * waits until the bill reaches the test server and logs out. The manager's month then adds the
 * bill's total to the sales, counts one more ordering store, and opens the inventory report. After
 * the manager's agent is marked as not synced and the app starts again, the sync notice shows and
 * a tap on the inventory starts nothing.
 */
package com.evsadex.mobile.module.manage;

import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.ManagerModeTest;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryReportActivity;
import com.evsadex.mobile.module.order.GoodsSearchTest;
import com.evsadex.mobile.module.order.OrderTest;
import com.evsadex.mobile.module.setting.AccountActivity;
import com.evsadex.mobile.module.store.cart.CartOrderEditActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {

    private static String text(MainActivity main, int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void aSalesmansBillCountsInTheMonthAndTheInventoryOpensOnlyWhileTheAgentSyncs() {
        // the salesman sends an order for a store that has not ordered this month yet
        useWifi();
        ActivityController<?> splash = startAndLogIn("salesman", "sales123");
        MainActivity salesman = mainScreen();
        splash.pause().stop().destroy();
        com.evsadex.mobile.module.store.goods.GoodsSearchActivity search = GoodsSearchTest.openSearch(salesman, "7003");
        GoodsSearchTest.addToCart(search, "green", 0, 2);
        CartOrderEditActivity order = OrderTest.openOrder(search).get();
        OrderTest.submit(order);
        waitUntil("the bill", () -> newBill() != null);
        // The total is read from the bill on the server, because this is the figure the reports
        // must add.
        double total = newBill().get("total").getAsDouble();
        // the store's page comes back above the order screens, closing them; back to the main screen
        clearTop(StoreDetailActivity.class);
        back(StoreDetailActivity.class);
        settle();
        click(salesman, R.id.tv_mine);
        click(nextScreenForResult(salesman, AccountActivity.class), R.id.btn_logout);

        // the manager's month has it: its sales, and one more ordering store
        MainActivity main = ManagerModeTest.openReports();
        // Expected sales are the earlier 134 plus the bill, rounded and grouped the way the screen
        // shows them; for example, a total of 26.5 gives "160.50".
        String sales = String.format("%,.2f", 134 + total);
        waitUntil("the month's figures", () -> text(main, R.id.tv_sales_volume).equals(sales)
                && text(main, R.id.tv_store_volume).equals("4") && text(main, R.id.tv_inventory_volume).equals("5,290.50"));
        // While the agent is synced, the notice stays hidden and the inventory row opens its
        // report.
        assertEquals(View.GONE, main.findViewById(R.id.tv_sync).getVisibility());
        click(main, R.id.rl_inventory);
        nextIntent(InventoryReportActivity.class);

        // an agent whose data is not synced: the notice shows and the inventory stays closed
        server.setUserField("manager", "agent", json("{\"code\":\"A001\",\"sync_status\":\"disable\"}"));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, ManagerModeTest.restart()).setup().get();
        waitUntil("the reports", () -> again.findViewById(R.id.tv_sync) != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_sync).getVisibility());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        click(again, R.id.rl_inventory);
        // Because the queue was drained first, null here means the tap itself started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The bill the salesman sent for the store. */
    private static JsonObject newBill() {
        // Scans the server's bill rows for one whose main part is for store 7003 with a code
        // starting "SB1". It returns that main part, or null while no such bill has arrived, which
        // is what the wait above polls for.
        List<JsonObject> bills = server.rows("t_sales_bill");
        for (JsonObject bill : bills) {
            JsonObject main = bill.getAsJsonObject("main");
            if (main.get("customer_id").getAsString().equals("7003") && main.get("code").getAsString().startsWith("SB1")) {
                return main;
            }
        }
        return null;
    }
}
