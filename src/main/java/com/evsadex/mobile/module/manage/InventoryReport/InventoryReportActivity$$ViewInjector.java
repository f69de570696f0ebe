/*
 * Binds the inventory report screen's amount, two top-goods labels, healthy-day label and pie
 * chart onto the activity after the base bindings. It also wires the poor-goods row's click to
 * onGoodsOfPoorClick. reset nulls the five view fields but leaves the click listener on the row.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseActivity$$ViewInjector;

public class InventoryReportActivity$$ViewInjector<T extends com.evsadex.mobile.module.manage.InventoryReport.InventoryReportActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // Each findRequiredView fails, naming the quoted field or method, if the layout lacks the
        // id. castView converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_inv_amount, "field 'tvInvAmount'");
        target.tvInvAmount = finder.castView(view, R.id.tv_inv_amount, "field 'tvInvAmount'");
        view = finder.findRequiredView(source, R.id.tv_inv_goods1, "field 'tvInvGoods1'");
        target.tvInvGoods1 = finder.castView(view, R.id.tv_inv_goods1, "field 'tvInvGoods1'");
        view = finder.findRequiredView(source, R.id.tv_inv_goods2, "field 'tvInvGoods2'");
        target.tvInvGoods2 = finder.castView(view, R.id.tv_inv_goods2, "field 'tvInvGoods2'");
        view = finder.findRequiredView(source, R.id.tv_healthy_day, "field 'tvHealthyDay'");
        target.tvHealthyDay = finder.castView(view, R.id.tv_healthy_day, "field 'tvHealthyDay'");
        view = finder.findRequiredView(source, R.id.pie_chart, "field 'customerPieChart'");
        target.customerPieChart = finder.castView(view, R.id.pie_chart, "field 'customerPieChart'");
        view = finder.findRequiredView(source, R.id.rl_goods_of_poor, "method 'onGoodsOfPoorClick'");
        // DebouncingOnClickListener ignores a click that follows another too closely. The final
        // target parameter lets the anonymous listener call onGoodsOfPoorClick on the activity.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onGoodsOfPoorClick();
                    }
                });
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.tvInvAmount = null;
        target.tvInvGoods1 = null;
        target.tvInvGoods2 = null;
        target.tvHealthyDay = null;
        target.customerPieChart = null;
    }
}
