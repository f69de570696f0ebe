/*
 * Binds the single RecyclerView of EmployeeDataBarChartFragment from the fragment's inflated view
 * on inject, and sets it back to null on reset. If rv_content is missing or isn't a RecyclerView,
 * binding fails with the quoted field description.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class EmployeeDataBarChartFragment$$ViewInjector<T extends EmployeeDataBarChartFragment> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
  }

  @Override public void reset(T target) {
    target.rvContent = null;
  }
}
