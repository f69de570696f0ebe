/*
 * Fills the eleven title-bar fields of a BaseActivity from the view tree passed as source, and
 * empties them again in reset. The type bound T lets one binding serve every subclass. Because the
 * fields are assigned directly from another class, they may not be private in BaseActivity.
 */
package com.evsadex.mobile.common;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.ui.widget.EvsaDexSearchView;

/**
 * Binds the title bar of activity_base, which every screen's layout is put under.
 */
public class BaseActivity$$ViewInjector<T extends BaseActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView throws, naming the field in its message, when source has no view with
   * that id, and each cast throws ClassCastException for a view of another type; fields assigned
   * before the failing line stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.actionBar = finder.findRequiredView(source, R.id.rl_action_bar, "field 'actionBar'");
    target.actionTitle = (TextView) finder.findRequiredView(source, R.id.action_title, "field 'actionTitle'");
    target.actionSubTitle = (TextView) finder.findRequiredView(source, R.id.action_sub_title, "field 'actionSubTitle'");
    target.actionSubSonTitle = (TextView) finder.findRequiredView(source, R.id.action_sub_son_title, "field 'actionSubSonTitle'");
    target.actionTVLeft = (TextView) finder.findRequiredView(source, R.id.action_tv_left, "field 'actionTVLeft'");
    target.actionTVRight = (TextView) finder.findRequiredView(source, R.id.action_tv_right, "field 'actionTVRight'");
    target.actionIBBack = (ImageButton) finder.findRequiredView(source, R.id.action_ib_back, "field 'actionIBBack'");
    target.actionIBRight = (ImageButton) finder.findRequiredView(source, R.id.action_ib_right, "field 'actionIBRight'");
    target.actionIBSecondRight = (ImageButton) finder.findRequiredView(source, R.id.action_ib_second_right, "field 'actionIBSecondRight'");
    target.tvCartNum = (TextView) finder.findRequiredView(source, R.id.tv_cart_num, "field 'tvCartNum'");
    target.evsaDexSearchView = (EvsaDexSearchView) finder.findRequiredView(source, R.id.evsadex_search_view, "field 'evsaDexSearchView'");
  }

  /**
   * After reset every field is null. hideActionBar and onTitleChanged in BaseActivity test for
   * that, while setTVRight, setSubTitle and the search-view helper dereference the views and would
   * throw NullPointerException.
   */
  @Override public void reset(T target) {
    target.actionBar = null;
    target.actionTitle = null;
    target.actionSubTitle = null;
    target.actionSubSonTitle = null;
    target.actionTVLeft = null;
    target.actionTVRight = null;
    target.actionIBBack = null;
    target.actionIBRight = null;
    target.actionIBSecondRight = null;
    target.tvCartNum = null;
    target.evsaDexSearchView = null;
  }
}
