/*
 * Draws the category labels of a horizontal bar chart along its vertical axis, each one rotated by
 * rotateDegrees (-45 by default). drawLabels replaces the library's label drawing. For each shown
 * label index it computes the value position of that bar group and converts it to pixels with the
 * chart transformer. It draws the label only when that pixel lies inside the viewport's vertical
 * bounds.
 */
package com.evsadex.mobile.ui.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class HorizontalRotatableXRender extends XAxisRendererHorizontalBarChart {
    private float rotateDegrees = -45;

    public HorizontalRotatableXRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, BarChart chart) {
        super(viewPortHandler, xAxis, trans, chart);
    }

    public void setRotateDegrees(float rotateDegrees) {
        this.rotateDegrees = rotateDegrees;
    }

    @Override
    protected void drawLabels(Canvas c, float pos) {

        float[] position = new float[] {0,0};

        final BarData bd = mChart.getData();
        final int step = bd.getDataSetCount();

        for (int i = mMinX; i <= mMaxX; i += mXAxis.mAxisLabelModulus){

            // Centre of group i in value units. With 2 data sets and group space 1, i=3 gives
            // 6+3+0.5=9.5, and the step>1 correction adds 0.5 to reach 10.
            position[1] = i * step + i * bd.getGroupSpace() +
                    bd.getGroupSpace() / 2.0f;

            if (step > 1)
                position[1] += (step - 1.0f) / 2.0f;

            mTrans.pointValuesToPixel(position);

            if (mViewPortHandler.isInBoundsY(position[1])) {
                String label = mXAxis.getValues().get(i);
                // Save and restore keep this label's translate and rotate from carrying over to
                // the next label.
                c.save();
                c.translate(pos, position[1] + mXAxis.mLabelHeight / 2.0f);
                c.rotate(rotateDegrees);
                c.drawText(label, 0,0, mAxisLabelPaint);
                c.restore();
            }
        }
    }
}
