/*
 * Keeps one promotion as a Realm row. Its goods and customers are held in SalesPromotionGoods and
 * SalesPromotionCustomer rows that carry its activityId, not in lists on this object. The
 * accessors only read and write fields, so the class itself does not decide whether a promotion is
 * running.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A sales promotion (activity).
 */
public class SalesPromotion extends RealmObject {
    private String activityId;
    /**
     * code and activityId are separate strings. No primary key is declared, so Realm does not
     * enforce that either is unique.
     */
    private String code;
    private String agentCode;
    private String activityType;
    private String title;
    /**
     * cover is one String, and its content is not checked here.
     */
    private String cover;
    private String status;
    /**
     * startDate and endDate can be null. The class checks neither that the start comes before the
     * end nor whether a given moment lies between them.
     */
    private Date startDate;
    private Date endDate;
    private String remark;
    /**
     * specialDiscount is an int, so fractional values cannot be stored; it reads 0 until set.
     */
    private int specialDiscount;
    /**
     * isSelectCustomerType is an int, not a boolean, so values other than 0 and 1 can be stored;
     * it reads 0 when unset.
     */
    private int isSelectCustomerType;
    /**
     * The user fields are primitive longs that read 0 when unset.
     */
    private long createdBy;
    private Date creationDate;
    private long lastUpdatedBy;
    private Date lastUpdateDate;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSpecialDiscount() {
        return specialDiscount;
    }

    public void setSpecialDiscount(int specialDiscount) {
        this.specialDiscount = specialDiscount;
    }

    public int getIsSelectCustomerType() {
        return isSelectCustomerType;
    }

    public void setIsSelectCustomerType(int isSelectCustomerType) {
        this.isSelectCustomerType = isSelectCustomerType;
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
