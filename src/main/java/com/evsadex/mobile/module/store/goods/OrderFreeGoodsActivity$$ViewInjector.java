/*
 * Binds the activity's goods list, search-result text, divider line and scan button from the
 * layout into its fields, after the base class has bound its own views, and attaches click
 * handlers for the scan and sift buttons. inject must run before the activity touches these
 * fields, and reset nulls the same four fields after the base reset. Each lookup uses
 * findRequiredView, so a missing id fails at bind time instead of leaving a null field.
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

public class OrderFreeGoodsActivity$$ViewInjector<T extends OrderFreeGoodsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.plv_goods_list, "field 'plvGoodsList'");
    target.plvGoodsList = (PullToRefreshListView) finder.castView(view, R.id.plv_goods_list, "field 'plvGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
    target.tvSearchResult = (TextView) finder.castView(view, R.id.tv_search_result, "field 'tvSearchResult'");
    view = finder.findRequiredView(source, R.id.v_brand_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.ib_scan, "field 'ibScan' and method 'onScanClick'");
    target.ibScan = (ImageButton) finder.castView(view, R.id.ib_scan, "field 'ibScan'");
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so one tap
    // calls onScanClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onScanClick();
        }
      });
    // The sift button is bound only for its click handler; no field holds it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ib_sift_goods, "method 'onSiftGoodsClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSiftGoodsClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.plvGoodsList = null;
    target.tvSearchResult = null;
    target.vLine = null;
    target.ibScan = null;
  }
}
