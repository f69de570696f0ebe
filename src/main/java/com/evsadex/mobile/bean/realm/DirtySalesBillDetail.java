/*
 * Persists one goods line of a device-side bill in Realm. It points to its bill and goods only by
 * the id strings billId and goodsId, so deleting the bill does not remove these rows.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * One goods line of a DirtySalesBill.
 */
public class DirtySalesBillDetail extends RealmObject {
    private String detailId;
    private String billId;
    private String agentCode;
    private String goodsId;
    /**
     * amount is a whole-unit int and price a double. No line total is stored, and the bill's total
     * is not updated when these change.
     */
    private int amount;
    private double price;
    private double originalPrice;
    /**
     * activityId and recommendType stay null when unset, and the class puts no check on them.
     */
    private String activityId;
    private String recommendType;

    public String getDetailId() {
        return detailId;
    }

    /**
     * detailId is not marked as a primary key, so Realm allows duplicate values.
     */
    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getAmount() {
        return amount;
    }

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

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
}
