/*
 * Binds the promotion screen's list view and empty-state layout by resource id, each lookup
 * failing if the view is missing, after the base activity's own fields are bound; reset clears the
 * same two fields after the base reset.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class SalesPromotionActivity$$ViewInjector<T extends com.evsadex.mobile.module.store.goods.SalesPromotionActivity> extends com.evsadex.mobile.common.BaseActivity$$ViewInjector<T> {
    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's injected fields are bound before this class's own.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.pull_refresh_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.ll_promotion_none, "field 'llPromotionNoneView'");
        target.llPromotionNoneView = finder.castView(view, R.id.ll_promotion_none, "field 'llPromotionNoneView'");
    }

    @Override 
    public void reset(T target) {
        super.reset(target);

        target.listView = null;
        target.llPromotionNoneView = null;
    }
}
