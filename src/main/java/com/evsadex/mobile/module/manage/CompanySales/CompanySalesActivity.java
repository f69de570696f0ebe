/*
 * Shows sales per organisation in a table with three tabs: month, today and yesterday. The month
 * list is fetched directly at start, while today and yesterday arrive through a
 * COMPANY_LAST_TWO_DAY_SALES event. Events pass through onEventMainThread to the annotated
 * listener methods. The tab can change by checking a radio button or by a horizontal fling on the
 * list, and a fling only checks a button, letting onCheckedChanged swap the data. currentIndex is
 * shared by the fling handler, the check listener and both event handlers, which refresh the
 * adapter only for the tab being shown.
 */
package com.evsadex.mobile.module.manage.CompanySales;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.CompanySales;
import com.evsadex.mobile.bean.data.CompanySalesLastTwoDay;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店销售额
 */
public class CompanySalesActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnTouchListener {
    private static final Logger logger = Logger.newInstance(CompanySalesActivity.class);
    /**
     * Tab indices stored in currentIndex; the fling handler wraps between MONTH and YESTERDAY, so
     * these three values must stay consecutive.
     */
    public static final int MONTH = 0;
    public static final int TODAY = 1;
    public static final int YESTERDAY = 2;
    /**
     * Index of the shown tab, read by the event handlers to decide whether arriving data goes to
     * the adapter.
     */
    private int currentIndex = 0;
    /**
     * Compared with the fling's velocityX, which is a speed in pixels per second rather than a
     * distance.
     */
    private static final int MIN_DISTANCE = 40;

    @InjectView(R.id.rg_manager_menu)
    RadioGroup rgManagerMenu;

    @InjectView(R.id.urv_company_sales)
    RecyclerView recyclerView;

    @InjectView(R.id.v_line_right)
    View vLineRight;

    @InjectView(R.id.tv_percentage)
    TextView tvPercentage;

    /**
     * The adapter copies each list it is given, so later changes to the lists below show only
     * after another setDataAndNotify.
     */
    private CompanySalesTableAdapter adapter;

    private List<CompanySales> monthSalesList;
    /**
     * Today and yesterday lists are created once and refilled in place, while the month list
     * reference is replaced by each month event.
     */
    private List<CompanySales> todaySalesList;
    private List<CompanySales> yesterdaySalesList;

    private GestureDetector detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_sales);
        setTitle(R.string.sales_volume_of_filiale);
        initView();
        // initView must run first, because initData pushes data into the adapter it creates.
        initData();
    }

    private void initView() {
        // With null, the adapter creates and owns its own empty list.
        adapter = new CompanySalesTableAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        rgManagerMenu.setOnCheckedChangeListener(this);

        // Every touch on the list is fed to the gesture detector, and onTouch returns false so
        // scrolling still works.
        recyclerView.setOnTouchListener(this);
        recyclerView.requestFocusFromTouch();
        detector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                logger.d("velocityY:%s", velocityY);

                logger.d("velocityX:%s", velocityX);
                // A fling with vertical speed above 600 counts as list scrolling and is consumed
                // without a tab change; for example, velocityY -900 returns at once.
                if (Math.abs(velocityY) > 600) {
                    return true;
                }

                // A left fling faster than 40 (velocityX below -40) moves to the next tab,
                // wrapping YESTERDAY to MONTH, and a right fling moves back, wrapping MONTH to
                // YESTERDAY. Speeds between -40 and 40 keep the index but still re-check its
                // button.
                if (velocityX < -MIN_DISTANCE) {
                    currentIndex++;
                    if (currentIndex > YESTERDAY)
                        currentIndex = MONTH;
                } else if (velocityX > MIN_DISTANCE) {
                    currentIndex--;
                    if (currentIndex < MONTH)
                        currentIndex = YESTERDAY;
                }

                // 菜单中按钮之间夹有分隔视图，按钮位于子视图 0、2、4
                RadioButton radioButton = null;
                // The child index works out to currentIndex * 2: MONTH 0 gives 0, TODAY 1 gives 2
                // and YESTERDAY 2 gives 4.
                switch (currentIndex) {
                    case MONTH:
                        radioButton = (RadioButton) rgManagerMenu.getChildAt(currentIndex);
                        break;
                    case TODAY:
                        radioButton = (RadioButton) rgManagerMenu.getChildAt(currentIndex + 1);
                        break;
                    case YESTERDAY:
                        radioButton = (RadioButton) rgManagerMenu.getChildAt(currentIndex + 2);
                        break;
                }
                if (radioButton != null) {
                    // If the button was not already checked, this fires onCheckedChanged, which
                    // swaps the adapter data.
                    radioButton.setChecked(true);
                }
                return true;
            }
        });
    }

    private void initData() {
        todaySalesList = new ArrayList<CompanySales>();
        yesterdaySalesList = new ArrayList<CompanySales>();
        // Shown at once; onMonthChange replaces it if a COMPANY_MONTH_SALES event arrives.
        monthSalesList = AppModel.INSTANCE.getManageModel().getCompanyMonthSales(true);
        adapter.setDataAndNotify(monthSalesList);
        // Today and yesterday stay empty until onLastTwoChange receives this query's event.
        AppModel.INSTANCE.getManageModel().queryCompanyLastTwoDaySales();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the month tab shows the completion percentage, in the header and in each row. The
        // adapter flag is set before setDataAndNotify so that the rebind uses it.
        switch (checkedId) {

            case R.id.rb_menu_month:
                currentIndex = MONTH;
                setPercentageVisibility(View.VISIBLE);
                adapter.setIsShowPercentage(true);
                adapter.setDataAndNotify(monthSalesList);
                break;
            case R.id.rb_menu_today:
                currentIndex = TODAY;
                setPercentageVisibility(View.GONE);
                adapter.setIsShowPercentage(false);
                adapter.setDataAndNotify(todaySalesList);
                break;
            case R.id.rb_menu_yesterday:
                currentIndex = YESTERDAY;
                setPercentageVisibility(View.GONE);
                adapter.setIsShowPercentage(false);
                adapter.setDataAndNotify(yesterdaySalesList);
                break;
        }
    }

    /**
     * The header percentage cell and its divider are always shown or hidden together.
     */
    private void setPercentageVisibility(int visibility) {
        tvPercentage.setVisibility(visibility);
        vLineRight.setVisibility(visibility);
    }


    /**
     * Dispatches the event to the matching @EventListener method of this activity.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    /**
     * 月销售额
     */
    @EventListener(type = EventType.COMPANY_MONTH_SALES)
    public void onMonthChange(CommonEvent<List<CompanySales>> event) {
        // The list is stored even when another tab is shown, so a later switch to MONTH uses it.
        // It is pushed to the adapter only if MONTH is current.
        monthSalesList = event.getData();
        if (currentIndex == MONTH)
            adapter.setDataAndNotify(monthSalesList);
    }

    /**
     * 今天、昨天销售额
     */
    @EventListener(type = EventType.COMPANY_LAST_TWO_DAY_SALES)
    public void onLastTwoChange(CommonEvent<CompanySalesLastTwoDay> event) {
        CompanySalesLastTwoDay lastTwoDay = event.getData();
        // Cleared and refilled rather than replaced, keeping the list references. Both getToday()
        // and getYesterday() must be non-null, or addAll throws.
        todaySalesList.clear();
        yesterdaySalesList.clear();
        todaySalesList.addAll(lastTwoDay.getToday());
        yesterdaySalesList.addAll(lastTwoDay.getYesterday());
        if (currentIndex == TODAY)
            adapter.setDataAndNotify(todaySalesList);
        if (currentIndex == YESTERDAY)
            adapter.setDataAndNotify(yesterdaySalesList);
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector != null) {
            detector.onTouchEvent(event);
        }
        //返回false，不拦截列表自身的触摸处理
        return false;
    }


}
