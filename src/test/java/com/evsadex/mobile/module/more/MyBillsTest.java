/*
 * Checks the salesman's bill list for the month, a bill's detail, and the shared download link of
 * its export. The test first adds a bill dated now for Harbour Grocery to the server, logs in and
 * reads the grouped list, then opens that bill. Sharing starts a chooser, whose text carries the
 * link that the test downloads to find the bill's line in the export.
 */
package com.evsadex.mobile.module.more;

import android.content.Intent;
import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.performance.YeJiOrderDetailActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyBillsTest extends AppTestBase {

    @Test
    public void myBillsOfTheMonthAreGroupedByDayAndABillOpensAndShares() throws Exception {
        // Formats the current minute with the seconds fixed at 45, and the detail's date is
        // checked against this same string.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:'45'").format(new Date());
        // Five goods with 2 short make the bill show as out of stock, unlike the full bills
        // already on the server.
        server.putRows("t_sales_bill", "bill_id", Collections.singletonList(json("{\"svtx_id\":\"svtx-b5\",\"main\":{\"bill_id\":\"b5\","
                + "\"agent_code\":\"A001\",\"code\":\"SB0005\",\"customer_id\":\"7003\",\"customer_title\":\"Harbour Grocery\",\"employee_id\":"
                + "\"5001\",\"total\":19.0,\"status\":\"submit\",\"sale_date\":\"" + now + "\",\"bill_type\":\"bill_normal\"},\"details\":[{"
                + "\"detail_id\":\"b5-0\",\"bill_id\":\"b5\",\"agent_code\":\"A001\",\"goods_id\":\"20002\",\"amount\":5,\"short_amount\":2,"
                + "\"price\":3.8}]}")));
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        click(main, R.id.rb_menu_bill);
        settle();

        // this month's bills of the salesman, newest day first, with their stock state
        ListView list = (ListView) main.findViewById(R.id.pslv_yeji_order);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        String out = main.getString(R.string.bill_stock_status_out_of);
        String full = main.getString(R.string.bill_stock_status_full);
        // The index above 0 matches the list's grouping, where the bill rows follow the day's
        // first row.
        int harbour = rows.indexOf("¥19.00|Harbour Grocery|" + out + "|SB0005");
        assertTrue(rows.toString(), harbour > 0);
        assertTrue(rows.contains("¥35.00|Fresh Mart|" + full + "|SB0001"));
        assertTrue(rows.contains("¥56.00|Corner Shop|" + full + "|SB0002"));
        // The list holds 5 rows, or 4 on the first of the month.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 4 : 5, rows.size());
        // The month's total is the three bills together: 35 + 56 + 19 = 110.00.
        assertText("110.00", main, R.id.tv_summary_price);

        // a bill's detail with its goods, and its download link to share
        list.performItemClick(null, harbour, harbour);
        YeJiOrderDetailActivity detail = nextScreen(YeJiOrderDetailActivity.class);
        settle();
        assertText(detail.getString(R.string.create_bill_date_form, now), detail, R.id.tv_order_bill_date);
        ListView goods = (ListView) detail.findViewById(R.id.lv_order_detail);
        assertTrue(texts(goods.getAdapter().getView(0, null, goods)).contains("Black Tea 500ml"));
        detail.findViewById(R.id.action_ib_right).performClick();
        // A one-element array lets the lambda keep a chooser once it is seen, since each started
        // activity is taken off the list when read.
        Intent[] chooser = new Intent[1];
        waitUntil("the share", () -> {
            Intent next = shadowOf(detail).getNextStartedActivity();
            chooser[0] = next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : chooser[0];
            return chooser[0] != null;
        });
        String text = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("SB0005"));
        String link = text.substring(text.indexOf("http://"));
        try (InputStream in = new URL(link).openStream()) {
            // The \A delimiter makes Scanner return the whole download as one token.
            String export = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // The export line holds the code, store, goods, amount, price and short amount of the
            // added bill.
            assertTrue(export, export.contains("SB0005,Harbour Grocery,Black Tea 500ml,5,3.8,2"));
        }
    }
}
