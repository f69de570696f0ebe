/*
 * Gives a row's click listener to UnfinishedAdapter with one CheckBox and one String fixed at
 * creation. A click sends them and the clicked view to _lambda$setBillItemData$92.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;
import android.widget.CheckBox;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$1 implements View.OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;
    private final CheckBox arg$2;
    private final String arg$3;

    /**
     * The values are captured once, so when the row is bound to another item a new listener is
     * needed or clicks will carry the old CheckBox and String.
     */
    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$1(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, CheckBox checkBox, String str) {
        this.arg$1 = unfinishedAdapter;
        this.arg$2 = checkBox;
        this.arg$3 = str;
    }

    private static View.OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, CheckBox checkBox, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$1(unfinishedAdapter, checkBox, str);
    }

    public static View.OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, CheckBox checkBox, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$1(unfinishedAdapter, checkBox, str);
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed last and may differ from arg$2 if the listener is set on a
        // parent or sibling view.
        this.arg$1._lambda$setBillItemData$92(this.arg$2, this.arg$3, view);
    }
}
