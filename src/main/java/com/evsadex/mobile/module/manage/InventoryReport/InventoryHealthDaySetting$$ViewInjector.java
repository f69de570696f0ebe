/*
 * Binds the two number fields of the health-day settings screen onto the activity after the base
 * class binds its own views, and clears both on reset.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class InventoryHealthDaySetting$$ViewInjector<T extends com.evsadex.mobile.module.manage.InventoryReport.InventoryHealthDaySetting> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name in its message if the layout lacks
        // this id; castView then converts the view to the EditText field type.
        view = finder.findRequiredView(source, R.id.et_poor_sales, "field 'etPoorSales'");
        target.etPoorSales = finder.castView(view, R.id.et_poor_sales, "field 'etPoorSales'");
        view = finder.findRequiredView(source, R.id.et_slow_sales, "field 'etSlowSales'");
        target.etSlowSales = finder.castView(view, R.id.et_slow_sales, "field 'etSlowSales'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.etPoorSales = null;
        target.etSlowSales = null;
    }
}
