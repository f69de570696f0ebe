/*
 * Binds the cart screen's views and its order button onto a CartActivity after the base class has
 * bound its own views, and clears those bindings on reset. inject looks up each required view by
 * id, casts it to the field's type and stores it on the target. The order button gets a debouncing
 * click listener that forwards to onEditOrderClick. reset nulls the four view fields so the target
 * no longer holds the old views.
 */
package com.evsadex.mobile.module.store.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.evsadex.mobile.ui.PinnedSectionListView;

public class CartActivity$$ViewInjector<T extends com.evsadex.mobile.module.store.cart.CartActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds first, so inherited view fields are already set before this class's own
    // lookups run.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pslv_cart_list, "field 'listView'");
    target.listView = (PinnedSectionListView) finder.castView(view, R.id.pslv_cart_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = (TextView) finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.ll_cart_none, "field 'llCartNoneView'");
    target.llCartNoneView = (LinearLayout) finder.castView(view, R.id.ll_cart_none, "field 'llCartNoneView'");
    // The button view is only used to attach the listener and is not stored in a field, which is
    // why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_do_order, "method 'onEditOrderClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEditOrderClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.listView = null;
    target.tvTotalPrice = null;
    target.tvOriginalPrice = null;
    target.llCartNoneView = null;
  }
}
