/*
 * Stores one feedback entry for a display task as a Realm row, tied to the task and the customer
 * by id strings rather than Realm links; the accessors only read and write fields.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * The feedback a salesman gave on a store display task.
 */
public class StoreDisplayFeedback extends RealmObject {
    private String feedbackId;
    private String taskId;
    private String agentCode;
    /**
     * feedbackDate is null until set, and nothing here compares it with the task's check period.
     */
    private Date feedbackDate;
    private String customerId;
    /**
     * feedbackBy is a primitive long, so an unset value reads 0 rather than null.
     */
    private long feedbackBy;
    /**
     * photos is a single String, and the class neither splits nor checks it.
     */
    private String photos;
    private String remark;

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

    public Date getFeedbackDate() {
        return feedbackDate;
    }

    public void setFeedbackDate(Date feedbackDate) {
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
