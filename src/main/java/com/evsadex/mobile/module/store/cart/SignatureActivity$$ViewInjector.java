/*
 * Binds SignatureActivity's views. After the base class binds its own views, it looks up the
 * signature pad and three buttons by id, stores three of them in the activity's fields, and routes
 * button clicks to the activity's handlers; reset clears those fields.
 */
package com.evsadex.mobile.module.store.cart;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class SignatureActivity$$ViewInjector<T extends SignatureActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first, so inherited fields are set before this class's own.
        super.inject(finder, target, source);
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so a
        // missing or renamed id shows up when binding.
        view = finder.findRequiredView(source, R.id.signature_pad, "field 'signaturePad'");
        target.signaturePad = finder.castView(view, R.id.signature_pad, "field 'signaturePad'");
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'OnClearClear'");
        target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
        // The debouncing listener drops rapid repeat taps, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnClearClear();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'OnSaveClick'");
        target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.OnSaveClick();
            }
        });
        // The quit button only gets a handler and no field, which is why reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.btn_quit, "method 'onQuitClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onQuitClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        // Nulling the fields lets the activity drop its view references once unbound.
        target.signaturePad = null;
        target.btnClear = null;
        target.btnSave = null;
    }
}
