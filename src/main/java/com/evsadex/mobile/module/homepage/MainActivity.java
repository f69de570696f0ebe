/*
 * Hosts the home screen: a drawer with menu radio buttons and account controls, next to a pager
 * whose pages HomepageAdapter supplies. onCreate inflates the layout, and initView fills the user
 * header, attaches the adapter and applies salesman or manager mode from the launch intent.
 * Choosing a menu item changes the title, search button and page, and asks the adapter to refresh
 * that page. The mode switch toggles between the manager page and the menu pages and stores the
 * choice in the account model. Results from started activities are routed by request code to the
 * adapter's forwarders or to the portrait view.
 */
package com.evsadex.mobile.module.homepage;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.ScrollbleViewPager;

public class MainActivity extends BaseActivity {

    /**
     * These fields stay package-visible because the view injector assigns them directly.
     */
    @InjectView(R.id.dl_main)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.tv_main_title)
    TextView tvMainTitle;

    @InjectView(R.id.ib_main_search)
    ImageButton tvMainSearch;

    @InjectView(R.id.rg_main_menu)
    RadioGroup rgMainMenu;

    @InjectView(R.id.rb_menu_collect)
    RadioButton rbMenuCollect;

    @InjectView(R.id.tv_data_report)
    TextView tvDataReport;

    @InjectView(R.id.tv_user_name)
    TextView tvUserName;

    @InjectView(R.id.sdv_head)
    SimpleDraweeView sdvHead;

    @InjectView(R.id.content_view_pager)
    ScrollbleViewPager viewPager;

    @InjectView(R.id.tv_account_mode)
    TextView tvAccountMode;

    @InjectView(R.id.rl_main_head)
    RelativeLayout rlMainHead;

    @InjectView(R.id.rl_main_title)
    RelativeLayout rlMainTitle;


    private HomepageAdapter homepageAdapter;

    /**
     * Holds the current mode; onAccountModeSwitch flips it and then acts on the new value.
     */
    private boolean isManager;
    /**
     * Set by the first back press and cleared 2000 ms later, so only a second press inside that
     * window exits.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Mirrors the drawer's open state from the listener, because onKeyDown needs it for the menu
     * and back keys.
     */
    private boolean isDrawerLayoutShow;

    /**
     * Intent extra read in initView; when it is absent the screen starts in salesman mode.
     */
    public static final String ACCOUNT_MODE = "account_mode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the view fields, so the layout has to be set before it runs.
        setContentView(R.layout.activity_main);
        hideActionBar();
        initView();
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            ToastUtil.toast(getResources().getString(R.string.double_back_to_exit), new Object[0]);
            // Example: presses at 0 s and 1.5 s exit the screen; presses at 0 s and 2.5 s only
            // show the toast twice.
            AppUtil.getHandler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
        }
    }

    private void initView() {

        User user = AppModel.INSTANCE.getAccountModel().getUser();
        // Name and portrait are filled only when the account model has a user.
        if (user != null) {
            tvUserName.setText(user.getName());
            sdvHead.setImageURI(Uri.parse(AppModel.INSTANCE.getAccountModel().getPortraitUrl()));
        }

        homepageAdapter = new HomepageAdapter(getSupportFragmentManager());
        // Keeps pages within three positions of the current one alive, so moving among nearby
        // pages does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(homepageAdapter);

        isManager = getIntent().getBooleanExtra(ACCOUNT_MODE, false);
        showManagerMode(isManager);
        // Checking a radio button, whether by tap or from code, drives the page change through
        // this listener.
        rgMainMenu.setOnCheckedChangeListener((group, checkId) -> setSelectionByCheckedId(checkId));

        //判断当前DrawerLayout的状态
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerLayoutShow = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerLayoutShow = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // The goods image check runs only when the account model is not set to manager mode.
        if (!AppModel.INSTANCE.getAccountModel().isShowManagerMode()) {
            AppModel.INSTANCE.getGoodsImageModel().checkGoodsImageStatus(this);
        }
    }

    private void setSelectionByCheckedId(int checkId) {
        // Every selection closes the drawer first. An id outside the four menu buttons, such as -1
        // when nothing is checked, changes nothing else.
        mDrawerLayout.closeDrawer(Gravity.LEFT);
        switch (checkId) {
            case R.id.rb_menu_customer:
                tvMainSearch.setVisibility(View.VISIBLE);
                tvMainTitle.setText(R.string.title_shop);
                viewPager.setCurrentItem(HomepageAdapter.STORE);
                break;
            case R.id.rb_menu_unfinished:
                tvMainSearch.setVisibility(View.GONE);
                tvMainTitle.setText(R.string.menu_unfinished);
                viewPager.setCurrentItem(HomepageAdapter.UNFINISHED_TASK);
                // The refresh goes through the adapter after the page switch, so it reaches the
                // fragment the pager is showing.
                homepageAdapter.refreshUnfinished();
                break;
            case R.id.rb_menu_bill:
                tvMainSearch.setVisibility(View.GONE);
                tvMainTitle.setText(R.string.menu_my_bill);
                viewPager.setCurrentItem(HomepageAdapter.YEJI_ORDER);
                homepageAdapter.refreshSalesBill();
                break;
            case R.id.rb_menu_collect:
                tvMainSearch.setVisibility(View.GONE);
                tvMainTitle.setText(R.string.menu_collection);
                viewPager.setCurrentItem(HomepageAdapter.COLLECTION);
                homepageAdapter.refreshSalesBill();
                break;
            default:
                break;
        }

    }


    private void showManagerMode(boolean isManager) {

        // Whether the mode switch is visible depends only on report authority; the argument picks
        // the colours, title and page.
        if (AppModel.INSTANCE.getAccountModel().isHasReportAuthority()) {
            tvAccountMode.setVisibility(View.VISIBLE);
        } else {
            tvAccountMode.setVisibility(View.GONE);
        }

        Resources res = getResources();
        if (isManager) {
            tvAccountMode.setText(R.string.change_to_sales_man_mode);
            tvAccountMode.setTextColor(res.getColor(R.color.c0));
            tvAccountMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_change_mode_white, 0, 0, 0);
            tvMainSearch.setVisibility(View.GONE);
            tvMainTitle.setText(R.string.manager_mode);
            rlMainHead.setBackgroundColor(res.getColor(R.color.c5));
            rlMainTitle.setBackgroundColor(res.getColor(R.color.c5));
            tvAccountMode.setBackgroundColor(getResources().getColor(R.color.c6));
            // Manager mode jumps to position 4 and hides the menu group, leaving the data report
            // entry in the drawer.
            viewPager.setCurrentItem(HomepageAdapter.MANAGE);
            rgMainMenu.setVisibility(View.INVISIBLE);
            tvDataReport.setVisibility(View.VISIBLE);

        } else {
            tvAccountMode.setText(R.string.change_to_manager_mode);
            tvAccountMode.setTextColor(res.getColor(R.color.c2));
            tvAccountMode.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_change_mode_gray, 0, 0, 0);
            tvAccountMode.setBackgroundColor(getResources().getColor(R.color.c5));
            rlMainHead.setBackgroundColor(res.getColor(R.color.c6));
            rlMainTitle.setBackgroundColor(res.getColor(R.color.c6));
            // Salesman mode reapplies whichever menu button is checked, which restores the title,
            // search button and page that belong to it.
            setSelectionByCheckedId(rgMainMenu.getCheckedRadioButtonId());
            rgMainMenu.setVisibility(View.VISIBLE);
            tvDataReport.setVisibility(View.GONE);
            // The collect menu item is shown only for official accounts.
            if (AppModel.INSTANCE.getAccountModel().isOfficial()) {
                rbMenuCollect.setVisibility(View.VISIBLE);
            } else {
                rbMenuCollect.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                // Without a drawer the menu key falls through to the default handling.
                if (mDrawerLayout == null) {
                    return super.onKeyDown(keyCode, event);
                }
                // The menu key toggles the drawer based on the tracked state instead of asking the
                // drawer.
                if (isDrawerLayoutShow) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
            }
            // After toggling, the key still reaches super.onKeyDown below.
            break;
            case KeyEvent.KEYCODE_BACK: {
                if (isDrawerLayoutShow && mDrawerLayout != null) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    // With the drawer open, back only closes it and returns false without calling
                    // super.onKeyDown.
                    return false;
                }
            }
            break;
            case KeyEvent.KEYCODE_SEARCH: {
                NavigationUtil.startStoreSearchActivity(this);
            }
            break;
            default:
                break;
        }
        // All other keys, and the menu and search keys after handling, reach the base
        // implementation.
        return super.onKeyDown(keyCode, event);

    }

    @OnClick(R.id.ib_main_search)
    void onSearchClick() {
        NavigationUtil.startStoreSearchActivity(this);
    }

    @OnClick(R.id.tv_mine)
    void onSettingClick() {
        // Request code 256 is matched in onActivityResult to reload the portrait.
        NavigationUtil.startAccountActivityForResult(this, 256);
    }

    @OnClick(R.id.ib_title_menu)
    void onMenuClick() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.tv_data_report)
    void onDataReportClick() {
        // Manager mode is applied only when the manager page is not already current.
        if (viewPager.getCurrentItem() != HomepageAdapter.MANAGE) {
            showManagerMode(true);
        }
        mDrawerLayout.closeDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.rb_menu_customer)
    void onMenuCustomerClick() {
        // The group listener handles page changes. Tapping the item whose page is already current
        // fires no check change, so this handler closes the drawer in that case.
        if (viewPager.getCurrentItem() == HomepageAdapter.STORE) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.rb_menu_unfinished)
    void onMenuUnfinishedClick() {
        if (viewPager.getCurrentItem() == HomepageAdapter.UNFINISHED_TASK) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.rb_menu_bill)
    void onMenuBillClick() {
        if (viewPager.getCurrentItem() == HomepageAdapter.YEJI_ORDER) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.rb_menu_collect)
    void onMenuCollectClick() {
        if (viewPager.getCurrentItem() == HomepageAdapter.COLLECTION) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @OnClick(R.id.tv_account_mode)
    void onAccountModeSwitch() {
        // The field is flipped first, so the branch below tests the mode being entered.
        isManager = !isManager;
        if (isManager) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
            AppModel.INSTANCE.getAccountModel().setIsShowManagerMode(true);
            showManagerMode(true);
        } else {
            AppModel.INSTANCE.getAccountModel().setIsShowManagerMode(false);
            // Leaving manager mode while data is not yet loaded restarts from the splash screen
            // and finishes this activity instead of redrawing.
            if (!AppModel.INSTANCE.getAccountModel().isLoadData()) {
                NavigationUtil.startSplashActivity(this, false);
                finish();
            } else {
                showManagerMode(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 16 with result 17 and non-null data passes the bill_list_list strings to the
        // unfinished page. Any other result for request 16 goes to onBillEdit.
        if (requestCode == 16) {
            if (resultCode == 17 && data != null) {
                homepageAdapter.onBillFinish(data.getStringArrayListExtra("bill_list_list"));
            } else {
                homepageAdapter.onBillEdit(resultCode);
            }
        } else if (requestCode == 515) {
            // Request 515 forwards the result code to the unfinished page's onTaskEdit.
            homepageAdapter.onTaskEdit(resultCode);
        } else if (requestCode == 256) {
            // Only result 260 reloads the portrait, using the account model's file uri.
            if (resultCode == 260) {
                sdvHead.setImageURI(AppModel.INSTANCE.getAccountModel().getPortraitFileUri());
            }
        }
    }

    /**
     * By the event bus naming convention this receives CommonEvent on the main thread, and AppUtil
     * dispatches it against this activity.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }
}
