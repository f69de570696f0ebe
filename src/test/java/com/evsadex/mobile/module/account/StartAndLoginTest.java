/*
 * Covers a first start with no stored user. The splash leads to the login screen, empty and wrong
 * credentials are refused with toasts, and the right ones start the sync and store the account.
 * The test then simulates a new process by clearing the logged-in flag and starts the splash
 * again. Using only the server requests made after that point, it checks that the stored user is
 * logged in again in the background without the tables being downloaded once more.
 */
package com.evsadex.mobile.module.account;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void startWithoutUserOpensLoginAndTheRightPasswordStartsTheSync() {
        useWifi();
        EventLog events = new EventLog();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Listening starts after the splash is set up but before the login, so the sync events are
        // caught.
        events.listen();

        // the version check finds the app current and hands back to the splash screen
        bringBack(splash);
        LoginActivity login = nextScreen(LoginActivity.class);

        click(login, R.id.login);
        waitForToast("用户名或密码不能为空!");

        // Typed with a capital letter, yet the name is stored and sent in lower case, as the
        // checks below show.
        type(login, R.id.login_name, "Salesman");
        type(login, R.id.login_pass, "wrong-password");
        click(login, R.id.login);
        waitForToast("用户名或密码错误");

        type(login, R.id.login_pass, "sales123");
        click(login, R.id.login);
        bringBack(splash);
        waitUntil("the sync to begin", () -> events.seen.contains(EventType.SYNC_TASKS_BEGIN));

        assertStored();

        // the next start of the app (a new process: not logged in yet) logs the stored user in
        // again in the background, then goes on with the data it loaded
        nextIntent(MainActivity.class);
        AppModel.INSTANCE.getAccountModel().setLogined(false);
        // The request count marks where the restart's own requests begin.
        int before = server.requests().size();
        ActivityController<SplashActivity> restart = Robolectric.buildActivity(SplashActivity.class).setup();
        bringBack(restart);
        nextIntent(MainActivity.class);
        assertTrue(AppModel.INSTANCE.getAccountModel().isLogined());
        List<String> requests = server.requests().subList(before, server.requests().size());
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("GET /api1/auth/token?login_name=salesman")));
        // the loaded tables are not downloaded again
        assertFalse(requests.stream().anyMatch(request -> request.contains("/count")));
        assertStored();
    }

    private static void assertStored() {
        // Reads the persisted account through a fresh model.
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        assertEquals("1001", stored.getUserId());
        assertEquals("salesman", stored.getLoginName());
        assertEquals("sales123", stored.getPassword());
        assertFalse(stored.isLogout());
    }
}
