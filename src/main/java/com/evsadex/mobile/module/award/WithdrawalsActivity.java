/*
 * Collects a phone number, a payout channel and an account, then submits a withdrawal request
 * through the shared award model. The radio group keeps the chosen channel code in accountType.
 * Two text watchers recompute whether the submit button is enabled each time either field changes.
 * The result arrives later as a CommonEvent, which is handed to AppUtil.invokeEventListener;
 * onAwardTotal is tagged for the apply event type. Success clears the model's total and closes the
 * screen, while failure or an HTTP error only shows a toast.
 */
package com.evsadex.mobile.module.award;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.model.AppModel;

public class WithdrawalsActivity extends BaseActivity {

    private static final String WEIXIN = "wx";
    private static final String ZHIFUBAO = "zfb";

    @InjectView(R.id.et_tel)
    EditText etTel;
    @InjectView(R.id.rg_withdrawals_way)
    RadioGroup rgWithdrawalsWay;
    @InjectView(R.id.et_withdrawals_account)
    EditText etWithdrawalsAccount;
    @InjectView(R.id.btn_withdrawals)
    Button btnWithdrawals;

    /**
     * Holds ZHIFUBAO or WEIXIN; init sets it before the user can act, so it is not null once
     * onCreate has run.
     */
    private String accountType;

    @OnClick(R.id.btn_withdrawals)
    void onWithdrawalsClick(){
        // Sends both fields' current text with the channel code and returns nothing; the outcome
        // comes back through the AWARD_APPLY event.
        AppModel.INSTANCE.getAwardModel().applyAward(
                etTel.getText().toString(), etWithdrawalsAccount.getText().toString(), accountType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals);
        init();
    }

    private void init() {
        setTitle(R.string.input_withdrawals_info);

        // The default is checked before the listener is attached, so it does not fire; accountType
        // is therefore set by hand to match.
        rgWithdrawalsWay.check(R.id.rb_zhifubao);
        accountType = ZHIFUBAO;
        rgWithdrawalsWay.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Switching channel clears the old account. Clearing also fires the account watcher,
            // which disables submit until a new account is typed.
            etWithdrawalsAccount.setText(null);
            switch (checkedId) {
                case R.id.rb_zhifubao:
                    etWithdrawalsAccount.setHint(R.string.input_zhifubao_account);
                    accountType = ZHIFUBAO;
                    break;
                case R.id.rb_weixin:
                    etWithdrawalsAccount.setHint(R.string.input_weixin_account);
                    // An id matching neither case leaves both accountType and the hint unchanged.
                    accountType = WEIXIN;
            }
        });

        // Only afterTextChanged does any work; the other two callbacks are required by the
        // interface.
        etTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWithdrawalsBtn();
            }
        });

        etWithdrawalsAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWithdrawalsBtn();
            }
        });
    }

    private boolean isTel(String tel){
        if(tel == null || tel.isEmpty()) {
            return false;
        }
        // matches() must cover the whole string: "13800000000" (11 digits starting with 1) passes,
        // while "1380000000" (10 digits) or a number with a leading "+" fails.
        String telRegex = "1\\d{10}";
        return tel.matches(telRegex);
    }

    private boolean isAccountValid(String account){
        // Any non-empty text counts, including spaces only; there is no per-channel format check.
        return account != null && !account.isEmpty();
    }

    private void updateWithdrawalsBtn() {
        // Submit is enabled only while both checks pass.
        btnWithdrawals.setEnabled(
                isTel(etTel.getText().toString()) && isAccountValid(etWithdrawalsAccount.getText().toString()));
    }

    public void onEventMainThread(CommonEvent event) {
        // Forwards the event to AppUtil, which takes it from there; onAwardTotal carries the
        // annotation for the apply result.
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.AWARD_APPLY)
    public void onAwardTotal(CommonEvent<Boolean > event) {
        if(event.getData()){
            ToastUtil.imgToast(R.mipmap.ic_ticks, R.string.withdrawals_succeed);
            // The stored total is cleared before the screen finishes, so the award amount shown
            // elsewhere is reset after a withdrawal.
            AppModel.INSTANCE.getAwardModel().clearTotal();
            finish();
        }else {
            ToastUtil.imgToast(R.mipmap.ic_cross, R.string.withdrawals_fail);
        }
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Shows the error's reason text; the screen stays open so the user can retry.
        ToastUtil.imgToast(R.mipmap.ic_cross, event.getReason());
    }
}
