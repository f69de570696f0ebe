/*
 * Turns a dialog button click into a call on one UnfinishedTaskFragment, so the fragment's
 * _lambda$uploadingTask$85 method can serve as a DialogInterface.OnClickListener without the
 * fragment implementing that interface.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.content.DialogInterface;

final class UnfinishedTaskFragment$$Lambda$1 implements DialogInterface.OnClickListener {
    private final UnfinishedTaskFragment arg$1;

    private UnfinishedTaskFragment$$Lambda$1(UnfinishedTaskFragment unfinishedTaskFragment) {
        this.arg$1 = unfinishedTaskFragment;
    }

    private static DialogInterface.OnClickListener get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$1(unfinishedTaskFragment);
    }

    /**
     * Each call returns a new listener bound to the given fragment, and nothing is cached or
     * shared between listeners.
     */
    public static DialogInterface.OnClickListener lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$1(unfinishedTaskFragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index pass through unchanged, so the fragment decides which
        // button was pressed.
        this.arg$1._lambda$uploadingTask$85(dialogInterface, i);
    }
}
