/*
 * Stores the price of one goods item in one price set as a Realm row. The goods item and the set
 * are referenced by id strings rather than Realm links, and the accessors only read and write
 * fields, with no checks.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * The sales price of one goods item in one price set.
 */
public class GoodsPriceSetRelation extends RealmObject {
    private String relId;
    private String agentCode;
    private String priceSetId;
    private String goodsId;
    /**
     * salesPrice is a binary double, so a price like 0.1 is kept only approximately, and sums of
     * many prices can drift by tiny amounts.
     */
    private double salesPrice;
    /**
     * The user fields are primitive longs that read 0 when unset, while the two Date fields stay
     * null until set.
     */
    private long createdBy;
    private Date creationDate;
    private long lastUpdatedBy;
    private Date lastUpdateDate;

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getPriceSetId() {
        return priceSetId;
    }

    public void setPriceSetId(String priceSetId) {
        this.priceSetId = priceSetId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
