/*
 * Holds UnfinishedAdapter and an int, and forwards a click to _lambda$setVisitItemData$104
 * together with the clicked view.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$13 implements View.OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;
    private final int arg$2;

    /**
     * The int is fixed here, so the listener must be rebuilt whenever its row is bound to a
     * different item.
     */
    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$13(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, int i) {
        this.arg$1 = unfinishedAdapter;
        this.arg$2 = i;
    }

    private static View.OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, int i) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$13(unfinishedAdapter, i);
    }

    public static View.OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, int i) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$13(unfinishedAdapter, i);
    }

    @Override
    public void onClick(View view) {
        // For a listener built with 0, a click calls the adapter method with (0, view).
        this.arg$1._lambda$setVisitItemData$104(this.arg$2, view);
    }
}
