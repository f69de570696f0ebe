/*
 * Persists one cart line in Realm. It holds the goods' ids (goodsId, barcode, code), the
 * customerId and invId it belongs to, a quantity, current and original price, and the activityId,
 * goodsType and recommendType tags. It refers to Customer and Goods only by id strings, not Realm
 * links. So deleting either leaves this line in place, and nothing here follows their changes.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * One goods line in a store's cart.
 */
public class CartGoodsItemRealm extends RealmObject {
    private String cartItemId;
    private String customerId;
    private String goodsId;
    private String barcode;
    private String code;
    private String invId;
    /**
     * amount is an int, so quantities are whole units, and it reads 0 until set.
     */
    private int amount;
    /**
     * price and originalPrice are independent doubles kept side by side. Setting one leaves the
     * other unchanged, and no line total is stored.
     */
    private double price;
    private double originalPrice;
    private String activityId;
    private String goodsType;
    private String recommendType;

    public String getCartItemId() {
        return cartItemId;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * On an object managed by Realm, setters must run within a write transaction, or Realm throws.
     * On an unmanaged copy they only change memory.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
