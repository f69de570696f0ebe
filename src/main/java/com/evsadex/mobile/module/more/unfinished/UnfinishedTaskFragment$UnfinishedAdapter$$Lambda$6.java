/*
 * Click listener that holds an UnfinishedAdapter, a CheckBox and a String, all final and set when
 * the listener is built. On each click it hands the CheckBox, the String and the clicked view, in
 * that order, to the adapter's _lambda$setTaskItemData$97. The constructor is private, so
 * instances come only from the two static factories, and each call to either returns a new
 * listener.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$6 implements OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;
    private final CheckBox arg$2;
    private final String arg$3;

    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$6(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, CheckBox checkBox, String str) {
        this.arg$1 = unfinishedAdapter;
        this.arg$2 = checkBox;
        this.arg$3 = str;
    }

    private static OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, CheckBox checkBox, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$6(unfinishedAdapter, checkBox, str);
    }

    public static OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, CheckBox checkBox, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$6(unfinishedAdapter, checkBox, str);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setTaskItemData$97(this.arg$2, this.arg$3, view);
    }
}
