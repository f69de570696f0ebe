/*
 * Binds the line chart view of PartnerStoreDetailLineChartFragment to its chart field and clears
 * it on reset; unlike the activity injectors, it has no superclass injector to call.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.ui.chart.CustomLineChart;

public class PartnerStoreDetailLineChartFragment$$ViewInjector<T extends PartnerStoreDetailLineChartFragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lc_partner_store_detail, "field 'chart'");
    target.chart = finder.castView(view, R.id.lc_partner_store_detail, "field 'chart'");
  }

  @Override public void reset(T target) {
    target.chart = null;
  }
}
