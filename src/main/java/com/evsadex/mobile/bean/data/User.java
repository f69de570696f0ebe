/*
 * Mirrors the account data sent at login. Most fields are read-only, while email, mobile, their
 * bind flags and portrait have setters. The class holds no link to where it is stored, so a
 * setter's change reaches storage only when the object is saved again.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;
import java.util.Set;

/**
 * The logged-in account, as the server sends it on login; kept as JSON in UserPreference.
 */
public class User {
    private long id;
    private long busiUserId;
    private String loginName;
    private String name;
    private String orgId;
    private String email;
    private String mobile;
    private boolean emailBind;
    private boolean mobileBind;
    private boolean firstLogin;
    private boolean official;
    private boolean superAdmin;
    /**
     * getPerms and the two prohibit getters return these collections themselves, so a caller that
     * edits them edits this User. Each stays null if it was never filled.
     */
    private List<String> perms;
    private Set<String> prohibitBrands;
    private Set<String> prohibitInvs;
    private String portrait;
    /**
     * agent stays null when the login data has none, so getAgent().getCode() needs a null check
     * first.
     */
    private Agent agent;

    /**
     * The agent (dealer) the account works for; syncStatus is "enable" or "disable".
     */
    public static class Agent {
        private String code;
        private String syncStatus;

        public String getCode() {
            return code;
        }

        public String getSyncStatus() {
            return syncStatus;
        }
    }

    /**
     * id and busiUserId are separate longs, and both read 0 when unset.
     */
    public long getId() {
        return id;
    }

    public long getBusiUserId() {
        return busiUserId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Changing email here leaves emailBind as it was, and the same holds for mobile and
     * mobileBind.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isEmailBind() {
        return emailBind;
    }

    public void setEmailBind(boolean emailBind) {
        this.emailBind = emailBind;
    }

    public boolean isMobileBind() {
        return mobileBind;
    }

    public void setMobileBind(boolean mobileBind) {
        this.mobileBind = mobileBind;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isOfficial() {
        return official;
    }

    public boolean isSuperAdmin() {
        return superAdmin;
    }

    public List<String> getPerms() {
        return perms;
    }

    public Set<String> getProhibitBrands() {
        return prohibitBrands;
    }

    public Set<String> getProhibitInvs() {
        return prohibitInvs;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public Agent getAgent() {
        return agent;
    }
}
