/*
 * Holds shared string constants for the local business data, and a method that empties the cached
 * business data. The constants fall into three groups by prefix: C_ strings in lower camel case,
 * T_ strings with a t_ prefix, and TYPE_ strings for kinds of feedback, bills, offers, status and
 * recommendation. clearCache removes every stored object of a fixed list of Realm classes from the
 * model's database within one DbAction.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsAttribute;
import com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec;
import com.evsadex.mobile.bean.realm.GoodsPriceSet;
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
import com.evsadex.mobile.bean.realm.StoreDistance;
import com.evsadex.mobile.bean.realm.StoreVisit;
import com.evsadex.mobile.bean.realm.VersionUpdate;
import com.evsadex.mobile.common.DbAction;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class RealmBusinessModel extends BaseModel {

    /**
     * These are compile-time constants, so classes that use them embed the values when compiled;
     * after changing a value, rebuild every class that refers to it. This class itself reads none
     * of them.
     */
    public static final String C_SEQ                 =   "seq";
    public static final String C_TASK_ID             =   "taskId";
    public static final String C_FEEDBACK_ID         =   "feedbackId";
    public static final String C_EMPLOYEE_ID         =   "employeeId";
    public static final String C_ORG_ID              =   "orgId";
    public static final String C_CUSTOMER_ID         =   "customerId";
    public static final String C_GOODS_ID            =   "goodsId";
    public static final String C_BILL_ID             =   "billId";
    public static final String C_DETAIL_ID             =   "detailId";
    public static final String C_GOODS_TYPE          =   "goodsType";
    public static final String C_BILL_TYPE           =   "billType";
    public static final String C_ACTIVITY_TYPE       =   "activityType";
    public static final String C_ACTIVITY_ID         =   "activityId";
    public static final String C_PRICE_SET_ID        =   "priceSetId";
    public static final String C_BRAND         =   "brand";
    public static final String C_SERIES        =   "series";
    public static final String C_SPEC          =   "spec";
    public static final String C_CUSTOMER_TYPE  = "customerType";
    public static final String C_DISTANCE       = "distance";
    public static final String C_RECOMMEND_TYPE = "recommendType";
    public static final String C_AGENT_CODE     = "agentCode";
    public static final String C_STATUS = "status";
    public static final String C_CREATION_DATE      = "creationDate";

    /**
     * Values are lower snake case with a t_ prefix. The name and value do not always match word
     * for word: T_INV_GOODS_AMOUNT holds "t_inv_goods_available_amount".
     */
    public static final String T_INV_ORG_RELATION = "t_inv_org_relation";
    public static final String T_PROHIBIT_GOODS = "t_prohibit_goods";
    public static final String T_CUSTOMER = "t_customer";
    public static final String T_GOODS_ATTRIBUTE = "t_goods_attribute";
    public static final String T_GOODS = "t_goods";
    public static final String T_GOODS_PRICE_SET_RELATION =
            "t_goods_price_set_relation";
    public static final String T_EMPLOYEE_CUSTOMER_RELATION =
            "t_employee_customer_relation";
    public static final String T_STORE_DISPLAY_TASK = "t_store_display_task";
    public static final String T_STORE_DISPLAY_FEEDBACK =
            "t_store_display_feedback";
    public static final String T_SALES_BILL =
            "t_sales_bill";
    public static final String T_SALES_PROMOTION_ACTIVITY =
            "t_sales_promotion_activity";
    public static final String T_RECOMMEND_GOODS =
            "t_recommend_goods";
    public static final String T_INV_GOODS_AMOUNT =
            "t_inv_goods_available_amount";
    public static final String T_INVENTORY = "t_inventory";
    public static final String TYPE_FEEDBACK_INSERT = "feedback_insert";
    public static final String TYPE_FEEDBACK_UPDATE = "feedback_update";
    public static final String TYPE_SPECIAL_OFFER = "special_offer";
    public static final String TYPE_BILL_FREE = "bill_free";
    public static final String TYPE_BILL_SPECIAL = "bill_special";
    public static final String TYPE_BILL_NORMAL = "bill_normal";
    public static final String TYPE_ENABLE = "enable";
    public static final String TYPE_DISABLE = "disable";
    /**
     * Unlike the feedback and bill values, this one carries no group prefix and is just "normal".
     */
    public static final String TYPE_RECOMMEND_NORMAL = "normal";

    /**
     * Empties the business cache on the model's database, and only the classes listed below are
     * cleared. A stored InventoryHealthSetting, for example, is not in the list and is kept after
     * this call.
     */
    public void clearCache() {
        new DbAction<Object>(null, true, getDbName()) {
            @Override
            public void runWithDB(Realm db) {

                // Twenty-two classes are listed. A RealmObject class that is not added here keeps
                // its data through clearCache.
                List<Class<? extends RealmObject>> types = new ArrayList<>();
                types.add(BusinessDataUpdate.class);
                types.add(Customer.class);
                types.add(EmployeeCustomerRelation.class);
                types.add(Goods.class);
                types.add(GoodsAttribute.class);
                types.add(GoodsBrandSeriesSpec.class);
                types.add(GoodsPriceSet.class);
                types.add(GoodsPriceSetRelation.class);
                types.add(Inventory.class);
                types.add(InventoryOrgRelation.class);
                types.add(InvGoodsAvailableAmount.class);
                types.add(RecommendGoods.class);
                types.add(SalesBill.class);
                types.add(SalesBillDetail.class);
                types.add(SalesPromotion.class);
                types.add(SalesPromotionCustomer.class);
                types.add(SalesPromotionGoods.class);
                types.add(StoreDisplayFeedback.class);
                types.add(StoreDisplayTask.class);
                types.add(StoreDistance.class);
                types.add(StoreVisit.class);
                types.add(VersionUpdate.class);

                for (Class<? extends RealmObject> type : types) {
                    // allObjects returns every stored object of the class, and clear on those
                    // results deletes them from the database, not just from the result list.
                    db.allObjects(type).clear();
                }
            }
        }.run();
    }

}
