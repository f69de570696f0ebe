/*
 * Checks the manager's sales summary and its detail, and provides the helpers that the other
 * report tests reuse. soldBy and dayRows rebuild a day's expected rows from the bills held by the
 * test server, rows and text read what a screen shows, and thisMonthOn steps a chart to this
 * month. openSummary walks from the reports screen to the summary and returns only once its
 * figures have come. The test compares the month, day, target, year-on-year and top-two figures
 * against values derived from the server data.
 */
package com.evsadex.mobile.module.manage;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.homepage.MainActivity;
import com.evsadex.mobile.module.homepage.ManagerModeTest;
import com.evsadex.mobile.module.manage.SalesData.SalesDataActivity;
import com.evsadex.mobile.module.manage.SalesData.SalesDataDetailActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class SalesSummaryTest extends AppTestBase {

    /**
     * Uses the default locale's grouping, so 5290.5 becomes "5,290.50".
     */
    static String money(double value) {
        return String.format("%,.2f", value);
    }

    /** The day's (0 today, 1 yesterday) bill totals by a field of the bills, largest first. */
    static Map<String, Double> soldBy(int daysAgo, String field) {
        Calendar day = Calendar.getInstance();
        // Going back daysAgo days from now yields the date that the bills' sale_date must start
        // with.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        Map<String, Double> totals = new LinkedHashMap<>();
        for (JsonObject bill : server.rows("t_sales_bill")) {
            JsonObject main = bill.getAsJsonObject("main");
            if (main.get("sale_date").getAsString().startsWith(date)) {
                // Bills with the same field value are summed under one key; a day with no bills
                // gives an empty map.
                totals.merge(main.get(field).getAsString(), main.get("total").getAsDouble(), Double::sum);
            }
        }
        Map<String, Double> sorted = new LinkedHashMap<>();
        // The sort is stable on an ordered stream, so equal totals keep the order in which their
        // keys first appeared.
        totals.entrySet().stream().sorted((a, b) -> Double.compare(b.getValue(), a.getValue())).forEach(e -> sorted.put(e.getKey(), e.getValue()));
        return sorted;
    }

    /** A table's rows as the day's sales by the field show them: "name|amount". */
    static List<String> dayRows(int daysAgo, String field, Map<String, String> names) {
        List<String> rows = new ArrayList<>();
        // An id missing from names prints as "null", so names must cover every id that sold on
        // that day.
        soldBy(daysAgo, field).forEach((id, total) -> rows.add(names.get(id) + "|" + money(total)));
        return rows;
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Each row's text is read by adapter position through rowText, so rows that are off screen
        // are included too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(rowText(list, i));
        }
        return rows;
    }

    /** The manager's sales summary, with its figures in. */
    static SalesDataActivity openSummary() {
        MainActivity main = ManagerModeTest.openReports();
        waitUntil("the reports", () -> main.findViewById(R.id.rl_sales) != null);
        click(main, R.id.rl_sales);
        SalesDataActivity summary = nextScreen(SalesDataActivity.class);
        // Zhou Jie appearing in the second salesman place marks that the summary's answers have
        // been shown.
        waitUntil("the summary", () -> text(summary, R.id.tv_salesman2).contains("Zhou Jie"));
        settle();
        return summary;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Steps the chart's selection to this month with its next button: the month and its value as
     * the chart shows them, on its detail row or else on its marker.
     */
    static String thisMonthOn(View chart) {
        // The loop clicks MONTH + 1 times: once in January and twelve times in December.
        for (int i = 0; i <= Calendar.getInstance().get(Calendar.MONTH); i++) {
            chart.findViewById(R.id.ib_next).performClick();
        }
        // When the detail row is visible it carries the month and its value; otherwise they are
        // read from the chart title and its marker.
        if (chart.findViewById(R.id.ll_detail).getVisibility() == View.VISIBLE) {
            return texts(chart.findViewById(R.id.tv_detail_title)) + " " + texts(chart.findViewById(R.id.tv_type));
        }
        // The marker's text lives in the LineChart's marker view, not in the chart's own layout.
        LineChart line = (LineChart) chart.findViewById(R.id.chart_sales_volumn);
        return texts(chart.findViewById(R.id.tv_chart_title)) + " " + texts(line.getMarkerView().findViewById(R.id.tv_content));
    }

    @Test
    public void theSummaryShowsTheMonthTheDaysTheTargetTheYearOnYearAndTheTopTwos() {
        SalesDataActivity summary = openSummary();
        assertEquals("134.00", text(summary, R.id.tv_sales_volume_cur_month));
        // A day without bills for A001 counts as 0.0, which shows as "0.00".
        assertEquals(money(soldBy(0, "agent_code").getOrDefault("A001", 0.0)), text(summary, R.id.tv_sales_volume_today));
        assertEquals(money(soldBy(1, "agent_code").getOrDefault("A001", 0.0)), text(summary, R.id.tv_sales_volume_yesterday));
        // of the company's target of 400
        assertEquals("33.50%", text(summary, R.id.tv_complete_progress));
        assertEquals("第一名：East Branch", text(summary, R.id.tv_filiale1));
        assertEquals("第二名：West Branch", text(summary, R.id.tv_filiale2));
        assertEquals("第一名：Leaf", text(summary, R.id.tv_brand1));
        assertEquals("第二名：Sunny", text(summary, R.id.tv_brand2));
        assertEquals("第一名：Li Wei", text(summary, R.id.tv_salesman1));

        // this month against the same month last year (58.00)
        String month = new SimpleDateFormat("yyyy-MM").format(Calendar.getInstance().getTime());
        assertEquals(month + " 131.03%", thisMonthOn(summary.findViewById(R.id.chart)));

        // the detail: the year-on-year chart, and this year's months so far
        click(summary, R.id.btn_enter_detail);
        SalesDataDetailActivity detail = nextScreen(SalesDataDetailActivity.class);
        waitUntil("the detail's pages", () -> detail.findViewById(R.id.lc_sales_data_detail) != null && detail.findViewById(R.id.rv_content) != null);
        assertEquals(month + " 131.03%", thisMonthOn(detail.findViewById(R.id.lc_sales_data_detail)));
        List<String> months = rows((RecyclerView) detail.findViewById(R.id.rv_content));
        assertEquals(Calendar.getInstance().get(Calendar.MONTH) + 1, months.size());
        assertEquals(month + "|134.00", months.get(months.size() - 1));
    }
}
