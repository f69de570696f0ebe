/*
 * Opens the main screen that a salesman login leads to and checks its four pages, its menu and
 * that the stores list fills from the sync. Other tests use open() to build a main screen from an
 * intent and pages() to read which fragment class each pager position holds.
 */
package com.evsadex.mobile.module.homepage;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.collection.CollectionInfoFragment;
import com.evsadex.mobile.module.more.unfinished.UnfinishedTaskFragment;
import com.evsadex.mobile.module.performance.YeJiOrderFragment;
import com.evsadex.mobile.module.store.information.StoreFragment;
import com.evsadex.mobile.ui.ScrollbleViewPager;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestBase {

    static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static List<Class<?>> pages(MainActivity main) {
        ScrollbleViewPager pager = (ScrollbleViewPager) main.findViewById(R.id.content_view_pager);
        List<Class<?>> pages = new ArrayList<>();
        // Asks the adapter for each position's fragment and keeps only its class, so the list
        // follows the order of the pages.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pages.add(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
        }
        return pages;
    }

    @Test
    public void salesmanModeShowsTheStoresTasksBillsAndCollection() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        Intent intent = nextIntent(MainActivity.class);
        // The fallback is true, so the assertion also fails when the extra is missing.
        assertFalse(intent.getBooleanExtra(MainActivity.ACCOUNT_MODE, true));
        MainActivity main = open(intent);

        assertEquals(Arrays.asList(StoreFragment.class, UnfinishedTaskFragment.class, YeJiOrderFragment.class,
                CollectionInfoFragment.class), pages(main));
        assertEquals(View.GONE, main.findViewById(R.id.tv_account_mode).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_menu_collect).getVisibility());
        RecyclerView stores = ((UltimateRecyclerView) main.findViewById(R.id.content_recycler_view)).mRecyclerView;
        // The list fills only after the sync, so the test waits for the three stores in the
        // server's data.
        waitUntil("the synced stores", () -> stores.getAdapter().getItemCount() == 3);
    }

}
