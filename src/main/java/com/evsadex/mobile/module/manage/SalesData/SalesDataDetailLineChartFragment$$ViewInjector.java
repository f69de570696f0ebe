/*
 * Binds the CustomLineChart with id lc_sales_data_detail into the fragment's chart field and
 * clears it on reset; findRequiredView throws when that id is missing from source.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class SalesDataDetailLineChartFragment$$ViewInjector<T extends SalesDataDetailLineChartFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lc_sales_data_detail, "field 'chart'");
    target.chart = finder.castView(view, R.id.lc_sales_data_detail, "field 'chart'");
  }

  @Override public void reset(T target) {
    target.chart = null;
  }
}
