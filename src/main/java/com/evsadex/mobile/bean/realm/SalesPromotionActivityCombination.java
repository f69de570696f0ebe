/*
 * Bundles one SalesPromotion with its goods list and customer list in a plain object that is not a
 * RealmObject, so Realm does not store it. Both lists stay null until set, and the setters keep
 * the caller's list rather than a copy.
 */
package com.evsadex.mobile.bean.realm;

import java.util.List;

/**
 * 说明：促销活动
 */

public class SalesPromotionActivityCombination {
    private SalesPromotion main;
    private List<SalesPromotionGoods> promotionGoods;
    private List<SalesPromotionCustomer> promotionCustomers;

    public SalesPromotion getMain() {
        return main;
    }

    public void setMain(SalesPromotion main) {
        this.main = main;
    }

    public List<SalesPromotionGoods> getPromotionGoods() {
        return promotionGoods;
    }

    public void setPromotionGoods(List<SalesPromotionGoods> promotionGoods) {
        this.promotionGoods = promotionGoods;
    }

    public List<SalesPromotionCustomer> getPromotionCustomers() {
        return promotionCustomers;
    }

    public void setPromotionCustomers(List<SalesPromotionCustomer> promotionCustomers) {
        this.promotionCustomers = promotionCustomers;
    }
}
