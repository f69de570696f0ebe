/*
 * Binds the total-amount text and the withdrawal button onto a MyAwardActivity after the base
 * activity binding, and routes the button's clicks to onWithdrawalsClick through a debouncing
 * listener. reset clears both fields after the base reset. Both ids are required, so inject fails
 * if the layout lacks either view.
 */
package com.evsadex.mobile.module.award;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class MyAwardActivity$$ViewInjector<T extends com.evsadex.mobile.module.award.MyAwardActivity> extends com.evsadex.mobile.common.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.btn_withdrawals, "field 'btnWtihDrawals' and method 'onWithdrawalsClick'");
    target.btnWtihDrawals = finder.castView(view, R.id.btn_withdrawals, "field 'btnWtihDrawals'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onWithdrawalsClick();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.tvAmount = null;
    target.btnWtihDrawals = null;
  }
}
