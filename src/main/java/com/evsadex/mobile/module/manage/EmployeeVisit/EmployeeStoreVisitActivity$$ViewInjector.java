/*
 * Binds the activity's view pager, menu radio group, dot radio group and outer container from the
 * inflated layout into its fields, after the base injector binds its own. Reset clears the same
 * four fields after the base reset. Each view is looked up as required, so a layout missing one of
 * these ids fails injection with the quoted field description.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class EmployeeStoreVisitActivity$$ViewInjector<T extends EmployeeStoreVisitActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The base injector runs first, so fields declared in BaseActivity are bound in the same
        // pass before this class's own fields.
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.vp_employee_store_visit, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.vp_employee_store_visit, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.rg_manager_menu, "field 'rgManagerMenu'");
        target.rgManagerMenu = (RadioGroup) finder.castView(view, R.id.rg_manager_menu, "field 'rgManagerMenu'");
        view = (View) finder.findRequiredView(source, R.id.rg_dot, "field 'rgDot'");
        target.rgDot = (RadioGroup) finder.castView(view, R.id.rg_dot, "field 'rgDot'");

        // The container is stored as a plain View without a cast, since the activity only changes
        // its background colour.
        view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'viewContainer'");
        target.viewContainer = view;
    }

    @Override
    public void reset(T target) {
        // The base fields are cleared first, matching the order used in inject.
        super.reset(target);

        target.viewPager = null;
        target.rgManagerMenu = null;
        target.rgDot = null;
        target.viewContainer = null;
    }
}
