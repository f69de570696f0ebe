/*
 * Pages through sales detail pages in a ViewPager, shows the current year above them, and keeps a
 * row of radio-button dots in step with the visible page. onCreate sets the adapter before
 * initRadioGroup, since the dot count comes from the adapter's page count.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity;

import java.util.Calendar;

public class SalesDataDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.vp_content)
    ViewPager vpContent;
    @InjectView(R.id.tv_date)
    TextView tvData;
    @InjectView(R.id.rg_dot)
    RadioGroup rgDot;

    private SalesDataDetailPagerAdapter pagerAdapter;

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_data_detail);
        setTitle(R.string.sales_data);
        pagerAdapter = new SalesDataDetailPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(this);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Only the year is shown, followed by the localized year string.
        tvData.setText(year + getResources().getString(R.string.year));
        initRadioGroup();
    }

    private void initRadioGroup() {
        // Adds one dot per page, then checks the first one, which needs the adapter to report at
        // least one page.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            RadioButton dotButton = new RadioButton(this);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dotButton.setLayoutParams(layoutParams);
            dotButton.setButtonDrawable(R.drawable.sl_dot_black_gray);
            // Padding is in pixels, 12 on each side, so dot spacing varies with screen density.
            dotButton.setPadding(12, 0, 12, 0);
            rgDot.addView(dotButton);
        }
        ((RadioButton) rgDot.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Checking the dot at position makes the RadioGroup uncheck the previous one; the dots only
     * follow the pager, since no listener on rgDot changes the page.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rgDot.getChildAt(position)).setChecked(true);
        vpContent.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
