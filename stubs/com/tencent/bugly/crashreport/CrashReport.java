/*
 * Stand-in for Tencent Bugly's CrashReport, a crash-report service: the real SDK sends device and
 * crash data to its own servers, which nothing here may reach. It keeps the user id that the app
 * sets and reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private static Context context;
    private static String userId;

    public static synchronized void initCrashReport(Context appContext) {
        context = appContext;
    }

    /** Like the real SDK, refuses before initCrashReport. */
    public static synchronized void setUserId(String id) {
        if (context == null) {
            throw new IllegalStateException("CrashReport has not been initialised");
        }
        userId = id;
    }
}
