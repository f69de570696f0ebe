package com.evsadex.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;
import com.facebook.soloader.SoLoader;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a JVM run of the app: the replacement server on loopback with the app's
 * server setting pointing at it, Fresco's native loader in test mode before the Application is
 * created, and helpers that let the main thread run while the app waits for the server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    protected static StubServer server;

    /** Records the types of the CommonEvents the app posts. */
    public static class EventLog {
        public final List<EventType> seen = new CopyOnWriteArrayList<>();

        public void onEvent(CommonEvent event) {
            seen.add(event.getType());
        }

        public EventLog listen() {
            AppUtil.getEventBus().register(this);
            return this;
        }
    }

    @BeforeClass
    public static void setUpHost() throws Exception {
        // a device in the app's home time zone, like its server
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        SoLoader.setInTestMode();
        if (server == null) {
            server = new StubServer(0).start();
            System.setProperty("evsadex.server_root_url", server.rootUrl());
        }
    }

    /** The device is on Wi-Fi (the default device is on mobile data only). */
    protected static void useWifi() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(wifi);
    }

    /** Reads the database of the user with this id, and closes it again. */
    protected static <T> T read(String userId, java.util.function.Function<io.realm.Realm, T> query) {
        io.realm.Realm db = AppUtil.getDatabase(userId);
        try {
            return query.apply(db);
        } finally {
            db.close();
        }
    }

    protected static com.google.gson.JsonObject json(String text) {
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    /** Starts the app and logs in from the login screen it opens; returns the running splash screen. */
    protected static ActivityController<SplashActivity> startAndLogIn(String loginName, String password) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        bringBack(splash);
        LoginActivity login = nextScreen(LoginActivity.class);
        type(login, R.id.login_name, loginName);
        type(login, R.id.login_pass, password);
        click(login, R.id.login);
        bringBack(splash);
        return splash;
    }

    /** Runs the main thread until the condition holds, for at most ten seconds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the app to start the screen; earlier starts of other screens are passed over. */
    protected static Intent nextIntent(Class<? extends Activity> screen) {
        Intent[] started = new Intent[1];
        waitUntil(screen.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Waits for the app to start the screen, and opens it as the system would. */
    protected static <T extends Activity> T nextScreen(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** Hands an intent to a running screen that is brought back to the top (onNewIntent). */
    protected static void bringBack(ActivityController<? extends Activity> running) {
        running.pause().newIntent(nextIntent(running.get().getClass())).resume();
    }

    protected static void waitForToast(String text) {
        waitUntil("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    protected static void assertText(String expected, Activity screen, int id) {
        assertEquals(expected, ((TextView) screen.findViewById(id)).getText().toString());
    }
}
