/*
 * Walks one store's settings, starting from its detail page. The name, kind, contacts and default
 * inventory screens are each started, edited and saved. After each save the fake server's row is
 * checked, and so is the store read from the device database through read with "1001". The kind is
 * also checked on relation r1. Invalid input is refused with a toast and leaves the saved value as
 * it was. Finishing the settings screen hands its result back, so the store page shows the new
 * name.
 */
package com.evsadex.mobile.module.store;

import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.UserIgnoreInvPreference;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.evsadex.mobile.module.store.information.StoreModifyActivity;
import com.evsadex.mobile.module.store.information.StoreModifyCategoryActivity;
import com.evsadex.mobile.module.store.information.StoreModifyContactsActivity;
import com.evsadex.mobile.module.store.information.StoreModifyNameActivity;
import com.evsadex.mobile.module.store.information.StoreModifySelectInvActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StoreSettingsTest extends AppTestBase {

    /**
     * Returns the first row of the server table whose field, read as a string, equals the value,
     * or null when none does. Every row scanned before the match must carry the field.
     */
    private static JsonObject onServer(String table, String field, String value) {
        for (JsonObject row : server.rows(table)) {
            if (row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Looks up the store by customerId in the device database and returns DbUtil.copyRealmObject
     * of the first match.
     */
    private static Customer stored(String customerId) {
        return read("1001", db -> com.evsadex.mobile.common.DbUtil.copyRealmObject(
                db.where(Customer.class).equalTo("customerId", customerId).findFirst()));
    }

    /**
     * Clicks each given row in turn, with no view and the position also passed as the row id.
     */
    private static void tapRows(ListView list, int... positions) {
        for (int position : positions) {
            list.performItemClick(null, position, position);
        }
    }

    /**
     * Counts the ignored-inventory preferences saved for store 7001, the store this test edits.
     */
    private static int ignoredInventories() {
        return read("1001", db -> db.where(UserIgnoreInvPreference.class).equalTo("customerId", "7001").findAll().size());
    }

    @Test
    public void theStoresNameKindContactsAndInventoriesAreSaved() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        // Opens store 7001's detail page directly instead of going through the list.
        NavigationUtil.startStoreDetailActivity(main, "7001");
        StoreDetailActivity store = nextScreen(StoreDetailActivity.class);
        click(store, R.id.tv_store_setting);
        StoreModifyActivity settings = nextScreenForResult(store, StoreModifyActivity.class);
        assertText("Fresh Mart", settings, R.id.title);
        assertText("supermarket", settings, R.id.category);

        // the name: not empty, not another store's
        click(settings, R.id.title_item);
        StoreModifyNameActivity name = nextScreenForResult(settings, StoreModifyNameActivity.class);
        // An empty name is refused before any save.
        type(name, R.id.title, "");
        click(name, R.id.action_tv_right);
        waitForToast("商店名称不能为空");
        type(name, R.id.title, "Corner Shop");
        click(name, R.id.action_tv_right);
        waitForToast("修改商店名称失败，可能原因:名称存在重复");
        // Clearing the recorded toasts means the next wait can only be met by a toast from this
        // second tap. That proves a repeated save of the duplicate name is refused again.
        ShadowToast.reset();
        click(name, R.id.action_tv_right);
        waitForToast("修改商店名称失败，可能原因:名称存在重复");
        type(name, R.id.title, "Fresh Mart Plaza");
        click(name, R.id.action_tv_right);
        waitForToast("修改成功");
        // Hands the name screen's result back to the settings screen, which then shows the new
        // title.
        returnResult(settings, name);
        assertText("Fresh Mart Plaza", settings, R.id.title);
        assertEquals("Fresh Mart Plaza", onServer("t_customer", "customer_id", "7001").get("title").getAsString());
        assertEquals("Fresh Mart Plaza", stored("7001").getTitle());

        // the kind, from the server's kinds
        click(settings, R.id.category_item);
        StoreModifyCategoryActivity category = nextScreenForResult(settings, StoreModifyCategoryActivity.class);
        ListView kinds = (ListView) category.findViewById(R.id.list_view);
        // Waits for the four kinds to load; restaurant is the third, at position 2.
        waitUntil("the kinds", () -> kinds.getAdapter().getCount() == 4);
        assertEquals("restaurant", kinds.getAdapter().getItem(2));
        tapRows(kinds, 2);
        // Picking a kind saves it and closes the screen, so isFinishing marks the end of the save.
        waitUntil("the kind to be saved", category::isFinishing);
        assertEquals("restaurant", onServer("t_customer", "customer_id", "7001").get("kind").getAsString());
        // The change also reaches relation row r1's customer_kind.
        assertEquals("restaurant", onServer("t_employee_customer_relation", "rel_id", "r1").get("customer_kind").getAsString());
        assertEquals("restaurant", stored("7001").getKind());

        // the contacts: an e-mail address must be one
        click(settings, R.id.tv_store_contacts);
        StoreModifyContactsActivity contacts = nextScreenForResult(settings, StoreModifyContactsActivity.class);
        assertText("Zhao Min", contacts, R.id.contacts);
        type(contacts, R.id.contacts, "Qian Lei");
        type(contacts, R.id.mobile, "13700137999");
        // The address qian.lei is refused with a format toast, and nothing is saved until a valid
        // address is typed.
        type(contacts, R.id.email, "qian.lei");
        click(contacts, R.id.action_tv_right);
        waitForToast("邮箱格式错误");
        type(contacts, R.id.email, "qian.lei@example.com");
        click(contacts, R.id.action_tv_right);
        waitForToast("修改成功");
        JsonObject saved = onServer("t_customer", "customer_id", "7001");
        assertEquals("Qian Lei|13700137999|qian.lei@example.com", saved.get("contacts").getAsString() + "|"
                + saved.get("mobile").getAsString() + "|" + saved.get("email").getAsString());
        assertEquals("Qian Lei", stored("7001").getContacts());

        // the default inventories: at least one stays, and a refused choice keeps the saved one
        click(settings, R.id.tv_default_inventory);
        StoreModifySelectInvActivity inventories = nextScreen(StoreModifySelectInvActivity.class);
        ListView list = (ListView) inventories.findViewById(R.id.lv_inventory);
        assertEquals(2, list.getAdapter().getCount());
        // Tapping row 1 and saving closes the screen at once and leaves exactly one
        // ignored-inventory record for the store.
        tapRows(list, 1);
        click(inventories, R.id.action_tv_right);
        assertTrue(inventories.isFinishing());
        assertEquals(1, ignoredInventories());
        // A second selection screen is built without an intent. Tapping row 0 as well would leave
        // no inventory, so the save is refused and the count stays at one.
        StoreModifySelectInvActivity again = Robolectric.buildActivity(StoreModifySelectInvActivity.class).setup().get();
        tapRows((ListView) again.findViewById(R.id.lv_inventory), 0);
        click(again, R.id.action_tv_right);
        waitForToast("至少选择一个仓库");
        assertEquals(1, ignoredInventories());

        // back on the store page, its new name
        settings.finish();
        returnResult(store, settings);
        assertText("Fresh Mart Plaza", store, R.id.action_sub_title);
    }
}
