/*
 * Binds the list of EmployeeDataTableFragment and its percentage header views from the fragment's
 * inflated view, and nulls all three on reset. Each id must be present and match the field's type,
 * or findRequiredView and castView fail with the quoted description. Here v_line_right is the
 * header divider, bound to vLine; the table rows use the same id in their own layout.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class EmployeeDataTableFragment$$ViewInjector<T extends EmployeeDataTableFragment> implements ButterKnife.Injector<T> {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = (RecyclerView) finder.castView(view, R.id.rv_content, "field 'rvContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
    target.tvPercentage = (TextView) finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
    view = (View) finder.findRequiredView(source, R.id.v_line_right, "field 'vLine'");
    target.vLine = view;
  }

  @Override public void reset(T target) {
    target.rvContent = null;
    target.tvPercentage = null;
    target.vLine = null;
  }
}
