/*
 * Keeps one store display task as a Realm row. Feedback entries refer to it through their taskId,
 * and this class holds no list of them. The accessors only read and write fields, so the class
 * itself never tests whether a date falls inside the check period.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A store display task and the period in which it is checked.
 */
public class StoreDisplayTask extends RealmObject {
    private String taskId;
    private String title;
    private String agentCode;
    /**
     * feedbackStandardDesc is free text, with no length or format check here.
     */
    private String feedbackStandardDesc;
    /**
     * checkStartDate and checkEndDate can each be null, and nothing enforces that the start comes
     * before the end.
     */
    private Date checkStartDate;
    private Date checkEndDate;
    private Date creationDate;
    private Date lastUpdateDate;
    /**
     * lastUpdatedBy and createdBy are primitive longs that read 0 when unset, unlike the Date
     * fields, which stay null.
     */
    private long lastUpdatedBy;
    private long createdBy;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getFeedbackStandardDesc() {
        return feedbackStandardDesc;
    }

    public void setFeedbackStandardDesc(String feedbackStandardDesc) {
        this.feedbackStandardDesc = feedbackStandardDesc;
    }

    public Date getCheckStartDate() {
        return checkStartDate;
    }

    public void setCheckStartDate(Date checkStartDate) {
        this.checkStartDate = checkStartDate;
    }

    public Date getCheckEndDate() {
        return checkEndDate;
    }

    public void setCheckEndDate(Date checkEndDate) {
        this.checkEndDate = checkEndDate;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }
}
