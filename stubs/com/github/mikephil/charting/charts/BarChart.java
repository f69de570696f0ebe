/* Stand-in for MPAndroidChart 2.x (not served from the registries here): only the members the app calls, keeping the data and calling the renderers and marker the app installs; the drawing is plain. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

/** Only held by the horizontal bar x axis renderer, which nothing installs. */
public class BarChart extends Chart<BarData> {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawChart(Canvas canvas) {
    }
}
