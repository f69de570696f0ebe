package com.evsadex.mobile.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A busy spinner with a prompt. The count lets several pieces of work share one dialog: each
 * calls countSub when it ends, and the caller closes the dialog once the count reaches zero.
 */
public class LoadingDialog extends ProgressDialog {

    private int count;

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setPrompts(int resId) {
        setMessage(getContext().getString(resId));
        return this;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void countSub() {
        count--;
    }

    public int getCount() {
        return count;
    }
}
