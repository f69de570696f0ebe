/*
 * Binds PartnerStoreDetailActivity's pager, year label and dot group to its fields after the base
 * activity injector runs, and clears them again in reset.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class PartnerStoreDetailActivity$$ViewInjector<T extends PartnerStoreDetailActivity>
    extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    // The tv_date view is stored in the field named tvData, as the failure message also says.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_date, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.rg_dot, "field 'rgDot'");
    target.rgDot = finder.castView(view, R.id.rg_dot, "field 'rgDot'");
  }

  /**
   * Nulls the three fields only after the superclass reset has run.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.vpContent = null;
    target.tvData = null;
    target.rgDot = null;
  }
}
