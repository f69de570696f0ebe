/*
 * Checks that three targeted refreshes, for prices, stock amounts and prohibited goods, each pull
 * changed server data into the local Realm store after a salesman logs in. Each step seeds the
 * fake server first, then starts its refresh, then polls the store, so that order must hold in
 * every step.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.ProhibitGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class TargetedRefreshTest extends AppTestBase {

    @Test
    public void targetedRefreshesReplaceThePricesStockAndProhibitedGoods() {
        useWifi();
        // The login must reach MainActivity before any refresh starts.
        startAndLogIn("salesman", "sales123");
        nextIntent(MainActivity.class);

        server.putRows("t_goods_price_set_relation", "rel_id", Arrays.asList(json("{\"rel_id\":\"p1\",\"agent_code\":\"A001\","
                + "\"price_set_id\":\"ps1\",\"goods_id\":\"20001\",\"sales_price\":3.9}")));
        // Only goods 20001 in price set ps1 are refreshed, which matches the seeded row, so p1
        // should come back with sales price 3.9.
        GoodsPriceSetRelationSyncTask.updatePriceSetRelation(Arrays.asList("20001"), "ps1");
        waitUntil("the new price", () -> read("1001", db -> db.where(GoodsPriceSetRelation.class).equalTo("relId", "p1").findFirst().getSalesPrice()) == 3.9);

        server.putRows("t_inv_goods_available_amount", "inv_goods_id", Arrays.asList(json("{\"inv_goods_id\":\"ia1\","
                + "\"agent_code\":\"A001\",\"inv_id\":\"inv1\",\"goods_id\":\"20001\",\"available_amount\":200}")));
        InvGoodsAvailableAmountSyncTask.updateAmount(Arrays.asList("20001"));
        waitUntil("the new stock", () -> read("1001", db -> db.where(InvGoodsAvailableAmount.class).equalTo("invGoodsId", "ia1").findFirst().getAvailableAmount()) == 200);
        // Counts every stored stock row, not only ia1, so the test also fails if the refresh
        // changes how many rows the table holds.
        assertEquals(4, (int) read("1001", db -> db.allObjects(InvGoodsAvailableAmount.class).size()));

        server.setUserField("salesman", "prohibit_goods", JsonParser.parseString("[20003]"));
        // Takes no goods list: the prohibited ids come from the salesman's server record set just
        // above, here goods 20003.
        GoodsSyncTask.updateProhibitGoods();
        waitUntil("the prohibited goods", () -> read("1001", db -> db.where(ProhibitGoods.class).equalTo("goodsId", "20003").findFirst() != null));
    }

}
