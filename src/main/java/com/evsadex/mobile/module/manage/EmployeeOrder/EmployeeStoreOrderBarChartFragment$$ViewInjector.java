/*
 * Binds the fragment's required RecyclerView from its inflated layout and clears it on reset.
 * Unlike the activity's injector, it has no parent injector to call first.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class EmployeeStoreOrderBarChartFragment$$ViewInjector<T extends EmployeeStoreOrderBarChartFragment> implements ButterKnife.Injector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
  }

  @Override public void reset(T target) {

    target.rvContent = null;
  }
}
