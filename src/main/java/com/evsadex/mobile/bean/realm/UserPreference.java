/*
 * Keeps one user's login details and session flags as a Realm model: userId, loginName,
 * loginPassword, a user string, and the flags isManagerAtLast, isLoadData and isLogout, each false
 * until set.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

public class UserPreference extends RealmObject {

    private String userId;
    private String loginName;
    private String loginPassword;
    /**
     * A free-form string whose content format this class does not fix.
     */
    private String user;
    private boolean isManagerAtLast;
    private boolean isLoadData;
    /**
     * Getters use isX names, while setters mix setLogout with setIsX. Realm columns follow the
     * field names, so these accessor names do not affect the schema.
     */
    private boolean isLogout;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String longPassword) {
        this.loginPassword = longPassword;
    }

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    public boolean isLoadData() {
        return isLoadData;
    }

    public void setIsLoadData(boolean isLoadData) {
        this.isLoadData = isLoadData;
    }

    public boolean isManagerAtLast() {
        return isManagerAtLast;
    }

    public void setIsManagerAtLast(boolean managerAtLast) {
        isManagerAtLast = managerAtLast;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
