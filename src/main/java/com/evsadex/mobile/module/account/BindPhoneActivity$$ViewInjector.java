/*
 * Binds BindPhoneActivity's views and clicks from a finder source. inject looks up each required
 * view by id, stores three of them in the target's fields, and wires the change and unbind buttons
 * to the target's handlers. reset clears those fields after the superclass has done its own reset.
 */
package com.evsadex.mobile.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class BindPhoneActivity$$ViewInjector<T extends BindPhoneActivity> extends BaseActivity$$ViewInjector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		super.inject(finder, target, source);

		View view;
		view = (View) finder.findRequiredView(source, R.id.ll_bind_phone, "field 'mainContentView'");
		target.mainContentView = view;
		view = (View) finder.findRequiredView(source, R.id.fl_bind_phone, "field 'fragmentContainer'");
		target.fragmentContainer = view;
		view = (View) finder.findRequiredView(source, R.id.tv_bind_phone, "field 'tvPhone'");
		target.tvPhone = (TextView) finder.castView(view, R.id.tv_bind_phone, "field 'tvPhone'");
		// Both buttons use DebouncingOnClickListener, so a quick repeat tap is ignored. The
		// listeners capture target, which is why it is declared final.
		view = (View) finder.findRequiredView(source, R.id.btn_chang_bind_phone, "method 'onChangeBindMobileClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onChangeBindMobileClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_unbind_phone, "method 'onUnbindMobileClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onUnbindMobileClick();
			}
		});
	}

	/**
	 * Only the field bindings are nulled here; the click listeners stay on their views.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		target.mainContentView = null;
		target.fragmentContainer = null;
		target.tvPhone = null;
	}
}
