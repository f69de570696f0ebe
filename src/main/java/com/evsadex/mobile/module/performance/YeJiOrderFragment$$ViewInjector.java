/*
 * Binds the four view fields of YeJiOrderFragment to views looked up by id in the given source,
 * and clears them again on reset. Each field uses the same two steps: find the required view, then
 * cast it to the field's declared type.
 */
package com.evsadex.mobile.module.performance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.ui.PinnedSectionListView;

public class YeJiOrderFragment$$ViewInjector<T extends com.evsadex.mobile.module.performance.YeJiOrderFragment> implements ButterKnife.Injector<T> {

  /**
   * The quoted field description goes with each lookup and cast, so any error report names the
   * field whose id could not be bound.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pslv_yeji_order, "field 'yeJiListView'");
    target.yeJiListView = finder.castView(view, R.id.pslv_yeji_order, "field 'yeJiListView'");
    view = finder.findRequiredView(source, R.id.tv_summary_date, "field 'tvSummaryDate'");
    target.tvSummaryDate = finder.castView(view, R.id.tv_summary_date, "field 'tvSummaryDate'");
    view = finder.findRequiredView(source, R.id.tv_summary_price, "field 'tvSummaryPrice'");
    target.tvSummaryPrice = finder.castView(view, R.id.tv_summary_price, "field 'tvSummaryPrice'");
    view = finder.findRequiredView(source, R.id.ll_sales_bill_none, "field 'llBillNoneView'");
    target.llBillNoneView = finder.castView(view, R.id.ll_sales_bill_none, "field 'llBillNoneView'");
  }

  /**
   * Nulls all four fields so the fragment no longer refers to views from the inflated layout.
   */
  @Override public void reset(T target) {
    target.yeJiListView = null;
    target.tvSummaryDate = null;
    target.tvSummaryPrice = null;
    target.llBillNoneView = null;
  }
}
