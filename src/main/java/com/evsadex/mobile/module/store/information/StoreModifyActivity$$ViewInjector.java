/*
 * Binds StoreModifyActivity's views and click handlers. inject looks up three text views by id,
 * stores them in the activity's package-visible fields, and then gives five rows debounced click
 * listeners that call the matching activity handlers. reset clears the three view fields. In both
 * methods the superclass's inject or reset runs first.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreModifyActivity$$ViewInjector<T extends StoreModifyActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from the layout,
        // so every id used here must exist in the activity's content view.
        view = finder.findRequiredView(source, R.id.title, "field 'customerTitleText'");
        target.customerTitleText = finder.castView(view, R.id.title, "field 'customerTitleText'");
        view = finder.findRequiredView(source, R.id.category, "field 'categoryText'");
        target.categoryText = finder.castView(view, R.id.category, "field 'categoryText'");
        view = finder.findRequiredView(source, R.id.address, "field 'addressText'");
        target.addressText = finder.castView(view, R.id.address, "field 'addressText'");
        // The click targets are separate row ids from the text views they contain; for example
        // title_item starts the name editor, while title only shows the name.
        view = finder.findRequiredView(source, R.id.title_item, "method 'onModifyNameClick'");
        // DebouncingOnClickListener suppresses a second click that arrives before the first has
        // been handled, so a rapid double tap opens one editor rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyNameClick();
            }
        });
        view = finder.findRequiredView(source, R.id.category_item, "method 'onModifyCategoryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyCategoryClick();
            }
        });
        view = finder.findRequiredView(source, R.id.address_item, "method 'onModifyAddressClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyAddressClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_store_contacts, "method 'onModifyContactsClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModifyContactsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_default_inventory, "method 'onInventoryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInventoryClick();
            }
        });
    }

    /**
     * Only the three view fields are cleared here; the listeners set in inject are not removed.
     */
    @Override
    public void reset(T target) {
        super.reset(target);
        target.customerTitleText = null;
        target.categoryText = null;
        target.addressText = null;
    }
}
