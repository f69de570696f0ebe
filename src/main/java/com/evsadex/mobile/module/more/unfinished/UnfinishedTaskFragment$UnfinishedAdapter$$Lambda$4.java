/*
 * Click listener that holds an UnfinishedAdapter and an int, both fixed when the listener is
 * built. On each click it passes that int and the clicked view to the adapter's
 * _lambda$setBillItemData$95. The constructor is private, so instances come only from get$Lambda
 * or lambdaFactory$, and each call to either returns a new listener.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;
import android.view.View.OnClickListener;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$4 implements OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;
    private final int arg$2;

    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$4(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, int i) {
        this.arg$1 = unfinishedAdapter;
        this.arg$2 = i;
    }

    private static OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, int i) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$4(unfinishedAdapter, i);
    }

    public static OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, int i) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$4(unfinishedAdapter, i);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setBillItemData$95(this.arg$2, view);
    }
}
