/*
 * Click listener that holds an UnfinishedAdapter, a TaskViewHolder and a String, all final and set
 * when the listener is built. On each click it hands the holder, the String and the clicked view,
 * in that order, to the adapter's _lambda$setTaskItemData$98. Because it keeps the holder itself,
 * the listener sees whatever state that holder has at click time. Instances come only from the two
 * static factories.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;
import android.view.View.OnClickListener;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$7 implements OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;
    private final UnfinishedTaskFragment.TaskViewHolder arg$2;
    private final String arg$3;

    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$7(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, UnfinishedTaskFragment.TaskViewHolder taskViewHolder, String str) {
        this.arg$1 = unfinishedAdapter;
        this.arg$2 = taskViewHolder;
        this.arg$3 = str;
    }

    private static OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, UnfinishedTaskFragment.TaskViewHolder taskViewHolder, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$7(unfinishedAdapter, taskViewHolder, str);
    }

    public static OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, UnfinishedTaskFragment.TaskViewHolder taskViewHolder, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$7(unfinishedAdapter, taskViewHolder, str);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setTaskItemData$98(this.arg$2, this.arg$3, view);
    }
}
