/*
 * Opens the manager's partner-store overview and checks its store count, the top salesmen by
 * stores ordered for and visited, the chart's month value, and the detail's month table.
 * openPartnerStores is shared with StoreRankingTest and returns only once the overview's figures
 * have arrived.
 */
package com.evsadex.mobile.module.manage;

import android.support.v7.widget.RecyclerView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.ManagerModeTest;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreActivity;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreDetailActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PartnerStoresTest extends AppTestBase {

    /** The manager's partner-store overview, with its figures in. */
    static PartnerStoreActivity openPartnerStores() {
        MainActivity main = ManagerModeTest.openReports();
        waitUntil("the reports", () -> main.findViewById(R.id.rl_store) != null);
        click(main, R.id.rl_store);
        PartnerStoreActivity stores = nextScreen(PartnerStoreActivity.class);
        // The second visit place holding Wang Fang is taken as the sign that the overview's
        // answers have been shown.
        waitUntil("the overview", () -> SalesSummaryTest.text(stores, R.id.tv_visit2).contains("Wang Fang"));
        // Settles any remaining work so that the other figures are in place as well.
        settle();
        return stores;
    }

    @Test
    public void theOverviewShowsTheStoresTheirTrendAndTheTopSalesmenWithItsDetail() {
        PartnerStoreActivity stores = openPartnerStores();
        assertEquals("3", SalesSummaryTest.text(stores, R.id.tv_store_volume));
        // by stores ordered for, and by stores visited, this month
        assertEquals("第一名：Li Wei", SalesSummaryTest.text(stores, R.id.tv_order1));
        assertEquals("第二名：Wang Fang", SalesSummaryTest.text(stores, R.id.tv_order2));
        assertEquals("第一名：Zhou Jie", SalesSummaryTest.text(stores, R.id.tv_visit1));
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        // Stepping the chart to this month shows its count of stores, 3, with the label 家 after
        // it.
        assertEquals(month + " 3家", SalesSummaryTest.thisMonthOn(stores.findViewById(R.id.chart)));

        // the trend's detail: its chart, and the months of this year so far
        click(stores, R.id.btn_enter_detail);
        PartnerStoreDetailActivity detail = nextScreen(PartnerStoreDetailActivity.class);
        waitUntil("the detail's pages", () -> detail.findViewById(R.id.lc_partner_store_detail) != null && detail.findViewById(R.id.rv_content) != null);
        assertEquals(month + " 3家", SalesSummaryTest.thisMonthOn(detail.findViewById(R.id.lc_partner_store_detail)));
        List<String> months = SalesSummaryTest.rows((RecyclerView) detail.findViewById(R.id.rv_content));
        // MONTH counts from 0, so the table holds one row per month of this year so far, ending
        // with this month's 3.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, months.size());
        assertEquals(month + "|3", months.get(months.size() - 1));
    }
}
