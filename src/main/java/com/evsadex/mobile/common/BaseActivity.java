/*
 * A screen passes through three hooks that share static state. onCreate adds it to openActivities
 * and makes it AppUtil's top activity, and onResume makes it top again. onDestroy unregisters it
 * from the event bus, drops it from the list and clears the top activity only if it still points
 * at this screen. The title-bar fields stay null until a subclass calls setContentView, so helpers
 * that touch them must run after it; hideActionBar and onTitleChanged are the exceptions and
 * accept the earlier state.
 */
package com.evsadex.mobile.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.ui.widget.EvsaDexSearchView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

/**
 * Base of the app's screens: puts each layout under the title bar and binds the views with
 * ButterKnife, registers on the event bus unless needRegisterEventBus says no, and keeps the list
 * of open screens for NavigationUtil.finishAll.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Shared by every screen and holding strong references: an entry goes in during onCreate and
     * comes out only in that screen's onDestroy.
     */
    private static final List<Activity> openActivities = new ArrayList<>();

    /**
     * Remembers a hide request made while actionBar is still null; setContentView applies it once
     * the views are bound.
     */
    private boolean actionBarHidden;

    @InjectView(R.id.rl_action_bar) protected View actionBar;
    @InjectView(R.id.action_title) protected TextView actionTitle;
    @InjectView(R.id.action_sub_title) protected TextView actionSubTitle;
    @InjectView(R.id.action_sub_son_title) protected TextView actionSubSonTitle;
    @InjectView(R.id.action_tv_left) protected TextView actionTVLeft;
    @InjectView(R.id.action_tv_right) protected TextView actionTVRight;
    @InjectView(R.id.action_ib_back) protected ImageButton actionIBBack;
    @InjectView(R.id.action_ib_right) protected ImageButton actionIBRight;
    @InjectView(R.id.action_ib_second_right) protected ImageButton actionIBSecondRight;
    @InjectView(R.id.tv_cart_num) protected TextView tvCartNum;
    @InjectView(R.id.evsadex_search_view) protected EvsaDexSearchView evsaDexSearchView;

    static void finishAllActivities() {
        // Loops over a copy, so a removal from openActivities during the loop cannot throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(openActivities)) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openActivities.add(this);
        AppUtil.setTopActivity(this);
        // needRegisterEventBus is called here, during the base onCreate and before the rest of a
        // subclass's onCreate body runs, so an override must not depend on fields that the
        // subclass sets there.
        if (needRegisterEventBus()) {
            registerEventBus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to a screen that was covered makes it the top activity again, because onCreate
        // is not called a second time.
        AppUtil.setTopActivity(this);
    }

    @Override
    protected void onDestroy() {
        // unRegisterEventBus checks isRegistered first, so a screen that never registered passes
        // through here without error.
        unRegisterEventBus();
        openActivities.remove(this);
        // Clears the top activity only if it still points at this screen. Example: A starts B, B's
        // onResume sets B as top, and A is destroyed later; top stays B.
        if (AppUtil.getTopActivity() == this) {
            AppUtil.setTopActivity(null);
        }
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The shared frame is inflated first and the screen's layout goes into its base_content.
        // Injecting after both inflations lets the binding find the title-bar ids and the screen's
        // own ids alike.
        super.setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
        ButterKnife.inject(this);
        actionIBBack.setOnClickListener(v -> finish());
        // getTitle gives the manifest label, or a title set with setTitle earlier. Later changes
        // arrive through onTitleChanged.
        actionTitle.setText(getTitle());
        actionBar.setVisibility(actionBarHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The framework can call this before setContentView has bound actionTitle; the null check
        // skips the view then.
        if (actionTitle != null) {
            actionTitle.setText(title);
        }
    }

    /** Hides the title bar, also when called before setContentView. */
    protected void hideActionBar() {
        actionBarHidden = true;
        if (actionBar != null) {
            actionBar.setVisibility(View.GONE);
        }
    }

    /**
     * This helper and the two below dereference their bound view, so they must run after
     * setContentView; each also sets the view to VISIBLE, so a view hidden earlier shows again.
     */
    protected void setTVRight(int resId) {
        actionTVRight.setText(resId);
        actionTVRight.setVisibility(View.VISIBLE);
    }

    protected void setSubTitle(String subTitle) {
        actionSubTitle.setText(subTitle);
        actionSubTitle.setVisibility(View.VISIBLE);
    }

    protected void setSubSonTitle(String subSonTitle) {
        actionSubSonTitle.setText(subSonTitle);
        actionSubSonTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the search view in place of the title; with addPadding it keeps a margin on the right
     * where the right-hand buttons would be.
     */
    protected void showSearchViewAddPadding(boolean show, boolean addPadding) {
        evsaDexSearchView.setVisibility(show ? View.VISIBLE : View.GONE);
        actionTitle.setVisibility(show ? View.GONE : View.VISIBLE);
        // The right padding copies the layout width of actionIBRight. Example: with a fixed width
        // of 96 px and addPadding true, the search view's right padding becomes 96; with
        // addPadding false it becomes 0.
        int padding = addPadding ? actionIBRight.getLayoutParams().width : 0;
        evsaDexSearchView.setPadding(evsaDexSearchView.getPaddingLeft(), evsaDexSearchView.getPaddingTop(),
                padding, evsaDexSearchView.getPaddingBottom());
    }

    /** Screens without onEvent methods return false, since the event bus refuses them. */
    protected boolean needRegisterEventBus() {
        return true;
    }

    /**
     * The isRegistered check makes a second call do nothing, so a subclass may call this again
     * after onCreate without registering twice.
     */
    protected void registerEventBus() {
        if (!AppUtil.getEventBus().isRegistered(this)) {
            AppUtil.getEventBus().register(this);
        }
    }

    protected void unRegisterEventBus() {
        if (AppUtil.getEventBus().isRegistered(this)) {
            AppUtil.getEventBus().unregister(this);
        }
    }
}
