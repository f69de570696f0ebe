/*
 * Binds BindEmailActivity's views and click handlers after the base class binds its own, and
 * clears them on reset. Each view is looked up by id in the source; the email label is cast to
 * TextView, and two buttons get debounced listeners that call the activity's handlers.
 */
package com.evsadex.mobile.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class BindEmailActivity$$ViewInjector<T extends BindEmailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Fields declared in the parent class are bound first.
    super.inject(finder, target, source);

    View view;
    // A missing id makes this fail with a message naming the field, rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.ll_bind_email, "field 'mainContentView'");
    target.mainContentView = view;
    view = finder.findRequiredView(source, R.id.fl_bind_email, "field 'fragmentContainer'");
    target.fragmentContainer = view;
    view = finder.findRequiredView(source, R.id.tv_bind_email, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.tv_bind_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.btn_chang_bind_email, "method 'onChangeBindEmailClick'");
    // The debouncing listener ignores a tap that comes before the previous one is handled, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChangeBindEmailClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_unbind_email, "method 'onUnbindEmailClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onUnbindEmailClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the buttons.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mainContentView = null;
    target.fragmentContainer = null;
    target.tvEmail = null;
  }
}
