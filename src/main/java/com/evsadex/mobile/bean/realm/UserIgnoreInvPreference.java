/*
 * A Realm-persisted pairing of a customer id with one inventory id under its own preference id,
 * kept as three nullable strings with plain accessors. No key or uniqueness is declared here, so
 * the same pair may be stored twice.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A warehouse the user chose to ignore for a customer.
 */
public class UserIgnoreInvPreference extends RealmObject {
    private String preferenceId;
    private String customerId;
    private String invId;

    public String getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(String preferenceId) {
        this.preferenceId = preferenceId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }
}
