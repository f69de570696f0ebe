/*
 * Looks up the activity's views by id, stores them in its fields and attaches click handlers, then
 * clears those fields again on reset. inject runs the parent's bindings first, so the base
 * activity's views are bound before these. Every lookup here is required, so a layout lacking one
 * of these ids fails at inject.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreAddressCorrectActivity$$ViewInjector<T extends StoreAddressCorrectActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // The address text view is both stored in a field and made clickable; the debouncing
        // listener forwards taps to onAddressClick.
        view = finder.findRequiredView(source, R.id.tv_current_address, "field 'tvCurrentAddress' and method 'onAddressClick'");
        target.tvCurrentAddress = finder.castView(view, R.id.tv_current_address, "field 'tvCurrentAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddressClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
        view = finder.findRequiredView(source, R.id.tv_take_picture, "field 'tvTakePicture'");
        target.tvTakePicture = finder.castView(view, R.id.tv_take_picture, "field 'tvTakePicture'");
        view = finder.findRequiredView(source, R.id.sdv_picture, "field 'sdvPicture'");
        target.sdvPicture = finder.castView(view, R.id.sdv_picture, "field 'sdvPicture'");
        // The take-picture row is only given a click handler and is not stored in a field.
        view = finder.findRequiredView(source, R.id.rl_take_picture, "method 'onTakePictureClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTakePictureClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Only the four stored views are nulled; the listeners set in inject stay attached to
        // their views.
        target.tvCurrentAddress = null;
        target.tvDistance = null;
        target.tvTakePicture = null;
        target.sdvPicture = null;
    }
}
