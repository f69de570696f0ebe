/*
 * Stand-in for the Baidu map SDK's initialiser (not served): the stand-ins need no set-up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
