/*
 * Checks the update question the splash asks at start. A refused release is not offered again at
 * the next start, and accepting a newer one opens that release's package from the server's file
 * repository. Refusing a release that leaves the running version unsupported finishes the splash.
 * Each start goes through start(), which builds a new splash and returns the dialog it left, or
 * null if it showed none.
 */
package com.evsadex.mobile.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VersionUpdateTest extends AppTestBase {

    private ActivityController<SplashActivity> splash;

    /** A start of the app: the splash and the update question it asks, if any. */
    private AlertDialog start() {
        // Without this reset, the dialog of the previous start would be returned when this start
        // asks nothing.
        ShadowAlertDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        settle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void answer(AlertDialog question, int button) {
        question.getButton(button).performClick();
        settle();
    }

    @Test
    public void aNewerVersionIsOfferedARefusalIsRememberedAndAnUnsupportedOneMustUpdate() throws Exception {
        useWifi();
        byte[] pack = "stand-in package 2.6.0".getBytes(StandardCharsets.UTF_8);
        // Here the running app is still supported, since the refusal below goes on to the login.
        server.release("android.salesman", "2.6.0", "2.0.0", pack);

        // "no" goes on to the login, and the refusal holds at the next start
        AlertDialog question = start();
        assertEquals(RuntimeEnvironmentHolder.string(R.string.version_update_title, "2.6.0"),
                shadowOf(question).getTitle().toString());
        answer(question, DialogInterface.BUTTON_NEGATIVE);
        bringBack(splash);
        nextIntent(LoginActivity.class);
        // The same release after a refusal brings no question at all.
        assertNull(start());
        bringBack(splash);
        nextIntent(LoginActivity.class);

        // "yes" opens the package of a newer release in the file repository
        server.release("android.salesman", "2.7.0", "2.0.0", "stand-in package 2.7.0".getBytes(StandardCharsets.UTF_8));
        answer(start(), DialogInterface.BUTTON_POSITIVE);
        Intent[] view = new Intent[1];
        // Started activities are drained until an ACTION_VIEW one appears; once one is found it is
        // kept, so non-view intents read after it do not lose it.
        waitUntil("the package to open", () -> {
            Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            view[0] = next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : view[0];
            return view[0] != null;
        });
        // The file name in the repository path carries the accepted version, 2.7.0.
        assertEquals(server.rootUrl() + "/repo/file/mobile/android/salesman/evsadex_app_2.7.0.apk", view[0].getDataString());
        // Downloading the opened URL gives back exactly the bytes that were published.
        try (InputStream in = new URL(view[0].getDataString()).openStream()) {
            assertArrayEquals("stand-in package 2.7.0".getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }

        // when this version is no longer supported, "no" closes the app
        server.release("android.salesman", "3.0.0", "3.0.0", pack);
        answer(start(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.get().isFinishing());
    }

    /** Resources of the app under test. */
    private static final class RuntimeEnvironmentHolder {
        /**
         * Formats an app string resource with the given arguments, since the dialog title takes
         * the version.
         */
        static String string(int id, Object... args) {
            return org.robolectric.RuntimeEnvironment.getApplication().getString(id, args);
        }
    }
}
