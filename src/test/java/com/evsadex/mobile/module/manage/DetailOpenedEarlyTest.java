/*
 * Checks that the sales and partner-store detail screens, opened while their yearly figures are
 * still held back by the test server, fill in once those answers arrive. The test delays two
 * report requests, walks from the reports screen into each detail, and waits on the month table's
 * last row before reading the chart. thisMonthRow polls and points settles first, so their
 * assertions run only after the late answers have been applied.
 */
package com.evsadex.mobile.module.manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.ManagerModeTest;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreActivity;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreDetailActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataDetailActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DetailOpenedEarlyTest extends AppTestBase {

    /** The table's last row once it shows this month. */
    private static String thisMonthRow(RecyclerView table, String month) {
        waitUntil("this month's row", () -> {
            List<String> rows = SalesSummaryTest.rows(table);
            // The last row must be this month's and must not be the zero row "month|0.00", so a
            // table built before the figures come does not satisfy the wait.
            return !rows.isEmpty() && rows.get(rows.size() - 1).startsWith(month + "|") && !rows.get(rows.size() - 1).equals(month + "|0.00");
        });
        List<String> rows = SalesSummaryTest.rows(table);
        // Calendar.MONTH counts from 0, so in March (2) the table must hold exactly 3 rows, one
        // per month so far.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, rows.size());
        return rows.get(rows.size() - 1);
    }

    /** The chart's points once every answer asked for has come: each replaces the last. */
    private static int points(View chart) {
        // Pending work runs first; if a late answer added points instead of replacing them, the
        // count would exceed the months so far.
        settle();
        return ((LineChart) chart.findViewById(R.id.chart_sales_volumn)).getXValCount();
    }

    @Test
    public void aDetailOpenedBeforeTheYearsFiguresShowsThemWhenTheyCome() {
        // Both answers are held back by 1000, so each detail screen opens before its figures do.
        server.delay("GET /api1/report/sales/yoy", 1000);
        server.delay("GET /api1/report/store_order_count/month", 1000);
        MainActivity main = ManagerModeTest.openReports();
        waitUntil("the reports", () -> main.findViewById(R.id.rl_sales) != null);
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());

        click(main, R.id.rl_sales);
        click(nextScreen(SalesDataActivity.class), R.id.btn_enter_detail);
        SalesDataDetailActivity sales = nextScreen(SalesDataDetailActivity.class);
        waitUntil("the detail's pages", () -> sales.findViewById(R.id.lc_sales_data_detail) != null && sales.findViewById(R.id.rv_content) != null);
        assertEquals(month + "|134.00", thisMonthRow((RecyclerView) sales.findViewById(R.id.rv_content), month));
        // 131.03% is this month's 134.00 against last year's 58.00 for the same month: (134 - 58)
        // / 58 = 1.3103.
        assertEquals(month + " 131.03%", SalesSummaryTest.thisMonthOn(sales.findViewById(R.id.lc_sales_data_detail)));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, points(sales.findViewById(R.id.lc_sales_data_detail)));

        click(main, R.id.rl_store);
        click(nextScreen(PartnerStoreActivity.class), R.id.btn_enter_detail);
        PartnerStoreDetailActivity stores = nextScreen(PartnerStoreDetailActivity.class);
        waitUntil("the detail's pages", () -> stores.findViewById(R.id.lc_partner_store_detail) != null && stores.findViewById(R.id.rv_content) != null);
        // The store detail goes through the same wait, and its month row ends in the count of
        // stores, 3.
        assertEquals(month + "|3", thisMonthRow((RecyclerView) stores.findViewById(R.id.rv_content), month));
        assertEquals(month + " 3家", SalesSummaryTest.thisMonthOn(stores.findViewById(R.id.lc_partner_store_detail)));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, points(stores.findViewById(R.id.lc_partner_store_detail)));
    }
}
