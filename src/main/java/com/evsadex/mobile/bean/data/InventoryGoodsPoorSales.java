package com.evsadex.mobile.bean.data;

/**
 * Goods that sell poorly in an inventory: their stock value and how many days it lasts.
 */
public class InventoryGoodsPoorSales {
    private String goodsTitle;
    private double sum;
    private double invDays;

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public double getSum() {
        return sum;
    }

    public double getInvDays() {
        return invDays;
    }
}
