/*
 * Binds the add-to-cart fragment's views and click handlers to its layout. inject looks up each
 * required view by id, casts it to the type of the matching field and stores it on the target. It
 * then gives six buttons click listeners that call the target's handler methods. reset clears the
 * fourteen view fields again. inject must run on a freshly inflated layout before the fragment
 * reads any of those fields, and reset undoes it when the views are dropped.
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
 * The generic bound lets one binder serve AddGoodsToCartFragment and any subclass, because every
 * field and handler is reached through T.
 */
public class AddGoodsToCartFragment$$ViewInjector<T extends AddGoodsToCartFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // source is the root to search. The text passed with each lookup only names the field or
        // method in the failure message raised when the id is absent from the layout.
        View view;
        // castView fails when the found view is not of the field's declared type, so the widget
        // types in the layout must match the fields.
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

        // Click targets are only looked up and wired, never stored in fields, so reset has nothing
        // of theirs to clear.
        View view1 = finder.findRequiredView(source, R.id.iv_assist_sub, "method 'onAssistSub'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a quick double tap runs the handler once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The listener keeps a reference to target, so each button holds on to the
                // fragment for as long as the button keeps this listener.
                target.onAssistSub();
            }
        });
        view1 = finder.findRequiredView(source, R.id.iv_assist_plus, "method 'onAssistPlus'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAssistPlus();
            }
        });
        view1 = finder.findRequiredView(source, R.id.iv_sub, "method 'onSub'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSub();
            }
        });
        view1 = finder.findRequiredView(source, R.id.iv_plus, "method 'onPlus'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPlus();
            }
        });
        view1 = finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancel();
            }
        });
        // This button leads to the full validation and cart insertion in onAddToCart.
        view1 = finder.findRequiredView(source, R.id.tv_add_to_cart, "method 'onAddToCart'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddToCart();
            }
        });
    }

    /**
     * Nulls exactly the fields that inject assigned, dropping the fragment's references to the old
     * view tree. The listeners stay on their views and go away with them.
     */
    @Override
    public void reset(T target) {
        target.sdvGoodsPic = null;
        target.tvTitle = null;
        target.tvBarcode = null;
        target.tvCode = null;
        target.tvAssistUnit = null;
        target.tvUnit = null;
        target.tvOldPrice = null;
        target.ivGold = null;
        target.llAssistUnit = null;
        target.etAssistNumber = null;
        target.etNumber = null;
        target.etPrice = null;
        target.spinnerUnit = null;
        target.rgInventory = null;
    }
}
