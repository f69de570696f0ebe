/*
 * Wraps the fragment's _lambda$queryUnfinishedFromRealm$88 method as a Runnable that can be posted
 * or executed later, keeping a reference to the fragment until then.
 */
package com.evsadex.mobile.module.more.unfinished;

final class UnfinishedTaskFragment$$Lambda$3 implements Runnable {
    private final UnfinishedTaskFragment arg$1;

    private UnfinishedTaskFragment$$Lambda$3(UnfinishedTaskFragment unfinishedTaskFragment) {
        this.arg$1 = unfinishedTaskFragment;
    }

    private static Runnable get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$3(unfinishedTaskFragment);
    }

    public static Runnable lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$3(unfinishedTaskFragment);
    }

    @Override
    public void run() {
        // Runs on whichever thread executes this Runnable, so the scheduler must honour any thread
        // rules the fragment method has.
        this.arg$1._lambda$queryUnfinishedFromRealm$88();
    }
}
