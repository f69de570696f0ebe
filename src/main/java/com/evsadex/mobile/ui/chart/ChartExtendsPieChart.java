/*
 * Extends the charting library's pie chart so a caller can learn when the chart keeps moving after
 * a touch is released. Each computeScroll call first runs the base scroll step, then calls the
 * registered listener if the touch listener is in the released-motion mode. The listener fires on
 * every such call, not once per fling.
 */
package com.evsadex.mobile.ui.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

public class ChartExtendsPieChart extends PieChart {

    public interface OnChartFlingListener {
        void OnChartFling();
    }

    /**
     * Null by default; with no listener, computeScroll only does the base scroll work.
     */
    private OnChartFlingListener onChartFlingListener;

    public ChartExtendsPieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChartExtendsPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartExtendsPieChart(Context context) {
        super(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // touch mode 6: the chart is still moving after the touch was released
        if(onChartFlingListener != null && mChartTouchListener.getTouchMode() == 6) {
            onChartFlingListener.OnChartFling();
        }
    }

    public OnChartFlingListener getOnChartFlingListener() {
        return onChartFlingListener;
    }

    public void setOnChartFlingListener(OnChartFlingListener onChartFlingListener) {
        this.onChartFlingListener = onChartFlingListener;
    }
}
