/*
 * Lets the user choose a new password on a setup screen. The action bar's right-hand text button
 * starts validation of the two fields, and a valid password is digested and sent to the personal
 * service. While the request runs, a non-cancelable busy dialog is shown. It is hidden either by
 * the success callback or by an HTTP error event delivered on the main thread. On success the
 * plain password is stored in the account model and the app goes to the splash screen, which is
 * also where the back button leads.
 */
package com.evsadex.mobile.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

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
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.PersonalNetwork;
import com.evsadex.mobile.ui.BusyDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;

public class InitSettingActivity extends BaseActivity {

    @InjectView(R.id.new_pass)
    EditText newPassEdit;

    @InjectView(R.id.confirm_pass)
    EditText confirmPassEdit;

    @InjectView(R.id.validation_msg)
    TextView validationMsg;

    /**
     * Created in onCreate; shown only while the password request is in flight.
     */
    private BusyDialog busyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_setting);
        busyDialog = new BusyDialog(InitSettingActivity.this);
        // Non-cancelable, so the user cannot dismiss it while waiting and then act on a stale
        // result.
        busyDialog.setCancelable(false);
        initActionBar();
    }

    /**
     * Checks run in order and stop at the first failure, whose text goes into validationMsg:
     * empty, then format, then equality with the confirmation. For example "abc_12" passes the
     * format check, but "abc12" (five characters) and "abc-123" (hyphen) fail it.
     */
    private void onCompleteClick() {
        hideSoftInput();
        String nPass = newPassEdit.getText().toString();
        String cPass = confirmPassEdit.getText().toString();
        if (TextUtils.isEmpty(nPass)) {
            validationMsg.setText("新密码不能为空");
        } else {
            // Whole-string match: at least six characters, each an ASCII letter, digit or
            // underscore, with no upper limit.
            Pattern pattern = Pattern.compile("^([a-zA-Z0-9_]){6,}$");
            Matcher matcher = pattern.matcher(nPass);
            if (!matcher.matches()) {
                validationMsg.setText("密码格式不符合规范，请使用字母、数字或下划线字符且长度不能小于6");
            } else {
                if (!nPass.equals(cPass)) {
                    validationMsg.setText("两次密码不一致");
                } else {
                    // An earlier error is cleared before sending, so a failure shown later comes
                    // only from the server.
                    validationMsg.setText("");
                    httpModifyPass(nPass);
                }
            }
        }
    }

    private void initActionBar() {
        setTitle(R.string.title_init_setting);
        // The back button is hidden; leaving is only possible through finishing or the overridden
        // back key.
        actionIBBack.setVisibility(View.GONE);

        actionTVRight.setVisibility(View.VISIBLE);
        actionTVRight.setText(R.string.finish);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompleteClick();
            }
        });
    }

    /**
     * The empty check repeats the caller's, so nothing is sent for an empty string. Only the
     * digest travels; the plain text is kept for the local account model.
     */
    private void httpModifyPass(final String pass) {
        if (!StringUtil.isEmpty(pass)) {
            busyDialog.show();
            JsonObject obj = new JsonObject();
            obj.addProperty("password", StringUtil.digest(pass));
            PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
            personalNetwork.modifyPass(new DataBean<>(obj), new ResponseHandler<DataBean<JsonElement>>() {
                @Override
                public void success(DataBean<JsonElement> result, Response response) {
                    // Hidden before the result is inspected, so the dialog closes on both
                    // server-reported errors and success.
                    busyDialog.hide();

                    if (result.hasErrors()) {
                        // With no error text from the server, a generic retry message is shown
                        // instead.
                        String errMsg = result.getErrorsValue(null);
                        if (errMsg == null) {
                            errMsg = "服务器错误，请重试";
                        }
                        validationMsg.setText(errMsg);
                    } else {
                        // Both calls take the raw password, not the digest: first the stored
                        // preference for the current user, then the model's own value.
                        AppModel.INSTANCE.getAccountModel().updateUserPreference(AppModel.INSTANCE.getAccountModel().getUser(), pass);
                        AppModel.INSTANCE.getAccountModel().setPassword(pass);
                        ToastUtil.toast("修改密码成功");
                        // Leaves via the splash screen rather than finish(), matching the back
                        // key.
                        NavigationUtil.startSplashActivity(InitSettingActivity.this, false);
                    }
                }
            });
        }
    }


    /**
     * Touches that reach the activity, outside the edit fields, dismiss the keyboard; the event
     * still gets default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(newPassEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(confirmPassEdit.getWindowToken(), 0);
    }

    /**
     * Runs on the main thread for HTTP-level failures, where success() never runs and so would
     * never hide the dialog.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        busyDialog.hide();
    }

    @Override
    public void onBackPressed() {
        NavigationUtil.startSplashActivity(InitSettingActivity.this, false);
    }
}
