/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** A line chart: axes, the data renderer, then the highlight and the marker. */
public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
    private DataRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    /**
     * Kept but never read in this stub, so the chart neither pinch-zooms nor paints a grid
     * background, both of which MPAndroidChart does by default.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        int longest = 1;
        for (String x : mData.getXVals()) {
            longest = Math.max(longest, x == null ? 0 : x.length());
        }
        mXAxisRenderer.computeAxis(longest, mData.getXVals());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float yMin = Float.isNaN(mAxisLeft.getAxisMinValue()) ? mData.getYMin() : mAxisLeft.getAxisMinValue();
        float yMax = Float.isNaN(mAxisLeft.getAxisMaxValue()) ? mData.getYMax() : mAxisLeft.getAxisMaxValue();
        if (mAxisLeft.isStartAtZeroEnabled()) {
            yMin = Math.min(0, yMin);
        }
        mLeftAxisTransformer.prepareMatrix(0, Math.max(1, mData.getXValCount() - 1), yMin, yMax - yMin);
        mRightAxisTransformer.prepareMatrix(0, Math.max(1, mData.getXValCount() - 1), yMin, yMax - yMin);
        // Only left axis labels are drawn; the right axis, grid lines and legend, all drawn by
        // MPAndroidChart by default, never appear here.
        if (mAxisLeft.isEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getTextColor());
            for (int i = 0; i < mAxisLeft.getLabelCount(); i++) {
                float value = yMin + (yMax - yMin) * i / (mAxisLeft.getLabelCount() - 1);
                float[] point = {0, value};
                mLeftAxisTransformer.pointValuesToPixel(point);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), 0, point[1], mAxisPaint);
            }
        }
        mXAxisRenderer.renderAxisLabels(canvas, 0, mData.getXValCount() - 1);
        mRenderer.drawData(canvas);
        if (mIndicesToHighlight.length > 0) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        mRenderer.drawExtras(canvas);
        mRenderer.drawValues(canvas);
        if (mIndicesToHighlight.length > 0) {
            Highlight high = mIndicesToHighlight[0];
            Entry e = mData.getDataSetByIndex(high.getDataSetIndex()).getEntryForXIndex(high.getXIndex());
            float[] point = {e.getXIndex(), e.getVal()};
            mLeftAxisTransformer.pointValuesToPixel(point);
            drawMarker(canvas, point[0], point[1]);
        }
    }
}
