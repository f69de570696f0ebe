/*
 * Pairs an inventory name with a double price total for one title row; the total is stored exactly
 * as set, never computed here, and reads 0.0 until set.
 */
package com.evsadex.mobile.bean.data;

public class CartGoodsItemTitleBean {
    private String inventoryName;
    private double priceTotal;

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(double priceTotal) {
        this.priceTotal = priceTotal;
    }
}
