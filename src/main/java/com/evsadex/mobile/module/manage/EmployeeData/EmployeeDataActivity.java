/*
 * Shows a salesperson ranking on two swipeable pages, a bar chart and a table, for one of three
 * periods picked from a menu: this month, today or yesterday. initData wires up the pager, the
 * menu and the page dots, then asks the manage model for month sales and last-two-day sales. The
 * answers arrive as events that fill three cached lists. currentIndex records the chosen period: a
 * menu change redraws from the cache, and an arriving event redraws only when it matches that
 * period. setDataAndMonth pushes a list and the display flags through the pager adapter to both
 * pages.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.bean.data.EmployeeSalesLastTwoDay;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.List;

/**
 * 员工数据界面
 */

public class EmployeeDataActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    // *******  UI  **********

    @InjectView(R.id.vp_employee_sales)
    ViewPager viewPager;
    @InjectView(R.id.rg_manager_menu)
    RadioGroup rgManagerMenu;
    @InjectView(R.id.rg_dot)
    RadioGroup rgDot;
    @InjectView(R.id.ll_container)
    View viewContainer;

    private EmployeeDataFragmentAdapter fragmentAdapter;

    private List<EmployeeSales> monthSalesList;
    private List<EmployeeSales> todaySalesList;
    private List<EmployeeSales> yesterdaySalesList;

    /**
     * Holds MONTH, TODAY or YESTERDAY. It starts at MONTH, so the month result is drawn when no
     * menu choice has been made yet.
     */
    private int currentIndex = 0;//当前界面

    public static final int MONTH = 0, TODAY = 1, YESTERDAY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_data);
        // initData uses the layout's views, so it runs after setContentView.
        initData();
    }

    private void initData() {
        setTitle(R.string.rank_of_salesman);

        fragmentAdapter = new EmployeeDataFragmentAdapter(getSupportFragmentManager());

        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(this);

        rgManagerMenu.setOnCheckedChangeListener(this);

        //增加页面指示点
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            RadioButton bt = new RadioButton(this);
            bt.setLayoutParams(new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            bt.setButtonDrawable(R.drawable.sl_dot_black_gray);
            bt.setPadding(12, 0, 12, 0);
            rgDot.addView(bt);
        }
        ((RadioButton) rgDot.getChildAt(0)).setChecked(true);

        // Results come back as events handled in onMonthChange and onLastTwoDayChange. Until those
        // arrive, the three cached lists stay null.
        AppModel.INSTANCE.getManageModel().queryEmployeeSales();
        AppModel.INSTANCE.getManageModel().queryEmployeeLastTwoDaySales();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Page 0, the bar chart, gets the c9 background and page 1, the table, gets white. Any
        // other position keeps the current color.
        switch (position) {
            case 0:
                viewContainer.setBackgroundColor(getResources().getColor(R.color.c9));
                break;
            case 1:
                viewContainer.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }

        ((RadioButton) rgDot.getChildAt(position)).setChecked(true);

        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the period menu is handled. The checked button id picks both the period and the
        // cached list to show.
        switch (group.getId()) {
            case R.id.rg_manager_menu:
                switch (checkedId) {
                    case R.id.rb_menu_month://本月实销
                        currentIndex = MONTH;
                        // Month is the only period that shows the completion column and measures
                        // bars against each person's target.
                        setDataAndMonth(monthSalesList, true);

                        break;
                    case R.id.rb_menu_today://今日实销
                        currentIndex = TODAY;
                        // If this period's event hasn't arrived yet, the list is null and setData
                        // leaves both adapters empty.
                        setDataAndMonth(todaySalesList, false);

                        break;
                    case R.id.rb_menu_yesterday://昨日实销
                        currentIndex = YESTERDAY;
                        setDataAndMonth(yesterdaySalesList, false);

                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * @param isShowMonth 是否按本月数据显示(同时控制完成率列的显示)
     */
    private void setDataAndMonth(List<EmployeeSales> list, boolean isShowMonth) {


        // The flags are set first and notifyDataSetChanged comes last, so rows rebind with the new
        // flags and the new list together.
        fragmentAdapter.setIsShowPercentage(isShowMonth);
        fragmentAdapter.setIsShowMonth(isShowMonth);
        fragmentAdapter.setEmployeeSalesList(list);
        fragmentAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CommonEvent event) {
        // Passes every CommonEvent, together with this activity, to AppUtil.invokeEventListener.
        // The methods below name their event type in @EventListener.
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.EMPLOYEE_MONTH_SALES)
    public void onMonthChange(CommonEvent<List<EmployeeSales>> event) {

        // The list is cached even while another period is shown, so picking Month later draws it
        // without a new query. For example, a month result that arrives while Today is selected is
        // stored but not drawn.
        monthSalesList = event.getData();

        if (currentIndex == MONTH) {
            setDataAndMonth(monthSalesList, true);
        }

    }

    @EventListener(type = EventType.EMPLOYEE_LAST_TWO_DAY_SALES)
    public void onLastTwoDayChange(CommonEvent<EmployeeSalesLastTwoDay> event) {

        EmployeeSalesLastTwoDay data = event.getData();

        // A null payload keeps the previous today and yesterday lists, and the redraw below still
        // runs with them.
        if (data != null) {
            todaySalesList = data.getToday();
            yesterdaySalesList = data.getYesterday();
        }

        // One event carries both days, so whichever of the two is selected gets redrawn. Month is
        // left untouched.
        if (currentIndex == TODAY) {
            setDataAndMonth(todaySalesList, false);
        } else if (currentIndex == YESTERDAY) {
            setDataAndMonth(yesterdaySalesList, false);
        }

    }

}
