/*
 * Binds the views of EditCartGoodsItemFragment's layout to its fields, wires six buttons to its
 * handler methods, and later clears those fields. inject looks up each required view by resource
 * id in the source and casts it to the field's declared type. It stores each cast view in the
 * target, then attaches click listeners that call the matching no-argument handler on the target.
 * reset nulls only the fifteen view fields and leaves the click listeners on the views. inject
 * must run before any field or handler is used.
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

/**
 * T is bounded by the fragment type, so this binder also serves its subclasses. The bound fields
 * and handlers are set and called directly, so they cannot be private in the fragment.
 */
public class EditCartGoodsItemFragment$$ViewInjector<T extends EditCartGoodsItemFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Scratch holder reused for each lookup before the view is cast or given a listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.sdv_goods_img, "field 'sdvGoodsPic'");
    // castView converts the found view to the field's declared type, here SimpleDraweeView. A
    // layout element of another type fails at this point with the same description.
    target.sdvGoodsPic = finder.castView(view, R.id.sdv_goods_img, "field 'sdvGoodsPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_goods_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_goods_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_barcode, "field 'tvBarcode'");
    target.tvBarcode = finder.castView(view, R.id.tv_barcode, "field 'tvBarcode'");
    view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = (View) finder.findRequiredView(source, R.id.tv_assist_unit, "field 'tvAssistUnit'");
    target.tvAssistUnit = finder.castView(view, R.id.tv_assist_unit, "field 'tvAssistUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
    view = (View) finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_assist_unit, "field 'llAssistUnit'");
    target.llAssistUnit = finder.castView(view, R.id.ll_assist_unit, "field 'llAssistUnit'");
    view = (View) finder.findRequiredView(source, R.id.et_assist_number, "field 'etAssistNumber'");
    target.etAssistNumber = finder.castView(view, R.id.et_assist_number, "field 'etAssistNumber'");
    view = (View) finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = (View) finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = (View) finder.findRequiredView(source, R.id.spinner_unit, "field 'spinnerUnit'");
    target.spinnerUnit = finder.castView(view, R.id.spinner_unit, "field 'spinnerUnit'");
    view = (View) finder.findRequiredView(source, R.id.iv_gold, "field 'ivGold'");
    target.ivGold = finder.castView(view, R.id.iv_gold, "field 'ivGold'");
    view = (View) finder.findRequiredView(source, R.id.iv_special_label, "field 'ivSpecialLabel'");
    target.ivSpecialLabel = finder.castView(view, R.id.iv_special_label, "field 'ivSpecialLabel'");
    view = (View) finder.findRequiredView(source, R.id.rg_inventory, "field 'rgInventory'");
    target.rgInventory = finder.castView(view, R.id.rg_inventory, "field 'rgInventory'");
    // From here on, ids are bound only to click handlers and are not stored in fields, which is
    // why the description says method rather than field.
    view = (View) finder.findRequiredView(source, R.id.iv_assist_sub, "method 'onAssistSub'");
    // DebouncingOnClickListener ignores clicks that follow each other too quickly, so a rapid
    // double tap on a stepper button changes the count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onAssistSub();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_assist_plus, "method 'onAssistPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onAssistPlus();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sub, "method 'onSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onSub();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_plus, "method 'onPlus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onPlus();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onCancel();
      }
    });
    // Debouncing keeps a fast double tap from running the validate-and-save path in onAddToCart
    // twice.
    view = (View) finder.findRequiredView(source, R.id.tv_add_to_cart, "method 'onAddToCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.onAddToCart();
      }
    });
  }

  /**
   * Drops the references to the fifteen view fields so the fragment no longer holds views. It must
   * pair with an earlier inject, and any field access after reset sees null.
   */
  @Override public void reset(T target) {
    target.sdvGoodsPic = null;
    target.tvTitle = null;
    target.tvBarcode = null;
    target.tvCode = null;
    target.tvAssistUnit = null;
    target.tvUnit = null;
    target.tvOldPrice = null;
    target.llAssistUnit = null;
    target.etAssistNumber = null;
    target.etNumber = null;
    target.etPrice = null;
    target.spinnerUnit = null;
    target.ivGold = null;
    target.ivSpecialLabel = null;
    target.rgInventory = null;
  }
}
