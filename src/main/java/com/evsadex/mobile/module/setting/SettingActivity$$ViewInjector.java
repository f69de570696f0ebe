/*
 * Binds SettingActivity's views once its layout exists: four view fields are looked up by id and
 * cast, and four clickable rows get debounced listeners that call the activity's handler methods.
 * The base injector runs first in both inject and reset, so the base class bindings are set up and
 * cleared along with these.
 */
package com.evsadex.mobile.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

/**
 * Do not modify!
 */
public class SettingActivity$$ViewInjector<T extends SettingActivity> extends BaseActivity$$ViewInjector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector binds what BaseActivity declares before this class binds the settings
    // views.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so each id here must exist in activity_setting.
    view = (View) finder.findRequiredView(source, R.id.sdv_head, "field 'sdvHead'");
    target.sdvHead = (SimpleDraweeView) finder.castView(view, R.id.sdv_head, "field 'sdvHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    // The head row is only looked up to attach a listener, so no field keeps a reference to it.
    view = (View) finder.findRequiredView(source, R.id.rl_account_head, "method 'onHeadClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so a double
        // tap does not open the gallery or a screen twice.
        @Override public void doClick(
          View p0
        ) {
          target.onHeadClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_setting_password, "method 'onPasswordClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPasswordClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_setting_phone, "method 'onPhoneClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPhoneClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_setting_email, "method 'onEmailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEmailClick();
        }
      });
  }

  /**
   * Only the four view fields are nulled; the click listeners stay on their views and go away with
   * the view tree.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.sdvHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvEmail = null;
  }
}
