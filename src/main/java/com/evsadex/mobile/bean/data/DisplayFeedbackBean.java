/*
 * Carries one display feedback record: the feedback and task ids, a customer id and status, who
 * gave it and when, and the photo with its address, time, description and coordinate text. Every
 * field is set and read through plain accessors, with no checks or conversions.
 */
package com.evsadex.mobile.bean.data;

import java.util.Date;

public class DisplayFeedbackBean {
    /**
     * Primitive long ids default to 0 when never set, so an unset id cannot be told apart from an
     * id of 0; String and Date fields stay null instead.
     */
    private long feedbackId;
    private long taskId;
    private String customerId;
    private String status;
    private long feedbackBy;
    /**
     * The Date setters keep the caller's object, not a copy, so mutating that Date later also
     * changes this bean.
     */
    private Date feedbackDate;
    private String photo;
    private String photoShotAddress;
    private Date photoShotDate;
    private String photoDesc;
    private String photoShotCoordinate;

    public long getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getFeedbackBy() {
        return feedbackBy;
    }

    public void setFeedbackBy(long feedbackBy) {
        this.feedbackBy = feedbackBy;
    }

    public Date getFeedbackDate() {
        return feedbackDate;
    }

    public void setFeedbackDate(Date feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoShotAddress() {
        return photoShotAddress;
    }

    public void setPhotoShotAddress(String photoShotAddress) {
        this.photoShotAddress = photoShotAddress;
    }

    public Date getPhotoShotDate() {
        return photoShotDate;
    }

    public void setPhotoShotDate(Date photoShotDate) {
        this.photoShotDate = photoShotDate;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public String getPhotoShotCoordinate() {
        return photoShotCoordinate;
    }

    public void setPhotoShotCoordinate(String photoShotCoordinate) {
        this.photoShotCoordinate = photoShotCoordinate;
    }
}
