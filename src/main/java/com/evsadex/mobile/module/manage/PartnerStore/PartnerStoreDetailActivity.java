/*
 * Shows monthly partner store pages in a ViewPager, with a row of radio-button dots that tracks
 * the current page and a label with the current year. onCreate sets the layout, builds the pager
 * adapter and year label, then creates one dot per page. This order matters because the dot loop
 * reads the adapter's page count. The activity listens for page changes itself and opts out of the
 * event bus.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity;

import java.util.Calendar;

/**
 * 店员管理->月度合作门店Activity
 */
public class PartnerStoreDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @InjectView(R.id.vp_content)
    ViewPager vpContent;
    @InjectView(R.id.tv_date)
    TextView tvData;
    @InjectView(R.id.rg_dot)
    RadioGroup rgDot;
    private PartnerStoreDetailPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_store_detail);
        initView();
        initRadioGroup();
    }

    private void initView() {
        setTitle(R.string.partner_store_trend);
        pagerAdapter = new PartnerStoreDetailPagerAdapter(getSupportFragmentManager());
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(this);
        // The label is the current calendar year followed by the year string resource.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        tvData.setText(year + getResources().getString(R.string.year));
    }

    /**
     * 初始化切换指示点
     */
    private void initRadioGroup() {
        // Dot index equals page index, since one dot is added per page in order. The adapter must
        // report at least one page, because the first dot is checked right after the loop.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            RadioButton radioButton = new RadioButton(this);//此处传入一个上下文即可
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setButtonDrawable(R.drawable.sl_dot_black_gray); //设置按钮图片
            // Padding values are raw pixels: 12 on the left and right.
            radioButton.setPadding(12, 0, 12, 0);//4个参数按顺序分别是左上右下
            rgDot.addView(radioButton);//将动态生成的RadioButton添加到RadioGroup中
        }
        ((RadioButton)rgDot.getChildAt(0)).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Checking the dot at the selected index keeps the RadioGroup's single selection in step with
     * the pager.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton)rgDot.getChildAt(position)).setChecked(true);
        vpContent.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Not registered, so this activity itself receives no CommonEvents.
     */
    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }
}
