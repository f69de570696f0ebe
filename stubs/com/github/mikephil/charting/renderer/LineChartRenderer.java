/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Draws each data set as a polyline with a circle on every point. */
public class LineChartRenderer extends DataRenderer {

    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(2f);
    }

    protected float[] positions(LineDataSet set, int count) {
        List<Entry> entries = set.getYVals();
        float[] points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = entries.get(i).getXIndex();
            points[i * 2 + 1] = entries.get(i).getVal() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(points);
        return points;
    }

    /** How many points of the set are drawn. */
    protected int drawnCount(LineDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX());
    }

    /**
     * Each set is drawn as straight segments in its first color with a fixed 2-pixel stroke,
     * whereas the library also applies the set's line width, cubic mode and fill.
     */
    @Override
    public void drawData(Canvas c) {
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            float[] points = positions(set, drawnCount(set));
            mRenderPaint.setColor(set.getColor(0));
            for (int i = 2; i + 1 < points.length; i += 2) {
                c.drawLine(points[i - 2], points[i - 1], points[i], points[i + 1], mRenderPaint);
            }
        }
    }

    /**
     * Draws nothing, unlike the library, which writes each value beside its point when the set
     * allows it.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    /**
     * Circles have a fixed 4-pixel radius and no hole, whereas the library uses the set's circle
     * size and hole setting.
     */
    @Override
    public void drawExtras(Canvas c) {
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LineDataSet set : mChart.getLineData().getDataSets()) {
            float[] points = positions(set, drawnCount(set));
            circle.setColor(set.getCircleColor());
            for (int i = 0; i + 1 < points.length; i += 2) {
                c.drawCircle(points[i], points[i + 1], 4f, circle);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        for (Highlight h : indices) {
            LineDataSet set = mChart.getLineData().getDataSetByIndex(h.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXIndex(h.getXIndex());
            if (e == null) {
                continue;
            }
            float[] point = {e.getXIndex(), e.getVal()};
            mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(point);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
            c.drawLine(point[0], mViewPortHandler.getContentRect().top, point[0], mViewPortHandler.getContentRect().bottom, mHighlightPaint);
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.getContentRect().left, point[1], mViewPortHandler.getContentRect().right, point[1], mHighlightPaint);
            }
        }
    }
}
