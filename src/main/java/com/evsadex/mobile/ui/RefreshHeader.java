/*
 * A pull-to-refresh header for the PtrFrameLayout library that slides an animated car image across
 * the screen by changing its left margin. Pull distance moves the car from off-screen left toward
 * the center, the refresh starts its frame animation there, completion stops it on the first
 * frame, and the retracting header drives it off to the right before reset parks it off-screen
 * left again. initView measures the image width and reads the screen width once, and the
 * placements are computed from those two numbers.
 */
package com.evsadex.mobile.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeader extends FrameLayout implements PtrUIHandler {
    private int screenWidth;
    private int imgWidth;
    private ImageView imageView;

    public RefreshHeader(Context context) {
        super(context);
        initView();
    }

    public RefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh, this);
        imageView = findViewById(R.id.loading_img);
        AnimationDrawable animationCar = (AnimationDrawable) imageView.getDrawable();
        if (animationCar != null) {
            animationCar.stop();
            animationCar.selectDrawable(0);
        }

        // Unspecified specs measure the image at its natural size before any layout, giving the
        // width needed for the off-screen positions.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        imageView.measure(w, h);
        imgWidth = imageView.getMeasuredWidth();

        screenWidth = AppUtil.getWidthAndHeight(getContext()).widthPixels;
    }

    private void moveCar(int position) {
        // Requires the image's parent in layout_refresh to be a RelativeLayout; the left margin
        // acts as the car's x position.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        lp.setMargins(position, 0, 0, 0);
        imageView.requestLayout();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        moveCar(-1 * imgWidth);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        int carPosition = (screenWidth - imgWidth) / 2;
        moveCar(carPosition);

        AnimationDrawable animationCar = (AnimationDrawable) imageView.getDrawable();
        if (animationCar != null) {
            animationCar.start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        AnimationDrawable animationCar = (AnimationDrawable) imageView.getDrawable();
        if (animationCar != null) {
            animationCar.stop();
            animationCar.selectDrawable(0);
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        if (currentPos <= offsetToRefresh) {
            if (status == 2) {
                // Multiplying before dividing keeps integer precision; e.g. screen 1000, image
                // 100, refresh offset 200: position 0 gives -100 (hidden left), 100 gives 175, and
                // 200 gives 450, the centered spot used by onUIRefreshBegin.
                int carPosition = (screenWidth + imgWidth) * currentPos / 2 / offsetToRefresh - imgWidth;
                moveCar(carPosition);
            } else if (currentPos < frame.getOffsetToKeepHeaderWhileLoading()
                    && !isUnderTouch
                    && status == 4) {
                // Mirror of the pull formula: with the same numbers, position 200 gives 450 and 0
                // gives 1000, so the car leaves past the right edge as the header closes.
                int carPosition = screenWidth - (screenWidth + imgWidth) * currentPos / 2 / offsetToRefresh;
                moveCar(carPosition);
            }
        }
    }
}
