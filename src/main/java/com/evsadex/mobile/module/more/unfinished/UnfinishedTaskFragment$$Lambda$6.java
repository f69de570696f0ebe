/*
 * Binds one DirtyStoreVisit and an int to a dialog click handler on UnfinishedTaskFragment. A
 * button press sends both to _lambda$deleteStoreVisit$91 along with the dialog and button index.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.content.DialogInterface;

import com.evsadex.mobile.bean.realm.DirtyStoreVisit;

final class UnfinishedTaskFragment$$Lambda$6 implements DialogInterface.OnClickListener {
    private final DirtyStoreVisit arg$1;
    private final int arg$2;
    private final UnfinishedTaskFragment arg$3;

    /**
     * The fragment lands in arg$3 and the visit and int in arg$1 and arg$2, which is the order the
     * forwarding call below relies on.
     */
    private UnfinishedTaskFragment$$Lambda$6(UnfinishedTaskFragment unfinishedTaskFragment, DirtyStoreVisit dirtyStoreVisit, int i) {
        this.arg$3 = unfinishedTaskFragment;
        this.arg$1 = dirtyStoreVisit;
        this.arg$2 = i;
    }

    private static DialogInterface.OnClickListener get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment, DirtyStoreVisit dirtyStoreVisit, int i) {
        return new UnfinishedTaskFragment$$Lambda$6(unfinishedTaskFragment, dirtyStoreVisit, i);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment, DirtyStoreVisit dirtyStoreVisit, int i) {
        return new UnfinishedTaskFragment$$Lambda$6(unfinishedTaskFragment, dirtyStoreVisit, i);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // If the same visit is shown again at another position, a new listener is needed, because
        // arg$2 keeps the number captured here.
        this.arg$3._lambda$deleteStoreVisit$91(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
