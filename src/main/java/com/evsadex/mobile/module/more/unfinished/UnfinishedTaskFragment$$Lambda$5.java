/*
 * Binds one DirtyDisplayFeedback and an int to a dialog click handler on UnfinishedTaskFragment. A
 * button press passes both values, followed by the dialog and button index, to
 * _lambda$deleteFeedBackTask$90.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.content.DialogInterface;

import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;

final class UnfinishedTaskFragment$$Lambda$5 implements DialogInterface.OnClickListener {
    private final DirtyDisplayFeedback arg$1;
    private final int arg$2;
    private final UnfinishedTaskFragment arg$3;

    /**
     * The fragment parameter comes first yet is kept in arg$3, while the feedback record and int
     * fill arg$1 and arg$2, so read the call below by field name and not by position.
     */
    private UnfinishedTaskFragment$$Lambda$5(UnfinishedTaskFragment unfinishedTaskFragment, DirtyDisplayFeedback dirtyDisplayFeedback, int i) {
        this.arg$3 = unfinishedTaskFragment;
        this.arg$1 = dirtyDisplayFeedback;
        this.arg$2 = i;
    }

    private static DialogInterface.OnClickListener get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment, DirtyDisplayFeedback dirtyDisplayFeedback, int i) {
        return new UnfinishedTaskFragment$$Lambda$5(unfinishedTaskFragment, dirtyDisplayFeedback, i);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment, DirtyDisplayFeedback dirtyDisplayFeedback, int i) {
        return new UnfinishedTaskFragment$$Lambda$5(unfinishedTaskFragment, dirtyDisplayFeedback, i);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The values are fixed when the listener is built, so the record and int reflect the
        // moment the dialog was created, not any later change to the list.
        this.arg$3._lambda$deleteFeedBackTask$90(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
