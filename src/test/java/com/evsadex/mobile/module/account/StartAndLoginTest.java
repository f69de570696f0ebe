package com.evsadex.mobile.module.account;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartAndLoginTest extends AppTestBase {

    /** Records the sync events the app posts. */
    public static class SyncEvents {
        final List<EventType> seen = new CopyOnWriteArrayList<>();

        public void onEvent(CommonEvent event) {
            seen.add(event.getType());
        }
    }

    @Test
    public void startWithoutUserOpensLoginAndTheRightPasswordStartsTheSync() {
        useWifi();
        SyncEvents events = new SyncEvents();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppUtil.getEventBus().register(events);

        // the version check finds the app current and hands back to the splash screen
        bringBack(splash);
        LoginActivity login = nextScreen(LoginActivity.class);

        click(login, R.id.login);
        waitForToast("用户名或密码不能为空!");

        type(login, R.id.login_name, "Salesman");
        type(login, R.id.login_pass, "wrong-password");
        click(login, R.id.login);
        waitForToast("用户名或密码错误");

        type(login, R.id.login_pass, "sales123");
        click(login, R.id.login);
        bringBack(splash);
        waitUntil("the sync to begin", () -> events.seen.contains(EventType.SYNC_TASKS_BEGIN));

        assertStored();

        // the next start of the app logs the stored user in again in the background
        AppModel.INSTANCE.getAccountModel().setLogined(false);
        events.seen.clear();
        ActivityController<SplashActivity> restart = Robolectric.buildActivity(SplashActivity.class).setup();
        bringBack(restart);
        waitUntil("the sync after the background login", () -> events.seen.contains(EventType.SYNC_TASKS_BEGIN));
        assertTrue(AppModel.INSTANCE.getAccountModel().isLogined());
        assertStored();
    }

    private static void assertStored() {
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        assertEquals("1001", stored.getUserId());
        assertEquals("salesman", stored.getLoginName());
        assertEquals("sales123", stored.getPassword());
        assertFalse(stored.isLogout());
    }
}
