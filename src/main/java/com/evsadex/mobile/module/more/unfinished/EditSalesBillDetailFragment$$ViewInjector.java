/*
 * Binds the views of EditSalesBillDetailFragment from an inflated layout and wires its click
 * handlers, as the Injector that ButterKnife.inject runs. inject first looks up fifteen views by
 * id, casts each to the type of its target field and stores it, then gives six more views a
 * DebouncingOnClickListener that forwards each click to one no-argument method on the fragment.
 * reset clears only the fifteen view fields; the click listeners stay on their views.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class EditSalesBillDetailFragment$$ViewInjector<T extends com.evsadex.mobile.module.more.unfinished.EditSalesBillDetailFragment> implements Injector<T> {
  /**
   * source is the root view handed to ButterKnife.inject; findRequiredView fails when an id is
   * absent from it, and the description string names the field or method in that error, so a
   * layout that drops an id fails here instead of leaving a null field for later code.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_goods_img, "field 'sdvGoodsPic'");
    // castView casts to the declared type of the field; a layout view of another class fails at
    // this point, with the same field name in the message.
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
    // Click-only views are not kept on the fragment: the local variable is reused and holds each
    // view only long enough to attach its listener.
    view = finder.findRequiredView(source, R.id.iv_assist_sub, "method 'onAssistSub'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, which limits repeated firing of the plus, minus, cancel and add handlers from
    // rapid taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so that the anonymous listener can still reach the fragment's handler
          // after inject has returned.
          target.onAssistSub();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_assist_plus, "method 'onAssistPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAssistPlus();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_sub, "method 'onSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSub();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_plus, "method 'onPlus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPlus();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_to_cart, "method 'onAddToCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddToCart();
        }
      });
  }

  /**
   * Nulls every injected field so the fragment does not hold on to a discarded view tree; the
   * listeners set in inject are not removed here.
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
