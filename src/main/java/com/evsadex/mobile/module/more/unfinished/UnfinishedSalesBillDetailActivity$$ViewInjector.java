/*
 * Binds the detail screen's layout views into the activity's fields by resource id. It also
 * attaches debounced click handlers for the receive-info row and the submit button. The base
 * class's bindings run first in inject and are cleared first in reset. Every lookup is required,
 * so the layout must contain each id.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

/**
 * Typed on the activity subclass so that it can write the activity's package-visible fields
 * directly.
 */
public class UnfinishedSalesBillDetailActivity$$ViewInjector<T extends UnfinishedSalesBillDetailActivity>
		extends BaseActivity$$ViewInjector<T> {
	
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		// Lets the base injector bind its own views before this class binds the screen-specific
		// ones.
		super.inject(finder, target, source);
		View view;
		// Each view is first looked up as a required view and then cast to the field's declared
		// type; the quoted description only labels the lookup.
		view = (View) finder.findRequiredView(source, R.id.sv_sales_bill_detail, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.sv_sales_bill_detail, "field 'scrollView'");
		view = (View) finder.findRequiredView(source, R.id.lv_sales_bill, "field 'lvSalesBill'");
		target.lvSalesBill = finder.castView(view, R.id.lv_sales_bill, "field 'lvSalesBill'");
		view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
		target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
		view = (View) finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
		target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
		view = (View) finder.findRequiredView(source, R.id.tv_inventory, "field 'tvInventory'");
		target.tvInventory = finder.castView(view, R.id.tv_inventory, "field 'tvInventory'");
		view = (View) finder.findRequiredView(source, R.id.tv_receive_people, "field 'tvPeople'");
		target.tvPeople = finder.castView(view, R.id.tv_receive_people, "field 'tvPeople'");
		view = (View) finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvPhone'");
		target.tvPhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvPhone'");
		view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
		target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
		view = (View) finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
		target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
		view = (View) finder.findRequiredView(source, R.id.sdv_signature, "field 'sdvSignature'");
		target.sdvSignature = finder.castView(view, R.id.sdv_signature, "field 'sdvSignature'");
		view = (View) finder.findRequiredView(source, R.id.ll_receive_info, "method 'modifyReceiveInfo'");
		// Debouncing listeners drop taps that arrive in quick succession, so a double tap does not
		// open the receive-info screen or the upload dialog twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.modifyReceiveInfo();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.btn_do_order, "method 'uploading'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.uploading();
			}
		});
	}
	
	@Override
	public void reset(T target) {
		// Nulls every field set in inject so that the views are not kept reachable through the
		// activity after teardown.
		super.reset(target);
		target.scrollView = null;
		target.lvSalesBill = null;
		target.tvTotalPrice = null;
		target.tvOriginalPrice = null;
		target.tvInventory = null;
		target.tvPeople = null;
		target.tvPhone = null;
		target.tvAddress = null;
		target.etRemark = null;
		target.sdvSignature = null;
	}
}
