/*
 * Keeps a list of strings and one selected index. setData and setDefault change them and redraw
 * the view. onDraw paints the selected row centred, with one neighbour above and one below, and
 * touch moves shift the index by whole rows. The view asks for a height of three rows, each twice
 * the text size.
 */
package com.evsadex.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of text rows: the selected row sits in the middle, in bold, with its neighbours above
 * and below; dragging up or down selects the next or previous row.
 */
public class ScrollerNumberPicker extends View {

    private static final int SHOW_COUNT = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    private float downY;

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Clamps the old selection into the new list. For an empty list, size minus one is -1, so
        // selected becomes 0.
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        invalidate();
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    private float rowHeight() {
        // Each row is twice the text size high, so 16sp text gives rows 32sp apart.
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight() * SHOW_COUNT), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getHeight() / 2f;
        // With three rows, offset runs from -1 to 1; rows past either end of the list are skipped.
        for (int offset = -SHOW_COUNT / 2; offset <= SHOW_COUNT / 2; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            paint.setFakeBoldText(offset == 0);
            // Subtracting half of ascent plus descent centres the glyphs vertically on the row's
            // middle line.
            float baseline = middle + offset * rowHeight() - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Counts whole rows dragged, truncated toward zero. Dragging up gives a positive count
            // and moves to later items: with 32-pixel rows, a 70-pixel upward drag moves two rows.
            int rows = (int) ((downY - event.getY()) / rowHeight());
            if (rows != 0) {
                setDefault(Math.max(0, Math.min(data.size() - 1, selected + rows)));
                // Resets the reference point to the current touch position, so the leftover part
                // of a row is dropped and counting starts again from here.
                downY = event.getY();
            }
        }
        // Returns true so the view keeps receiving the move events that follow the down.
        return true;
    }
}
