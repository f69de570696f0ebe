/*
 * Binds the activity's menu radio group, sales list, right divider line and percentage header to
 * their layout views after the base activity's bindings, and reset clears the same four fields so
 * the views can be released.
 */
package com.evsadex.mobile.module.manage.CompanySales;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class CompanySalesActivity$$ViewInjector<T extends CompanySalesActivity> extends BaseActivity$$ViewInjector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; castView converts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rg_manager_menu, "field 'rgManagerMenu'");
    target.rgManagerMenu = finder.castView(view, R.id.rg_manager_menu, "field 'rgManagerMenu'");
    view = finder.findRequiredView(source, R.id.urv_company_sales, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.urv_company_sales, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.v_line_right, "field 'vLineRight'");
    // vLineRight is a plain View field, so no cast is needed.
    target.vLineRight = view;
    view = finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
    target.tvPercentage = finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    target.rgManagerMenu = null;
    target.recyclerView = null;
    target.vLineRight = null;
    target.tvPercentage = null;
  }
}
