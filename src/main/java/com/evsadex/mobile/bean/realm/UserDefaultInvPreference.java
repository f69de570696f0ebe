/*
 * A Realm-persisted record of four nullable strings that ties a customer id and an inventory type
 * to one inventory id under its own preference id. Nothing here declares a key or checks values,
 * so duplicates are possible, and once Realm manages the object its setters need a write
 * transaction.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * The warehouse the user takes by default for a customer and inventory type.
 */
public class UserDefaultInvPreference extends RealmObject {
    private String preferenceId;
    private String customerId;
    private String invId;
    private String invType;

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

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }
}
