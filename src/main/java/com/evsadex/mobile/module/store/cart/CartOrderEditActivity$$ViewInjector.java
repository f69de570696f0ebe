/*
 * Wires the cart order edit screen's views and click handlers into its activity through
 * ButterKnife, after the base injector has bound its own views. Each view is looked up as required
 * and cast to the field's type. Three views get debounced click listeners that call the activity's
 * handlers, and reset clears the field references again.
 */
package com.evsadex.mobile.module.store.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;
import com.evsadex.mobile.ui.widget.ListViewForScrollView;

public class CartOrderEditActivity$$ViewInjector<T extends CartOrderEditActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings go first so the base activity's fields are ready before this screen's are
    // set.
    super.inject(finder, target, source);

    View view;
    // Each field takes two steps: findRequiredView fails if the id is absent from the layout, and
    // castView converts the view to the field's type. The quoted text names the member in any
    // error.
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_receive_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.tv_receive_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.lv_sales_bill, "field 'lvSalesBill'");
    target.lvSalesBill = finder.castView(view, R.id.lv_sales_bill, "field 'lvSalesBill'");
    view = finder.findRequiredView(source, R.id.sv_sales_bill, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.sv_sales_bill, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.iv_signature, "field 'ivSignature'");
    target.ivSignature = finder.castView(view, R.id.iv_signature, "field 'ivSignature'");
    // The three click bindings below look up their views without keeping them in fields.
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so a double
    // tap does not run the handler twice.
    view = finder.findRequiredView(source, R.id.btn_do_order, "method 'onCommitOrderClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCommitOrderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_receive_info, "method 'onReceiveInfoClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onReceiveInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_signature, "method 'onSignatureClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSignatureClick();
        }
      });
  }

  /**
   * Only the eight view fields are nulled; the listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvTotalPrice = null;
    target.tvOriginalPrice = null;
    target.tvPeople = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.lvSalesBill = null;
    target.scrollView = null;
    target.ivSignature = null;
  }
}
