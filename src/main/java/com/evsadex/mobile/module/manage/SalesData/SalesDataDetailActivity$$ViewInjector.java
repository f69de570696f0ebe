/*
 * Binds the sales detail activity's pager, date text and dot group after the base injector has
 * bound its own fields, and on reset clears these three after the base reset. The tv_date id feeds
 * the field named tvData.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class SalesDataDetailActivity$$ViewInjector<T extends SalesDataDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_date, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.rg_dot, "field 'rgDot'");
    target.rgDot = finder.castView(view, R.id.rg_dot, "field 'rgDot'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.vpContent = null;
    target.tvData = null;
    target.rgDot = null;
  }
}
