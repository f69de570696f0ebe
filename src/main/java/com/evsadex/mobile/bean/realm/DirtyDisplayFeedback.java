/*
 * Holds one feedback record as a Realm model. Each private field becomes a stored column, and
 * callers go through the getter and setter pairs, which Realm's generated proxy overrides for
 * managed objects. No field carries @PrimaryKey or @Required, so Realm enforces neither a unique
 * feedbackId nor non-null strings. Adding, renaming or retyping a field changes the Realm schema,
 * and an existing database then needs a migration.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * 说明：陈列反馈
 */
public class DirtyDisplayFeedback extends RealmObject {
    private String agentCode;
    private String customerId;
    /**
     * Kept as free text, unlike lastSaveDate, so nothing here checks its format or can order
     * records by it as a date.
     */
    private String feedbackDate;
    private String feedbackId;
    private String feedBackType;
    /**
     * One string holds all photos, and this class sets no format for packing several entries into
     * it.
     */
    private String photos;
    private String taskId;
    /**
     * A primitive long, so an unset author reads as 0 rather than null, unlike the string ids
     * around it.
     */
    private long feedbackBy;
    private String feedbackTitle;
    private String feedbackStandardDesc;
    private String remark;
    private Date lastSaveDate;// 最后一次保存日期
    private String customerTitle;

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getFeedbackDate() {
        return feedbackDate;
    }

    public void setFeedbackDate(String feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getFeedbackBy() {
        return feedbackBy;
    }

    public void setFeedbackBy(long feedbackBy) {
        this.feedbackBy = feedbackBy;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getFeedBackType() {
        return feedBackType;
    }

    public void setFeedBackType(String feedBackType) {
        this.feedBackType = feedBackType;
    }

    public Date getLastSaveDate() {
        return lastSaveDate;
    }

    public void setLastSaveDate(Date lastSaveDate) {
        this.lastSaveDate = lastSaveDate;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getFeedbackTitle() {
        return feedbackTitle;
    }

    public void setFeedbackTitle(String feedbackTitle) {
        this.feedbackTitle = feedbackTitle;
    }

    public String getFeedbackStandardDesc() {
        return feedbackStandardDesc;
    }

    public void setFeedbackStandardDesc(String feedbackStandardDesc) {
        this.feedbackStandardDesc = feedbackStandardDesc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
