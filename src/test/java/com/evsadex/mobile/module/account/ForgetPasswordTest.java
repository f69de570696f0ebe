/*
 * Resets a salesman's password through the forgot-password screen. The phone number and captcha
 * formats are checked on the device, and the captcha the test server sends by SMS is read back
 * from its message log. A wrong captcha is refused by the server, and the right one leads to a
 * new-password step whose success dialog returns to the login, where the new password works.
 */
package com.evsadex.mobile.module.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class ForgetPasswordTest extends AppTestBase {

    @Test
    public void phoneCaptchaResetsThePassword() {
        LoginActivity login = nextScreenAfterStart();
        click(login, R.id.forget_password);
        ForgetPassActivity forget = nextScreen(ForgetPassActivity.class);

        type(forget, R.id.et_bind_phone, "12345");
        click(forget, R.id.btn_captcha);
        assertText("手机号码格式错误，请输入正确的手机号", forget, R.id.validation_msg);

        type(forget, R.id.et_bind_phone, "13800138001");
        click(forget, R.id.btn_captcha);
        waitForToast("验证码已发送");
        List<String> sms = server.messagesTo("13800138001");
        // The last message sent to the number holds the newest captcha.
        String captcha = sms.get(sms.size() - 1);

        type(forget, R.id.et_captcha, "12345");
        click(forget, R.id.action_tv_right);
        assertText("验证码格式错误", forget, R.id.validation_msg);
        // Picks a six-digit code that passes the format check and surely differs from the real
        // one.
        type(forget, R.id.et_captcha, captcha.equals("000000") ? "000001" : "000000");
        click(forget, R.id.action_tv_right);
        // The refusal comes back from the server, so the check waits for it instead of reading the
        // message at once.
        waitUntil("the server's refusal", () -> "验证码错误".equals(text(forget, R.id.validation_msg)));

        type(forget, R.id.et_captcha, captcha);
        click(forget, R.id.action_tv_right);
        waitUntil("the new password step", () -> forget.findViewById(R.id.et_new_password) != null);
        type(forget, R.id.et_new_password, "reset_pass9");
        type(forget, R.id.et_confirm_password, "reset_pass9");
        click(forget, R.id.action_tv_right);
        // A ProgressDialog is itself an AlertDialog, so the wait skips the one shown while the
        // request runs.
        waitUntil("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        LoginActivity again = nextScreen(LoginActivity.class);
        type(again, R.id.login_name, "salesman");
        type(again, R.id.login_pass, "reset_pass9");
        click(again, R.id.login);
        nextIntent(SplashActivity.class);
    }

    /**
     * With no user logged in, the splash hands off to the login screen.
     */
    private static LoginActivity nextScreenAfterStart() {
        bringBack(org.robolectric.Robolectric.buildActivity(SplashActivity.class).setup());
        return nextScreen(LoginActivity.class);
    }

    private static String text(ForgetPassActivity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
