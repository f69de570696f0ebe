/*
 * Passes a click to UnfinishedAdapter with one VisitViewHolder and one String captured at
 * creation, calling _lambda$setVisitItemData$103 with them and the clicked view.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.view.View;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$12 implements View.OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;
    private final UnfinishedTaskFragment.VisitViewHolder arg$2;
    private final String arg$3;

    /**
     * The holder is kept by reference, so the adapter method sees its current child views, while
     * the String stays as captured even if the holder is later reused for another row.
     */
    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$12(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, UnfinishedTaskFragment.VisitViewHolder visitViewHolder, String str) {
        this.arg$1 = unfinishedAdapter;
        this.arg$2 = visitViewHolder;
        this.arg$3 = str;
    }

    private static View.OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, UnfinishedTaskFragment.VisitViewHolder visitViewHolder, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$12(unfinishedAdapter, visitViewHolder, str);
    }

    public static View.OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter, UnfinishedTaskFragment.VisitViewHolder visitViewHolder, String str) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$12(unfinishedAdapter, visitViewHolder, str);
    }

    @Override
    public void onClick(View view) {
        // A recycled holder can carry a stale String unless the listener is replaced on each bind,
        // since arg$3 never changes after construction.
        this.arg$1._lambda$setVisitItemData$103(this.arg$2, this.arg$3, view);
    }
}
