/*
 * Checks the two rankings of salesmen by stores, those they ordered for and those they visited,
 * both reached from the partner-store overview. dayRows rebuilds a day's expected ranking from the
 * server's bills or visits by counting different stores per salesman. The bar and table pages are
 * read through SalesmanRankingTest's helpers, and each day's page is compared with the rebuilt
 * rows.
 */
package com.evsadex.mobile.module.manage;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.manage.EmployeeOrder.EmployeeStoreOrderActivity;
import com.evsadex.mobile.module.manage.EmployeeVisit.EmployeeStoreVisitActivity;
import com.evsadex.mobile.module.manage.PartnerStore.PartnerStoreActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;

/** The bars are drawn as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreRankingTest extends AppTestBase {

    /**
     * Indexed by employee id minus 5001, so 5001 is Li Wei and 5003 Zhou Jie.
     */
    private static final String[] NAMES = {"Li Wei", "Wang Fang", "Zhou Jie"};

    /** The day's (0 today, 1 yesterday) different stores per salesman in the bills or visits, as the rankings show them. */
    private static List<String> dayRows(int daysAgo, String table, String dateField) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Map<String, Set<String>> stores = new TreeMap<>();
        for (JsonObject row : server.rows(table)) {
            // Bills keep their fields under "main", while visits keep them at the top level.
            JsonObject fields = row.has("main") ? row.getAsJsonObject("main") : row;
            if (fields.get(dateField).getAsString().startsWith(date)) {
                // A set per salesman counts each store once, however many bills or visits it has
                // on the day.
                stores.computeIfAbsent(fields.get("employee_id").getAsString(), id -> new HashSet<>()).add(fields.get("customer_id").getAsString());
            }
        }
        List<String> rows = new ArrayList<>();
        // The TreeMap orders ids ascending and the stable sort keeps that order for equal counts;
        // each rank is the row count so far plus one.
        stores.entrySet().stream().sorted((a, b) -> b.getValue().size() - a.getValue().size()).forEach(entry -> rows.add(
                (rows.size() + 1) + "|" + NAMES[Integer.parseInt(entry.getKey()) - 5001] + "|" + entry.getValue().size()));
        return rows;
    }

    @Test
    public void salesmenAreRankedByTheStoresTheyOrderedForAndVisited() {
        PartnerStoreActivity stores = PartnerStoresTest.openPartnerStores();
        int green = stores.getResources().getColor(R.color.progress_green);

        // by stores ordered for: the month, scaled by the first; today; yesterday
        click(stores, R.id.rl_employee_order_sort);
        EmployeeStoreOrderActivity orders = nextScreen(EmployeeStoreOrderActivity.class);
        settle();
        ViewPager pager = (ViewPager) orders.findViewById(R.id.vp_employee_store_order);
        RecyclerView bars = SalesmanRankingTest.page(pager, 0);
        RecyclerView table = SalesmanRankingTest.page(pager, 1);
        assertEquals(Arrays.asList("1|Li Wei|2", "2|Wang Fang|1", "3|Zhou Jie|1"), SalesmanRankingTest.barRows(bars));
        // Wang Fang's 1 store against the first's 2 fills half of her bar.
        assertEquals(0.5f, SalesmanRankingTest.filled(bars, 1, green), 0.01f);
        // The month's table shows the same rows as the bars.
        assertEquals(SalesmanRankingTest.barRows(bars), SalesSummaryTest.rows(table));
        click(orders, R.id.rb_menu_today);
        assertEquals(dayRows(0, "t_sales_bill", "sale_date"), SalesSummaryTest.rows(table));
        click(orders, R.id.rb_menu_yesterday);
        // Yesterday's ranking is checked on the bars and today's on the table.
        assertEquals(dayRows(1, "t_sales_bill", "sale_date"), SalesmanRankingTest.barRows(bars));
        orders.finish();

        // by stores visited
        click(stores, R.id.rl_employee_visit_sort);
        EmployeeStoreVisitActivity visits = nextScreen(EmployeeStoreVisitActivity.class);
        settle();
        pager = (ViewPager) visits.findViewById(R.id.vp_employee_store_visit);
        bars = SalesmanRankingTest.page(pager, 0);
        assertEquals(Arrays.asList("1|Zhou Jie|3", "2|Wang Fang|1"), SalesmanRankingTest.barRows(bars));
        // Wang Fang's 1 visit against Zhou Jie's 3 fills a third of her bar.
        assertEquals(1 / 3f, SalesmanRankingTest.filled(bars, 1, green), 0.01f);
        click(visits, R.id.rb_menu_today);
        assertEquals(dayRows(0, "t_store_visit", "visit_date"), SalesSummaryTest.rows(SalesmanRankingTest.page(pager, 1)));
    }
}
