/*
 * Binds the promotion goods screen's views and click handler onto a SalesPromotionGoodsActivity
 * after the base activity's own bindings, and clears those fields again in reset. inject looks up
 * each view in the source through the finder, casts where the field needs a specific type, and
 * assigns it to the target. The sift button gets a debounced click that calls back into the
 * activity.
 */
package com.evsadex.mobile.module.store.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class SalesPromotionGoodsActivity$$ViewInjector<T extends com.evsadex.mobile.module.store.goods.SalesPromotionGoodsActivity>
        extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first so inherited fields are set before this class's own.
        super.inject(finder, target, source);

        View view;
        // findRequiredView takes a description string, which it uses to name the field when the
        // view is absent.
        view = (View) finder.findRequiredView(source, R.id.plv_goods_list, "field 'plvGoodsList'");
        target.plvGoodsList = (PullToRefreshListView) finder.castView(view, R.id.plv_goods_list, "field 'plvGoodsList'");
        view = (View) finder.findRequiredView(source, R.id.tv_search_result, "field 'tvSearchResult'");
        target.tvSearchResult = (TextView) finder.castView(view, R.id.tv_search_result, "field 'tvSearchResult'");
        view = (View) finder.findRequiredView(source, R.id.v_brand_line, "field 'vLine'");
        // vLine is declared as a plain View, so no cast is needed.
        target.vLine = view;
        view = (View) finder.findRequiredView(source, R.id.ib_sift_goods, "method 'onSiftGoodsClick'");
        // DebouncingOnClickListener drops rapid repeat taps, so onSiftGoodsClick does not fire
        // twice for one quick double tap.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onSiftGoodsClick();
                    }
                }
        );
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Only the injected fields are nulled; the click listener set in inject is left on the
        // view.
        target.plvGoodsList = null;
        target.tvSearchResult = null;
        target.vLine = null;
    }

}
