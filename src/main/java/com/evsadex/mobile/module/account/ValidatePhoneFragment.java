/*
 * Collects a mobile number and a six-digit captcha, asks the server to text a captcha, and
 * disables the send button for a 60-second countdown. A send click hides the keyboard, validates
 * the number, starts the countdown with maskSendBtn and then calls sendMobileCaptcha. The button
 * comes back early through cancelMaskSendBtn on a server error, clearData or an HttpErrorEvent.
 * isMaskingSendBtn and maskRunnable are shared between the click path, the countdown ticks and
 * those cancel paths, and together decide whether a pending tick may still touch the button. The
 * number and captcha fields survive recreation via the saved-state bundle and are read by callers
 * through the getters.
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

public class ValidatePhoneFragment extends BaseFragment implements View.OnTouchListener {
    private View rootView;
    private EditText mobileEdit;
    private EditText mobileCaptchaEdit;
    private TextView validationMsg;
    private Button sendBtn;
    /**
     * True only while a countdown keeps the button disabled; guards cancelMaskSendBtn so repeated
     * cancels are harmless.
     */
    private boolean isMaskingSendBtn = false;
    /**
     * Identifies the live countdown; a tick from an earlier countdown compares unequal and stops.
     */
    private Runnable maskRunnable;

    private String mobileNum;
    private String mobileCaptcha;

    public ValidatePhoneFragment() {
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getMobileCaptcha() {
        return mobileCaptcha;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on first creation; otherwise restores the last validated number and captcha for the
        // getters.
        if (savedInstanceState != null) {
            mobileNum = savedInstanceState.getString("mobileNum");
            mobileCaptcha = savedInstanceState.getString("mobileCaptcha");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mobileNum", mobileNum);
        outState.putString("mobileCaptcha", mobileCaptcha);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Registers for events so onEventMainThread can unlock the button after an HTTP error.
        registerEventBus();
        rootView = inflater.inflate(R.layout.fragment_validate_phone, container, false);
        mobileEdit = (EditText) rootView.findViewById(R.id.et_bind_phone);
        sendBtn = (Button) rootView.findViewById(R.id.btn_captcha);
        mobileCaptchaEdit = (EditText) rootView.findViewById(R.id.et_captcha);
        validationMsg = (TextView) rootView.findViewById(R.id.validation_msg);
        clearValidationMsg();

        enableSendBtn();

        rootView.setOnTouchListener(this);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // validateMobileNum already applies the full number check, so the request normally
                // goes out once the countdown has started.
                if (validateMobileNum()) {
                    maskSendBtn();
                    sendMobileCaptcha();
                }
            }
        });

        return rootView;
    }


    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Both fields are cleared of the keyboard because either one may hold focus.
        imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mobileCaptchaEdit.getWindowToken(), 0);

    }

    public void setValidationMsg(String msg) {
        // Null is ignored, keeping the previous message on screen.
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
        sendBtn.setText(R.string.send_captcha);
    }

    private void maskSendBtn() {
        final Handler handler = AppUtil.getHandler();
        sendBtn.setEnabled(false);
        // The label reads 60 right away; the first tick after one second reads 59.
        setSendBtnWaitingText(60);
        isMaskingSendBtn = true;
        final Runnable runnable = new Runnable() {
            private int total = 60;

            @Override
            public void run() {
                // The decrement happens first. If the countdown was cancelled or restarted, the
                // runnable stops here and is not posted again.
                total--;
                // Trace: ticks at 1 s to 59 s label 59 down to 1, and the tick at 60 s reaches 0
                // and re-enables the button.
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
        // Assigned before the first post so that tick sees itself as the owner.
        maskRunnable = runnable;
        handler.postDelayed(runnable, 1000);
    }

    private void cancelMaskSendBtn() {
        if (isMaskingSendBtn) {
            enableSendBtn();
            isMaskingSendBtn = false;
        }
    }

    private void sendMobileCaptcha() {
        // Repeats the check from validateMobileNum before building the request.
        if (StringUtil.isMobileNumber(mobileNum)) {
            CaptchaNetwork captchaNetwork = AppUtil.getHttpRestService(CaptchaNetwork.class);
            captchaNetwork
                    .sendMobileCaptcha(mobileNum, new ResponseHandler<DataBean<JsonElement>>() {
                        @Override
                        public void success(DataBean<JsonElement> jsonElementDataBean,
                                Response response) {

                            if (jsonElementDataBean.hasErrors()) {
                                // With null as the fallback, a missing server message can be
                                // spotted and replaced by generic retry text.
                                String errMsg = jsonElementDataBean.getErrorsValue(null);
                                if (errMsg == null) {
                                    errMsg = "服务器错误，请重试";
                                }
                                setValidationMsg(errMsg);
                                // Re-enables the button so the user can try again at once.
                                cancelMaskSendBtn();
                            } else {
                                // Success shows the server's data as a toast; the countdown keeps
                                // running.
                                ToastUtil.toast(jsonElementDataBean.getData().getAsString());
                            }
                        }
                    });
        }
    }

    public boolean validateMobileNum() {
        boolean validate = false;
        // Saved even when invalid, so getMobileNum returns the last typed text.
        mobileNum = mobileEdit.getText().toString();
        if (StringUtil.isEmpty(mobileNum)) {
            setValidationMsg("手机号码不能为空");
        } else if (!StringUtil.isMobileNumber(mobileNum)) {
            setValidationMsg("手机号码格式错误，请输入正确的手机号");
        } else {
            clearValidationMsg();
            validate = true;
        }

        return validate;
    }

    public boolean validateMobileCaptcha() {
        boolean validate = false;
        mobileCaptcha = mobileCaptchaEdit.getText().toString();
        if (StringUtil.isEmpty(mobileCaptcha)) {
            setValidationMsg("验证码不能为空");
        } else {
            // Accepts exactly six ASCII digits, e.g. "654321" passes while "65432" or "65a321"
            // fails.
            Pattern p = Pattern.compile("^\\d{6}$");
            Matcher m = p.matcher(mobileCaptcha);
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
        mobileEdit.setText("");
        mobileCaptchaEdit.setText("");
        mobileNum = "";
        // Empty strings rather than null, so the getters return "" after a reset.
        mobileCaptcha = "";
        cancelMaskSendBtn();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideSoftInput();
        // Consumes the touch on the root view after hiding the keyboard.
        return true;
    }

    // EventBus的onEvent方法运行在主线程
    public void onEventMainThread(HttpErrorEvent event) {
        // Any HTTP error unlocks the button instead of leaving it disabled for the rest of the
        // countdown.
        cancelMaskSendBtn();
    }
}
