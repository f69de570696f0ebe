/*
 * Drives a first login of the seeded manager from the splash screen through the required password
 * setting. It checks the three validation messages in their order (empty, too short or wrong
 * characters, mismatch), then that the new password is stored and replaces the old one at the next
 * login.
 */
package com.evsadex.mobile.module.account;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class FirstLoginPasswordTest extends AppTestBase {

    @Test
    public void firstLoginSetsAPasswordThatTheNextLoginUses() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        bringBack(splash);
        LoginActivity login = nextScreen(LoginActivity.class);
        type(login, R.id.login_name, "manager");
        type(login, R.id.login_pass, "manage456");
        click(login, R.id.login);

        // A first login leads to the password setting screen instead of the main screen.
        InitSettingActivity init = nextScreen(InitSettingActivity.class);
        click(init, R.id.action_tv_right);
        assertText("新密码不能为空", init, R.id.validation_msg);
        type(init, R.id.new_pass, "short");
        click(init, R.id.action_tv_right);
        assertText("密码格式不符合规范，请使用字母、数字或下划线字符且长度不能小于6", init, R.id.validation_msg);
        type(init, R.id.new_pass, "fresh_pass1");
        type(init, R.id.confirm_pass, "fresh_pass2");
        click(init, R.id.action_tv_right);
        assertText("两次密码不一致", init, R.id.validation_msg);
        type(init, R.id.confirm_pass, "fresh_pass1");
        click(init, R.id.action_tv_right);
        waitForToast("修改密码成功");
        nextIntent(SplashActivity.class);

        // A fresh AccountModel reads the saved account, so this checks what was persisted and not
        // the in-memory state.
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        assertEquals("fresh_pass1", stored.getPassword());

        // the old password no longer works, the new one does and is no longer a first login
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        // Only the password is typed here, so the login name must come from the account kept by
        // the earlier login.
        type(again.get(), R.id.login_pass, "manage456");
        click(again.get(), R.id.login);
        waitForToast("用户名或密码错误");
        type(again.get(), R.id.login_pass, "fresh_pass1");
        click(again.get(), R.id.login);
        nextIntent(SplashActivity.class);
    }
}
