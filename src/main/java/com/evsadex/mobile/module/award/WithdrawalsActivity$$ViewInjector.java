/*
 * Binds the withdrawal screen's four views from the inflated source into the activity's fields,
 * after the base injector has bound its own. It also wires the submit button to the activity's
 * submit handler. reset clears the same fields, again after the base reset, so the activity keeps
 * no view references once it is unbound.
 */
package com.evsadex.mobile.module.award;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class WithdrawalsActivity$$ViewInjector<T extends com.evsadex.mobile.module.award.WithdrawalsActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The base injector runs first so fields declared in BaseActivity are bound before this
        // screen's own views.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
        target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
        view = finder.findRequiredView(source, R.id.rg_withdrawals_way, "field 'rgWithdrawalsWay'");
        target.rgWithdrawalsWay = finder.castView(view, R.id.rg_withdrawals_way, "field 'rgWithdrawalsWay'");
        view = finder.findRequiredView(source, R.id.et_withdrawals_account, "field 'etWithdrawalsAccount'");
        target.etWithdrawalsAccount = finder.castView(view, R.id.et_withdrawals_account, "field 'etWithdrawalsAccount'");
        // findRequiredView fails with this description if the layout lacks the id. This is why the
        // text names both the field and the click method bound to this button.
        view = finder.findRequiredView(source, R.id.btn_withdrawals, "field 'btnWithdrawals' and method 'onWithdrawalsClick'");
        target.btnWithdrawals = finder.castView(view, R.id.btn_withdrawals, "field 'btnWithdrawals'");
        // The debouncing listener drops rapid repeat taps, so a double tap on submit produces one
        // apply call rather than two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onWithdrawalsClick();
                    }
                });
    }

    @Override public void reset(T target) {
        super.reset(target);

        // Nulling each bound field releases the views; any use of them after reset will throw.
        target.etTel = null;
        target.rgWithdrawalsWay = null;
        target.etWithdrawalsAccount = null;
        target.btnWithdrawals = null;
    }
}
