/*
 * Binds the views of ScannerActivity's layout to its fields and wires their click handlers through
 * ButterKnife's Finder. inject looks up each view by id as a required view, casts it to the
 * field's type and stores it on the target. Clickable ids get a DebouncingOnClickListener that
 * forwards to the matching handler method on the activity. reset clears the stored fields again.
 * Both methods call the superclass first, so bindings declared for BaseActivity are handled before
 * this activity's own. The quoted descriptions name the field or method and appear in the error
 * raised when a view is missing.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.evsadex.mobile.sacn.view.ViewfinderView;
import com.evsadex.mobile.ui.widget.ScrollerNumberPicker;

public class ScannerActivity$$ViewInjector<T extends ScannerActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's bindings must be applied first, because this subclass only adds its
        // own ids on top of them.
        super.inject(finder, target, source);


        // One local is reused for every lookup: each view is fetched as a plain View, then cast to
        // its field type, or given a listener, or both.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_collect_code, "field 'llCollectCode'");
        target.llCollectCode = (LinearLayout) finder.castView(view, R.id.ll_collect_code, "field 'llCollectCode'");
        // The flashlight view is both stored in tvLight and made clickable, so its description
        // names the field and the method, while the cast names only the field.
        view = (View) finder.findRequiredView(source, R.id.tv_falshlight, "field 'tvLight' and method 'onLightCLick'");
        target.tvLight = (TextView) finder.castView(view, R.id.tv_falshlight, "field 'tvLight'");
        // The debouncing listener suppresses rapid repeat taps, so a double tap cannot toggle the
        // light twice before the label updates.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onLightCLick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onCancelClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.viewfinder_view, "field 'viewfinderView'");
        target.viewfinderView = (ViewfinderView) finder.castView(view, R.id.viewfinder_view, "field 'viewfinderView'");
        view = (View) finder.findRequiredView(source, R.id.preview_view, "field 'surfaceView'");
        target.surfaceView = (SurfaceView) finder.castView(view, R.id.preview_view, "field 'surfaceView'");
        view = (View) finder.findRequiredView(source, R.id.snp_result, "field 'snpResult'");
        target.snpResult = (ScrollerNumberPicker) finder.castView(view, R.id.snp_result, "field 'snpResult'");
        // tv_manual, tv_finish and tv_back only receive listeners and are never stored in fields,
        // which is why reset does not touch them.
        view = (View) finder.findRequiredView(source, R.id.tv_manual, "method 'onManualClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onManualClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_finish, "method 'onFinishClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onFinishClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    /**
     * Only the seven fields assigned in inject are nulled here; the click listeners stay attached
     * to their views.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.llCollectCode = null;
        target.tvLight = null;
        target.tvCancel = null;
        target.tvTitle = null;
        target.viewfinderView = null;
        target.surfaceView = null;
        target.snpResult = null;
    }
}
