/*
 * Binds the RecyclerView with id rv_content into the fragment's rvContent field on inject, and
 * clears that field on reset; findRequiredView throws when the id is absent from source.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.view.View;

import butterknife.ButterKnife;

import com.evsadex.mobile.R;

public class PartnerStoreDetailTableFragment$$ViewInjector<T extends PartnerStoreDetailTableFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.rv_content, "field 'rvContent'");
  }

  @Override public void reset(T target) {
    target.rvContent = null;
  }
}
