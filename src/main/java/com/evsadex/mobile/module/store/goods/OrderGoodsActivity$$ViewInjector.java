/*
 * Binds the views of OrderGoodsActivity after the base activity's own bindings. It finds the brand
 * RecyclerView and the scan button by id, casts them and stores them on the target. Clicks on the
 * scan button go to onScanClick through a DebouncingOnClickListener, and reset clears the same two
 * fields after the base reset.
 */
package com.evsadex.mobile.module.store.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class OrderGoodsActivity$$ViewInjector<T extends OrderGoodsActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.rlv_goods_brand, "field 'rlvGoodsBrand'");
    target.rlvGoodsBrand = (RecyclerView) finder.castView(view, R.id.rlv_goods_brand, "field 'rlvGoodsBrand'");
    // findRequiredView is used, so the layout must contain this id; the same view serves both the
    // field and the click listener.
    view = (View) finder.findRequiredView(source, R.id.ib_scan, "field 'ibScan' and method 'onScanClick'");
    target.ibScan = (ImageButton) finder.castView(view, R.id.ib_scan, "field 'ibScan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onScanClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.rlvGoodsBrand = null;
    target.ibScan = null;
  }
}
