/*
 * Binds the award popup's views and click handlers onto an AwardPopActivity. inject first lets the
 * base activity binder run, then looks up each view by id and assigns it to the matching field,
 * and wires three clickable views to the activity's handler methods. reset clears the same six
 * fields after the base reset, so the activity keeps no view references after unbinding. Every
 * lookup is required, so a layout without one of these ids fails during inject rather than leaving
 * a null field; the text argument names the field or method in that failure.
 */
package com.evsadex.mobile.module.award;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class AwardPopActivity$$ViewInjector<T extends com.evsadex.mobile.module.award.AwardPopActivity> extends com.evsadex.mobile.common.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_award_amount, "field 'tvAwardAmount'");
    target.tvAwardAmount = finder.castView(view, R.id.tv_award_amount, "field 'tvAwardAmount'");
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'");
    target.llDetail = finder.castView(view, R.id.ll_detail, "field 'llDetail'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.list_detail, "field 'listDetail'");
    target.listDetail = finder.castView(view, R.id.list_detail, "field 'listDetail'");
    view = finder.findRequiredView(source, R.id.ll_award_pop, "field 'awardView'");
    target.awardView = finder.castView(view, R.id.ll_award_pop, "field 'awardView'");
    view = finder.findRequiredView(source, R.id.ll_no_award_pop, "field 'noAwardView'");
    target.noAwardView = finder.castView(view, R.id.ll_no_award_pop, "field 'noAwardView'");
    view = finder.findRequiredView(source, R.id.fl_pop, "method 'onPopClick'");
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap calls the handler once; the clicked view passed in is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onPopClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onConfirmClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onOkClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onOkClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.tvAwardAmount = null;
    target.llDetail = null;
    target.pbLoading = null;
    target.listDetail = null;
    target.awardView = null;
    target.noAwardView = null;
  }
}
