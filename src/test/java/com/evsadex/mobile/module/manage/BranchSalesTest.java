/*
 * Checks the branch sales screen reached from the sales summary. The month tab lists each branch's
 * sales with its completion of target, and the day tabs list the day figures without the
 * percentage column. Horizontal flings on the list step through the tabs in the order month,
 * today, yesterday and back round to the month. fling() builds these gestures from raw touch
 * events.
 */
package com.evsadex.mobile.module.manage;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.manage.CompanySales.CompanySalesActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BranchSalesTest extends AppTestBase {

    /** A finger's quick swipe across the list, leftwards (dx < 0) or rightwards. */
    static void fling(View list, float dx, float dy) {
        // All five events share the down time and are 10 ms apart, so the whole gesture lasts 40
        // ms and reads as a quick swipe.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 4; i++) {
            // Event 0 is the press, event 4 the lift, and the ones between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each step covers a quarter of the distance from (300, 300): dx = -240 gives x = 300,
            // 240, 180, 120, 60.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, 300 + dx * i / 4, 300 + dy * i / 4, 0));
        }
    }

    private static boolean checked(CompanySalesActivity sales, int id) {
        return ((RadioButton) sales.findViewById(id)).isChecked();
    }

    @Test
    public void theBranchesSalesShowForTheMonthTodayAndYesterdayByTabOrFling() {
        SalesDataActivity summary = SalesSummaryTest.openSummary();
        click(summary, R.id.rl_sales_volume_of_filiale);
        CompanySalesActivity sales = nextScreen(CompanySalesActivity.class);
        RecyclerView list = (RecyclerView) sales.findViewById(R.id.urv_company_sales);
        // the month, with each branch's completion of its target (300 and 100)
        assertEquals(Arrays.asList("East Branch|106.00|35.33%", "West Branch|28.00|28.00%"), SalesSummaryTest.rows(list));

        Map<String, String> branches = new HashMap<>();
        branches.put("org-east", "East Branch");
        branches.put("org-west", "West Branch");
        click(sales, R.id.rb_menu_today);
        settle();
        assertEquals(SalesSummaryTest.dayRows(0, "org_id", branches), SalesSummaryTest.rows(list));
        assertEquals(View.GONE, sales.findViewById(R.id.tv_percentage).getVisibility());

        // a swipe to the left goes on to yesterday, and from there round to the month; a mostly
        // upright one is a scroll
        fling(list, -240, 0);
        assertTrue(checked(sales, R.id.rb_menu_yesterday));
        assertEquals(SalesSummaryTest.dayRows(1, "org_id", branches), SalesSummaryTest.rows(list));
        // A gesture with as much vertical as horizontal movement leaves the tab unchanged.
        fling(list, -240, 240);
        assertTrue(checked(sales, R.id.rb_menu_yesterday));
        fling(list, -240, 0);
        assertTrue(checked(sales, R.id.rb_menu_month));
        assertEquals(View.VISIBLE, sales.findViewById(R.id.tv_percentage).getVisibility());
        assertEquals("West Branch|28.00|28.00%", SalesSummaryTest.rows(list).get(1));
        fling(list, 240, 0);
        assertTrue(checked(sales, R.id.rb_menu_yesterday));
    }
}
