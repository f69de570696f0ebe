/*
 * Binds one DirtySalesBill and an int to a dialog click handler on UnfinishedTaskFragment. When
 * the dialog button is pressed, the stored bill and number reach the fragment's
 * _lambda$deleteSalesBill$89 together with the dialog's own arguments.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.content.DialogInterface;

import com.evsadex.mobile.bean.realm.DirtySalesBill;

final class UnfinishedTaskFragment$$Lambda$4 implements DialogInterface.OnClickListener {
    private final DirtySalesBill arg$1;
    private final int arg$2;
    private final UnfinishedTaskFragment arg$3;

    /**
     * The constructor takes the fragment first, but it is stored in arg$3 while the bill and int
     * go to arg$1 and arg$2, so field order differs from parameter order.
     */
    private UnfinishedTaskFragment$$Lambda$4(UnfinishedTaskFragment unfinishedTaskFragment, DirtySalesBill dirtySalesBill, int i) {
        this.arg$3 = unfinishedTaskFragment;
        this.arg$1 = dirtySalesBill;
        this.arg$2 = i;
    }

    private static DialogInterface.OnClickListener get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment, DirtySalesBill dirtySalesBill, int i) {
        return new UnfinishedTaskFragment$$Lambda$4(unfinishedTaskFragment, dirtySalesBill, i);
    }

    public static DialogInterface.OnClickListener lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment, DirtySalesBill dirtySalesBill, int i) {
        return new UnfinishedTaskFragment$$Lambda$4(unfinishedTaskFragment, dirtySalesBill, i);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The captured bill and int come first and the dialog and button index come last, for
        // example (bill, 2, dialog, -1) when position 2 was captured.
        this.arg$3._lambda$deleteSalesBill$89(this.arg$1, this.arg$2, dialogInterface, i);
    }
}
