/*
 * Binds the search screen's views to GoodsSearchActivity's fields and wires its click handlers;
 * inject looks up each view by id in source, failing if one is absent, and reset clears the
 * references again.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class GoodsSearchActivity$$ViewInjector<T extends GoodsSearchActivity> extends BaseActivity$$ViewInjector<T>{
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// The base injector runs first so the shared toolbar and search fields are bound before
		// this screen's own views.
		super.inject(finder, target, source);
		View view;
		view = finder.findRequiredView(source, R.id.plv_goods_list, "field 'plvGoodsList'");
		target.plvGoodsList = (PullToRefreshListView) finder.castView(view, R.id.plv_goods_list, "field \'plvGoodsList\'");
		view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
		target.tvSearchResult = (TextView) finder.castView(view, R.id.tv_search_result, "field \'tvSearchResult\'");
		view = finder.findRequiredView(source, R.id.v_brand_line, "field 'vLine'");
		target.vLine = view;
		view = finder.findRequiredView(source, R.id.ib_scan, "field 'ibScan' and method 'onScanClick'");
		target.ibScan = (ImageButton) finder.castView(view, R.id.ib_scan, "field \'ibScan\'");
		// Debounced listeners drop a second tap that arrives in quick succession, so the scanner
		// or the picker does not open twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) { target.onScanClick(); }
		});
		// The sift button only gets a listener; the activity keeps no field for it, so reset has
		// nothing to clear for it.
		view = finder.findRequiredView(source, R.id.ib_sift_goods, "method 'onSiftGoodsClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(android.view.View view) {
				target.onSiftGoodsClick();
			}
		});
	}

	@Override
	public void reset(T target) {
		// The base fields are cleared too; afterwards the activity must not touch these views
		// until they are injected again.
		super.reset(target);
		target.plvGoodsList = null;
		target.tvSearchResult = null;
		target.vLine = null;
        target.ibScan = null;
	}
}
