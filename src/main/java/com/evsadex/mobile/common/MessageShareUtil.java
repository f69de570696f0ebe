/*
 * Builds an intent that shares plain text through an app the user picks.
 */
package com.evsadex.mobile.common;

import android.content.Intent;

public class MessageShareUtil {

    /**
     * 选择分享的应用
     * @param text 分享的内容
     */
    public static Intent getShareIntent(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);

        // The chooser makes the user pick the sharing app each time.
        return Intent.createChooser(sendIntent, "请选择");
    }

}
