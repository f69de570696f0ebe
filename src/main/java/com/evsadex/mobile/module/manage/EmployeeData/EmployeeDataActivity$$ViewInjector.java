/*
 * Binds the views of EmployeeDataActivity for ButterKnife. inject lets the parent class bind its
 * own fields first, then fills the pager, the two radio groups and the container from the layout;
 * reset clears the same four fields after the parent's reset.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class EmployeeDataActivity$$ViewInjector<T extends EmployeeDataActivity> extends BaseActivity$$ViewInjector<T>  {

  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is missing, and castView
    // fails the same way if the view is of another type.
    view = (View) finder.findRequiredView(source, R.id.vp_employee_sales, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_employee_sales, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.rg_manager_menu, "field 'rgManagerMenu'");
    target.rgManagerMenu = (RadioGroup) finder.castView(view, R.id.rg_manager_menu, "field 'rgManagerMenu'");
    view = (View) finder.findRequiredView(source, R.id.rg_dot, "field 'rgDot'");
    target.rgDot = (RadioGroup) finder.castView(view, R.id.rg_dot, "field 'rgDot'");
    view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'viewContainer'");
    // No cast is needed here, since viewContainer is declared as a plain View.
    target.viewContainer = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.rgManagerMenu = null;
    target.rgDot = null;
    target.viewContainer = null;
  }
}
