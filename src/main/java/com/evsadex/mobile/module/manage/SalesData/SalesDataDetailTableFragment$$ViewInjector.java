/*
 * Binds the fragment's rvContent field to the view with id rv_content during ButterKnife
 * injection, and sets the field back to null on reset.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class SalesDataDetailTableFragment$$ViewInjector<T extends com.evsadex.mobile.module.manage.SalesData.SalesDataDetailTableFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when rv_content is absent; the string names the field in that error.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
  }

  @Override public void reset(T target) {
    target.rvContent = null;
  }
}
