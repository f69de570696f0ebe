package com.evsadex.mobile.module.homepage;

import android.content.Intent;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.account.InitSettingActivity;
import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.manage.ManageFragment;
import com.evsadex.mobile.ui.ScrollbleViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManagerModeTest extends AppTestBase {

    @Test
    public void managerModeOpensOnTheReportsAndSwitchesToSalesman() {
        Intent intent = logInAsManager();
        assertTrue(intent.getBooleanExtra(MainActivity.ACCOUNT_MODE, false));
        MainActivity main = MainScreenTest.open(intent);
        ScrollbleViewPager pager = (ScrollbleViewPager) main.findViewById(R.id.content_view_pager);
        assertEquals(ManageFragment.class, MainScreenTest.pages(main).get(pager.getCurrentItem()));
        waitUntil("the report figures", () -> text(main, R.id.tv_sales_volume).equals("134.00")
                && text(main, R.id.tv_store_volume).equals("3")
                && text(main, R.id.tv_inventory_volume).equals("5,290.50"));

        // the data is not loaded yet, so leaving manager mode goes through the splash and its sync
        click(main, R.id.tv_account_mode);
        nextScreen(SplashActivity.class);
        Intent salesman = nextIntent(MainActivity.class);
        assertFalse(salesman.getBooleanExtra(MainActivity.ACCOUNT_MODE, true));
        MainActivity again = MainScreenTest.open(salesman);
        assertTrue(MainScreenTest.pages(again).contains(ManageFragment.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.rg_main_menu).getVisibility());
        assertEquals(0, ((ScrollbleViewPager) again.findViewById(R.id.content_view_pager)).getCurrentItem());

        // the mode is remembered for the next start of the app, either way
        assertFalse(restart().getBooleanExtra(MainActivity.ACCOUNT_MODE, true));
        click(again, R.id.tv_account_mode);
        assertEquals(ManageFragment.class, MainScreenTest.pages(again).get(
                ((ScrollbleViewPager) again.findViewById(R.id.content_view_pager)).getCurrentItem()));
        assertTrue(restart().getBooleanExtra(MainActivity.ACCOUNT_MODE, false));
    }

    /** Starts the app and logs in as the seeded manager, who sets his password first; the main screen's intent. */
    public static Intent logInAsManager() {
        useWifi();
        ActivityController<SplashActivity> splash = track(Robolectric.buildActivity(SplashActivity.class)).setup();
        bringBack(splash);
        LoginActivity login = nextScreen(LoginActivity.class);
        type(login, R.id.login_name, "manager");
        type(login, R.id.login_pass, "manage456");
        click(login, R.id.login);
        InitSettingActivity init = nextScreen(InitSettingActivity.class);
        type(init, R.id.new_pass, "manager_pass1");
        type(init, R.id.confirm_pass, "manager_pass1");
        click(init, R.id.action_tv_right);
        bringBack(splash);
        return nextIntent(MainActivity.class);
    }

    /** The manager's main screen, on the reports. */
    public static MainActivity openReports() {
        return Robolectric.buildActivity(MainActivity.class, logInAsManager()).setup().get();
    }

    /** A new start of the app (a new process: the old one's work done, its closed screens gone, not logged in yet), up to the main screen it opens. */
    public static Intent restart() {
        settle();
        closeFinished();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by the old process
        }
        com.evsadex.mobile.model.AppModel.INSTANCE.getAccountModel().setLogined(false);
        bringBack(track(Robolectric.buildActivity(SplashActivity.class)).setup());
        return nextIntent(MainActivity.class);
    }

    private static String text(MainActivity main, int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }
}
