/*
 * Logs a user in with two requests. The login button first asks the auth service for a secret;
 * then the typed password is digested with that secret and sent with the lower-cased login name.
 * One busy dialog covers both requests and is hidden on a server-reported error, on an HTTP error
 * event, or when login completes. If the user cancelled it, a late login result is dropped. A
 * successful login stores the user and password in the account model, marks the user logged in and
 * starts session checks. It then goes to password setup for a first login, and otherwise to the
 * splash screen or back to the caller, depending on the launch extras.
 */
package com.evsadex.mobile.module.account;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.AuthNetwork;
import com.evsadex.mobile.ui.BusyDialog;

import retrofit.client.Response;

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.login_name)
    EditText loginNameEdit;

    @InjectView(R.id.login_pass)
    EditText loginPassEdit;

    @OnClick(R.id.forget_password)
    void onForgetPassword() {
        NavigationUtil.startForgetPassActivity(this);
    }

    /**
     * Returns before the dialog is shown, so nothing is sent while either field is empty.
     */
    @OnClick(R.id.login)
    void onLoginClick() {
        if (StringUtil.isEmpty(loginNameEdit.getText().toString()) || StringUtil.isEmpty(
                loginPassEdit.getText().toString())) {
            ToastUtil.toast("用户名或密码不能为空!");
            return;
        }
        hideSoftInput();
        busyDialog.show();
        AuthNetwork authNetwork = AppUtil.getHttpRestService(AuthNetwork.class);
        // First request: fetch the secret that the password digest depends on. The dialog stays up
        // until the second request answers.
        authNetwork.loginSecret(new ResponseHandler<DataBean<String>>() {
            @Override
            public void success(DataBean<String> stringDataBean, Response response) {
                if (stringDataBean.hasErrors()) {
                    if (busyDialog.isShowing())
                        busyDialog.hide();
                    // Error text is read under the "err" key, falling back to a generic retry
                    // message.
                    String errMsg = stringDataBean.getErrorsValue("err");
                    if (errMsg == null) {
                        errMsg = "服务器错误，请重试";
                    }
                    ToastUtil.toast(errMsg);
                }
                else
                    login(stringDataBean.getData());
            }
        });
    }

    /**
     * The name is trimmed and lower-cased, e.g. " Alice " is sent as "alice"; the password is only
     * trimmed.
     */
    private void login(String secret) {
        final String loginName = loginNameEdit.getText().toString().trim().toLowerCase();
        final String loginPass = loginPassEdit.getText().toString().trim();
        // The password goes out only as a digest combined with the secret just fetched.
        String digestPass = AppModel.INSTANCE.getAccountModel().getDigestPass(loginPass, secret);

        AuthNetwork authNetwork = AppUtil.getHttpRestService(AuthNetwork.class);
        authNetwork.login(loginName, digestPass, new ResponseHandler<DataBean<User>>() {
            @Override
            public void success(DataBean<User> userDataBean, Response response) {
                // A cancel during the wait drops this result, and the flag is reset so the next
                // attempt is handled normally.
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                }
                else {
                    if (busyDialog.isShowing())
                        busyDialog.hide();

                    if (userDataBean.hasErrors()) {
                        String errMsg = userDataBean.getErrorsValue("err");
                        if (errMsg == null) {
                            errMsg = "服务器错误，请重试";
                        }
                        ToastUtil.toast(errMsg);
                    }
                    else {
                        User user = userDataBean.getData();
                        // The preference is saved with the plain password before the model's user
                        // values are initialised and the logged-in flag is set; session checking
                        // starts only after that.
                        AppModel.INSTANCE.getAccountModel().updateUserPreference(user, loginPass);
                        AppModel.INSTANCE.getAccountModel().initUserValue();
                        AppModel.INSTANCE.getAccountModel().setLogined(true);
                        BaseApplication.startCheckSession();
                        // A first login goes on to password setup without finishing this activity.
                        if (user.isFirstLogin()) {
                            NavigationUtil.startInitSettingActivity(LoginActivity.this);
                        }
                        else {
                            // When launched with is_start_main_activity false, the activity just
                            // closes, returning to whatever opened it.
                            if (isStartMainActivityAfterLogin)
                                NavigationUtil.startSplashActivity(LoginActivity.this, false);
                            else
                                finish();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideSoftInput();
        return super.onTouchEvent(event);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginNameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(loginPassEdit.getWindowToken(), 0);
    }

    /**
     * Default used when the launch intent has no data bundle.
     */
    private boolean isStartMainActivityAfterLogin = true;
    private static final Logger logger = Logger.newInstance(LoginActivity.class);

    /**
     * Intent keys read in onCreate: "data" holds the bundle, and the others hold the flag and an
     * error message to toast on entry.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_IS_START_MAIN_ACTIVITY = "is_start_main_activity";
    public static final String KEY_LOGIN_ERRORS = "login_errors";

    private BusyDialog busyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        hideActionBar();
        // 获取登录页面是否需要启动主页面的状态信息
        Bundle data = getIntent().getBundleExtra(KEY_DATA);
        if (data != null) {
            // getBoolean returns false when the key is absent, so a bundle without it means finish
            // after login rather than go to the splash screen.
            isStartMainActivityAfterLogin = data.getBoolean(KEY_IS_START_MAIN_ACTIVITY);
            String loginErrors = data.getString(KEY_LOGIN_ERRORS);
            if (!StringUtil.isEmpty(loginErrors))
                ToastUtil.toast(loginErrors);
        }
        busyDialog = new BusyDialog(this, "登录中...");
        // Prefills whatever name and password the account model holds; empty values leave the
        // fields untouched.
        String loginName = AppModel.INSTANCE.getAccountModel().getLoginName();
        String loginPass = AppModel.INSTANCE.getAccountModel().getPassword();
        if (!StringUtil.isEmpty(loginName))
            loginNameEdit.setText(loginName);

        if (!StringUtil.isEmpty(loginPass))
            loginPassEdit.setText(loginPass);

    }

    @Override
    public void onBackPressed() {
        // Back closes all activities through NavigationUtil instead of returning to the previous
        // screen.
        NavigationUtil.finishAll();
    }


    /**
     * If the user had cancelled the dialog, the flag is reset and the event's default handling is
     * suppressed. Otherwise the dialog is hidden and default handling goes ahead.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        if (busyDialog.isCancel()) {
            busyDialog.resetCancel();
            event.preventDefault();
        }
        else {
            busyDialog.hide();
        }
    }
}
