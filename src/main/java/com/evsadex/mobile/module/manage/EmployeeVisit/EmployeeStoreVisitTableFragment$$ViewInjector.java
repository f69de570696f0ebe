/*
 * Binds the required view with id rv_content into the table fragment's rvContent field, and clears
 * it on reset. A layout without that id fails injection.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class EmployeeStoreVisitTableFragment$$ViewInjector<T extends EmployeeStoreVisitTableFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
        target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
    }

    @Override
    public void reset(T target) {
        target.rvContent = null;
    }
}
