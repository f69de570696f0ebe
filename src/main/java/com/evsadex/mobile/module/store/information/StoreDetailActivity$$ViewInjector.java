/*
 * Binds six views of the store detail screen to click handlers on the target activity, after the
 * base injector has done its own binding. For each view id it finds the view through the finder on
 * the given source and installs a debouncing listener that calls the matching no-argument handler
 * on the target. reset only hands off to the base class, because this injector stores nothing in
 * the target.
 */
package com.evsadex.mobile.module.store.information;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class StoreDetailActivity$$ViewInjector<T extends StoreDetailActivity> extends BaseActivity$$ViewInjector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The parent binding runs first, so whatever the base class injects is in place before
		// these handlers are wired.
		super.inject(finder, target, source);

		View view;
		// findRequiredView fails with the quoted description when the source has no view with this
		// id, so every id used here must exist in the screen's layout.
		view = (View) finder.findRequiredView(source, R.id.tv_store_execute, "method 'onSignInClick'");
		// The debouncing listener drops rapid repeat taps, so one quick double tap starts the next
		// screen only once.
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onSignInClick();
					}
				});
		// The single view variable is reused for each lookup; each listener captures only target,
		// never the view.
		view = (View) finder.findRequiredView(source, R.id.iv_add_goods, "method 'onOrderGoodsClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onOrderGoodsClick();
					}
				});
		view = (View) finder.findRequiredView(source, R.id.tv_store_feedback, "method 'onPhotoFeedbackClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onPhotoFeedbackClick();
					}
				});
		view = (View) finder.findRequiredView(source, R.id.tv_history_bill, "method 'onHistoryClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onHistoryClick();
					}
				});
		view = (View) finder.findRequiredView(source, R.id.tv_store_free_bill, "method 'onFreeBillClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onFreeBillClick();
					}
				});
		view = (View) finder.findRequiredView(source, R.id.tv_store_setting, "method 'onModifyStoreClick'");
		view.setOnClickListener(
				new butterknife.internal.DebouncingOnClickListener() {
					@Override
					public void doClick(
							android.view.View p0
					) {
						target.onModifyStoreClick();
					}
				});
	}

	/**
	 * No fields are set on target here, so there is nothing of its own to clear.
	 */
	@Override
	public void reset(T target) {
		super.reset(target);
	}
}
