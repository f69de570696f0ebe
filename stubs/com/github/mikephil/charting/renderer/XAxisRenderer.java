/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/** Lays out and draws the x axis labels between mMinX and mMaxX. */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mMinX;
    protected int mMaxX;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
    }

    public void computeAxis(float xValMaximumLength, List<String> xValues) {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        StringBuilder widest = new StringBuilder();
        for (int i = 0; i < Math.round(xValMaximumLength); i++) {
            widest.append('h');
        }
        mXAxis.mLabelWidth = Utils.calcTextWidth(mAxisLabelPaint, widest.toString());
        mXAxis.mLabelHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");
        mXAxis.setValues(xValues);
    }

    /** Sets the label range and modulus, then draws the labels along the bottom. */
    public void renderAxisLabels(Canvas c, int minX, int maxX) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mMinX = minX;
        mMaxX = maxX;
        mXAxis.mAxisLabelModulus = mXAxis.getLabelsToSkip() >= 0 ? mXAxis.getLabelsToSkip() + 1 : 1;
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        drawLabels(c, mViewPortHandler.getContentRect().bottom + mXAxis.mLabelHeight + 4);
    }

    protected void drawLabels(Canvas c, float pos) {
        float[] position = new float[2];
        for (int i = mMinX; i <= mMaxX; i += mXAxis.mAxisLabelModulus) {
            position[0] = i;
            mTrans.pointValuesToPixel(position);
            if (mViewPortHandler.isInBoundsX(position[0]) && i < mXAxis.getValues().size()) {
                c.drawText(mXAxis.getValues().get(i), position[0], pos, mAxisLabelPaint);
            }
        }
    }
}
