package com.evsadex.mobile.module.more.unfinished;

import android.view.View;
import android.widget.AdapterView;

final class UnfinishedTaskFragment$$Lambda$2 implements AdapterView.OnItemClickListener {
    private final UnfinishedTaskFragment arg$1;

    private UnfinishedTaskFragment$$Lambda$2(UnfinishedTaskFragment unfinishedTaskFragment) {
        this.arg$1 = unfinishedTaskFragment;
    }

    private static AdapterView.OnItemClickListener get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$2(unfinishedTaskFragment);
    }

    public static AdapterView.OnItemClickListener lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$2(unfinishedTaskFragment);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // The adapter view supplies position i and row id j, and they are forwarded as received,
        // so any range checks must happen in the fragment method.
        this.arg$1._lambda$initListView$86(adapterView, view, i, j);
    }
}
