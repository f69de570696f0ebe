/*
 * Binds the splash screen's two image views and its prompt text view onto the activity's fields,
 * after the superclass has bound its own views, and clears them again on reset. Each lookup is
 * required, so a layout missing one of these ids fails at bind time rather than leaving a null
 * field.
 */
package com.evsadex.mobile.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class SplashActivity$$ViewInjector<T extends SplashActivity> extends BaseActivity$$ViewInjector<T> {
  /**
   * The super call runs first so base-class views are bound before these. The quoted field labels
   * appear in the error ButterKnife raises when a view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_blue_car, "field 'ivBlueCar'");
    target.ivBlueCar = (ImageView) finder.castView(view, R.id.iv_blue_car, "field 'ivBlueCar'");
    view = finder.findRequiredView(source, R.id.iv_cloud, "field 'ivCloud'");
    target.ivCloud = (ImageView) finder.castView(view, R.id.iv_cloud, "field 'ivCloud'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'tvPrompt'");
    target.tvPrompt = (TextView) finder.castView(view, R.id.tv_prompt, "field 'tvPrompt'");
  }

  /**
   * Nulls the same three fields after the base reset, so the activity stops holding its views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.ivBlueCar = null;
    target.ivCloud = null;
    target.tvPrompt = null;
  }
}
