/*
 * Binds the list and date views of the poor-selling goods screen onto the activity after the base
 * class's bindings, and nulls both on reset.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class InventoryPoorGoodsActivity$$ViewInjector<T extends com.evsadex.mobile.module.manage.InventoryReport.InventoryPoorGoodsActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The quoted field name goes into the error findRequiredView raises when this id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.rv_content, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.rv_content, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.recyclerView = null;
        target.tvDate = null;
    }
}
