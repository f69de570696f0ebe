package com.evsadex.mobile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.module.account.LoginActivity;
import com.evsadex.mobile.module.homepage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (see README): the replacement server and the app's launcher screen under
 * Robolectric; prints the screen that opens after the start and its visible text. Left out of
 * the test run, it runs alone with -Dtest=AppStart.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Server: " + server.rootUrl());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("Started " + splash.get().getClass().getSimpleName());
        bringBack(splash);
        Activity screen = nextScreen(LoginActivity.class);
        StringBuilder text = new StringBuilder();
        visibleText(screen.getWindow().getDecorView(), text);
        System.out.println("Opened " + screen.getClass().getSimpleName() + ":" + text);
    }

    private static void visibleText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (shown.length() > 0) {
                text.append("\n  [").append(shown).append(']');
            } else if (hint != null) {
                text.append("\n  [").append(hint).append(" (hint)]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
