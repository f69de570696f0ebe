/*
 * Binds the inventory list view of the store inventory screen after the base class binding,
 * storing the required list found by id in the activity's field. reset clears that field after the
 * base reset.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreModifySelectInvActivity$$ViewInjector<T extends StoreModifySelectInvActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.lv_inventory, "field 'ivInventory'");
        target.ivInventory = finder.castView(view, R.id.lv_inventory, "field 'ivInventory'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // The field stays null until the next inject.
        target.ivInventory = null;
    }
}
