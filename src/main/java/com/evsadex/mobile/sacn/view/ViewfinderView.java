/*
 * Draws a scanner overlay: it dims everything outside CameraManager's framing rectangle, then
 * either paints a result bitmap in that rectangle or draws blue corners, a white inner border, a
 * sliding scan line and a centered prompt below. Without a result, each draw schedules a redraw of
 * the frame area after 5 ms, which animates the line; drawResultBitmap ends this loop and
 * drawViewfinder restarts it.
 */
package com.evsadex.mobile.sacn.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.sacn.camera.CameraManager;

public final class ViewfinderView extends View {

	private static final int TEXT_SIZE = 12;
	private static final int TEXT_PADDING_TOP = 30;
	private Paint paint;
	private Drawable lineDrawable;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private final int colorWhite;
	private final int colorBlue;
	private String promptText;
	/**
	 * 中间滑动线最顶端位置
	 */
	private int slideTop;

	private Rect mRect;

	private float density;
	private static final int OPAQUE = 0xFF;

	/**
	 * 四个边角对应的长度
	 */
	private int sideWidth;
	/**
	 * 四个边角对应的宽度
	 */
	private int sideHeight;
	private static final long ANIMATION_DELAY = 5;
	/**
	 * 扫描线移动距离
	 */
	private static final int SPEEN_DISTANCE = 5;

	/**
	 * When false, the scan line is neither moved nor drawn; the rest of the overlay still redraws.
	 */
	private boolean drawView = true;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		density = context.getResources().getDisplayMetrics().density;
		// 将dp转换成像素

		sideHeight = AppUtil.dip2px(context, 2);
		// 边角的长度

		sideWidth = sideHeight * 8;
		// 扫描框中的中间线的初始对应的顶端位置

		slideTop = sideHeight;

		mRect = new Rect();
		paint = new Paint();

		Resources resources = getResources();

		maskColor = resources.getColor(R.color.app_scanner_viewfinder_mask);
		resultColor = resources.getColor(R.color.app_scanner_result_view);
		colorWhite = resources.getColor(R.color.white);
		colorBlue = resources.getColor(R.color.m_blue_16BFEF);

		lineDrawable = resources.getDrawable(R.mipmap.app_scanner_line);
		promptText = resources.getString(R.string.scan_prompt_text);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Without a framing rectangle nothing is drawn and no redraw is scheduled.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// Alpha 191 (255 - 64) keeps the mask translucent; its color switches to resultColor once
		// a result is set.
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		paint.setAlpha(OPAQUE - 64);
		// 画出扫描框外面的阴影部分，共四个部分

		// 扫描框的上面阴影

		canvas.drawRect(0, 0, width, frame.top, paint);
		// 扫描框的左边面阴影
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		// 扫描框的右边阴影
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		// 扫描框的下面阴影
		canvas.drawRect(0, frame.bottom, width, height, paint);
		// A result is drawn unscaled at the frame's top-left and no redraw is scheduled, which
		// stops the animation.
		if (resultBitmap != null) {

			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(OPAQUE);
			paint.setAlpha(OPAQUE);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {
			paint.setAlpha(OPAQUE);
			// 在扫描框的四个角画出边角，定义画笔的风格为填满
			drawCorner(canvas, frame, paint);

			paint.setColor(colorWhite);
			paint.setStyle(Paint.Style.STROKE);
			// Integer division: a thickness of 5 px gives a 2 px stroke.
			paint.setStrokeWidth(sideHeight / 2);

			canvas.drawRect(frame.left + sideHeight * 2, frame.top + sideHeight * 2, frame.right - sideHeight * 2, frame.bottom - sideHeight * 2,
					paint);

			if (drawView) {
				// slideTop is an offset from frame.top; it grows 5 px per frame and wraps to
				// sideHeight at the frame height minus sideWidth, e.g. 368 for a 400 px frame with
				// 32 px arms.
				slideTop += SPEEN_DISTANCE;
				// 不断设置扫描线的移动距离，实现上下滑动的效果
				if (slideTop < frame.bottom - sideWidth - frame.top) {
					// The line is 7 px tall, from 2 px above slideTop to 5 px below, and inset by
					// one corner arm on each side.
					mRect.set(frame.left + sideWidth, frame.top + slideTop - 2, frame.right - sideWidth, frame.top + SPEEN_DISTANCE + slideTop);
				} else {

					// mRect is not updated on the wrap frame, so the line is drawn once more at
					// its last position.
					slideTop = sideHeight;
				}
				canvas.drawBitmap(((BitmapDrawable) lineDrawable).getBitmap(), null, mRect, paint);
			}
			// 画扫描框下面的提示文字
			paint.setColor(Color.WHITE);
			paint.setTextSize(TEXT_SIZE * density);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);

			float textWidth = paint.measureText(promptText);
			canvas.drawText(promptText, (canvas.getWidth() - textWidth) / 2, (float) (frame.bottom + (float) TEXT_PADDING_TOP * density), paint);

			// 只刷新扫描框的内容，其他地方不刷新
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
		}
	}

	/**
	 * Each corner is an L of two filled blue rectangles, sideWidth long and sideHeight thick,
	 * flush with the frame edges.
	 */
	private void drawCorner(Canvas canvas, Rect frame, Paint paint) {
		// 上左横线
		paint.setColor(colorBlue);
		paint.setStyle(Paint.Style.FILL);

		canvas.drawRect(frame.left, frame.top, frame.left + sideWidth, frame.top + sideHeight, paint);

		// 上左竖线
		canvas.drawRect(frame.left, frame.top, frame.left + sideHeight, frame.top + sideWidth, paint);
		// 上右横线
		canvas.drawRect(frame.right - sideWidth, frame.top, frame.right, frame.top + sideHeight, paint);
		// 上右竖线
		canvas.drawRect(frame.right - sideHeight, frame.top, frame.right, frame.top + sideWidth, paint);
		// 下左横线
		canvas.drawRect(frame.left, frame.bottom - sideHeight, frame.left + sideWidth, frame.bottom, paint);
		// 下左竖线
		canvas.drawRect(frame.left, frame.bottom - sideWidth, frame.left + sideHeight, frame.bottom, paint);
		// 下右横线
		canvas.drawRect(frame.right - sideWidth, frame.bottom - sideHeight, frame.right, frame.bottom, paint);
		// 下右竖线
		canvas.drawRect(frame.right - sideHeight, frame.bottom - sideWidth, frame.right, frame.bottom, paint);
	}

	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * 绘制出二维码扫描的结果图片
	 * 
	 * @param barcode
	 *        一张bitmap形式的二维码图片
	 */
	public void drawResultBitmap(Bitmap barcode) {
		// The next draw shows this bitmap and stops redrawing; null behaves like drawViewfinder.
		resultBitmap = barcode;
		invalidate();
	}

	/**
	 * Takes effect on the next draw; nothing is invalidated here.
	 */
	public void setDrawView(boolean drawView) {
		this.drawView = drawView;
	}
}
