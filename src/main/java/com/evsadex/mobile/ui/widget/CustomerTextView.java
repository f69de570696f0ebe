/*
 * Adds no behaviour to TextView; both constructors pass straight through, and the second lets the
 * view be inflated from layout XML.
 */
package com.evsadex.mobile.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the chart legends.
 */
public class CustomerTextView extends TextView {

    public CustomerTextView(Context context) {
        super(context);
    }

    public CustomerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
