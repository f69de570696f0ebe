/*
 * Binds the password-setup screen's two edit fields and its message view to the activity by
 * resource id, after the base injector has made its own bindings. reset nulls the same three
 * fields. Each lookup uses findRequiredView, so inject must run once the layout holding these ids
 * is set, or it throws.
 */
package com.evsadex.mobile.module.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class InitSettingActivity$$ViewInjector<T extends InitSettingActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.new_pass, "field 'newPassEdit'");
    target.newPassEdit = finder.castView(view, R.id.new_pass, "field 'newPassEdit'");
    view = finder.findRequiredView(source, R.id.confirm_pass, "field 'confirmPassEdit'");
    target.confirmPassEdit = finder.castView(view, R.id.confirm_pass, "field 'confirmPassEdit'");
    view = finder.findRequiredView(source, R.id.validation_msg, "field 'validationMsg'");
    target.validationMsg = finder.castView(view, R.id.validation_msg, "field 'validationMsg'");
  }

  @Override public void reset(T target) {
    // Superclass fields are cleared first, in the same order as inject.
    super.reset(target);

    target.newPassEdit = null;
    target.confirmPassEdit = null;
    target.validationMsg = null;
  }
}
