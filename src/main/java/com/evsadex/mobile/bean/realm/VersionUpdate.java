/*
 * Remembers the last version check as a Realm model: a versionId, when the check ran and the
 * version name recorded then.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

public class VersionUpdate extends RealmObject {
    private String versionId;
    /**
     * A long rather than a Date, so the time unit is whatever the caller stores. It reads 0 until
     * set.
     */
    private long lastCheckDate;
    private String lastCheckVersionName;

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public long getLastCheckDate() {
        return lastCheckDate;
    }

    public void setLastCheckDate(long lastCheckDate) {
        this.lastCheckDate = lastCheckDate;
    }

    public String getLastCheckVersionName() {
        return lastCheckVersionName;
    }

    public void setLastCheckVersionName(String lastCheckVersionName) {
        this.lastCheckVersionName = lastCheckVersionName;
    }
}
