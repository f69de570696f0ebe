/*
 * Binds the twelve views of the order-detail screen to the fields of a YeJiOrderDetailActivity,
 * and clears them again. inject first lets the superclass bind its own views. It then looks up
 * each layout id in source through the finder and casts the view into the matching field. reset
 * clears the superclass bindings and then nulls each field, so the activity no longer points at
 * those views.
 */
package com.evsadex.mobile.module.performance;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class YeJiOrderDetailActivity$$ViewInjector<T extends YeJiOrderDetailActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids makes binding fail. The quoted
   * text names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's bindings are made before this class's own, and reset below follows the
    // same order.
    super.inject(finder, target, source);

    // One local is reused for every lookup, and castView turns it into the declared type of the
    // field it is stored in.
    View view;
    view = finder.findRequiredView(source, R.id.sv_sales_bill_detail, "field 'svBillDetail'");
    target.svBillDetail = finder.castView(view, R.id.sv_sales_bill_detail, "field 'svBillDetail'");
    view = finder.findRequiredView(source, R.id.lv_order_detail, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.lv_order_detail, "field 'goodsListView'");
    view = finder.findRequiredView(source, R.id.tv_bill_id, "field 'tvBillId'");
    target.tvBillId = finder.castView(view, R.id.tv_bill_id, "field 'tvBillId'");
    view = finder.findRequiredView(source, R.id.tv_bill_status, "field 'tvBillStatus'");
    target.tvBillStatus = finder.castView(view, R.id.tv_bill_status, "field 'tvBillStatus'");
    view = finder.findRequiredView(source, R.id.tv_receive_people, "field 'tvReceivePeople'");
    target.tvReceivePeople = finder.castView(view, R.id.tv_receive_people, "field 'tvReceivePeople'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    target.tvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory'");
    target.tvInventory = finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
    view = finder.findRequiredView(source, R.id.tv_make_bill_people, "field 'tvMakeBillPeople'");
    target.tvMakeBillPeople = finder.castView(view, R.id.tv_make_bill_people, "field 'tvMakeBillPeople'");
    view = finder.findRequiredView(source, R.id.tv_bill_price, "field 'tvBillPrice'");
    target.tvBillPrice = finder.castView(view, R.id.tv_bill_price, "field 'tvBillPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_bill_date, "field 'tvBillDate'");
    target.tvBillDate = finder.castView(view, R.id.tv_order_bill_date, "field 'tvBillDate'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Must mirror inject: every field bound there is set back to null here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.svBillDetail = null;
    target.goodsListView = null;
    target.tvBillId = null;
    target.tvBillStatus = null;
    target.tvReceivePeople = null;
    target.tvReceivePhone = null;
    target.tvAddress = null;
    target.tvInventory = null;
    target.tvMakeBillPeople = null;
    target.tvBillPrice = null;
    target.tvBillDate = null;
    target.tvRemark = null;
  }
}
