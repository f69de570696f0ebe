/*
 * Shows and changes the phone number bound to the current account. The screen switches between two
 * modes: a bound mode that shows the number with change and unbind buttons, and a binding mode
 * that shows a ValidatePhoneFragment and puts Cancel and Finish in the action bar. Finish
 * validates the number and captcha and posts them; on success the shared user is updated and
 * saved, and the screen returns to bound mode. Unbinding asks for confirmation first, then clears
 * the number and closes the screen. A busy dialog covers each request, and its cancel flag decides
 * whether a late response or error is acted on.
 */
package com.evsadex.mobile.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.PersonalNetwork;
import com.evsadex.mobile.ui.BusyDialog;

import retrofit.client.Response;

public class BindPhoneActivity extends BaseActivity {

    @InjectView(R.id.ll_bind_phone)
    View mainContentView;

    @InjectView(R.id.fl_bind_phone)
    View fragmentContainer;

    @InjectView(R.id.tv_bind_phone)
    TextView tvPhone;


    /**
     * This is the account model's User instance; binding and unbinding change it in place and then
     * pass it back to the model.
     */
    private User user;
    private BusyDialog busyDialog;
    /**
     * On recreation onCreate replaces this with the fragment the manager restored, so the field
     * points at the instance actually on screen.
     */
    private ValidatePhoneFragment validateMobileFrag = new ValidatePhoneFragment();
    private boolean boundPhone;


    /**
     * Clears the fragment's inputs so that a number or captcha from an earlier attempt is not
     * reused.
     */
    @OnClick(R.id.btn_chang_bind_phone)
    void onChangeBindMobileClick(){
        showBindingMode();
        validateMobileFrag.clearData();
    }

    @OnClick(R.id.btn_unbind_phone)
    void onUnbindMobileClick(){
        showUnbindDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // The fragment is added only on a fresh start; on recreation the manager has already
        // re-added it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_bind_phone, validateMobileFrag).commit();
        } else {
            validateMobileFrag = (ValidatePhoneFragment) getSupportFragmentManager().findFragmentById(R.id.fl_bind_phone);
        }
        setTitle(R.string.title_bind_mobile);
        user = AppModel.INSTANCE.getAccountModel().getUser();
        busyDialog = new BusyDialog(this);
        busyDialog.setCancelable(false);
        // Counts as bound only when the flag is set and a number is present. This value is
        // computed here and set again after a successful bind, and Cancel in binding mode relies
        // on it.
        boundPhone = user.isMobileBind() && !StringUtil.isEmpty(user.getMobile());
        // The mode is recomputed from the user on each creation, so after recreation the screen
        // opens in bound mode even if binding mode was open before.
        if(boundPhone){
            showBoundMode();
        }else {
            showBindingMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A mobile value that looks like an email is shown as blank, so the label reads only its
        // prefix.
        String phoneText = (StringUtil.isEmail(user.getMobile()))? "" : user.getMobile();
        tvPhone.setText(getResources().getString(R.string.bound_phone) + phoneText);
    }

    private void showBoundMode(){
        mainContentView.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
        // Bound mode hides both text actions and leaves only the back button.
        actionTVRight.setVisibility(View.GONE);
        actionTVLeft.setVisibility(View.GONE);
        actionIBBack.setVisibility(View.VISIBLE);
        String phoneText = (StringUtil.isEmail(user.getMobile()))? "" : user.getMobile();
        tvPhone.setText(getResources().getString(R.string.bound_phone)+phoneText);
    }

    private void showBindingMode(){
        mainContentView.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        setTVRight(R.string.finish);
        // Each entry into binding mode replaces the previous listeners. Cancel returns to bound
        // mode only when a number was bound; otherwise there is nothing to return to, so the
        // activity closes.
        actionTVRight.setOnClickListener(v -> doBindMobile());
        actionTVLeft.setOnClickListener(v -> {
            if(boundPhone){
                showBoundMode();
            }else {
                finish();
            }
        });
        actionTVLeft.setText(R.string.cancel);
        actionTVLeft.setVisibility(View.VISIBLE);
        actionIBBack.setVisibility(View.GONE);
    }

    private void showUnbindDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要解除绑定？");
        builder.setNegativeButton(R.string.cancel, null);
        // Only the positive button starts the unbind request; the negative button has no listener
        // and just closes the dialog.
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                httpUnbindMobile();
            }
        });
        builder.create().show();
    }

    private void doBindMobile(){
        validateMobileFrag.hideSoftInput();
        // The captcha is checked only after the number passes, and nothing is sent unless both
        // pass.
        if (validateMobileFrag.validateMobileNum() && validateMobileFrag.validateMobileCaptcha()) {
            final String mobile = validateMobileFrag.getMobileNum();
            final String mobileCap = validateMobileFrag.getMobileCaptcha();
            httpBindMobile(mobileCap, mobile);
        }
    }

    private void httpBindMobile(String mobileCap, final String mobile) {
        busyDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("mobile_captcha", mobileCap);
        obj.addProperty("mobile", mobile);

        PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
        personalNetwork.bindMobile(new DataBean<>(obj), new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> jsonElementDataBean, Response response) {
                // If the busy dialog was cancelled while waiting, the response is dropped and the
                // flag is cleared for the next request.
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                } else {
                    busyDialog.hide();
                    if (jsonElementDataBean.hasErrors()) {
                        String errMsg = jsonElementDataBean.getErrorsValue(null);
                        // Server errors appear inside the fragment so the user can correct the
                        // input. A generic message is used when the server gives none.
                        if (errMsg == null) errMsg = "服务器错误，请重试";
                        validateMobileFrag.setValidationMsg(errMsg);
                    } else {
                        user.setMobileBind(true);
                        user.setMobile(mobile);
                        // boundPhone must be set before showBoundMode, because a later Cancel in
                        // binding mode reads it to choose between bound mode and finish.
                        boundPhone = true;
                        // The user is written to preferences and also set back on the account
                        // model, so other readers of the model see the new number.
                        AppModel.INSTANCE.getAccountModel().updateUserPreference(user, null);
                        AppModel.INSTANCE.getAccountModel().setUser(user);
                        showBoundMode();
                    }
                }
            }
        });
    }

    private void httpUnbindMobile(){
        busyDialog.show();
        PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
        personalNetwork.unbindMobile(new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> jsonElementDataBean, Response response) {
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                } else {
                    busyDialog.hide();
                    if (jsonElementDataBean.hasErrors()) {
                        String errMsg = jsonElementDataBean.getErrorsValue(null);
                        if (errMsg == null) errMsg = "服务器错误，请重试";
                        ToastUtil.toast(errMsg);
                    } else {
                        user.setMobileBind(false);
                        // The number is cleared to an empty string, not null, and the activity
                        // closes instead of returning to bound mode.
                        user.setMobile("");
                        AppModel.INSTANCE.getAccountModel().updateUserPreference(user, null);
                        AppModel.INSTANCE.getAccountModel().setUser(user);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * An error from a request cancelled through the busy dialog is swallowed: the flag is reset
     * and preventDefault is called. Otherwise the dialog is only hidden and the event is left
     * alone.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        if (busyDialog.isCancel()) {
            busyDialog.resetCancel();
            event.preventDefault();
        } else {
            busyDialog.hide();
        }
    }


}
