/*
 * Adds a bill for store 7001, dated now, to the server and opens that store's history. It checks
 * this month's rows, their order and stock status, the month's total, and that a bill row opens
 * its detail. The expected rows depend on today's date. On the first of the month both bills fall
 * into one day group, with a header totalling 12.50 + 35.00 = 47.50, giving three rows. On other
 * days each bill has its own header, giving four rows with today's group first.
 */
package com.evsadex.mobile.module.store;

import android.widget.ListView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.performance.YeJiOrderDetailActivity;
import com.evsadex.mobile.module.store.bill.HistoryBillActivity;
import com.evsadex.mobile.module.store.information.StoreDetailActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class HistoryBillTest extends AppTestBase {

    @Test
    public void theStoresBillsOfTheMonthAreGroupedByDayAndOpen() {
        // The current time in the sale date format, so the bill always falls in this month and on
        // today.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // One detail of 5 units at 2.5 gives the total of 12.5. Its nonzero short amount goes with
        // the out-of-stock status asserted for its row.
        server.putRows("t_sales_bill", "bill_id", Collections.singletonList(json("{\"svtx_id\":\"svtx-b5\",\"main\":{\"bill_id\":\"b5\","
                + "\"agent_code\":\"A001\",\"code\":\"SB0005\",\"customer_id\":\"7001\",\"customer_title\":\"Fresh Mart\",\"employee_id\":\"5001\","
                + "\"total\":12.5,\"status\":\"submit\",\"sale_date\":\"" + now + "\",\"bill_type\":\"bill_normal\"},\"details\":[{\"detail_id\":"
                + "\"b5-0\",\"bill_id\":\"b5\",\"agent_code\":\"A001\",\"goods_id\":\"20002\",\"amount\":5,\"short_amount\":2,\"price\":2.5}]}")));
        useWifi();
        startAndLogIn("salesman", "sales123");
        MainActivity main = mainScreen();
        NavigationUtil.startStoreDetailActivity(main, "7001");
        click(nextScreen(StoreDetailActivity.class), R.id.tv_history_bill);
        HistoryBillActivity history = nextScreen(HistoryBillActivity.class);
        settle();

        // this month's bills of the store (not last month's b3, not another store's b2), newest day first
        ListView list = (ListView) history.findViewById(R.id.pslv_yeji_order);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        String out = history.getString(R.string.bill_stock_status_out_of);
        String full = history.getString(R.string.bill_stock_status_full);
        if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1) {
            assertEquals(3, rows.size());
            // A header row's last field is its day total; here both bills share the group.
            assertEquals("¥47.50", rows.get(0).substring(rows.get(0).lastIndexOf('|') + 1));
        } else {
            assertEquals(4, rows.size());
            assertEquals("¥12.50", rows.get(0).substring(rows.get(0).lastIndexOf('|') + 1));
            // The other bill, SB0001, is the last row, at 35.00 with full stock, under its own
            // earlier-day header.
            assertEquals("¥35.00|Fresh Mart|" + full + "|SB0001", rows.get(3));
        }
        assertEquals("¥12.50|Fresh Mart|" + out + "|SB0005", rows.get(1));
        // The month's summary is 12.50 + 35.00 = 47.50 whatever the day.
        assertText("47.50", history, R.id.tv_summary_price);

        // a bill opens its detail
        list.performItemClick(null, 1, 1);
        YeJiOrderDetailActivity detail = nextScreen(YeJiOrderDetailActivity.class);
        assertText(detail.getString(R.string.bill_num_form, "SB0005"), detail, R.id.tv_bill_id);
    }
}
