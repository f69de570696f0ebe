/*
 * Binds HistoryBillActivity's list, two summary text views and the empty-state layout by id, and
 * clears those four references on reset. The base injector runs first in both methods.
 */
package com.evsadex.mobile.module.store.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.evsadex.mobile.ui.PinnedSectionListView;

/**
 * Do not modify!
 */
public class HistoryBillActivity$$ViewInjector<T extends HistoryBillActivity> extends BaseActivity$$ViewInjector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class bindings are done before these four fields are set.
    super.inject(finder, target, source);

    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so
    // activity_history_order must contain each of these ids.
    view = (View) finder.findRequiredView(source, R.id.pslv_yeji_order, "field 'yeJiListView'");
    target.yeJiListView = (PinnedSectionListView) finder.castView(view, R.id.pslv_yeji_order, "field 'yeJiListView'");
    view = (View) finder.findRequiredView(source, R.id.tv_summary_date, "field 'tvSummaryDate'");
    target.tvSummaryDate = (TextView) finder.castView(view, R.id.tv_summary_date, "field 'tvSummaryDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_summary_price, "field 'tvSummaryPrice'");
    target.tvSummaryPrice = (TextView) finder.castView(view, R.id.tv_summary_price, "field 'tvSummaryPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_sales_bill_none, "field 'llBillNoneView'");
    target.llBillNoneView = (LinearLayout) finder.castView(view, R.id.ll_sales_bill_none, "field 'llBillNoneView'");
  }

  /**
   * Nulling the fields lets the views be released when the activity no longer uses them.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.yeJiListView = null;
    target.tvSummaryDate = null;
    target.tvSummaryPrice = null;
    target.llBillNoneView = null;
  }
}
