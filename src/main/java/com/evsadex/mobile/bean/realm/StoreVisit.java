/*
 * Stores one store sign-in record as a Realm model: who visited which customer for which
 * agentCode, sign-in and sign-out photo, address and coordinate, the visit date, minutes in store
 * and three 0/1 flags. DirtyStoreVisit repeats every field here and adds two more, so a field
 * changed here must be changed there by hand to keep them matching. Realm's proxy overrides the
 * getters and setters for managed objects, so managed fields are read through them. No primary key
 * is declared, so visitId is not kept unique.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * 说明：签到表
 */

public class StoreVisit extends RealmObject {
    private String visitId;
    private String employeeId;
    private String customerId;
    private String agentCode;
    private String signInPhoto;
    private String signInAddress;
    private String signInCoordinate;
    /**
     * A java.util.Date carries both date and time of day. Sign-in and sign-out have no separate
     * timestamps in this class.
     */
    private Date visitDate;
    private String signOutCoordinate;
    private String signOutAddress;
    private String signOutPhoto;
    /**
     * Set by the caller; nothing here derives it from visit times.
     */
    private int inStoreMinutes;// 门店停留分钟数
    /**
     * A new StoreVisit starts with every flag at 0, and the setters store any int they are given,
     * not only 0 or 1.
     */
    private int isSignOut;// 是否签退，0：否，1：是
    private int isMatchSignInCoordinate;// 签到是否匹配门店坐标，0：否，1：是
    private int isMatchSignOutCoordinate;// 签退是否匹配门店坐标，0：否，1：是

    public String getVisitId() {
        return visitId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getSignInPhoto() {
        return signInPhoto;
    }

    public void setSignInPhoto(String signInPhoto) {
        this.signInPhoto = signInPhoto;
    }

    public String getSignInAddress() {
        return signInAddress;
    }

    public void setSignInAddress(String signInAddress) {
        this.signInAddress = signInAddress;
    }

    public String getSignInCoordinate() {
        return signInCoordinate;
    }

    public void setSignInCoordinate(String signInCoordinate) {
        this.signInCoordinate = signInCoordinate;
    }

    public Date getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    public String getSignOutCoordinate() {
        return signOutCoordinate;
    }

    public void setSignOutCoordinate(String signOutCoordinate) {
        this.signOutCoordinate = signOutCoordinate;
    }

    public String getSignOutAddress() {
        return signOutAddress;
    }

    public void setSignOutAddress(String signOutAddress) {
        this.signOutAddress = signOutAddress;
    }

    public String getSignOutPhoto() {
        return signOutPhoto;
    }

    public void setSignOutPhoto(String signOutPhoto) {
        this.signOutPhoto = signOutPhoto;
    }

    public int getInStoreMinutes() {
        return inStoreMinutes;
    }

    public void setInStoreMinutes(int inStoreMinutes) {
        this.inStoreMinutes = inStoreMinutes;
    }

    public int getIsSignOut() {
        return isSignOut;
    }

    public void setIsSignOut(int isSignOut) {
        this.isSignOut = isSignOut;
    }

    public int getIsMatchSignInCoordinate() {
        return isMatchSignInCoordinate;
    }

    public void setIsMatchSignInCoordinate(int isMatchSignInCoordinate) {
        this.isMatchSignInCoordinate = isMatchSignInCoordinate;
    }

    public int getIsMatchSignOutCoordinate() {
        return isMatchSignOutCoordinate;
    }

    public void setIsMatchSignOutCoordinate(int isMatchSignOutCoordinate) {
        this.isMatchSignOutCoordinate = isMatchSignOutCoordinate;
    }
}
