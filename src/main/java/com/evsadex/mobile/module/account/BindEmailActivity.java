/*
 * Lets the user bind, change or unbind their email. The screen switches between a bound mode,
 * which shows the current email with change and unbind buttons, and a binding mode, which shows
 * the validation fragment with Cancel and Finish in the toolbar. The user is read from the app
 * model in onCreate. Bind and unbind requests show a busy dialog; their success handlers drop the
 * result if that dialog was cancelled. Otherwise they update the user, save it through
 * updateUserPreference and publish it with setUser. HTTP errors arrive as events that hide the
 * dialog.
 */
package com.evsadex.mobile.module.account;

import android.app.AlertDialog;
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

public class BindEmailActivity extends BaseActivity {

    @InjectView(R.id.ll_bind_email)
    View mainContentView;
    @InjectView(R.id.fl_bind_email)
    View fragmentContainer;
    @InjectView(R.id.tv_bind_email)
    TextView tvEmail;

    /**
     * One fragment instance lives as long as the activity and is reused each time binding mode is
     * shown.
     */
    private ValidateEmailFragment validateEmailFrag = new ValidateEmailFragment();
    private BusyDialog busyDialog;
    private User user;
    private boolean boundEmail;

    @OnClick(R.id.btn_chang_bind_email)
    void onChangeBindEmailClick() {
        // Clears the fragment's fields so a new address is not pre-filled with the last attempt.
        showBindingMode();
        validateEmailFrag.clearData();
    }

    @OnClick(R.id.btn_unbind_email)
    void onUnbindEmailClick() {
        showUnbindDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        setTitle(R.string.title_bind_email);
        // The fragment is added before the user check, so it is attached even when the screen is
        // about to close.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_bind_email, validateEmailFrag).commit();

        user = AppModel.INSTANCE.getAccountModel().getUser();
        // With no user there is nothing to show. Finishing inside onCreate skips onResume, so the
        // user.getEmail() call there is never reached, and busyDialog stays null.
        if (user == null) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
        } else {
            busyDialog = new BusyDialog(this);
            busyDialog.setCancelable(false);
            // Set here and after a bind; it decides whether Cancel returns to the bound view or
            // closes the screen.
            boundEmail = user.isEmailBind();
            if (boundEmail) {
                showBoundMode();
            } else {
                showBindingMode();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null or empty email leaves only the label text, with nothing appended.
        String s = StringUtil.isEmpty(user.getEmail()) ? "" : user.getEmail();
        tvEmail.setText(getResources().getString(R.string.bound_email) + s);
    }

    private void showBindingMode() {
        mainContentView.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        setTVRight(R.string.finish);
        // The toolbar listeners are set again each time this mode is entered. Cancel returns to
        // bound mode only if an email is already bound; otherwise it closes the screen, since
        // there is no bound view to go back to.
        actionTVRight.setOnClickListener(v -> doBindEamil());
        actionTVLeft.setOnClickListener(v -> {
            if (boundEmail) {
                showBoundMode();
            } else {
                finish();
            }
        });
        actionTVLeft.setText(R.string.cancel);
        actionTVLeft.setVisibility(View.VISIBLE);
        // The back button is hidden, so Cancel is the only way out of this mode in the toolbar.
        actionIBBack.setVisibility(View.GONE);
    }

    private void showBoundMode() {
        mainContentView.setVisibility(View.VISIBLE);
        fragmentContainer.setVisibility(View.GONE);
        // The Cancel and Finish buttons are hidden, but their listeners stay set until binding
        // mode sets them again.
        actionTVRight.setVisibility(View.GONE);
        actionTVLeft.setVisibility(View.GONE);
        actionIBBack.setVisibility(View.VISIBLE);
    }

    private void showUnbindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要解除绑定？");
        // A null listener makes the Cancel button just close the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            dialog.dismiss();
            httpUnbindEmail();
        });
        builder.create().show();
    }

    private void doBindEamil() {
        validateEmailFrag.hideSoftInput();
        // The check short-circuits, so the captcha is checked only if the email passes. If either
        // check fails, no request is sent.
        if (validateEmailFrag.validateEmail() && validateEmailFrag.validateEmailCaptcha()) {
            String email = validateEmailFrag.getEmail();
            String emailCap = validateEmailFrag.getEmailCaptcha();
            httpBindEmail(emailCap, email);
        }
    }

    private void httpBindEmail(String emailCap, String email) {
        busyDialog.show();
        // The body carries the captcha and the email, wrapped in a DataBean.
        JsonObject obj = new JsonObject();
        obj.addProperty("email_captcha", emailCap);
        obj.addProperty("email", email);
        PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
        personalNetwork.bindEmail(new DataBean<>(obj), new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> jsonElementDataBean, Response response) {
                // A cancelled dialog means the user gave up waiting. The flag is reset for the
                // next request and the result is ignored, so the screen does not change.
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                    return;
                }
                busyDialog.hide();
                if (jsonElementDataBean.hasErrors()) {
                    String errMsg = jsonElementDataBean.getErrorsValue(null);
                    // A generic message is shown when the server reports errors but no readable
                    // text.
                    if (errMsg == null) {
                        errMsg = "服务器错误，请重试";
                    }
                    validateEmailFrag.setValidationMsg(errMsg);
                } else {
                    user.setEmailBind(true);
                    // Setting this means a later Cancel from binding mode returns to the bound
                    // view instead of closing the screen.
                    boundEmail = true;
                    user.setEmail(email);
                    // The updated user is saved first and then published to the account model, so
                    // both hold the new email.
                    AppModel.INSTANCE.getAccountModel().updateUserPreference(user, null);
                    AppModel.INSTANCE.getAccountModel().setUser(user);
                    String s = StringUtil.isEmpty(user.getEmail()) ? "" : user.getEmail();
                    // The label is set here because onResume does not run again while this screen
                    // stays in the foreground.
                    tvEmail.setText(getResources().getString(R.string.bound_email) + s);
                    showBoundMode();
                }
            }
        });
    }

    private void httpUnbindEmail() {
        busyDialog.show();
        PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
        personalNetwork.unbindEmail(new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> jsonElementDataBean, Response response) {
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                    return;
                }
                busyDialog.hide();
                if (jsonElementDataBean.hasErrors()) {
                    String errMsg = jsonElementDataBean.getErrorsValue(null);
                    if (errMsg == null) {
                        errMsg = "服务器错误，请重试";
                    }
                    ToastUtil.toast(errMsg);
                } else {
                    user.setEmailBind(false);
                    // The email is cleared to an empty string, and the screen closes instead of
                    // switching to binding mode.
                    user.setEmail("");
                    AppModel.INSTANCE.getAccountModel().updateUserPreference(user, null);
                    AppModel.INSTANCE.getAccountModel().setUser(user);
                    finish();
                }
            }
        });
    }

    /**
     * If the busy dialog was cancelled, the flag is reset and preventDefault stops the default
     * error handling. Otherwise the dialog is hidden and the default handling goes ahead.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        if (busyDialog.isCancel()) {
            busyDialog.resetCancel();
            event.preventDefault();
            return;
        }
        busyDialog.hide();
    }
}
