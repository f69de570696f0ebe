/*
 * Checks the account page's name, login and version. Logging out always clears the stored user.
 * Online it also sends DELETE /api1/auth/token; with no active network it does not. Request counts
 * taken before each logout limit the checks to the requests made since.
 */
package com.evsadex.mobile.module.setting;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.model.AccountModel;
import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * The "mine" tab opens the account page for a result, so the screen is taken as one started
     * for a result.
     */
    static AccountActivity openAccount() {
        MainActivity main = mainScreen();
        click(main, R.id.tv_mine);
        return nextScreenForResult(main, AccountActivity.class);
    }

    /**
     * A new AccountModel loads the user from storage, so it shows what was saved rather than any
     * in-memory state.
     */
    private static boolean storedUserLoggedOut() {
        AccountModel stored = new AccountModel();
        stored.initUserValue();
        return stored.isLogout();
    }

    @Test
    public void theAccountPageShowsTheUserAndLogsOutOnTheServerOrOnlyOnTheDevice() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        AccountActivity account = openAccount();
        assertText("Li Wei", account, R.id.tv_name);
        assertText("salesman", account, R.id.tv_account);
        assertText("2.5.4", account, R.id.tv_version);

        // online the server's session ends too
        int before = server.requests().size();
        click(account, R.id.btn_logout);
        // Logging out leads to the splash screen, which is built here so that it can go on to the
        // login screen.
        Robolectric.buildActivity(SplashActivity.class, nextIntent(SplashActivity.class)).setup();
        nextScreen(LoginActivity.class);
        List<String> requests = server.requests().subList(before, server.requests().size());
        assertTrue(requests.contains("DELETE /api1/auth/token"));
        assertTrue(storedUserLoggedOut());

        // offline only on the device
        startAndLogIn("salesman", "sales123");
        AccountActivity again = openAccount();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app is offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        int offline = server.requests().size();
        click(again, R.id.btn_logout);
        nextIntent(SplashActivity.class);
        // other work of the app may still reach the server; the logout doesn't
        assertFalse(server.requests().subList(offline, server.requests().size()).contains("DELETE /api1/auth/token"));
        assertTrue(storedUserLoggedOut());
    }
}
