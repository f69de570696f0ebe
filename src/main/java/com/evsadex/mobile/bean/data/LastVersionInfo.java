package com.evsadex.mobile.bean.data;

/**
 * The newest version of the app, and whether the running version may still be used.
 */
public class LastVersionInfo {
    private boolean currentVersionSupport;
    private String lastVersion;

    public boolean isCurrentVersionSupport() {
        return currentVersionSupport;
    }

    public String getLastVersion() {
        return lastVersion;
    }
}
