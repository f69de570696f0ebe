/*
 * Marker for the highlighted point. It shows the formatted value, using the high for candle
 * entries, and moves a vertical line inside the marker so that the line sits over the point. It is
 * drawn shifted sideways by xOffset from the point and pinned to the top of the canvas, with no
 * vertical offset. Owners such as CustomLineChart set xOffset for each selection through
 * setXOffset.
 */
package com.evsadex.mobile.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.evsadex.mobile.R;

public class CustomMarkerView extends MarkerView {

    private TextView tvContent;
    private View vLine;
    private ValueFormatter valueFormatter;

    /**
     * The field is set during construction, before any layout, so getWidth() returns 0 here and
     * the offset starts at 0 until setXOffset is called.
     */
    private int xOffset = -(getWidth()/2);

    public CustomMarkerView(Context context) {
        super(context, R.layout.layout_custom_marker_view);

        tvContent = (TextView) findViewById(R.id.tv_content);
        vLine = findViewById(R.id.v_line);
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        // Shifts only horizontally by posx + xOffset and ignores posy, so the marker is drawn from
        // the top of the canvas. The reverse translate restores the canvas for the chart's later
        // drawing.
        canvas.translate(posx + xOffset, 0);
        draw(canvas);
        canvas.translate(-(posx + xOffset), 0);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if(e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // valueFormatter has no null check here, so setValueFormatter must run before the
            // first refresh.
            tvContent.setText(valueFormatter.getFormattedValue(ce.getHigh()));
        } else {
            tvContent.setText(valueFormatter.getFormattedValue(e.getVal()));
        }

        // 更新直线位置
        ViewGroup.MarginLayoutParams params = (MarginLayoutParams) vLine.getLayoutParams();
        // The left margin puts the line's centre at |xOffset| from the marker's left edge, which
        // is where the point falls. An offset of -60 with a 4 px line gives a margin of 58.
        params.setMargins(Math.abs(xOffset) - vLine.getWidth()/2, 0, 0, 0);
        vLine.setLayoutParams(params);
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
