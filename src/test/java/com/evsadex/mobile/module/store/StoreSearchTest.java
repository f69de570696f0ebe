/*
 * Drives the search screen opened from the main screen's search button. Each keyword is typed into
 * the search field and the screen settles before the result titles or count are checked. Matching
 * ignores letter case and covers titles, kinds and codes. An empty keyword shows no rows, and a
 * keyword with no match also shows the no-result view. Tapping a result opens that store's detail
 * page with its title, code and work entries.
 */
package com.evsadex.mobile.module.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;
import com.evsadex.mobile.module.store.information.StoreSearchActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class StoreSearchTest extends AppTestBase {

    /**
     * Collects the first '|'-separated field of every row, the store's title, in adapter order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(rowText(list, i).split("\\|")[0]);
        }
        return titles;
    }

    /**
     * Types the keyword and settles, so the results have reached the adapter before the caller
     * reads it.
     */
    private static void search(StoreSearchActivity screen, String keyword) {
        type(screen, R.id.et_evsadex_search, keyword);
        settle();
    }

    @Test
    public void searchFindsStoresByTitleKindOrCodeAndOpensTheStorePage() {
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        settle();
        click(main, R.id.ib_main_search);
        StoreSearchActivity search = nextScreen(StoreSearchActivity.class);
        RecyclerView list = ((UltimateRecyclerView) search.findViewById(R.id.content_recycler_view)).mRecyclerView;

        search(search, "fresh");
        assertEquals("[Fresh Mart]", titles(list).toString());
        // Upper-case STORE still finds two stores, and Fresh Mart is left out.
        search(search, "STORE");
        assertEquals("[Corner Shop, Harbour Grocery]", titles(list).toString());
        search(search, "c00");
        assertEquals(3, list.getAdapter().getItemCount());
        search(search, "nothing like it");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_none).getVisibility());
        search(search, "c00");
        // Clearing the keyword after a three-result search empties the list rather than listing
        // every store.
        search(search, "");
        assertEquals(0, list.getAdapter().getItemCount());

        // a result opens the store's page: its title and code, and the store's work
        search(search, "corner");
        // Creates and binds a holder for row 0 by hand, with view type 0, so performClick reaches
        // the click handling the adapter gives a bound row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        StoreDetailActivity store = nextScreen(StoreDetailActivity.class);
        assertText("Corner Shop", store, R.id.action_sub_title);
        assertText("C002", store, R.id.action_sub_son_title);
        for (int entry : new int[]{R.id.tv_store_execute, R.id.iv_add_goods, R.id.tv_store_feedback, R.id.tv_history_bill,
                R.id.tv_store_free_bill, R.id.tv_store_setting}) {
            assertEquals(View.VISIBLE, store.findViewById(entry).getVisibility());
        }
    }
}
