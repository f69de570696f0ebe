/*
 * X-axis renderer that rotates each label and can draw one chosen index in a highlight colour.
 * computeAxis sizes the label area from the rotated bounding box of an estimated label. drawLabels
 * then places each label whose transformed x pixel is in bounds. It nudges the first and last
 * labels to avoid clipping, then rotates the canvas around the label's anchor.
 */
package com.evsadex.mobile.ui.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.evsadex.mobile.common.AppUtil;

import java.util.List;

public class RotatableXRender extends XAxisRenderer {

    private static final float SEMI_CIRCLE = 180f; //半圆角度
    private float rotateDegrees = 45f; //默认45度
    private int highlightIndex = -1;
    private int hightlightColor;

    public RotatableXRender(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * 旋转角度（注意正数旋转方向逆时针，负数旋转方向顺时针）
     */
    public void setRotate(float degrees) {
        rotateDegrees = degrees;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    public void setHightlightColor(int color) {
        this.hightlightColor = color;
    }

    @Override
    public void computeAxis(float xValAverageLength, List<String> xValues) {
        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());

        StringBuffer labelBuilder = new StringBuffer();
        // Width is estimated from a run of 'h' characters as long as the average label length plus
        // the label spacing, and height from the glyph "Q".
        int max = Math.round(mXAxis.getSpaceBetweenLabels() + xValAverageLength);
        for (int i = 0; i < max; ++i) {
            labelBuilder.append("h");
        }

        int textWidth = Utils.calcTextWidth(mAxisLabelPaint, labelBuilder.toString());
        int textHeight = Utils.calcTextHeight(mAxisLabelPaint, "Q");

        //根据旋转角度计算标签旋转后所占的宽高，高度再减去额外的偏移量
        int extraoffset = AppUtil.dip2px(AppUtil.getContext(), 10f);

        // Bounding box of the rotated text. Math.abs makes the size the same for either direction.
        // At 45 degrees with text 100x20 px, the width is 70.7+14.1, truncated to 84, and the
        // height is (84.8 minus the 10dp offset) / 2.
        mXAxis.mLabelWidth = (int) (textWidth * Math.cos(Math.abs(rotateDegrees) * Math.PI / SEMI_CIRCLE ) +
        textHeight * Math.sin(Math.abs(rotateDegrees) * Math.PI / SEMI_CIRCLE));
        mXAxis.mLabelHeight = (int) ((textWidth * Math.sin(Math.abs(rotateDegrees) * Math.PI / SEMI_CIRCLE) +
                textHeight * Math.cos(Math.abs(rotateDegrees) * Math.PI / SEMI_CIRCLE) - extraoffset) / 2);

        mXAxis.setValues(xValues);
    }

    @Override
    protected void drawLabels(Canvas c, float pos) {
        float[] position = new float[] {0,0};

        for (int i = mMinX; i <= mMaxX; i+= mXAxis.mAxisLabelModulus) {

            position[0] = i;
            mTrans.pointValuesToPixel(position);

            if (mViewPortHandler.isInBoundsX(position[0])) {
                String label = mXAxis.getValues().get(i);

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    if (i == mXAxis.getValues().size() - 1 && mXAxis.getValues().size() > 1) {

                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        // The last label moves left by half its width only when it is wider than
                        // twice the right offset and would run past the chart width. The first
                        // label always moves right by half its width.
                        if (width > mViewPortHandler.offsetRight() * 2 &&
                                position[0] + width > mViewPortHandler.getChartWidth())
                            position[0] -= width / 2;

                    } else if (i == 0) {

                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        position[0] += width / 2;
                    }
                }

                c.save();
                // The anchor is shifted 5dp left of the tick. Canvas rotation is clockwise for
                // positive angles, so negating rotateDegrees makes a positive setting turn
                // counterclockwise.
                c.translate(position[0] - AppUtil.dip2px(AppUtil.getContext(), 5f), pos);
                c.rotate(-rotateDegrees);

                if (i == highlightIndex) {
                    // The original paint colour is restored after drawing so the labels that
                    // follow keep the normal colour.
                    int color = mAxisLabelPaint.getColor();
                    mAxisLabelPaint.setColor(hightlightColor);
                    c.drawText(label,0,0, mAxisLabelPaint);
                    mAxisLabelPaint.setColor(color);
                } else
                    c.drawText(label,0,0, mAxisLabelPaint);
                c.restore();
            }
        }
    }
}
