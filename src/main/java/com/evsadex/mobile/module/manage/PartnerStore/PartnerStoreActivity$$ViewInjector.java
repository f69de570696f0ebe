/*
 * Binds the partner store screen's views and click handlers onto a PartnerStoreActivity, on top of
 * whatever the base activity injector binds. inject runs the superclass first, then looks up each
 * required view by id, casts it to the field's type and stores it on the target. Three further
 * views get click listeners that call the target's handler methods. reset undoes the field
 * assignments after the superclass reset has run.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.evsadex.mobile.ui.chart.CustomLineChart;

public class PartnerStoreActivity$$ViewInjector<T extends PartnerStoreActivity>
    extends BaseActivity$$ViewInjector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * instead of leaving a null field. The quoted text names the field or method in that failure
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.tv_store_volume, "field 'tvStoreVolume'");
    target.tvStoreVolume = finder.castView(view, R.id.tv_store_volume, "field 'tvStoreVolume'");
    view = finder.findRequiredView(source, R.id.tv_order1, "field 'tvOrder1'");
    target.tvOrder1 = finder.castView(view, R.id.tv_order1, "field 'tvOrder1'");
    view = finder.findRequiredView(source, R.id.tv_order2, "field 'tvOrder2'");
    target.tvOrder2 = finder.castView(view, R.id.tv_order2, "field 'tvOrder2'");
    view = finder.findRequiredView(source, R.id.tv_visit1, "field 'tvVisit1'");
    target.tvVisit1 = finder.castView(view, R.id.tv_visit1, "field 'tvVisit1'");
    view = finder.findRequiredView(source, R.id.tv_visit2, "field 'tvVisit2'");
    target.tvVisit2 = finder.castView(view, R.id.tv_visit2, "field 'tvVisit2'");
    // The three clickable views are not kept as fields; each only gets a DebouncingOnClickListener
    // that forwards to a no-argument handler on the target.
    view = finder.findRequiredView(source, R.id.btn_enter_detail, "method 'onEnterDetailClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEnterDetailClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_employee_order_sort, "method 'onEmployeeOrder'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEmployeeOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_employee_visit_sort, "method 'onEmployeeVisit'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEmployeeVisit();
      }
    });
  }

  /**
   * Clears only the six view fields; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.chart = null;
    target.tvStoreVolume = null;
    target.tvOrder1 = null;
    target.tvOrder2 = null;
    target.tvVisit1 = null;
    target.tvVisit2 = null;
  }
}
