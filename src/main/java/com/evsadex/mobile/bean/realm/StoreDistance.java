/*
 * Pairs a customerId with a distance as a Realm model. The long holds whole units only, and no
 * unit is set here.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * 说明：网点与当前位置的距离
 */

public class StoreDistance extends RealmObject {
    private String customerId;
    private long distance;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
}
