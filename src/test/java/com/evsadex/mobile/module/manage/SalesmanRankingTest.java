/*
 * Checks the salesman ranking reached from the sales summary, with bars on the pager's first page
 * and a table on its second. filled measures a bar by drawing one bound row into a bitmap and
 * counting the pixels of one colour across its middle. page, filled and barRows are shared with
 * StoreRankingTest. The test reads the month ranking, then today and yesterday, comparing the days
 * against rows rebuilt from the server's bills.
 */
package com.evsadex.mobile.module.manage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.manage.EmployeeData.EmployeeDataActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The bars are drawn as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SalesmanRankingTest extends AppTestBase {

    /** The list on the pager's page. */
    static RecyclerView page(ViewPager pager, int position) {
        // Takes the list from the view of the fragment that the pager's adapter gives for the
        // position.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv_content);
    }

    /** How much of a bar row's bar is drawn in the colour, from its left (0 to 1). */
    static float filled(RecyclerView bars, int position, int color) {
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) bars.getAdapter();
        // A fresh holder of view type 0 is bound to the row, independent of what the list has laid
        // out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(bars, 0);
        adapter.bindViewHolder(holder, position);
        // The row is measured exactly 600 wide with free height and then laid out, so the bar gets
        // a real size before it is drawn.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        holder.itemView.layout(0, 0, 600, holder.itemView.getMeasuredHeight());
        View bar = holder.itemView.findViewById(R.id.pbv_sales);
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int count = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            // Only pixels on the middle line that equal the colour exactly are counted.
            count += drawn.getPixel(x, drawn.getHeight() / 2) == color ? 1 : 0;
        }
        // The count over the bar's width gives the filled share; a bar at 45.5% fills about 0.455.
        return count / (float) drawn.getWidth();
    }

    static List<String> barRows(RecyclerView bars) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < bars.getAdapter().getItemCount(); i++) {
            rows.add(rowText(bars, i));
        }
        return rows;
    }

    @Test
    public void salesmenAreRankedByTheirTargetsInTheMonthAndByTheFirstOnADay() {
        SalesDataActivity summary = SalesSummaryTest.openSummary();
        click(summary, R.id.rl_rank_of_salesman);
        EmployeeDataActivity ranking = nextScreen(EmployeeDataActivity.class);
        settle();
        ViewPager pager = (ViewPager) ranking.findViewById(R.id.vp_employee_sales);
        RecyclerView bars = page(pager, 0);
        RecyclerView table = page(pager, 1);
        int green = ranking.getResources().getColor(R.color.progress_green);
        // the month against the targets of 200, 100 and 100
        assertEquals(Arrays.asList("1|Li Wei|91.00", "2|Zhou Jie|28.00", "3|Wang Fang|15.00"), barRows(bars));
        // Li Wei's 91.00 of his 200 target fills 0.455, and Wang Fang's 15.00 of 100 fills 0.15.
        assertEquals(0.455f, filled(bars, 0, green), 0.01f);
        assertEquals(0.15f, filled(bars, 2, green), 0.01f);
        // The table adds each salesman's completion: 91 / 200 = 45.50%, 28 / 100 = 28.00%.
        assertEquals(Arrays.asList("Li Wei|91.00|45.50%", "Zhou Jie|28.00|28.00%", "Wang Fang|15.00|15.00%"), SalesSummaryTest.rows(table));

        // today the first fills its bar, and the table has no completion
        Map<String, String> salesmen = new HashMap<>();
        salesmen.put("5001", "Li Wei");
        salesmen.put("5002", "Wang Fang");
        salesmen.put("5003", "Zhou Jie");
        click(ranking, R.id.rb_menu_today);
        // Today's expected rows come from the bills themselves, largest total first, as
        // "name|amount".
        List<String> today = SalesSummaryTest.dayRows(0, "employee_id", salesmen);
        assertEquals(today, SalesSummaryTest.rows(table));
        assertEquals("1|" + today.get(0), barRows(bars).get(0));
        // On a day the bars are scaled by the first salesman, so the top bar is full.
        assertEquals(1f, filled(bars, 0, green), 0.01f);
        click(ranking, R.id.rb_menu_yesterday);
        assertEquals(SalesSummaryTest.dayRows(1, "employee_id", salesmen), SalesSummaryTest.rows(table));
    }
}
