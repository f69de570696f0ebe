/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Holds the data, the highlight and the marker; subclasses draw the data. */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends ViewGroup {

    protected T mData;
    protected String mDescription = "Description";
    protected String mNoDataTextDescription;
    protected final Legend mLegend = new Legend();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected ChartTouchListener mChartTouchListener = new ChartTouchListener();
    protected OnChartValueSelectedListener mSelectionListener;
    protected MarkerView mMarkerView;
    protected boolean mDrawMarkerViews = true;
    protected boolean mHighlightEnabled = true;
    protected Highlight[] mIndicesToHighlight = new Highlight[0];
    protected float mExtraTopOffset;
    protected float mExtraRightOffset;
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mInfoPaint.setColor(Color.GRAY);
        mInfoPaint.setTextSize(24f);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = new Highlight[0];
        notifyDataSetChanged();
        invalidate();
    }

    /** Called when the data changes, to recompute what is derived from it. */
    protected void notifyDataSetChanged() {
    }

    public T getData() {
        return mData;
    }

    public int getXValCount() {
        return mData == null ? 0 : mData.getXValCount();
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setExtraRightOffset(float offset) {
        mExtraRightOffset = offset;
    }

    public void animateX(int durationMillis) {
        // The stub animator jumps straight to the end, so nothing moves over the given duration as
        // it does in MPAndroidChart.
        mAnimator.animateX(durationMillis);
        invalidate();
    }

    /** Highlights the value, or clears the highlight for null, and tells the listener. */
    public void highlightTouch(Highlight high) {
        Entry e = null;
        if (high != null && mData != null && mData.getDataSetByIndex(high.getDataSetIndex()) != null) {
            e = mData.getDataSetByIndex(high.getDataSetIndex()).getEntryForXIndex(high.getXIndex());
        }
        if (e == null || !mHighlightEnabled) {
            mIndicesToHighlight = new Highlight[0];
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{high};
            if (mMarkerView != null && mDrawMarkerViews) {
                mMarkerView.refreshContent(e, high);
            }
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(e, high.getDataSetIndex(), high);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fixed margins of 40 and 20 pixels plus the extra offsets; MPAndroidChart works its
        // offsets out from the legend and axis label sizes instead.
        mViewPortHandler.setChartDimens(w, h, 40f, 20f + mExtraTopOffset, 20f + mExtraRightOffset, 40f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without data only the optional description text is drawn, centred; MPAndroidChart also
        // draws its own no-data message.
        if (mData == null) {
            if (mNoDataTextDescription != null) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mDescription != null) {
            // Drawn at the bottom left with a fixed 10-pixel inset; MPAndroidChart right-aligns
            // the description at the bottom right by default.
            canvas.drawText(mDescription, 10f, getHeight() - 10f, mInfoPaint);
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** Draws the marker at the highlighted point's pixel position. */
    protected void drawMarker(Canvas canvas, float x, float y) {
        if (mMarkerView != null && mDrawMarkerViews && mIndicesToHighlight.length > 0) {
            mMarkerView.draw(canvas, x, y);
        }
    }
}
