/*
 * Goes from the account page through settings to the password screen and checks its two validation
 * messages. It then saves a new password and proves at the login screen that the old one is
 * refused and the new one is accepted. The saved value is read back through a fresh AccountModel
 * after the success dialog appears.
 */
package com.evsadex.mobile.module.setting;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.account.ModifyPassActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

public class PasswordChangeTest extends AppTestBase {

    @Test
    public void aChangedPasswordFollowsTheRulesAndIsTheOneTheNextLoginNeeds() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        AccountActivity account = AccountTest.openAccount();
        click(account, R.id.rl_account);
        SettingActivity setting = nextScreenForResult(account, SettingActivity.class);
        click(setting, R.id.ll_setting_password);
        ModifyPassActivity modify = nextScreen(ModifyPassActivity.class);

        // "short" has five characters, so the format rule fails before the confirmation field is
        // compared.
        type(modify, R.id.et_new_password, "short");
        click(modify, R.id.action_tv_right);
        assertText("密码格式不符合规范，请使用字母、数字或下划线字符且长度不能小于6", modify, R.id.validation_msg);
        // Both values pass the format rule but differ in their last digit, so the mismatch message
        // is shown.
        type(modify, R.id.et_new_password, "better_pass7");
        type(modify, R.id.et_confirm_password, "better_pass8");
        click(modify, R.id.action_tv_right);
        assertText("两次密码不一致", modify, R.id.validation_msg);
        type(modify, R.id.et_confirm_password, "better_pass7");
        click(modify, R.id.action_tv_right);
        // Progress dialogs are excluded, because one shown while the change is sent would satisfy
        // a plain non-null check.
        waitUntil("the success dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        assertEquals("better_pass7", stored.getPassword());

        // the next login needs the new password
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The old password must now be refused with the error toast before the new one is tried.
        type(login, R.id.login_pass, "sales123");
        click(login, R.id.login);
        waitForToast("用户名或密码错误");
        type(login, R.id.login_pass, "better_pass7");
        click(login, R.id.login);
        nextIntent(SplashActivity.class);
    }
}
