/*
 * Checks that a connectivity broadcast starts a periodic session check when a network is active
 * and stops it when none is. minutesLater advances the main looper's clock and returns only the
 * requests sent in that span, so each assertion looks at one window. connectivityChanges sends the
 * system broadcast, so the active network must be changed before calling it.
 */
package com.evsadex.mobile.module.setting;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.module.homepage.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionCheckTest extends AppTestBase {

    /** The requests the app sends while the minutes pass. */
    private static List<String> minutesLater(int minutes) {
        int before = server.requests().size();
        // idleFor runs every main looper task due within the span, so a five-minute repeat fires
        // once per five-minute window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        settle();
        return server.requests().subList(before, server.requests().size());
    }

    private static void connectivityChanges() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle();
    }

    @Test
    public void connectivityStartsOrStopsTheSessionCheckWhichNoticesAnExpiredSession() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        nextIntent(MainActivity.class);

        // with the network up the check runs every five minutes; an expired session is logged in again
        connectivityChanges();
        // Sessions end on the server before the first check. The check then finds the session
        // expired, and the app asks for a new token.
        server.endSessions();
        List<String> checked = minutesLater(5);
        assertTrue(checked.toString(), checked.contains("GET /api1/auth"));
        assertTrue(checked.stream().anyMatch(request -> request.startsWith("GET /api1/auth/token?login_name=salesman")));
        // A second five-minute window sees another check, which shows the check repeats.
        assertTrue(minutesLater(5).contains("GET /api1/auth"));

        // without a network it stops
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        connectivityChanges();
        // Ten minutes, two periods, with no check request shows it stopped rather than slipped by
        // one period.
        assertFalse(minutesLater(10).contains("GET /api1/auth"));
    }
}
