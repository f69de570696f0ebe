/*
 * Runs a two-step password reset. In step one, ValidatePhoneFragment collects a number and
 * captcha; the right action button validates them and asks the server for the account, which
 * returns a login name and a token. In step two, RestPassFragment takes the container, and the
 * same button, now relabelled, validates the new password and sends it with the token. On success
 * a dialog leads to the login screen. The current step is tracked only by the button's label, and
 * the gathered values are kept across recreation in the saved state.
 */
package com.evsadex.mobile.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.AuthNetwork;
import com.evsadex.mobile.ui.BusyDialog;

import retrofit.client.Response;

public class ForgetPassActivity  extends BaseActivity {

    private ValidatePhoneFragment validateMobileFrag = new ValidatePhoneFragment();
    private RestPassFragment restPassFrag = new RestPassFragment();
    /**
     * These are the right button's labels: index 0 is step one and index 1 is step two. The click
     * handler picks the step by comparing the current label with them.
     */
    private String[] ringhtBtnTxt = new String[]{"下一步","保存"};
    private BusyDialog busyDialog;
    private String mobileNum;
    private String mobileCaptcha;
    private String token;
    private String loginName;
    private String newPass;


    /**
     * Both values stay null until the account lookup succeeds or saved state restores them.
     */
    public String getToken() {
        return token;
    }

    public String getLoginName() {
        return loginName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_password);
        busyDialog = new BusyDialog(this);
        initActionBar();

        // On recreation the container may hold either fragment, so the restored one is matched by
        // type. If it is step two, the label is switched, because initActionBar has just set it to
        // step one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, validateMobileFrag).commit();
        } else {
            Object restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (restored instanceof ValidatePhoneFragment) {
                validateMobileFrag = (ValidatePhoneFragment) restored;
            } else if (restored instanceof RestPassFragment) {
                restPassFrag = (RestPassFragment) restored;
                actionTVRight.setText(ringhtBtnTxt[1]);
            }
        }

        // Restores the values gathered so far, so the token from step one is still available for
        // the save request after recreation.
        if(savedInstanceState != null){
            mobileNum = savedInstanceState.getString("mobileNum");
            mobileCaptcha = savedInstanceState.getString("mobileCaptcha");
            token = savedInstanceState.getString("token");
            loginName = savedInstanceState.getString("loginName");
            newPass = savedInstanceState.getString("newPass");
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mobileNum", mobileNum);
        outState.putString("mobileCaptcha", mobileCaptcha);
        outState.putString("token",token);
        outState.putString("loginName",loginName);
        outState.putString("newPass", newPass);
    }

    private void onNextStepClick(){
        validateMobileFrag.hideSoftInput();
        if (validateMobileFrag.validateMobileNum() && validateMobileFrag.validateMobileCaptcha()) {
            mobileNum = validateMobileFrag.getMobileNum();
            mobileCaptcha = validateMobileFrag.getMobileCaptcha();
            httpCheckUserByMobile();
        }
    }

    /**
     * Only the new password is validated here; the token comes from the earlier server reply.
     */
    private void onCompleteClick(){
        restPassFrag.hideSoftInput();
        if(restPassFrag.validateNewPass()){
            newPass = restPassFrag.getNewPassword();
            httpModifyPassByToken();
        }
    }

    private void goNextFrament(){
        actionTVRight.setText(ringhtBtnTxt[1]);
        // The label changes first so that the next tap runs step two; replace then takes the phone
        // fragment out of the container.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.push_in_right, R.anim.slide_out_left)
                .replace(R.id.fragment_container, restPassFrag).commit();
    }

    private void httpCheckUserByMobile(){
        busyDialog.show();
        AuthNetwork authNetwork = AppUtil.getHttpRestService(AuthNetwork.class);
        authNetwork.checkUserByMobile(mobileCaptcha, mobileNum, new ResponseHandler<DataBean<JsonElement>>(){
            @Override
            public void success(DataBean<JsonElement> jsonElementDataBean, Response response) {
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                } else {
                    busyDialog.hide();
                    if(jsonElementDataBean.hasErrors()) {
                        // When no error text is found, a generic message is shown in the fragment
                        // instead.
                        String errMsg = jsonElementDataBean.getErrorsValue("err");
                        if (errMsg == null) errMsg = "服务器错误，请重试";
                        validateMobileFrag.setValidationMsg(errMsg);
                    }else{
                        // On success the data must be an object holding login_name and token. Both
                        // are read as strings and kept for step two and for saved state.
                        JsonObject jsonObject = jsonElementDataBean.getData().getAsJsonObject();
                        loginName = jsonObject.get("login_name").getAsString();
                        token = jsonObject.get("token").getAsString();
                        goNextFrament();
                    }
                }
            }
        });
    }

    private void httpModifyPassByToken(){
        // The busy dialog cannot be dismissed while the password is being changed.
        // setCancelable(true) comes first in the success callback, so it runs even when the
        // response is dropped.
        busyDialog.setCancelable(false);
        busyDialog.show();
        JsonObject ob = new JsonObject();
        ob.addProperty("token",token);
        // The password goes through StringUtil.digest before it is put in the request, so the
        // plain text is not sent.
        ob.addProperty("password",StringUtil.digest(newPass) );

        AuthNetwork authNetwork = AppUtil.getHttpRestService(AuthNetwork.class);
        authNetwork.modifyPassByToken(new DataBean<>(ob), new ResponseHandler<DataBean<JsonElement>>(){

            @Override
            public void success(DataBean<JsonElement> jsonDataBean, Response response) {
                busyDialog.setCancelable(true);
                if(busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                } else {
                    busyDialog.hide();
                    if(jsonDataBean.hasErrors()){
                        String errMsg = jsonDataBean.getErrorsValue("err");
                        if (errMsg == null) errMsg = "服务器错误，请重试";
                        ToastUtil.toast(errMsg);
                    }else {
                        showModifySuccessDialog();
                    }

                }
            }
        });
    }

    private void showModifySuccessDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("重置密码成功，点击确认返回登录");
        // The button calls cancel rather than dismiss so that the cancel listener runs. A back
        // press also cancels the dialog, so both paths open login and finish this screen.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                NavigationUtil.startLoginActivity(ForgetPassActivity.this, true);
                finish();
            }
        });
        builder.create().show();
    }


    private void initActionBar() {
        setTitle(R.string.title_forget_pass);
        actionTVRight.setText(ringhtBtnTxt[0]);
        actionTVRight.setVisibility(View.VISIBLE);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is read once, so both checks below see the same value and one tap runs
                // at most one step. A label that matches neither entry does nothing.
                String txt = actionTVRight.getText().toString();
                if(txt.equals(ringhtBtnTxt[0])) {
                    onNextStepClick();
                }

                if(txt.equals(ringhtBtnTxt[1])) {
                    onCompleteClick();
                }
            }
        });
    }


    /**
     * An error from a request cancelled through the busy dialog is swallowed by resetting the flag
     * and calling preventDefault. Otherwise the dialog is only hidden.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        if(busyDialog.isCancel()) {
            busyDialog.resetCancel();
            event.preventDefault();
        } else {
            busyDialog.hide();
        }
    }

}
