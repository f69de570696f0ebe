/*
 * Stores two integer thresholds, slow and poor, as a Realm model; both read 0 until set.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

public class InventoryHealthSetting extends RealmObject {
    private int slow;
    private int poor;

    public int getPoor() {
        return poor;
    }

    public void setPoor(int poor) {
        this.poor = poor;
    }

    public int getSlow() {
        return slow;
    }

    public void setSlow(int slow) {
        this.slow = slow;
    }
}
