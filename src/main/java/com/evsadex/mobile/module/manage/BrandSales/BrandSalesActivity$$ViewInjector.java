/*
 * Binds BrandSalesActivity's list and date views for ButterKnife on top of the base activity's
 * bindings: inject looks up each required view by id and casts it into the target field, and reset
 * nulls both fields again.
 */
package com.evsadex.mobile.module.manage.BrandSales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class BrandSalesActivity$$ViewInjector<T extends BrandSalesActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings run first, so the parent's fields are set before these two.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.v_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.v_content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_date, "field 'tvData'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.recyclerView = null;
    target.tvData = null;
  }
}
