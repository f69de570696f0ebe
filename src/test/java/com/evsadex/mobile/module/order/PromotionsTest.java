/*
 * Adds goods to the cart for store 7001 from its two entries ahead of the brands on the
 * goods-to-order screen. Row 1 opens the running special offers; an offer's goods go in at the
 * offer's price and carry the offer's id. Row 0 opens the promoted goods, which go in at the
 * store's normal price with no offer id. The list and cart helpers read the pull-to-refresh lists
 * and the stored cart items.
 */
package com.evsadex.mobile.module.order;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.Spinner;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.goods.OrderGoodsActivity;
import com.evsadex.mobile.module.store.goods.RecommendGoodsActivity;
import com.evsadex.mobile.module.store.goods.SalesPromotionActivity;
import com.evsadex.mobile.module.store.goods.SalesPromotionGoodsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PromotionsTest extends AppTestBase {

    /**
     * The pull-to-refresh views wrap the real ListView, which is where the rows and the item
     * clicks are.
     */
    private static ListView list(android.app.Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /**
     * Like the goods search helper, this skips the leading row and the footers, but keeps only the
     * title and the price.
     */
    private static List<String> firstTexts(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            String[] texts = texts(list.getAdapter().getView(i, null, list)).split("\\|");
            rows.add(texts[0] + " " + texts[1]);
        }
        return rows;
    }

    static List<String> cart() {
        return read("1001", db -> {
            List<String> items = new ArrayList<>();
            for (CartGoodsItemRealm item : db.allObjects(CartGoodsItemRealm.class)) {
                // The activity id is appended as it is stored, so an item with no offer ends with
                // an empty id after the space.
                items.add(item.getGoodsId() + " " + item.getAmount() + " x " + item.getPrice() + " " + item.getActivityId());
            }
            return items;
        });
    }

    @Test
    public void theStoresPromotedGoodsAndSpecialOffersGoInTheCartAtTheirPrices() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        OrderGoodsActivity order = GoodsSearchTest.openOrderGoods(main, "7001");
        settle();
        RecyclerView entries = (RecyclerView) order.findViewById(R.id.rlv_goods_brand);

        // the special offers of this store's kind, now running, and their goods at the offer's price
        clickRow(entries, 1);
        SalesPromotionActivity offers = nextScreen(SalesPromotionActivity.class);
        settle();
        ListView offerList = list(offers, R.id.pull_refresh_list);
        assertEquals(2, offerList.getAdapter().getCount() - offerList.getFooterViewsCount());
        assertEquals("Summer Tea Offer", texts(offerList.getAdapter().getView(1, null, offerList)).split("\\|")[0]);
        offerList.performItemClick(null, 1, 1);
        SalesPromotionGoodsActivity offerGoods = nextScreen(SalesPromotionGoodsActivity.class);
        settle();
        ListView goods = list(offerGoods, R.id.plv_goods_list);
        assertEquals(Arrays.asList("Green Tea 500ml ¥2.99/box"), firstTexts(goods));
        goods.performItemClick(null, 1, 1);
        settle();
        ((Spinner) offerGoods.findViewById(R.id.spinner_unit)).setSelection(1);
        settle();
        // A case of the offer's goods is 2.99 × 12 = 35.88.
        assertText("35.88000000", offerGoods, R.id.et_price);
        type(offerGoods, R.id.et_assist_number, "1");
        click(offerGoods, R.id.tv_add_to_cart);
        waitForToast("成功加入购物车");
        // One case becomes 12 boxes at the offer's per-box price, tagged with the offer id sp1.
        assertEquals(Arrays.asList("20001 12 x 2.99 sp1"), cart());

        // the promoted goods, at the store's price
        clickRow(entries, 0);
        RecommendGoodsActivity promoted = nextScreen(RecommendGoodsActivity.class);
        settle();
        ListView promotedGoods = list(promoted, R.id.plv_goods_list);
        assertEquals(Arrays.asList("Orange Juice 1L ¥8.00/box"), firstTexts(promotedGoods));
        promotedGoods.performItemClick(null, 1, 1);
        settle();
        type(promoted, R.id.et_number, "3");
        click(promoted, R.id.tv_add_to_cart);
        waitForToast("成功加入购物车");
        // The promoted juice goes in at its normal 8.0 with an empty activity id.
        assertEquals("20003 3 x 8.0 ", cart().get(1));
    }
}
