/*
 * Stand-in for UltimateRecyclerView's CustomUltimateRecyclerview (the served versions lack the API
 * the app calls): setCustomSwipeToRefresh puts the list under ultra-ptr's pull-to-refresh layout.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomUltimateRecyclerview extends UltimateRecyclerView {

    public PtrFrameLayout mPtrFrameLayout;

    public CustomUltimateRecyclerview(Context context) {
        super(context);
    }

    public CustomUltimateRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A PtrFrameLayout whose content is the given view, as if inflated with it. */
    private static final class ContentPtrFrameLayout extends PtrFrameLayout {
        ContentPtrFrameLayout(Context context, View content) {
            super(context);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onFinishInflate();
        }
    }

    public void setCustomSwipeToRefresh() {
        mSwipeRefreshLayout.removeView(mRecyclerView);
        removeView(mSwipeRefreshLayout);
        mPtrFrameLayout = new ContentPtrFrameLayout(getContext(), mRecyclerView);
        addView(mPtrFrameLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
