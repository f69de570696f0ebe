/*
 * Runs a free-goods order end to end for store 7001 and checks each stage. The store's inventory
 * picker decides which inventory the goods come from and records it as the store's default. The
 * chosen goods then go into the cart at price 0, with their normal price kept beside it. The cart
 * finally shows nothing to pay next to the struck-through value of the goods.
 */
package com.evsadex.mobile.module.order;

import android.app.Dialog;
import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.UserDefaultInvPreference;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.cart.CartActivity;
import com.evsadex.mobile.module.store.goods.OrderFreeGoodsActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FreeGoodsTest extends AppTestBase {

    @Test
    public void freeGoodsGoFromTheChosenInventoryAtPriceZeroKeepingTheirPrice() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        NavigationUtil.startStoreDetailActivity(main, "7001");
        StoreDetailActivity store = nextScreen(StoreDetailActivity.class);

        // the store has two inventories: one is chosen, and remembered for the next free order
        click(store, R.id.tv_store_free_bill);
        // The free-bill button opens a dialog rather than a screen, so the picker is read from the
        // latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView inventories = (ListView) picker.findViewById(R.id.lv_inventory);
        assertEquals("East Warehouse", texts(inventories.getAdapter().getView(0, null, inventories)));
        assertEquals("Harbour Warehouse", texts(inventories.getAdapter().getView(1, null, inventories)));
        // Position 1 selects the second inventory, Harbour Warehouse, whose id the next screen
        // receives as "inv2".
        inventories.performItemClick(null, 1, 1);
        tap(picker.findViewById(R.id.tv_sure));
        OrderFreeGoodsActivity free = nextScreen(OrderFreeGoodsActivity.class);
        assertEquals("inv2", free.getIntent().getStringExtra("inventory_id"));
        // The choice is also stored per customer, so the next free order for 7001 starts from
        // inv2.
        assertEquals("inv2", read("1001", db -> db.where(UserDefaultInvPreference.class).equalTo("customerId", "7001")
                .findFirst().getInvId()));
        settle();

        // goods go in at 0 with their price kept
        ListView goods = ((PullToRefreshListView) free.findViewById(R.id.plv_goods_list)).getRefreshableView();
        // Row 0 of the pull-to-refresh list is not a goods row, so Green Tea is read at position
        // 1. Its fields are the title, the price at 0, and the kept price 3.50.
        String row = texts(goods.getAdapter().getView(1, null, goods));
        assertTrue(row, row.startsWith("Green Tea 500ml|¥0.00/box|¥3.50|"));
        goods.performItemClick(null, 1, 1);
        settle();
        assertText("0.00", free, R.id.et_price);
        // The price field stays at 0.00 and is disabled, so a free line can't be given a price.
        assertFalse(free.findViewById(R.id.et_price).isEnabled());
        type(free, R.id.et_number, "6");
        click(free, R.id.tv_add_to_cart);
        waitForToast("成功加入购物车");
        // Six boxes at 0.0 with the original 3.5 kept, tagged bill_free and tied to inv2.
        assertEquals("20001@inv2 bill_free 6 x 0.0 (3.5)", read("1001", db -> {
            CartGoodsItemRealm item = db.allObjects(CartGoodsItemRealm.class).get(0);
            return item.getGoodsId() + "@" + item.getInvId() + " " + item.getGoodsType() + " " + item.getAmount() + " x "
                    + item.getPrice() + " (" + item.getOriginalPrice() + ")";
        }));

        // the free cart: nothing to pay, the struck-through value of the goods beside it
        free.findViewById(R.id.action_ib_right).performClick();
        CartActivity cart = nextScreen(CartActivity.class);
        settle();
        assertText(cart.getString(R.string.total) + "¥0.00", cart, R.id.tv_total_price);
        ListView rows = (ListView) cart.findViewById(R.id.pslv_cart_list);
        assertEquals("Harbour Warehouse(1)|¥0.00", texts(rows.getAdapter().getView(0, null, rows)));
        android.view.ViewGroup footer = (android.view.ViewGroup) cart.findViewById(R.id.tv_total_price).getParent();
        // The view just after the total holds the goods' value: 6 boxes × 3.50 = ¥21.00, while the
        // total itself stays ¥0.00.
        assertEquals("¥21.00", texts(footer.getChildAt(footer.indexOfChild(cart.findViewById(R.id.tv_total_price)) + 1)));
    }
}
