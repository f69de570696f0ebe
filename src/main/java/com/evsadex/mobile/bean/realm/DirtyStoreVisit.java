/*
 * Stores one store visit as a Realm model, with sign-in data (photo, address, coordinate),
 * sign-out data and the visit's summary values. It holds every field of StoreVisit plus
 * customerTitle and isSignInAndSignOut, but the two classes share no code. A field changed in one
 * is therefore not carried to the other. Values pass through plain getters and setters with no
 * checks, so nothing ties isSignOut to the sign-out fields being filled. No field is a primary
 * key, so several rows may share a visitId.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

public class DirtyStoreVisit extends RealmObject {

    private String visitId;
    private String employeeId;
    private String customerId;
    private String agentCode;
    private String signInPhoto;
    /**
     * Address and coordinate are separate strings, and this class fixes no coordinate format or
     * parsing for comparing them with the store's position.
     */
    private String signInAddress;
    private String signInCoordinate;
    /**
     * The only Date-typed field: sign-in and sign-out have no timestamps of their own here, so
     * inStoreMinutes cannot be recomputed from this record.
     */
    private Date visitDate;
    private String signOutCoordinate;
    private String signOutAddress;
    private String signOutPhoto;
    /**
     * Stored as given by the caller; this class does not compute it.
     */
    private int inStoreMinutes;// 门店停留分钟数
    /**
     * Each int flag is 0 in a new object, so a visit with no flags set reads as "no" on every one.
     * The setters accept any int, not only 0 and 1.
     */
    private int isSignOut;// 是否签退，0：否，1：是
    private int isMatchSignInCoordinate;// 签到是否匹配门店坐标，0：否，1：是
    private int isMatchSignOutCoordinate;// 签退是否匹配门店坐标，0：否，1：是
    private int isSignInAndSignOut;// 是否签到&签退，0：否，1：是
    /**
     * Absent from StoreVisit, like isSignInAndSignOut.
     */
    private String customerTitle;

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

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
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

    public int getIsSignInAndSignOut() {
        return isSignInAndSignOut;
    }

    public void setIsSignInAndSignOut(int isSignInAndSignOut) {
        this.isSignInAndSignOut = isSignInAndSignOut;
    }
}
