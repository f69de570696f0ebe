/*
 * Binds the gallery screen's grid and its two text views from the source into the target
 * activity's fields, and routes taps on the back button to the activity's onBackClick through a
 * listener that ignores rapid repeat taps; reset clears those fields again. Each method runs the
 * parent injector first, so the base activity's bindings are handled before these.
 */
package com.evsadex.mobile.module.store.feedback;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class GalleryActivity$$ViewInjector<T extends GalleryActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.gv_gallery, "field 'mGridView'");
        target.mGridView = (GridView) finder.castView(view, R.id.gv_gallery, "field 'mGridView'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_count, "field 'tvTotalCount'");
        target.tvTotalCount = (TextView) finder.castView(view, R.id.tv_total_count, "field 'tvTotalCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_choose_dir, "field 'tvChooseDir'");
        target.tvChooseDir = (TextView) finder.castView(view, R.id.tv_choose_dir, "field 'tvChooseDir'");
        // The back button is looked up only to attach its listener and is not stored on the
        // target, so reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Only the three stored fields are nulled; the listener set on the back button stays
        // attached to that view.
        target.mGridView = null;
        target.tvTotalCount = null;
        target.tvChooseDir = null;
    }
}
