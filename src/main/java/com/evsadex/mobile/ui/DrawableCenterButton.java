/*
 * A Button that, before normal drawing, shifts its text and compound drawables so the group sits
 * centered instead of at the edges. onDraw measures text plus left/right drawables and padding for
 * width, and text plus top/bottom drawables and padding for height, turns the spare space into
 * right and bottom padding, and translates the canvas by half of it.
 */
package com.evsadex.mobile.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            Drawable drawableTop = drawables[1];
            Drawable drawableBottom = drawables[3];
            if (drawableLeft != null || drawableRight != null || drawableTop != null || drawableBottom != null) {
                float textWidth = getPaint().measureText(getText().toString());
                // First counts side drawables, so compound padding is added once per present
                // drawable; later reused to hold the spare width.
                int offsetX = 0;

                int drawX = 0;
                if (drawableLeft != null) {
                    drawX += drawableLeft.getIntrinsicWidth();
                    offsetX++;
                }
                if (drawableRight != null) {
                    drawX += drawableRight.getIntrinsicWidth();
                    offsetX++;
                }

                float bodyWidth = textWidth + drawX + getCompoundDrawablePadding() * offsetX;

                Paint.FontMetrics metrics = getPaint().getFontMetrics();
                float textHeight = (float) Math.ceil((metrics.descent - metrics.ascent));

                int offsetY = 0;
                int drawY = 0;
                if (drawableTop != null) {
                    drawY += drawableTop.getIntrinsicHeight();
                    offsetY++;
                }
                if (drawableBottom != null) {
                    drawY += drawableBottom.getIntrinsicHeight();
                    offsetY++;
                }

                float bodyHeight = textHeight + drawY + getCompoundDrawablePadding() * offsetY;

                // Example: width 300, text 100, one 40px left drawable, padding 10: body 150,
                // spare 150, so right padding 150 and a 75px shift center the group.
                offsetX = (int) (getWidth() - bodyWidth);
                offsetY = (int) (getHeight() - bodyHeight);

                // With no drawable on an axis, that axis gets no extra padding and no shift,
                // leaving it to the normal layout.
                if (drawableLeft == null && drawableRight == null) {
                    offsetX = 0;
                }
                if (drawableTop == null && drawableBottom == null) {
                    offsetY = 0;
                }
                // This replaces all four paddings, so left and top padding from XML are not kept
                // while the shift is applied.
                setPadding(0, 0, offsetX, offsetY);
                canvas.translate(offsetX / 2, offsetY / 2);
            }
        }
        super.onDraw(canvas);
    }
}
