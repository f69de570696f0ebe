/*
 * Drives the manager's inventory report through its health pie, its list of poor sellers and the
 * screen that sets the two day thresholds. The report is read at the default thresholds of 60 and
 * 30 days, the thresholds are then changed to 1000 and 200 through the setting screen's result,
 * and the report is read again after it reloads. slices flattens the pie into "label value"
 * strings, so a whole split can be compared in one assertion.
 */
package com.evsadex.mobile.module.manage;

import android.support.v7.widget.RecyclerView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.ManagerModeTest;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryHealthDaySetting;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryPoorGoodsActivity;
import com.evsadex.mobile.module.manage.InventoryReport.InventoryReportActivity;
import com.evsadex.mobile.ui.chart.CustomerPieChart;
import com.github.mikephil.charting.data.PieData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InventoryReportTest extends AppTestBase {

    /** The health pie's slices: "label amount". */
    private static List<String> slices(InventoryReportActivity report) {
        // The slice labels come from the pie's x values and the amounts from its single data set,
        // paired by index.
        PieData data = ((CustomerPieChart) report.findViewById(R.id.pie_chart)).getPieChart().getData();
        List<String> slices = new ArrayList<>();
        // The loop is bounded by the data set's entry count, so a label without an entry is not
        // read.
        for (int i = 0; i < data.getDataSet().getEntryCount(); i++) {
            slices.add(data.getXVals().get(i) + " " + data.getDataSet().getYVals().get(i).getVal());
        }
        return slices;
    }

    @Test
    public void theStocksHealthAndPoorSellersFollowTheThresholdsThatTheManagerSets() {
        MainActivity main = ManagerModeTest.openReports();
        waitUntil("the reports", () -> main.findViewById(R.id.rl_inventory) != null);
        click(main, R.id.rl_inventory);
        InventoryReportActivity report = nextScreen(InventoryReportActivity.class);
        // Waits for the report's requests to finish before any figure is read.
        settle();
        // at 60 and 30 days every goods' stock lasts too long (Orange Juice the least, 180 days)
        assertEquals("5,290.50", SalesSummaryTest.text(report, R.id.tv_inv_amount));
        assertEquals("滞销：60天以上，慢销：30天以上", SalesSummaryTest.text(report, R.id.tv_healthy_day));
        // All stock falls into one slice, so the one value equals the whole amount of 5,290.50.
        assertEquals(Arrays.asList("滞销 5290.5"), slices(report));
        assertEquals("第一名：Green Tea 500ml", SalesSummaryTest.text(report, R.id.tv_inv_goods1));
        assertEquals("第二名：Black Tea 500ml", SalesSummaryTest.text(report, R.id.tv_inv_goods2));

        // the poor sellers: stock and the days it lasts
        click(report, R.id.rl_goods_of_poor);
        InventoryPoorGoodsActivity poor = nextScreen(InventoryPoorGoodsActivity.class);
        settle();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SalesSummaryTest.text(poor, R.id.tv_date));
        List<String> goods = SalesSummaryTest.rows((RecyclerView) poor.findViewById(R.id.rv_content));
        assertEquals(3, goods.size());
        // Only Green Tea's name and stock are fixed; the rest of its row is not compared.
        assertTrue(goods.get(0).startsWith("Green Tea 500ml|1,299.00|"));
        // Black Tea lasts 360 days and Orange Juice 180, which decide their slices once the
        // thresholds become 1000 and 200.
        assertEquals(Arrays.asList("Black Tea 500ml|120.00|360", "Orange Juice 1L|36.00|180"), goods.subList(1, 3));
        poor.finish();

        // thresholds: slow at least a day, and poor beyond slow
        report.findViewById(R.id.action_tv_right).performClick();
        InventoryHealthDaySetting setting = nextScreenForResult(report, InventoryHealthDaySetting.class);
        assertEquals("60", SalesSummaryTest.text(setting, R.id.et_poor_sales));
        // A slow threshold of 0 disables the save button, since slow must be at least a day.
        type(setting, R.id.et_slow_sales, "0");
        assertFalse(setting.findViewById(R.id.action_tv_right).isEnabled());
        type(setting, R.id.et_poor_sales, "200");
        type(setting, R.id.et_slow_sales, "200");
        // Poor equal to slow (200 and 200) still keeps save disabled, because poor must lie beyond
        // slow.
        assertFalse(setting.findViewById(R.id.action_tv_right).isEnabled());
        // Clicking anyway shows the failure toast and leaves the screen open, as the next two
        // assertions check.
        click(setting, R.id.action_tv_right);
        assertEquals(setting.getString(R.string.setting_inv_healthy_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        // Poor at 1000 against slow at 200 is valid, so save becomes enabled and finishing the
        // screen is allowed.
        type(setting, R.id.et_poor_sales, "1000");
        assertTrue(setting.findViewById(R.id.action_tv_right).isEnabled());
        click(setting, R.id.action_tv_right);
        assertTrue(setting.isFinishing());
        // The setting's result is handed back to the report, which then asks for its figures
        // again.
        returnResult(report, setting);

        // the report asks again: Black Tea's 360 days are slow, Orange Juice's 180 normal
        settle();
        assertEquals("滞销：1000天以上，慢销：200天以上", SalesSummaryTest.text(report, R.id.tv_healthy_day));
        // The three slices still add up to the whole stock: 456.0 + 4546.5 + 288.0 = 5290.5.
        assertEquals(Arrays.asList("慢销 456.0", "滞销 4546.5", "正常 288.0"), slices(report));
        assertEquals("第一名：Green Tea 500ml", SalesSummaryTest.text(report, R.id.tv_inv_goods1));
        // Only Green Tea is still a poor seller, so the second place stays empty.
        assertEquals("", SalesSummaryTest.text(report, R.id.tv_inv_goods2));
    }
}
