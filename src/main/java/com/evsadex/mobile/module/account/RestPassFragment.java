/*
 * Holds the two password fields for the change-password screen and validates them when the host
 * activity asks, keeping the accepted value for getNewPassword. Validation looks up the message
 * view each time and applies the rules in order: not empty, then at least six letters, digits or
 * underscores, then equal to the confirmation.
 */
package com.evsadex.mobile.module.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RestPassFragment extends BaseFragment implements View.OnTouchListener {

    public String getNewPassword() {
        return newPassword;
    }

    /**
     * Null until validateNewPass succeeds; afterwards it holds the last accepted value, even if a
     * later validation fails.
     */
    private String newPassword;

    private View rootView;
    private EditText newPassEdit;
    private EditText confirmPassEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_rest_pass, container, false);

        newPassEdit = (EditText) rootView.findViewById(R.id.et_new_password);
        confirmPassEdit = (EditText) rootView.findViewById(R.id.et_confirm_password);

        return rootView;
    }

    /**
     * Returns false and changes nothing when the view has not been created. For example, new
     * "secret_1" with confirm "secret_1" returns true and stores it; with confirm "secret_2" the
     * mismatch message is shown.
     */
    public boolean validateNewPass() {
        boolean valid = false;
        if (rootView != null) {
            TextView validationMsg = (TextView) rootView.findViewById(R.id.validation_msg);
            String nPass = newPassEdit.getText().toString();
            String cPass = confirmPassEdit.getText().toString();
            if (TextUtils.isEmpty(nPass)) {
                validationMsg.setText("新密码不能为空");
            } else {
                Pattern pattern = Pattern.compile("^([a-zA-Z0-9_]){6,}$");
                Matcher matcher = pattern.matcher(nPass);
                if (!matcher.matches()) {

                    validationMsg.setText("密码格式不符合规范，请使用字母、数字或下划线字符且长度不能小于6");
                } else {
                    if (!nPass.equals(cPass)) {
                        validationMsg.setText("两次密码不一致");
                    } else {
                        validationMsg.setText("");
                        newPassword = nPass;
                        valid = true;
                    }
                }
            }
        }
        return valid;
    }

    /**
     * Needs an attached activity and created views, since it reads the activity's service and both
     * fields' window tokens.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(newPassEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(confirmPassEdit.getWindowToken(), 0);
    }

    /**
     * Returning true consumes the touch after dismissing the keyboard, so the touched view gets no
     * further handling of it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideSoftInput();
        return true;
    }
}
