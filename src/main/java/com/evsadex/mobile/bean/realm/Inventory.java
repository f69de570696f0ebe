/*
 * Holds one warehouse record as a Realm row. Every accessor only reads or writes its field, so the
 * class enforces no status values and no order of dates. Once a Realm manages the object, its
 * setters must run inside a write transaction.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A warehouse (inventory) of the agent.
 */
public class Inventory extends RealmObject {
    private String invId;
    private String agentCode;
    private String title;
    /**
     * invType is a free string, and the class accepts any value, including null.
     */
    private String invType;
    /**
     * The amount pair is kept apart from lastUpdatedBy and lastUpdateDate, so setting one pair
     * leaves the other untouched; nothing here updates them together.
     */
    private Date amountLastUpdateDate;
    private long amountLastUpdatedBy;
    /**
     * The user fields are primitive longs that read 0 until set, whereas every Date field here can
     * be null.
     */
    private long createdBy;
    private Date creationDate;
    private long lastUpdatedBy;
    private Date lastUpdateDate;
    /**
     * status is a free string like invType and is checked against no list of values here.
     */
    private String status;

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public Date getAmountLastUpdateDate() {
        return amountLastUpdateDate;
    }

    public void setAmountLastUpdateDate(Date amountLastUpdateDate) {
        this.amountLastUpdateDate = amountLastUpdateDate;
    }

    public long getAmountLastUpdatedBy() {
        return amountLastUpdatedBy;
    }

    public void setAmountLastUpdatedBy(long amountLastUpdatedBy) {
        this.amountLastUpdatedBy = amountLastUpdatedBy;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
