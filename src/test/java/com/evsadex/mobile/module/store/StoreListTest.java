/*
 * Checks the salesman's store list. Ten extra kiosks and their employee relations are put on the
 * fake server, the device is placed at Fresh Mart's coordinate, and the user logs in on Wi-Fi
 * before the main screen's recycler rows are read. Rows are sorted by distance from the device and
 * come ten at a time, and scrolling to the end fetches the next page. A pull-to-refresh then syncs
 * the store tables again, so a coordinate cleared on the server shows as an unknown distance.
 */
package com.evsadex.mobile.module.store;

import android.support.v7.widget.RecyclerView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.sync.SyncManager;
import com.google.gson.JsonObject;
import com.marshalchen.ultimaterecyclerview.CustomUltimateRecyclerview;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StoreListTest extends AppTestBase {

    @Test
    public void myStoresComeNearestFirstTenAPageAndRefreshSyncsThem() {
        List<JsonObject> stores = new ArrayList<>();
        List<JsonObject> relations = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            // The coordinate is built by string concatenation, so store i sits at longitude
            // 121.6i. For i=0 that is 121.60,31.3, about 14 km from the device at
            // 121.4737,31.2304, which row 3's 1\dkm pattern expects. Higher i lie farther east, so
            // the kiosks keep their index order and Newsstand 9 ends the list.
            stores.add(json("{\"customer_id\":\"710" + i + "\",\"agent_code\":\"A001\",\"code\":\"N" + i + "\",\"title\":\"Newsstand " + i
                    + "\",\"kind\":\"kiosk\",\"status\":\"enable\",\"org_id\":\"org-east\",\"address\":\"Ring Road " + i
                    + "\",\"coordinate\":\"121.6" + i + ",31.3\"}"));
            relations.add(json("{\"rel_id\":\"rn" + i + "\",\"agent_code\":\"A001\",\"employee_id\":\"5001\",\"customer_id\":\"710" + i
                    + "\",\"price_set_id\":\"ps1\",\"customer_kind\":\"kiosk\",\"status\":\"enable\"}"));
        }
        server.putRows("t_customer", "customer_id", stores);
        server.putRows("t_employee_customer_relation", "rel_id", relations);
        // The device stands exactly on Fresh Mart's coordinate, so its row reads 0m.
        placeDevice(121.4737, 31.2304, "Fresh Mart Road 1");
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        CustomUltimateRecyclerview view = (CustomUltimateRecyclerview) main.findViewById(R.id.content_recycler_view);
        RecyclerView list = view.mRecyclerView;
        UltimateViewAdapter<?> adapter = (UltimateViewAdapter<?>) list.getAdapter();

        // the nearest ten of the salesman's 13 enabled stores, with their distances
        settle();
        assertEquals("Fresh Mart|Fresh Mart Road 1|0m", rowText(list, 0));
        // Row text is title, address and distance joined by '|'. The Corner Shop pattern accepts
        // any distance from 700m to 799m.
        assertTrue(rowText(list, 1), rowText(list, 1).matches("Corner Shop\\|Corner Shop Road 1\\|7\\d\\dm"));
        assertEquals("Harbour Grocery|Harbour Grocery Road 1|2km", rowText(list, 2));
        assertTrue(rowText(list, 3), rowText(list, 3).matches("Newsstand 0\\|Ring Road 0\\|1\\dkm"));

        // scrolling to the end loads the next page
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The scroll target used getItemCount, while the wait counts loaded stores with
        // getAdapterItemCount. The wait ends once the second page adds the remaining three.
        waitUntil("the second page", () -> adapter.getAdapterItemCount() == 13);
        assertTrue(rowText(list, 12), rowText(list, 12).startsWith("Newsstand 9|"));

        // pulling down syncs the store tables: a store that lost its coordinate has no known distance
        JsonObject harbour = null;
        for (JsonObject row : server.rows("t_customer")) {
            // Keeps the last row whose customer_id is 7003. deepCopy leaves the fetched row
            // untouched, and the cleared coordinate reaches the server only through putRows.
            harbour = row.get("customer_id").getAsString().equals("7003") ? row.deepCopy() : harbour;
        }
        harbour.addProperty("coordinate", "");
        server.putRows("t_customer", "customer_id", Collections.singletonList(harbour));
        // the pull's animations run at once, as with animations off on a device
        view.mPtrFrameLayout.setDurationToClose(0);
        view.mPtrFrameLayout.setDurationToCloseHeader(0);
        // Starts the pull-to-refresh from code rather than by a drag.
        view.mPtrFrameLayout.autoRefresh();
        // Both conditions are needed: the sync queue must be empty and the list must be back to
        // one page of ten, so the next scroll loads the second page afresh.
        waitUntil("the pull's sync to end", () -> SyncManager.getInstance().getLeftCount() == 0 && adapter.getAdapterItemCount() == 10);
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("the second page", () -> adapter.getAdapterItemCount() == 13);
        // With no coordinate, Harbour Grocery moves from row 2 to the last row, after every store
        // with a known distance.
        assertEquals("Harbour Grocery|Harbour Grocery Road 1|未知距离", rowText(list, 12));
    }
}
