/*
 * Paints a horizontal bar split at a fractional point. The left part, rate times the measured
 * width, is drawn in the set colour, and the remainder in resource colour c9.
 */
package com.evsadex.mobile.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evsadex.mobile.R;

public class RatioBarView extends View {
    private float rate;
    private int color;
    private Paint paint;
    public RatioBarView(Context context) {
        super(context);
        init();
    }

    public RatioBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RatioBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One Paint is reused for both rectangles, with its colour changed before each draw. With
        // a width of 200 and a rate of 0.25, the split falls at x=50.
        paint.setColor(color);
        canvas.drawRect(0,0,getMeasuredWidth() * rate, getMeasuredHeight(), paint);
        paint.setColor(getResources().getColor(R.color.c9));
        canvas.drawRect(getMeasuredWidth() * rate, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    private void init() {
        paint = new Paint();
    }
}
