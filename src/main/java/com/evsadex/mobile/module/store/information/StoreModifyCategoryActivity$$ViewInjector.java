/*
 * Binds the ListView with id list_view into StoreModifyCategoryActivity's listView field, failing
 * with the quoted field name if the id is missing. reset clears that field after the superclass's
 * reset.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreModifyCategoryActivity$$ViewInjector<T extends StoreModifyCategoryActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.listView = null;
    }
}
