/*
 * Binds the store search screen's views after the base class binding. The required recycler view
 * and the "no results" layout are looked up by id, cast and stored in the activity's fields. reset
 * clears both fields after the base reset, so they are null until the next inject.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.marshalchen.ultimaterecyclerview.CustomUltimateRecyclerview;

public class StoreSearchActivity$$ViewInjector<T extends StoreSearchActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.content_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.content_recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.ll_search_none, "field 'llSearchResultNull'");
        target.llSearchResultNull = finder.castView(view, R.id.ll_search_none, "field 'llSearchResultNull'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.recyclerView = null;
        target.llSearchResultNull = null;
    }
}
