/*
 * Bundles what one goods row needs: the Goods record, optional promotion, recommendation and
 * price-set records, an int amount and a recommendation type string. The class holds no logic, so
 * callers decide which of the related records to fill.
 */
package com.evsadex.mobile.bean.data;

import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.RecommendGoods;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;

public class GoodsItemBean {
    /**
     * The related records stay null unless set, so readers must null-check each one before use.
     */
    private Goods goods;
    private SalesPromotionGoods salesGoods;
    private RecommendGoods recommendGoods;
    private GoodsPriceSetRelation priceSet;
    /**
     * Defaults to 0 until set; nothing here keeps it non-negative.
     */
    private int amount;
    private String recommendType;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public SalesPromotionGoods getSalesGoods() {
        return salesGoods;
    }

    public void setSalesGoods(SalesPromotionGoods salesGoods) {
        this.salesGoods = salesGoods;
    }

    public RecommendGoods getRecommendGoods() {
        return recommendGoods;
    }

    public void setRecommendGoods(RecommendGoods recommendGoods) {
        this.recommendGoods = recommendGoods;
    }

    public GoodsPriceSetRelation getPriceSet() {
        return priceSet;
    }

    public void setPriceSet(GoodsPriceSetRelation priceSet) {
        this.priceSet = priceSet;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
