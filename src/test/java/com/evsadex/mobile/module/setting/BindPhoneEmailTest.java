/*
 * Changes and then unbinds the user's phone number and e-mail address from the settings page. Each
 * change first validates the format, sends a captcha to the new receiver, and takes back the
 * captcha that arrived there. Each saved change is checked against the user reloaded from storage.
 * Unbinding asks for confirmation and leaves the stored user unbound.
 */
package com.evsadex.mobile.module.setting;

import android.content.DialogInterface;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.module.account.BindEmailActivity;
import com.evsadex.mobile.module.account.BindPhoneActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BindPhoneEmailTest extends AppTestBase {

    /** The last text sent to the receiver, once one has come (an earlier captcha's toast may still show). */
    private static String lastMessageTo(String receiver) {
        // Waits until at least one message has reached the receiver, then returns the most recent
        // one, so an earlier captcha can't be taken for the new one.
        waitUntil("a message to " + receiver, () -> !server.messagesTo(receiver).isEmpty());
        List<String> messages = server.messagesTo(receiver);
        return messages.get(messages.size() - 1);
    }

    /**
     * Reloads the user from storage each time, so the checks see what was saved.
     */
    private static User storedUser() {
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        return stored.getUser();
    }

    private static void confirm() {
        // Presses the positive button of the latest alert, then lets the resulting work finish.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void thePhoneAndTheEmailAreChangedWithTheirCaptchasAndUnbound() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        AccountActivity account = AccountTest.openAccount();
        click(account, R.id.rl_account);
        SettingActivity setting = nextScreenForResult(account, SettingActivity.class);

        // the phone: a number that is one, the captcha sent to it
        click(setting, R.id.ll_setting_phone);
        BindPhoneActivity phone = nextScreen(BindPhoneActivity.class);
        assertText(phone.getString(R.string.bound_phone) + "13800138001", phone, R.id.tv_bind_phone);
        click(phone, R.id.btn_chang_bind_phone);
        // Seven digits is too short, so validation fails before any captcha is sent.
        type(phone, R.id.et_bind_phone, "1390013");
        click(phone, R.id.btn_captcha);
        assertText("手机号码格式错误，请输入正确的手机号", phone, R.id.validation_msg);
        type(phone, R.id.et_bind_phone, "13900139555");
        click(phone, R.id.btn_captcha);
        waitForToast("验证码已发送");
        type(phone, R.id.et_captcha, lastMessageTo("13900139555"));
        click(phone, R.id.action_tv_right);
        // The number is saved asynchronously, so the test waits for the page to show it.
        waitUntil("the new number", () -> ((android.widget.TextView) phone.findViewById(R.id.tv_bind_phone)).getText().toString()
                .endsWith("13900139555"));
        assertEquals("13900139555", storedUser().getMobile());
        click(phone, R.id.btn_unbind_phone);
        // Unbinding the phone is confirmed in a dialog and then closes the phone page.
        confirm();
        assertTrue(phone.isFinishing());
        assertFalse(storedUser().isMobileBind());

        // the e-mail address likewise
        click(setting, R.id.ll_setting_email);
        BindEmailActivity email = nextScreen(BindEmailActivity.class);
        click(email, R.id.btn_chang_bind_email);
        type(email, R.id.et_bind_email, "li.wei.example.com");
        click(email, R.id.btn_captcha);
        assertText("邮箱格式错误，请输入正确的邮箱", email, R.id.validation_msg);
        // An address without a dot after the @ is refused as well, and the captcha button stays
        // enabled for a retry.
        type(email, R.id.et_bind_email, "wei.li@example");
        click(email, R.id.btn_captcha);
        assertText("邮箱格式错误，请输入正确的邮箱", email, R.id.validation_msg);
        assertTrue(email.findViewById(R.id.btn_captcha).isEnabled());
        type(email, R.id.et_bind_email, "wei.li@example.org");
        click(email, R.id.btn_captcha);
        waitForToast("验证码已发送");
        type(email, R.id.et_captcha, lastMessageTo("wei.li@example.org"));
        click(email, R.id.action_tv_right);
        // The e-mail page has no shown text to wait for, so the wait polls the stored user
        // instead.
        waitUntil("the new address", () -> "wei.li@example.org".equals(storedUser().getEmail()));
        assertTrue(storedUser().isEmailBind());
        click(email, R.id.btn_unbind_email);
        confirm();
        assertFalse(storedUser().isEmailBind());
    }
}
