/*
 * Binds the login screen's two text fields and wires the forgot-password and login views to the
 * activity's handlers, after the base injector's bindings. Clicks go through
 * DebouncingOnClickListener, which ignores rapid repeat taps, so quickly tapping login does not
 * start several logins. reset clears only the fields; the click listeners stay attached to the
 * views.
 */
package com.evsadex.mobile.module.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class LoginActivity$$ViewInjector<T extends LoginActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginNameEdit'");
    target.loginNameEdit = finder.castView(view, R.id.login_name, "field 'loginNameEdit'");
    view = finder.findRequiredView(source, R.id.login_pass, "field 'loginPassEdit'");
    target.loginPassEdit = finder.castView(view, R.id.login_pass, "field 'loginPassEdit'");
    // The description string only appears in the exception thrown when the view is missing.
    view = finder.findRequiredView(source, R.id.forget_password, "method 'onForgetPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onForgetPassword();
        }
      });
    view = finder.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLoginClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.loginNameEdit = null;
    target.loginPassEdit = null;
  }
}
