/*
 * Makes UnfinishedAdapter's _lambda$onItemUpload$106 usable as a dialog button callback, keeping
 * only the adapter reference.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.content.DialogInterface;

final class UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$15 implements DialogInterface.OnClickListener {
    private final UnfinishedTaskFragment.UnfinishedAdapter arg$1;

    /**
     * No item data is captured, so the adapter method must find the item from its own state at the
     * moment of the click.
     */
    private UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$15(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter) {
        this.arg$1 = unfinishedAdapter;
    }

    private static DialogInterface.OnClickListener get$Lambda(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$15(unfinishedAdapter);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(UnfinishedTaskFragment.UnfinishedAdapter unfinishedAdapter) {
        return new UnfinishedTaskFragment$UnfinishedAdapter$$Lambda$15(unfinishedAdapter);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are passed through untouched, so the adapter decides how
        // each button is handled.
        this.arg$1._lambda$onItemUpload$106(dialogInterface, i);
    }
}
