/*
 * Acts as a JavaScript bridge for a web view: pages read the current account user as JSON and
 * report exit or back actions, which go to one listener. It also holds a boolean flag that other
 * code sets and reads.
 */
package com.evsadex.mobile.model;

import android.webkit.JavascriptInterface;

import com.evsadex.mobile.common.AppUtil;

public class WebModel extends BaseModel {

    private boolean doubleScrollToTop;

    public boolean isDoubleScrollToTop() {
        return doubleScrollToTop;
    }

    public void setDoubleScrollToTop(boolean doubleScrollToTop) {
        this.doubleScrollToTop = doubleScrollToTop;
    }

    @JavascriptInterface
    public String getUser() {
        // Gson writes a null user as the text null.
        return AppUtil.getGson().toJson(AppModel.INSTANCE.getAccountModel().getUser());
    }

    private OnExitWebViewListener listener;

    @JavascriptInterface
    public void onExitWebView() {
        // Calls that arrive before a listener is set are dropped.
        if(listener != null){
            listener.onExitWebView();
        }
    }

    @JavascriptInterface
    public void onBackAction() {
        if (listener != null) {
            listener.onBackAction();
        }
    }

    public void setOnExitWebViewListener(OnExitWebViewListener listener) {
        this.listener = listener;
    }

    public interface OnExitWebViewListener {
        public void onExitWebView();

        public void onBackAction();
    }
}
