/*
 * Opens the brand screen from the sales summary and checks each brand's month sales and its change
 * against the same month last year.
 */
package com.evsadex.mobile.module.manage;

import android.support.v7.widget.RecyclerView;

import com.evsadex.mobile.AppTestBase;
import com.evsadex.mobile.R;
import com.evsadex.mobile.module.manage.BrandSales.BrandSalesActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class BrandSalesTest extends AppTestBase {

    @Test
    public void eachBrandsMonthIsComparedWithTheSameMonthLastYear() {
        click(SalesSummaryTest.openSummary(), R.id.rl_brand_distribution);
        BrandSalesActivity brands = nextScreen(BrandSalesActivity.class);
        settle();
        // last year Leaf sold 30.00 and Sunny 28.00 in this month; Fizz did not sell
        assertEquals(Arrays.asList("Leaf|73.00|143.33%", "Sunny|53.00|89.29%", "Fizz|8.00|0.00%"),
                SalesSummaryTest.rows((RecyclerView) brands.findViewById(R.id.v_content)));
    }
}
