/*
 * Adds no behaviour to ViewPager; both constructors pass straight through, and the second lets the
 * view be inflated from layout XML.
 */
package com.evsadex.mobile.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the main screen's pages.
 */
public class ScrollbleViewPager extends ViewPager {

    public ScrollbleViewPager(Context context) {
        super(context);
    }

    public ScrollbleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
