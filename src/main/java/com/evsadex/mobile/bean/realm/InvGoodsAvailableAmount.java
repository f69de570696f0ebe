/*
 * Stores the available amount of one goods item in one inventory as a Realm model. It carries its
 * own invGoodsId, and invId and goodsId name the inventory and goods pair.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * 描述：商品库存可用数
 */
public class InvGoodsAvailableAmount extends RealmObject {
    private String invGoodsId;
    private String agentCode;
    private String invId;
    private String goodsId;
    /**
     * A plain int, so an unset amount reads as 0, and the setter does not reject negative values.
     */
    private int availableAmount;

    public String getInvGoodsId() {
        return invGoodsId;
    }

    public void setInvGoodsId(String invGoodsId) {
        this.invGoodsId = invGoodsId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(int availableAmount) {
        this.availableAmount = availableAmount;
    }
}
