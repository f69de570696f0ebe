/*
 * Shows employees ranked by order amount for one of three periods (month, today, yesterday), on a
 * two-page pager with a bar chart and a table. On creation it wires the pager and the period radio
 * group to itself, builds one dot per page, and starts two model queries. Results arrive as
 * events, routed through onEventMainThread to the annotated handlers. The handlers cache each list
 * and push it to both pages only when it belongs to the selected period. currentIndex is the state
 * that ties the chosen button to the cached list on screen.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.bean.data.EmployeeStoreOrderLastTwoDay;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.List;

public class EmployeeStoreOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Values of currentIndex; they match what onCheckedChanged assigns for the month, today and
     * yesterday buttons.
     */
    public static final int MONTH = 0;
    public static final int TODAY = 1;
    public static final int YESTERDAY = 2;
    @InjectView(R.id.vp_employee_store_order)
    ViewPager viewPager;
    @InjectView(R.id.rg_manager_menu)
    RadioGroup rgManagerMenu;
    @InjectView(R.id.rg_dot)
    RadioGroup rgDot;
    @InjectView(R.id.ll_container)
    View viewContainer;
    private EmployeeStoreOrderFragmentAdapter fragmentAdapter;
    /**
     * Cached query results, null until their event arrives; kept so switching period needs no new
     * query.
     */
    private List<EmployeeStoreOrder> monthStoreOrderList;
    private List<EmployeeStoreOrder> todayStoreOrderList;
    private List<EmployeeStoreOrder> yesterdayStoreOrderList;
    /**
     * Starts at MONTH, so a month result that arrives before any button is clicked is shown at
     * once.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses the injected views, so it runs only after the layout is set.
        setContentView(R.layout.activity_employee_store_order);
        initData();
    }


    private void initData() {
        setTitle(R.string.employee_order_sort);

        fragmentAdapter = new EmployeeStoreOrderFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        viewPager.addOnPageChangeListener(this);
        rgManagerMenu.setOnCheckedChangeListener(this);
        // One dot per page, which is two buttons for the two pages. The first is checked so the
        // dots match the pager's starting page.
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setButtonDrawable(R.drawable.sl_dot_black_gray);
            radioButton.setPadding(12, 0, 12, 0);
            rgDot.addView(radioButton);
        }
        ((RadioButton) rgDot.getChildAt(0)).setChecked(true);

        // Both queries answer through the event handlers below. Until then the cached lists are
        // null and both pages show empty lists.
        AppModel.INSTANCE.getManageStoreModel().queryEmployeeStoreOrderCount();
        AppModel.INSTANCE.getManageStoreModel().queryEmployeeStoreOrderLastTwoDay();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0, the chart, gets the c9 background and page 1, the table, gets white. Any other
        // position keeps the current colour.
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
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the period menu is handled here; rgDot gets no listener.
        switch (radioGroup.getId()) {
            case R.id.rg_manager_menu:
                switch (i) {
                    case R.id.rb_menu_month:
                        // Example: tapping today sets currentIndex to 1 and shows the cached today
                        // list. If the two-day event has not arrived yet, that list is null and
                        // both pages become empty.
                        currentIndex = 0;
                        setDataAndMonth(monthStoreOrderList);
                        break;
                    case R.id.rb_menu_today:
                        currentIndex = 1;
                        setDataAndMonth(todayStoreOrderList);
                        break;
                    case R.id.rb_menu_yesterday:
                        currentIndex = 2;
                        setDataAndMonth(yesterdayStoreOrderList);
                        break;
                }
                break;
        }
    }

    /**
     * Pushes the list to both pages and then refreshes them. A null list leaves them empty.
     */
    private void setDataAndMonth(List<EmployeeStoreOrder> list) {
        fragmentAdapter.setEmployeeStoreOrderList(list);
        fragmentAdapter.notifyDataSetChanged();
    }

    /**
     * Receives posted CommonEvents and passes each one to AppUtil.invokeEventListener. The
     * EventListener annotations below name the event type each handler is meant for.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    /**
     * Always caches the month list, but refreshes the pages only while month is selected, so a
     * late answer does not replace the list of another period on screen.
     */
    @EventListener(type = EventType.EMPLOYEE_STORE_ORDER)
    public void onMonthChange(CommonEvent<List<EmployeeStoreOrder>> event) {
        monthStoreOrderList = event.getData();
        if (currentIndex == MONTH) {
            setDataAndMonth(monthStoreOrderList);
        }
    }




    /**
     * A null payload keeps the earlier today and yesterday lists. The pages refresh only when one
     * of those two periods is selected; with month selected nothing on screen changes.
     */
    @EventListener(type = EventType.EMPLOYEE_LAST_TWO_DAY_STORE_ORDER)
    public void onLastTwoDayChange(CommonEvent<EmployeeStoreOrderLastTwoDay> event) {
        EmployeeStoreOrderLastTwoDay twoDay = event.getData();
        if (twoDay != null) {
            todayStoreOrderList = twoDay.getToday();
            yesterdayStoreOrderList = twoDay.getYesterday();
        }
        if (currentIndex == TODAY) {
            setDataAndMonth(todayStoreOrderList);
        } else if (currentIndex == YESTERDAY) {
            setDataAndMonth(yesterdayStoreOrderList);
        }
    }


}
