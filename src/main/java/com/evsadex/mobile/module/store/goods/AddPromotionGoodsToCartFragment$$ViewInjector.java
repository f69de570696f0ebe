/*
 * Binds the promotion add-to-cart fragment's views to its fields and wires its click handlers.
 * inject looks up each view by id in source through the finder, casts it to the type of the field
 * it fills, and stores it on the target. It then attaches debounced click listeners that forward
 * to the target's six handler methods. reset nulls the fifteen view fields so the target holds no
 * views after unbinding. Every lookup uses findRequiredView, so a layout missing any of these ids
 * makes inject throw rather than leave a null field.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;

/*
 * Generated class from butter knife. Do not modify!
 */
public class AddPromotionGoodsToCartFragment$$ViewInjector<T extends AddPromotionGoodsToCartFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the container the finder searches, usually the inflated root view. The description
   * string passed with each lookup names the field or method, and it appears in the error message
   * when a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: a required lookup, which fails on a missing id, then a cast
    // checked against the field's declared type. A widget of another class therefore fails here
    // instead of at its first use.
    view = finder.findRequiredView(source, R.id.sdv_goods_img, "field 'sdvGoodsPic'");
    target.sdvGoodsPic = finder.castView(view, R.id.sdv_goods_img, "field 'sdvGoodsPic'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_assist_unit, "field 'tvAssistUnit'");
    target.tvAssistUnit = finder.castView(view, R.id.tv_assist_unit, "field 'tvAssistUnit'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.iv_gold, "field 'ivGold'");
    target.ivGold = finder.castView(view, R.id.iv_gold, "field 'ivGold'");
    view = finder.findRequiredView(source, R.id.iv_special_label, "field 'ivSpecialLabel'");
    target.ivSpecialLabel = finder.castView(view, R.id.iv_special_label, "field 'ivSpecialLabel'");
    view = finder.findRequiredView(source, R.id.ll_assist_unit, "field 'llAssistUnit'");
    target.llAssistUnit = finder.castView(view, R.id.ll_assist_unit, "field 'llAssistUnit'");
    view = finder.findRequiredView(source, R.id.et_assist_number, "field 'etAssistNumber'");
    target.etAssistNumber = finder.castView(view, R.id.et_assist_number, "field 'etAssistNumber'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.spinner_unit, "field 'spinnerUnit'");
    target.spinnerUnit = finder.castView(view, R.id.spinner_unit, "field 'spinnerUnit'");
    view = finder.findRequiredView(source, R.id.rg_inventory, "field 'rgInventory'");
    target.rgInventory = finder.castView(view, R.id.rg_inventory, "field 'rgInventory'");
    // Click-only views are looked up but not kept in fields. The listener's closure holds the
    // target, and the local view reference is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.iv_assist_sub, "method 'onAssistSub'");
    // DebouncingOnClickListener ignores further clicks until a posted re-enable has run on the
    // main thread, so a fast double tap produces one handler call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAssistSub();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_assist_plus, "method 'onAssistPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAssistPlus();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sub, "method 'onSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSub();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'onPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPlus();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancel();
        }
      });
    // The add-to-cart button gets the same debouncing, which keeps a quick double tap from running
    // onAddToCart twice.
    view = finder.findRequiredView(source, R.id.tv_add_to_cart, "method 'onAddToCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddToCart();
        }
      });
  }

  /**
   * Only the fields set by inject are cleared. The click listeners stay on their views and keep a
   * reference to target for as long as those views live.
   */
  @Override public void reset(T target) {
    target.sdvGoodsPic = null;
    target.tvTitle = null;
    target.tvBarcode = null;
    target.tvCode = null;
    target.tvAssistUnit = null;
    target.tvUnit = null;
    target.tvOldPrice = null;
    target.ivGold = null;
    target.ivSpecialLabel = null;
    target.llAssistUnit = null;
    target.etAssistNumber = null;
    target.etNumber = null;
    target.etPrice = null;
    target.spinnerUnit = null;
    target.rgInventory = null;
  }
}
