/*
 * Binds the web view and the loading bar into the activity after the base injector runs. reset
 * nulls them after the base reset. Neither view gets a click listener.
 */
package com.evsadex.mobile.module.collection;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class WebActivity$$ViewInjector<T extends com.evsadex.mobile.module.collection.WebActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // Both views are required, so a layout without either id fails at injection.
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.webView = null;
        target.pbLoading = null;
    }
}
