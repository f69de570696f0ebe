/*
 * Shows a ranking of employee store visits on a two-page pager, a bar chart at page 0 and a table
 * at page 1, with a menu radio group to choose month, today or yesterday. onCreate builds the
 * pager adapter, adds one dot per page and starts two queries. Their results arrive as
 * CommonEvents through onEventMainThread and are handed on to the annotated handlers. Each handler
 * caches its lists and pushes a list into the pager only when it matches currentIndex. A menu
 * change pushes whichever cached list matches the choice, which may still be null if its result
 * has not arrived.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.bean.data.EmployeeStoreVisitLastTwoDay;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.List;

public class EmployeeStoreVisitActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    @InjectView(R.id.vp_employee_store_visit)
    ViewPager viewPager;
    @InjectView(R.id.rg_manager_menu)
    RadioGroup rgManagerMenu;
    @InjectView(R.id.rg_dot)
    RadioGroup rgDot;
    @InjectView(R.id.ll_container)
    View viewContainer;

    private EmployeeStoreVisitFragmentAdapter fragmentAdapter;

    private List<EmployeeStoreVisit> monthStoreVisitList;
    private List<EmployeeStoreVisit> todayStoreVisitList;
    private List<EmployeeStoreVisit> yesterdayStoreVisitList;

    public static final int MONTH = 0;
    public static final int TODAY = 1;
    public static final int YESTERDAY = 2;
    /**
     * Starts at MONTH, so the month result is the first list shown, until the menu selects another
     * period.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_store_visit);
        initData();
    }

    private void initData() {
        setTitle(R.string.employee_visit_sort);

        fragmentAdapter = new EmployeeStoreVisitFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        // The activity listens to page changes so the dots and the container background follow
        // swipes as well as taps.
        viewPager.addOnPageChangeListener(this);
        rgManagerMenu.setOnCheckedChangeListener(this);

        // 初始化点
        for (int i = 0; i < fragmentAdapter.getCount(); i++) {
            // Adds one dot per page. With the two fragments the pager adapter holds, this adds two
            // dots, and the first one is checked below.
            RadioButton radioButton = new RadioButton(this);
            radioButton.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
            radioButton.setButtonDrawable(R.drawable.sl_dot_black_gray);
            radioButton.setPadding(12, 0, 12, 0);
            rgDot.addView(radioButton);
        }
        ((RadioButton) rgDot.getChildAt(0)).setChecked(true);

        // 查询月度量的员工拜访排行
        AppModel.INSTANCE.getManageStoreModel().queryStoreVisitCount();
        // 查询日度量的员工拜访排行
        AppModel.INSTANCE.getManageStoreModel().queryStoreVisitCountLastTwoDay();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 (chart) gets the c9 background and page 1 (table) white. Any other position
        // leaves the background as it was.
        switch (position) {
            case 0:
                viewContainer.setBackgroundColor(getResources().getColor(R.color.c9));
                break;
            case 1:
                viewContainer.setBackgroundColor(getResources().getColor(R.color.white));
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
        // Only the menu group has this listener registered, but the id check keeps any other group
        // from changing the shown period.
        if (group.getId() != R.id.rg_manager_menu) {
            return;
        }

        // An id that is none of the three menu buttons changes neither currentIndex nor the data.
        switch (checkedId) {
            case R.id.rb_menu_month:
                currentIndex = MONTH;
                setDataAndMonth(monthStoreVisitList);
                break;
            case R.id.rb_menu_today:
                currentIndex = TODAY;
                setDataAndMonth(todayStoreVisitList);
                break;
            case R.id.rb_menu_yesterday:
                currentIndex = YESTERDAY;
                setDataAndMonth(yesterdayStoreVisitList);
                break;
        }
    }

    /**
     * Copies the list into both pages' adapters and refreshes both. A null list empties both
     * pages, because each adapter's setData clears before adding.
     */
    private void setDataAndMonth(List<EmployeeStoreVisit> list) {
        fragmentAdapter.setEmployeeStoreVisitList(list);
        fragmentAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.EMPLOYEE_STORE_VISIT)
    public void onMonthChange(CommonEvent<List<EmployeeStoreVisit>> event) {
        // Cached even when another period is shown, so choosing month later shows it without a new
        // query.
        monthStoreVisitList = event.getData();
        if (currentIndex == MONTH) {
            setDataAndMonth(monthStoreVisitList);
        }
    }

    @EventListener(type = EventType.EMPLOYEE_LAST_TWO_DAY_STORE_VISIT)
    public void onLastTwoDayChange(CommonEvent<EmployeeStoreVisitLastTwoDay> event) {
        EmployeeStoreVisitLastTwoDay lastTwoDayData = event.getData();
        // A null payload keeps the lists from the previous result.
        if (lastTwoDayData != null) {
            todayStoreVisitList = lastTwoDayData.getToday();
            yesterdayStoreVisitList = lastTwoDayData.getYesterday();
        }

        // In MONTH mode nothing is pushed. Only the cached lists change, and they are used when
        // the menu changes.
        if (currentIndex == TODAY) {
            setDataAndMonth(todayStoreVisitList);
        } else if (currentIndex == YESTERDAY) {
            setDataAndMonth(yesterdayStoreVisitList);
        }

    }

}
