/*
 * Binds the TextView with id address into StoreModifyAddressActivity's tvAddress field, failing
 * with the quoted field name if the layout lacks that id. reset clears the field after the
 * superclass's reset.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreModifyAddressActivity$$ViewInjector<T extends StoreModifyAddressActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.address, "field 'tvAddress'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.tvAddress = null;
    }
}
