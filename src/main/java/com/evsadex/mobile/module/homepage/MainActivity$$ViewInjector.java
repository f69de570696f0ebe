/*
 * Binds MainActivity's view fields and click handlers to views in its layout, and clears those
 * fields again in reset. inject runs the base activity binding first. For each resource id it then
 * looks up a view that must exist, casts it into the matching field, and where a handler is named
 * attaches a DebouncingOnClickListener that calls the activity method. reset nulls the same twelve
 * fields that inject assigns, and leaves the click listeners on the views. The description strings
 * name the field or method, so a missing id or wrong view type is reported against that member.
 */
package com.evsadex.mobile.module.homepage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class MainActivity$$ViewInjector<T extends com.evsadex.mobile.module.homepage.MainActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * Direct assignment to target's fields requires them to be accessible from this package, so the
   * activity must not declare them private.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base bindings are applied before this class's own.
    super.inject(finder, target, source);

    View view;
    // A required lookup fails with the description text if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.dl_main, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.dl_main, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = finder.castView(view, R.id.tv_main_title, "field 'tvMainTitle'");
    // One lookup serves both the field and its click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.ib_main_search, "field 'tvMainSearch' and method 'onSearchClick'");
    target.tvMainSearch = finder.castView(view, R.id.ib_main_search, "field 'tvMainSearch'");
    // The debouncing listener ignores repeated rapid clicks, so a quick double tap does not launch
    // the search screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSearchClick();
        }
      });
    // The radio group gets no click handler here; the activity sets its own checked-change
    // listener on it.
    view = finder.findRequiredView(source, R.id.rg_main_menu, "field 'rgMainMenu'");
    target.rgMainMenu = finder.castView(view, R.id.rg_main_menu, "field 'rgMainMenu'");
    view = finder.findRequiredView(source, R.id.rb_menu_collect, "field 'rbMenuCollect' and method 'onMenuCollectClick'");
    target.rbMenuCollect = finder.castView(view, R.id.rb_menu_collect, "field 'rbMenuCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuCollectClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_data_report, "field 'tvDataReport' and method 'onDataReportClick'");
    target.tvDataReport = finder.castView(view, R.id.tv_data_report, "field 'tvDataReport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDataReportClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
    target.sdvHead = finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
    view = finder.findRequiredView(source, R.id.content_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.content_view_pager, "field 'viewPager'");
    // The account mode view both fills a field and triggers the manager or salesman switch.
    view = finder.findRequiredView(source, R.id.tv_account_mode, "field 'tvAccountMode' and method 'onAccountModeSwitch'");
    target.tvAccountMode = finder.castView(view, R.id.tv_account_mode, "field 'tvAccountMode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAccountModeSwitch();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_main_head, "field 'rlMainHead'");
    target.rlMainHead = finder.castView(view, R.id.rl_main_head, "field 'rlMainHead'");
    view = finder.findRequiredView(source, R.id.rl_main_title, "field 'rlMainTitle'");
    target.rlMainTitle = finder.castView(view, R.id.rl_main_title, "field 'rlMainTitle'");
    // These four views get a click handler only and no field, so reset has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.tv_mine, "method 'onSettingClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSettingClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_title_menu, "method 'onMenuClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuClick();
        }
      });
    // The menu radio buttons carry click handlers in addition to the group listener the activity
    // attaches.
    view = finder.findRequiredView(source, R.id.rb_menu_customer, "method 'onMenuCustomerClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuCustomerClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_menu_unfinished, "method 'onMenuUnfinishedClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuUnfinishedClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rb_menu_bill, "method 'onMenuBillClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuBillClick();
        }
      });
  }

  /**
   * After this runs, any activity code that touches these fields sees null.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mDrawerLayout = null;
    target.tvMainTitle = null;
    target.tvMainSearch = null;
    target.rgMainMenu = null;
    target.rbMenuCollect = null;
    target.tvDataReport = null;
    target.tvUserName = null;
    target.sdvHead = null;
    target.viewPager = null;
    target.tvAccountMode = null;
    target.rlMainHead = null;
    target.rlMainTitle = null;
  }
}
