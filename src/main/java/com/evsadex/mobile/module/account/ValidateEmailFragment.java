/*
 * Collects an email address and a six-digit captcha, asks the server to email a captcha, and locks
 * the send button for a 60-second countdown. A send click validates the field, starts the
 * countdown through maskSendBtn, then calls sendEmailCaptcha. The button is unlocked early through
 * cancelMaskSendBtn by a server error, a failed format check in sendEmailCaptcha, clearData or an
 * HttpErrorEvent. The isMaskingSendBtn flag and maskRunnable together decide whether a pending
 * tick still owns the button. Entered values live in fields that survive recreation via the
 * saved-state bundle and are read by callers through the getters after validateEmail and
 * validateEmailCaptcha run.
 */
package com.evsadex.mobile.module.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.CaptchaNetwork;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;

public class ValidateEmailFragment extends BaseFragment implements View.OnTouchListener {
    private View rootView;
    private EditText emailEdit;
    private EditText emailCaptchaEdit;
    private TextView validationMsg;
    private Button sendBtn;
    /**
     * True while a countdown holds the button disabled; cancelMaskSendBtn checks it, so unlocking
     * twice does nothing the second time.
     */
    private boolean isMaskingSendBtn = false;
    /**
     * The countdown runnable that currently owns the button; a pending tick that is not this
     * instance belongs to an older countdown and stops itself.
     */
    private Runnable maskRunnable;

    private String email;
    private String emailCaptcha;

    public ValidateEmailFragment() {
    }

    public String getEmail() {
        return email;
    }

    public String getEmailCaptcha() {
        return emailCaptcha;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation; afterwards the last validated values come back, so the getters
        // still answer after the fragment is recreated.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email");
            emailCaptcha = savedInstanceState.getString("emailCaptcha");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", email);
        outState.putString("emailCaptcha", emailCaptcha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Subscribes this fragment so onEventMainThread receives HTTP error events.
        registerEventBus();
        rootView = inflater.inflate(R.layout.fragment_validate_email, container, false);
        emailEdit = (EditText) rootView.findViewById(R.id.et_bind_email);
        sendBtn = (Button) rootView.findViewById(R.id.btn_captcha);
        emailCaptchaEdit = (EditText) rootView.findViewById(R.id.et_captcha);
        validationMsg = (TextView) rootView.findViewById(R.id.validation_msg);
        clearValidationMsg();

        enableSendBtn();

        // Touching the background dismisses the keyboard, see onTouch.
        rootView.setOnTouchListener(this);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // The countdown starts before the request, so a second tap cannot fire another
                // request while one is pending; failure paths undo it.
                if (validateEmail()) {
                    maskSendBtn();
                    sendEmailCaptcha();
                }
            }
        });

        return rootView;
    }

    public void hideSoftInput() {
        // Relies on getActivity(), so this only works while the fragment is attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(emailCaptchaEdit.getWindowToken(), 0);
    }

    public void setValidationMsg(String msg) {
        // A null message leaves the text already shown in place.
        if (msg != null) {
            validationMsg.setText(msg);
        }
    }

    public void clearValidationMsg() {
        validationMsg.setText("");
    }

    private void setSendBtnWaitingText(int waitTime) {
        String text = "重新发送(" + waitTime + "秒)";
        sendBtn.setText(text);
    }

    private void enableSendBtn() {
        sendBtn.setEnabled(true);
        sendBtn.setText("获取验证码");
    }

    private void maskSendBtn() {
        final Handler handler = AppUtil.getHandler();
        sendBtn.setEnabled(false);
        // Shows 60 at once; the first tick, one second later, shows 59.
        setSendBtnWaitingText(60);
        isMaskingSendBtn = true;
        final Runnable runnable = new Runnable() {
            private int total = 60;

            @Override
            public void run() {
                // Trace: ticks at 1 s to 59 s show 59 down to 1; the tick at 60 s brings total to
                // 0 and unlocks the button. The decrement comes before the guard, so a stale tick
                // simply returns.
                total--;
                if (!isMaskingSendBtn || maskRunnable != this) {
                    return;
                }
                if (total > 0) {
                    setSendBtnWaitingText(total);
                    handler.postDelayed(this, 1000);
                } else {
                    cancelMaskSendBtn();
                }
            }
        };
        // Assigned before posting so the first tick passes the ownership check.
        maskRunnable = runnable;
        handler.postDelayed(runnable, 1000);
    }

    private void cancelMaskSendBtn() {
        if (isMaskingSendBtn) {
            enableSendBtn();
            isMaskingSendBtn = false;
        }
    }

    private void sendEmailCaptcha() {
        // Stricter than the "@" test in validateEmail; text that passed that test but fails
        // isEmail gets an error message and the button is unlocked at once.
        if (StringUtil.isEmail(email)) {
            CaptchaNetwork captchaNetwork = AppUtil.getHttpRestService(CaptchaNetwork.class);
            captchaNetwork
                    .sendEmailCaptcha(email, new ResponseHandler<DataBean<JsonElement>>() {
                        @Override
                        public void success(DataBean<JsonElement> jsonElementDataBean,
                                Response response) {

                            if (jsonElementDataBean.hasErrors()) {
                                // A null fallback makes a missing server message detectable, and
                                // it is replaced by generic retry text.
                                String errMsg = jsonElementDataBean.getErrorsValue(null);
                                if (errMsg == null) {
                                    errMsg = "服务器错误，请重试";
                                }
                                setValidationMsg(errMsg);
                                // Unlocks so the user can retry without waiting out the countdown.
                                cancelMaskSendBtn();
                            } else {
                                // On success the server's data is shown as a toast and the
                                // countdown keeps running.
                                ToastUtil.toast(jsonElementDataBean.getData().getAsString());
                            }
                        }
                    });
        } else {
            setValidationMsg("邮箱格式错误，请输入正确的邮箱");
            cancelMaskSendBtn();
        }
    }

    public boolean validateEmail() {
        boolean validate = false;
        // Stored even when invalid, so getEmail returns whatever was typed last.
        email = emailEdit.getText().toString();
        if (StringUtil.isEmpty(email)) {
            setValidationMsg("邮箱不能为空");
        } else if (!email.contains("@")) {
            setValidationMsg("邮箱格式错误，请输入正确的邮箱");
        } else {
            clearValidationMsg();
            validate = true;
        }

        return validate;
    }

    public boolean validateEmailCaptcha() {
        boolean validate = false;
        emailCaptcha = emailCaptchaEdit.getText().toString();
        if (StringUtil.isEmpty(emailCaptcha)) {
            setValidationMsg("验证码不能为空");
        } else {
            // Exactly six ASCII digits: "123456" passes, "12345" and "12a456" fail.
            Pattern p = Pattern.compile("^\\d{6}$");
            Matcher m = p.matcher(emailCaptcha);
            if (!m.matches()) {
                setValidationMsg("验证码格式错误");
            } else {
                clearValidationMsg();
                validate = true;
            }
        }
        return validate;
    }

    public void clearData() {
        clearValidationMsg();
        emailEdit.setText("");
        emailCaptchaEdit.setText("");
        // Empty strings rather than null, so the getters return "" after a reset.
        email = "";
        emailCaptcha = "";
        cancelMaskSendBtn();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideSoftInput();
        // Returning true consumes the touch on the root view.
        return true;
    }

    /**
     * Any HTTP error event unlocks the button, so a failed request does not leave it disabled for
     * the full minute.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        cancelMaskSendBtn();
    }
}
