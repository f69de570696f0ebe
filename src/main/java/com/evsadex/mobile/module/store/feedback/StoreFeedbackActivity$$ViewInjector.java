/*
 * Binds the pull-to-refresh list of a StoreFeedbackActivity after the base class's bindings, and
 * clears it on reset.
 */
package com.evsadex.mobile.module.store.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreFeedbackActivity$$ViewInjector<T extends StoreFeedbackActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView looks up pull_refresh_list in the source, and the quoted description
        // names the target field in the error raised when the view is absent.
        view = (View) finder.findRequiredView(source, R.id.pull_refresh_list, "field 'listView'");
        target.listView = (PullToRefreshListView) finder.castView(view, R.id.pull_refresh_list, "field 'listView'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        // Cleared after the base reset so the target keeps no view from an old layout.
        target.listView = null;
    }
}
