/*
 * Binds the activity's four views from the inflated layout after the parent injector binds its
 * own, and clears them again on reset. Each lookup is required, so a missing id makes the
 * ButterKnife finder throw rather than leave a field null.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class EmployeeStoreOrderActivity$$ViewInjector<T extends EmployeeStoreOrderActivity> extends BaseActivity$$ViewInjector<T>{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_employee_store_order, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_employee_store_order, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rg_manager_menu, "field 'rgManagerMenu'");
    target.rgManagerMenu = finder.castView(view, R.id.rg_manager_menu, "field 'rgManagerMenu'");
    view = finder.findRequiredView(source, R.id.rg_dot, "field 'rgDot'");
    target.rgDot = finder.castView(view, R.id.rg_dot, "field 'rgDot'");
    // The container is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'viewContainer'");
    target.viewContainer = view;
  }

  /**
   * Clears the four fields after the parent reset, so the activity stops holding on to its views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.rgManagerMenu = null;
    target.rgDot = null;
    target.viewContainer = null;
  }
}
