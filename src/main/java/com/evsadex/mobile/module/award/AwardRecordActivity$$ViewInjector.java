/*
 * Binds the record list view of an AwardRecordActivity after the base activity binding, and clears
 * it again in reset after the base reset; the view is required, so a layout lacking rcl_record
 * fails during inject.
 */
package com.evsadex.mobile.module.award;

import android.view.View;

import com.evsadex.mobile.R;

public class AwardRecordActivity$$ViewInjector<T extends com.evsadex.mobile.module.award.AwardRecordActivity> extends com.evsadex.mobile.common.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rcl_record, "field 'rclRecord'");
    target.rclRecord = finder.castView(view, R.id.rcl_record, "field 'rclRecord'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.rclRecord = null;
  }
}
