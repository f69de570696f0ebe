/*
 * Wires the sales dashboard activity to its layout. After the base injector runs, it binds eleven
 * views into the activity's fields and attaches click listeners to four areas that call the
 * activity's navigation methods. reset clears the same eleven fields after the base reset, while
 * the click listeners stay on their views.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class SalesDataActivity$$ViewInjector<T extends SalesDataActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the base class binding first, so fields declared in BaseActivity are set before these.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is missing from source, and the quoted text names the
    // field in that error; castView does the same when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_sales_volume_cur_month, "field 'tvSalesVolumeCurMonth'");
    target.tvSalesVolumeCurMonth = finder.castView(view, R.id.tv_sales_volume_cur_month, "field 'tvSalesVolumeCurMonth'");
    view = finder.findRequiredView(source, R.id.tv_sales_volume_today, "field 'tvSalesVolumeToday'");
    target.tvSalesVolumeToday = finder.castView(view, R.id.tv_sales_volume_today, "field 'tvSalesVolumeToday'");
    view = finder.findRequiredView(source, R.id.tv_sales_volume_yesterday, "field 'tvSalesVolumeYesterday'");
    target.tvSalesVolumeYesterday = finder.castView(view, R.id.tv_sales_volume_yesterday, "field 'tvSalesVolumeYesterday'");
    view = finder.findRequiredView(source, R.id.tv_complete_progress, "field 'tvCompleteProgress'");
    target.tvCompleteProgress = finder.castView(view, R.id.tv_complete_progress, "field 'tvCompleteProgress'");
    // The chart id binds to the CustomLineChart field, so castView fails if the layout holds
    // another view type under that id.
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.tv_filiale1, "field 'tvFiliale1'");
    target.tvFiliale1 = finder.castView(view, R.id.tv_filiale1, "field 'tvFiliale1'");
    view = finder.findRequiredView(source, R.id.tv_filiale2, "field 'tvFiliale2'");
    target.tvFiliale2 = finder.castView(view, R.id.tv_filiale2, "field 'tvFiliale2'");
    view = finder.findRequiredView(source, R.id.tv_brand1, "field 'tvBrand1'");
    target.tvBrand1 = finder.castView(view, R.id.tv_brand1, "field 'tvBrand1'");
    view = finder.findRequiredView(source, R.id.tv_brand2, "field 'tvBrand2'");
    target.tvBrand2 = finder.castView(view, R.id.tv_brand2, "field 'tvBrand2'");
    view = finder.findRequiredView(source, R.id.tv_salesman1, "field 'tvSalesman1'");
    target.tvSalesman1 = finder.castView(view, R.id.tv_salesman1, "field 'tvSalesman1'");
    view = finder.findRequiredView(source, R.id.tv_salesman2, "field 'tvSalesman2'");
    target.tvSalesman2 = finder.castView(view, R.id.tv_salesman2, "field 'tvSalesman2'");
    // Click targets are looked up the same way, but only the listener keeps a reference to them
    // and no field is assigned.
    view = finder.findRequiredView(source, R.id.btn_enter_detail, "method 'onEnterDetailClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a quick double tap starts the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnterDetailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sales_volume_of_filiale, "method 'onCompanySalesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCompanySalesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_brand_distribution, "method 'onBrandSalesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBrandSalesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rank_of_salesman, "method 'onSalesManClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSalesManClick();
      }
    });
  }

  @Override public void reset(T target) {
    // Base fields are cleared first, in the same order as inject.
    super.reset(target);

    target.tvSalesVolumeCurMonth = null;
    target.tvSalesVolumeToday = null;
    target.tvSalesVolumeYesterday = null;
    target.tvCompleteProgress = null;
    target.chart = null;
    target.tvFiliale1 = null;
    target.tvFiliale2 = null;
    target.tvBrand1 = null;
    target.tvBrand2 = null;
    target.tvSalesman1 = null;
    target.tvSalesman2 = null;
  }
}
