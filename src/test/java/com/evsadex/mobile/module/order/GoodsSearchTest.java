/*
 * Finds goods for store 7001 by brand, by series and spec filter, and by keyword, then adds them
 * to the cart through the add-to-cart panel. The panel's checks refuse a zero quantity, a negative
 * price, the same goods at a second price, and goods no inventory of the store stocks. The static
 * helpers are used by the other order tests too. openSearch goes store page, goods to order, then
 * search. addToCart searches, taps the first result, picks an inventory and adds a number of
 * boxes. cart reads back what the cart stored.
 */
package com.evsadex.mobile.module.order;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.goods.GoodsSearchActivity;
import com.evsadex.mobile.module.store.goods.OrderGoodsActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GoodsSearchTest extends AppTestBase {

    /** The titles, prices and stock of the goods the search shows. */
    static List<String> goods(GoodsSearchActivity search) {
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.plv_goods_list)).getRefreshableView();
        List<String> rows = new ArrayList<>();
        // Starts at 1 because position 0 is not a goods row, and stops before the footer views so
        // that only goods rows are read.
        for (int i = 1; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            // Each row's texts come joined by "|"; the first three pieces are the title, the price
            // per unit and the stock.
            String[] texts = texts(list.getAdapter().getView(i, null, list)).split("\\|");
            rows.add(texts[0] + " " + texts[1] + " " + texts[2]);
        }
        return rows;
    }

    /** Taps the goods' row: its add-to-cart panel opens. */
    static void tapGoods(GoodsSearchActivity search, int index) {
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.plv_goods_list)).getRefreshableView();
        // Adds one to the index for the same leading row that goods skips.
        list.performItemClick(null, index + 1, index + 1);
        settle();
    }

    static void searchFor(GoodsSearchActivity search, String keywords) {
        type(search, R.id.et_evsadex_search, keywords);
        ((android.widget.EditText) search.findViewById(R.id.et_evsadex_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Adds the first goods found for the keywords from the inventory at that place of the panel (most stock first). */
    public static void addToCart(GoodsSearchActivity search, String keywords, int inventory, int boxes) {
        searchFor(search, keywords);
        tapGoods(search, 0);
        android.view.ViewGroup inventories = (android.view.ViewGroup) search.findViewById(R.id.rg_inventory);
        // The inventories are radio buttons in panel order, so the inventory argument is a
        // position, not an id.
        inventories.getChildAt(inventory).findViewById(R.id.rb_inventory).performClick();
        type(search, R.id.et_number, String.valueOf(boxes));
        click(search, R.id.tv_add_to_cart);
        waitForToast("成功加入购物车");
        // Clears the recorded toasts, so the next addToCart cannot pass on this call's success
        // toast.
        org.robolectric.shadows.ShadowToast.reset();
    }

    /** The store's goods to order, from its page. */
    public static OrderGoodsActivity openOrderGoods(MainActivity main, String customerId) {
        NavigationUtil.startStoreDetailActivity(main, customerId);
        click(nextScreen(StoreDetailActivity.class), R.id.iv_add_goods);
        return nextScreen(OrderGoodsActivity.class);
    }

    /** The goods search for the store, from its page. */
    public static GoodsSearchActivity openSearch(MainActivity main, String customerId) {
        OrderGoodsActivity order = openOrderGoods(main, customerId);
        // The second right action button of the goods-to-order screen opens the search.
        order.findViewById(R.id.action_ib_second_right).performClick();
        GoodsSearchActivity search = nextScreen(GoodsSearchActivity.class);
        settle();
        return search;
    }

    /**
     * One line per cart item as goods@inventory, amount, unit price and kept original price.
     */
    public static List<String> cart() {
        return read("1001", db -> {
            List<String> items = new ArrayList<>();
            for (CartGoodsItemRealm item : db.allObjects(CartGoodsItemRealm.class)) {
                items.add(item.getGoodsId() + "@" + item.getInvId() + " " + item.getAmount() + " x " + item.getPrice() + " (" + item.getOriginalPrice() + ")");
            }
            return items;
        });
    }

    @Test
    public void goodsAreFoundByBrandFilterOrKeywordAndAddedToTheCartWithTheirChecks() {
        // Adds Jasmine Tea, with 12 boxes to a case, under the brand Leaf.
        server.putRows("t_goods", "goods_id", Arrays.asList(json("{\"goods_id\":\"20005\",\"agent_code\":\"A001\",\"barcode\":"
                + "\"6900000020050\",\"code\":\"G20005\",\"title\":\"Jasmine Tea 500ml\",\"brand\":\"Leaf\",\"spec\":\"500ml\",\"series\":"
                + "\"Flower\",\"unit\":\"box\",\"assit_unit\":\"case\",\"unit_factor\":12,\"status\":\"enable\"}")));
        // Jasmine Tea gets a price of 3.6 only; nothing gives it stock, so it later shows no
        // inventory and can't be added.
        server.putRows("t_goods_price_set_relation", "rel_id", Arrays.asList(json("{\"rel_id\":\"p6\",\"agent_code\":\"A001\","
                + "\"price_set_id\":\"ps1\",\"goods_id\":\"20005\",\"sales_price\":3.6}")));
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        OrderGoodsActivity order = openOrderGoods(main, "7001");
        settle();
        RecyclerView brands = (RecyclerView) order.findViewById(R.id.rlv_goods_brand);
        // Positions 0 and 1 of this list are other entries, so the brands start at 2.
        assertEquals("Leaf", rowText(brands, 2));
        assertEquals("Sunny", rowText(brands, 3));

        // by brand: the brand's goods with their price and stock
        clickRow(brands, 2);
        GoodsSearchActivity search = nextScreen(GoodsSearchActivity.class);
        settle();
        String none = search.getString(R.string.inventory_form, search.getString(R.string.none));
        // Stock is shown in cases and boxes, such as 25case0box. Jasmine shows the "none" form
        // instead.
        assertEquals(Arrays.asList("Green Tea 500ml ¥3.50/box " + search.getString(R.string.inventory_form, "25case0box"),
                "Black Tea 500ml ¥3.80/box " + search.getString(R.string.inventory_form, "10case0box"),
                "Jasmine Tea 500ml ¥3.60/box " + none), goods(search));

        // by filter: a series of the brand, then one of its specs
        ExpandableListView series = (ExpandableListView) search.findViewById(R.id.elv_series_spec);
        assertEquals(2, series.getExpandableListAdapter().getGroupCount());
        // Flat positions 1 and 3 pick a series and then one of its specs. The search box then
        // holds the brand and the filter words joined by "+".
        series.performItemClick(null, 1, 1);
        series.performItemClick(null, 3, 3);
        settle();
        assertText("Leaf+Tea+500ml", search, R.id.et_evsadex_search);
        assertEquals(2, goods(search).size());

        // by keyword, in any of the goods' fields
        searchFor(search, "juice");
        assertEquals(Arrays.asList("Orange Juice 1L ¥8.00/box " + search.getString(R.string.inventory_form, "3case0box")), goods(search));

        // a quantity and a price are needed
        tapGoods(search, 0);
        // A quantity of 0 is refused before the price is looked at.
        type(search, R.id.et_number, "0");
        click(search, R.id.tv_add_to_cart);
        waitForToast("商品数量不能空");
        type(search, R.id.et_price, "-1");
        click(search, R.id.tv_add_to_cart);
        waitForToast("价格错误");
        type(search, R.id.et_price, "8");
        // One case and 0 boxes makes 12 boxes, stored at the per-box price 8.0.
        type(search, R.id.et_assist_number, "1");
        click(search, R.id.tv_add_to_cart);
        waitForToast("成功加入购物车");
        assertEquals(Arrays.asList("20003@inv1 12 x 8.0 (8.0)"), cart());

        // a price per case is kept per box; the same goods again at another price is refused
        searchFor(search, "green");
        tapGoods(search, 0);
        ((Spinner) search.findViewById(R.id.spinner_unit)).setSelection(1);
        settle();
        // Switching the unit to cases shows the case price: 3.50 × 12 = 42.
        assertText("42.00000000", search, R.id.et_price);
        type(search, R.id.et_number, "2");
        click(search, R.id.tv_add_to_cart);
        waitForToast("成功加入购物车");
        // The case price is stored per box, as 3.5, and the 2 are kept as the amount.
        assertEquals("20001@inv1 2 x 3.5 (3.5)", cart().get(1));
        tapGoods(search, 0);
        type(search, R.id.et_number, "1");
        type(search, R.id.et_price, "3");
        click(search, R.id.tv_add_to_cart);
        waitForToast("购物车已经有该商品");
        // The refused second line leaves the cart count at 2.
        assertText("2", search, R.id.tv_cart_num);

        // goods that no inventory of the store has in stock can't be added
        click(search, R.id.tv_cancel);
        searchFor(search, "jasmine");
        tapGoods(search, 0);
        type(search, R.id.et_number, "1");
        click(search, R.id.tv_add_to_cart);
        // Jasmine has a price but no inventory of the store with stock, so it is refused with this
        // toast.
        waitForToast("该商品没有对应仓库");
    }
}
