/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/** A pie with a hole and centre text; slices start at the rotation angle. */
public class PieChart extends Chart<PieData> {

    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadius = 55f;
    private int mTransparentCircleAlpha = 100;
    private boolean mUsePercentValues;
    private boolean mDrawSliceText = true;
    private boolean mDrawCenterText = true;
    private String mCenterText;
    private float mRotationAngle = 270f;
    private float[] mDrawAngles = new float[0];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        List<Entry> entries = set.getYVals();
        float sum = set.getYValueSum();
        mDrawAngles = new float[entries.size()];
        String[] labels = new String[entries.size()];
        int[] colors = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            mDrawAngles[i] = sum == 0 ? 0 : Math.abs(entries.get(i).getVal()) / sum * 360f;
            labels[i] = i < mData.getXValCount() ? mData.getXVals().get(i) : null;
            colors[i] = set.getColor(i);
        }
        mLegend.setComputedLabelsAndColors(labels, colors);
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text;
        invalidate();
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float[] getDrawAngles() {
        return mDrawAngles;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        RectF box = new RectF(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        float angle = mRotationAngle;
        PieDataSet set = mData.getDataSet();
        for (int i = 0; i < mDrawAngles.length; i++) {
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, mDrawAngles[i], true, mPaint);
            angle += mDrawAngles[i];
        }
        // Only the slices, the white hole and the centre text are drawn; the transparent circle,
        // slice labels and values, which MPAndroidChart draws by default, never appear, so their
        // settings above change nothing.
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(box.centerX(), box.centerY(), radius * mHoleRadiusPercent / 100f, mPaint);
        if (mDrawCenterText && mCenterText != null) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(28f);
            canvas.drawText(mCenterText, box.centerX(), box.centerY(), mPaint);
        }
    }
}
