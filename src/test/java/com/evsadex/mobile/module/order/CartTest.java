/*
 * Adds green tea from two inventories and black tea from one to the cart of customer 7001. The
 * cart must list its lines under one header per inventory, each header carrying its line count and
 * subtotal. A line is then edited, with its price following the chosen unit, one line is removed
 * and finally the whole cart is cleared, and each change is checked both on screen and in
 * GoodsSearchTest.cart(). rows and row read the list by building each adapter view anew.
 */
package com.evsadex.mobile.module.order;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.cart.CartActivity;
import com.evsadex.mobile.module.store.goods.GoodsSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class CartTest extends AppTestBase {

    private static List<String> rows(CartActivity cart) {
        ListView list = (ListView) cart.findViewById(R.id.pslv_cart_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static View row(CartActivity cart, int position) {
        ListView list = (ListView) cart.findViewById(R.id.pslv_cart_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void theCartGroupsItsGoodsByInventoryAndTheyAreChangedRemovedAndCleared() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        GoodsSearchActivity search = GoodsSearchTest.openSearch(main, "7001");
        // The third argument picks the inventory: position 0 lands under East Warehouse and 1
        // under Harbour Warehouse, as the headers below show.
        GoodsSearchTest.addToCart(search, "green", 0, 10);
        GoodsSearchTest.addToCart(search, "green", 1, 5);
        GoodsSearchTest.addToCart(search, "black", 0, 2);
        search.findViewById(R.id.action_ib_right).performClick();
        CartActivity cart = nextScreen(CartActivity.class);
        settle();
        String total = cart.getString(R.string.total);

        // East Warehouse holds 10 × ¥3.50 + 2 × ¥3.80 = ¥42.60 over two lines and Harbour 5 ×
        // ¥3.50 = ¥17.50, for a total of ¥60.10.
        assertEquals(Arrays.asList("East Warehouse(2)|¥42.60", "¥3.50/box|Green Tea 500ml|0case 10box", "¥3.80/box|Black Tea 500ml|0case 2box",
                "Harbour Warehouse(1)|¥17.50", "¥3.50/box|Green Tea 500ml|0case 5box"), rows(cart));
        assertText(total + "¥60.10", cart, R.id.tv_total_price);

        // a line's price follows its unit; its quantity and price change; the price can't be empty
        row(cart, 1).findViewById(R.id.rl_cart_item).performClick();
        settle();
        ((Spinner) cart.findViewById(R.id.spinner_unit)).setSelection(1);
        settle();
        assertText("42.00000000", cart, R.id.et_price);
        ((Spinner) cart.findViewById(R.id.spinner_unit)).setSelection(0);
        settle();
        type(cart, R.id.et_price, "");
        click(cart, R.id.tv_add_to_cart);
        waitForToast("价格不能为空");
        type(cart, R.id.et_price, "3.2");
        type(cart, R.id.et_assist_number, "1");
        type(cart, R.id.et_number, "0");
        click(cart, R.id.tv_add_to_cart);
        waitForToast("修改成功");
        settle();
        // One case is 12 boxes at ¥3.20, ¥38.40, plus the black tea's ¥7.60 gives ¥46.00, and
        // adding Harbour's ¥17.50 makes ¥63.50.
        assertEquals("East Warehouse(2)|¥46.00", rows(cart).get(0));
        assertEquals("¥3.20/box|Green Tea 500ml|1case 0box", rows(cart).get(1));
        assertText(total + "¥63.50", cart, R.id.tv_total_price);

        // a line is removed
        row(cart, 2).findViewById(R.id.iv_cart_delete).performClick();
        confirm();
        assertEquals(Arrays.asList("East Warehouse(1)|¥38.40", "¥3.20/box|Green Tea 500ml|1case 0box",
                "Harbour Warehouse(1)|¥17.50", "¥3.50/box|Green Tea 500ml|0case 5box"), rows(cart));
        // The stored cart now holds only the two green tea lines.
        assertEquals(2, GoodsSearchTest.cart().size());

        // the cart is cleared
        click(cart, R.id.action_tv_right);
        confirm();
        // Clearing after confirmation empties the list and shows the empty-cart view.
        assertEquals(0, rows(cart).size());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_cart_none).getVisibility());
        assertEquals(0, GoodsSearchTest.cart().size());
    }
}
