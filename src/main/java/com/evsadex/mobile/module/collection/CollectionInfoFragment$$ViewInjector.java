/*
 * Wires four clickable views in the collection fragment's layout to the fragment's handler
 * methods, each through its own debouncing listener. No fields are stored. For that reason it
 * implements Injector directly, and reset has nothing to clear.
 */
package com.evsadex.mobile.module.collection;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class CollectionInfoFragment$$ViewInjector<T extends com.evsadex.mobile.module.collection.CollectionInfoFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names only a method because this view is not bound to a field. The call
        // still fails if the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_store_bound, "method 'onBoundClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onBoundClick();
                    }
                });
        // The same local is reused for each view, since only the listener has to outlive this
        // method.
        view = finder.findRequiredView(source, R.id.tv_store_not_bound, "method 'onNotBoundClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onNotBoundClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_store_add, "method 'onAddClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onAddClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_collect_code, "method 'onCodeClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onCodeClick();
                    }
                });
    }

    /**
     * Left empty because inject stores nothing on the target.
     */
    @Override public void reset(T target) {
    }
}
