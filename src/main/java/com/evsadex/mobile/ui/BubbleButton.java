/*
 * A Button that can paint a small badge drawable, optionally with short text, near the top-right
 * corner of its top compound drawable. The constructor reads the badge drawable, text, text color,
 * text size and visibility flag from styled attributes, falling back to R.mipmap.ic_red_dot and an
 * 11sp text size, and measures the string "99" once for later text placement. Both
 * compound-drawable setters record the top drawable, and onDraw uses that drawable's bounds to
 * place the badge after the normal button drawing.
 */
package com.evsadex.mobile.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.evsadex.mobile.R;

public class BubbleButton extends Button {
    private int bubblePosition;
    private String bubbleText;
    private Drawable bubbleDrawable;
    private Drawable oldDrawable;
    private TextPaint paint;
    private int bubbleTextSize;
    private int bubbleTextColor;
    private Rect textBounds;
    private boolean showBubble;

    public BubbleButton(Context context) {
        this(context, null);
    }

    public BubbleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("ResourceAsColor")
    public BubbleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleButton);
        bubblePosition = typedArray.getInt(0, 4);
        bubbleDrawable = typedArray.getDrawable(1);
        CharSequence text = typedArray.getText(2);
        bubbleTextColor = typedArray.getColor(3, -1);
        bubbleTextSize = typedArray.getDimensionPixelSize(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        showBubble = typedArray.getBoolean(5, false);
        typedArray.recycle();
        if (bubbleDrawable == null) {
            bubbleDrawable = context.getResources().getDrawable(R.mipmap.ic_red_dot);
        }

        paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(bubbleTextSize);
        paint.setColor(bubbleTextColor);
        paint.density = context.getResources().getDisplayMetrics().density;
        textBounds = new Rect();
        // Bounds of a two-digit sample, taken after setTextSize so they match the badge font;
        // onDraw centers two-character text with this full width and text of any other length with
        // half of it.
        paint.getTextBounds("99", 0, 2, textBounds);

        if (text != null) {
            bubbleText = text.toString();
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Kept so onDraw can anchor the badge to the top drawable's bounds; setCompoundDrawables
        // records the same drawable.
        oldDrawable = top;
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        oldDrawable = top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBubble && bubbleDrawable != null) {
            Rect rect = oldDrawable.getBounds(); // get old drawable rect

            // Centers the top drawable's width in the canvas and puts the badge's center on that
            // drawable's right edge, e.g. canvas 200, drawable 40, badge 20: (200-40)/2 - 10 + 40
            // = 110, so the badge spans 110..130 around edge 120, with its top level with the
            // drawable's top.
            int left = (canvas.getWidth() - rect.width()) / 2 - bubbleDrawable.getIntrinsicWidth() / 2 + rect.width();
            bubbleDrawable.setBounds(left, rect.top,
                    left + bubbleDrawable.getIntrinsicWidth(),
                    rect.top + bubbleDrawable.getIntrinsicHeight());
            bubbleDrawable.draw(canvas);

            if (bubbleText != null) {
                Rect bubbleRect = bubbleDrawable.getBounds();
                int bubbleLeft = bubbleRect.left;
                // Integer halves: with a 20px badge and text bounds 12 wide, two characters start
                // at left+4, and text of any other length at left+(20-6)/2 = left+7.
                float x = bubbleLeft + (bubbleText.length() == 2 ? (bubbleRect.width() - textBounds.width()) : (bubbleRect.width() - textBounds.width() / 2)) / 2;
                // The baseline sits one text height below the top of the vertically centered text
                // box, e.g. badge 20 high and text 8 high gives top + 8 + 6.
                float y = bubbleRect.top + textBounds.height() + (bubbleRect.height() - textBounds.height()) / 2;
                canvas.drawText(bubbleText, x, y, paint);
            }
        }
    }

    public void setBubbleText(String text) {
        this.bubbleText = text;
        invalidate();
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    public void setShowBubble(boolean showBubble) {
        // The new flag is read by onDraw on the next draw pass.
        this.showBubble = showBubble;
    }
}
