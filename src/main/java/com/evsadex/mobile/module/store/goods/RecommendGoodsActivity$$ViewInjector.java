/*
 * Binds RecommendGoodsActivity's goods list, search-result text and brand line view by resource
 * id, after the base class has bound its own views. It also wires the scan and sift buttons to
 * onScannerClick and onPopClick through ButterKnife's DebouncingOnClickListener. reset clears the
 * three bound fields after the base reset.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class RecommendGoodsActivity$$ViewInjector<T extends RecommendGoodsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the layout; castView converts to each
    // field's declared type, while vLine keeps the plain View.
    view = finder.findRequiredView(source, R.id.plv_goods_list, "field 'plvGoodsList'");
    target.plvGoodsList = finder.castView(view, R.id.plv_goods_list, "field 'plvGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
    target.tvSearchResult = finder.castView(view, R.id.tv_search_result, "field 'tvSearchResult'");
    view = finder.findRequiredView(source, R.id.v_brand_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.ib_scan, "method 'onScannerClick'");
    // The debouncing listener filters quick repeat clicks, so a fast double tap reaches the
    // activity method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onScannerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_sift_goods, "method 'onPopClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onPopClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.plvGoodsList = null;
    target.tvSearchResult = null;
    target.vLine = null;
  }
}
