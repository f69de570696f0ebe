/*
 * Binds the fragment's brand ListView and series/spec ExpandableListView from the inflated view,
 * and routes clicks on the background view to onBackGroundClicked through a debouncing listener.
 * inject must run before the fragment touches these fields; reset clears only the two view fields.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;

public class GoodsBrandSeriesSpecFragment$$ViewInjector<T extends com.evsadex.mobile.module.store.goods.GoodsBrandSeriesSpecFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.lv_goods_brand, "field 'lvGoodsBrand'");
    target.lvGoodsBrand = finder.castView(view, R.id.lv_goods_brand, "field 'lvGoodsBrand'");
    view = finder.findRequiredView(source, R.id.elv_series_spec, "field 'elvSeriesSpec'");
    target.elvSeriesSpec = finder.castView(view, R.id.elv_series_spec, "field 'elvSeriesSpec'");
    view = finder.findRequiredView(source, R.id.v_background, "method 'onBackGroundClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onBackGroundClicked();
      }
    });
  }

  @Override
  public void reset(T target) {
    target.lvGoodsBrand = null;
    target.elvSeriesSpec = null;
  }
}
