/*
 * Wires ManageFragment to its layout for ButterKnife. inject finds four required text views by id
 * and casts them into the fragment's fields, then attaches click handlers to three row containers
 * that call the fragment's sales, inventory and store methods.
 */
package com.evsadex.mobile.module.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class ManageFragment$$ViewInjector<T extends ManageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field or method description when the id is missing
    // from the source view, so a layout change shows up at bind time.
    view = finder.findRequiredView(source, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    target.tvSalesVolume = finder.castView(view, R.id.tv_sales_volume, "field 'tvSalesVolume'");
    view = finder.findRequiredView(source, R.id.tv_store_volume, "field 'tvStoreVolume'");
    target.tvStoreVolume = finder.castView(view, R.id.tv_store_volume, "field 'tvStoreVolume'");
    view = finder.findRequiredView(source, R.id.tv_inventory_volume, "field 'tvInventoryVolume'");
    target.tvInventoryVolume = finder.castView(view, R.id.tv_inventory_volume, "field 'tvInventoryVolume'");
    view = finder.findRequiredView(source, R.id.tv_sync, "field 'tvSync'");
    target.tvSync = finder.castView(view, R.id.tv_sync, "field 'tvSync'");
    view = finder.findRequiredView(source, R.id.rl_sales, "method 'onSalesClick'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a double tap opens one screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSalesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_inventory, "method 'onInventoryClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInventoryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_store, "method 'onStoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onStoreClick();
        }
      });
  }

  @Override public void reset(T target) {
    // Only the four text fields are cleared; the click listeners stay on their views.
    target.tvSalesVolume = null;
    target.tvStoreVolume = null;
    target.tvInventoryVolume = null;
    target.tvSync = null;
  }
}
