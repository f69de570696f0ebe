package com.evsadex.mobile.ui.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * The line renderer of CustomLineChart: the line stops at the stop index (the current month, so
 * months still to come are not drawn), and only the point at the circle index gets a circle
 * (-1: none).
 */
public class CustomLineChartRender extends com.github.mikephil.charting.renderer.LineChartRenderer {

    private int stopIndex = Integer.MAX_VALUE;
    private int circleIndex = -1;

    public CustomLineChartRender(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    public void setStopIndex(int stopIndex) {
        this.stopIndex = stopIndex;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    @Override
    protected int drawnCount(LineDataSet set) {
        return Math.min(super.drawnCount(set), stopIndex + 1);
    }

    @Override
    public void drawExtras(Canvas c) {
        if (circleIndex < 0) {
            return;
        }
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            if (circleIndex >= set.getEntryCount()) {
                continue;
            }
            float[] points = positions(set, circleIndex + 1);
            circle.setColor(set.getCircleColor());
            c.drawCircle(points[circleIndex * 2], points[circleIndex * 2 + 1], 6f, circle);
        }
    }
}
