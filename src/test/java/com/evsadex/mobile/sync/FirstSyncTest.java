/*
 * Verifies the first login on Wi-Fi. The main screen must be started without account mode, the
 * account marked as having loaded its data, and every synced table filled in the device database
 * opened for "1001". Counts and sample fields are checked table by table. They run from stores,
 * goods and prices through bills, promotions, inventories and stock to display tasks and their
 * feedback. The database handle is closed after the checks.
 */
package com.evsadex.mobile.sync;

import android.content.Intent;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsAttribute;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.InventoryOrgRelation;
import com.evsadex.mobile.bean.realm.RecommendGoods;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillDetail;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.SalesPromotionCustomer;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.homepage.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FirstSyncTest extends AppTestBase {

    @Test
    public void loginOnWifiDownloadsEveryTableAndOpensTheMainScreen() {
        useWifi();
        startAndLogIn("salesman", "sales123");

        Intent main = nextIntent(MainActivity.class);
        // The default of true makes this fail when the extra is missing, so the extra must be
        // present and false.
        assertFalse(main.getBooleanExtra(MainActivity.ACCOUNT_MODE, true));
        // SyncErrorTest shows this flag stays false when a table fails during the sync.
        assertTrue(AppModel.INSTANCE.getAccountModel().isLoadData());

        Realm db = AppUtil.getDatabase("1001");
        assertEquals(3, db.allObjects(EmployeeCustomerRelation.class).size());
        // Sorting by seq fixes the order in which the titles are compared.
        assertEquals(Arrays.asList("Fresh Mart", "Corner Shop", "Harbour Grocery"), titles(db.where(Customer.class).findAllSorted("seq")));
        assertEquals("121.4737,31.2304", db.where(Customer.class).equalTo("customerId", "7001").findFirst().getCoordinate());
        assertEquals(3, db.allObjects(Goods.class).size());
        assertEquals(12, db.where(Goods.class).equalTo("goodsId", "20001").findFirst().getUnitFactor());
        assertEquals(6, db.allObjects(GoodsAttribute.class).size());
        assertEquals(2, db.allObjects(RecommendGoods.class).size());
        assertEquals(5, db.allObjects(GoodsPriceSetRelation.class).size());
        // A delta of 0 demands the exact price.
        assertEquals(3.8, db.where(GoodsPriceSetRelation.class).equalTo("relId", "p2").findFirst().getSalesPrice(), 0);
        assertEquals(2, db.allObjects(SalesBill.class).size());
        assertEquals(3, db.allObjects(SalesBillDetail.class).size());
        assertEquals(1, db.allObjects(SalesPromotion.class).size());
        assertEquals(1, db.allObjects(SalesPromotionGoods.class).size());
        assertEquals(1, db.allObjects(SalesPromotionCustomer.class).size());
        assertEquals(2, db.allObjects(InventoryOrgRelation.class).size());
        assertEquals(2, db.allObjects(Inventory.class).size());
        assertEquals(4, db.allObjects(InvGoodsAvailableAmount.class).size());
        assertEquals(240, db.where(InvGoodsAvailableAmount.class).equalTo("invGoodsId", "ia1").findFirst().getAvailableAmount());
        assertEquals("Shelf display of Leaf tea", db.where(StoreDisplayTask.class).findFirst().getTitle());
        assertEquals(1, db.allObjects(StoreDisplayTask.class).size());
        assertEquals(1, db.allObjects(StoreDisplayFeedback.class).size());
        // Closes the handle opened by getDatabase; every read above must come before it.
        db.close();
    }

    /**
     * Maps customers to their titles in the order given, keeping the seq sort.
     */
    private static java.util.List<String> titles(java.util.List<Customer> customers) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (Customer customer : customers) {
            titles.add(customer.getTitle());
        }
        return titles;
    }
}
