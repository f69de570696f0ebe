/*
 * Stores one goods item of a promotion as a Realm row, tied to the promotion and the goods item by
 * id strings; the accessors only read and write fields.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A goods item of a promotion, with its special price.
 */
public class SalesPromotionGoods extends RealmObject {
    private String recId;
    private String agentCode;
    private String activityId;
    private String goodsId;
    /**
     * seq reads 0 until set, and the class does not sort by it.
     */
    private int seq;
    /**
     * specialPrice is a double, so decimal prices such as 0.1 are kept only approximately. It
     * reads 0.0 when unset, which looks the same as a real zero price.
     */
    private double specialPrice;

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public double getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(double specialPrice) {
        this.specialPrice = specialPrice;
    }
}
