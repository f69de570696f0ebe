/*
 * Binds the layout views of ModifyReceiveInfoActivity to its fields. inject first lets the base
 * class bind its own views, then looks up each id, casts the view to the field's type and assigns
 * it. reset clears the same fields after the base reset.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class ModifyReceiveInfoActivity$$ViewInjector<T extends ModifyReceiveInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the id is absent, and the message names the field it was meant
    // for.
    view = finder.findRequiredView(source, R.id.et_receive_customer, "field 'etCustomer'");
    target.etCustomer = finder.castView(view, R.id.et_receive_customer, "field 'etCustomer'");
    view = finder.findRequiredView(source, R.id.et_receive_inv, "field 'etInv'");
    target.etInv = finder.castView(view, R.id.et_receive_inv, "field 'etInv'");
    view = finder.findRequiredView(source, R.id.et_receive_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_receive_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_receive_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_receive_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.ll_inventory, "field 'llInventory'");
    target.llInventory = finder.castView(view, R.id.ll_inventory, "field 'llInventory'");
    view = finder.findRequiredView(source, R.id.v_inv_line, "field 'vLine'");
    // vLine is declared as a plain View, so no cast is needed.
    target.vLine = view;
  }

  /**
   * Nulling the fields drops the references to the view hierarchy once the binding is released.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.etCustomer = null;
    target.etInv = null;
    target.etPhone = null;
    target.etAddress = null;
    target.llInventory = null;
    target.vLine = null;
  }
}
