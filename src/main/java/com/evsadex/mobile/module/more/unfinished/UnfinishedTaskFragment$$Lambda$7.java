/*
 * Wraps the fragment's _lambda$null$87 method as a Runnable, holding only the fragment reference
 * until the task runs.
 */
package com.evsadex.mobile.module.more.unfinished;

final class UnfinishedTaskFragment$$Lambda$7 implements Runnable {
    private final UnfinishedTaskFragment arg$1;

    private UnfinishedTaskFragment$$Lambda$7(UnfinishedTaskFragment unfinishedTaskFragment) {
        this.arg$1 = unfinishedTaskFragment;
    }

    private static Runnable get$Lambda(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$7(unfinishedTaskFragment);
    }

    public static Runnable lambdaFactory$(UnfinishedTaskFragment unfinishedTaskFragment) {
        return new UnfinishedTaskFragment$$Lambda$7(unfinishedTaskFragment);
    }

    @Override
    public void run() {
        // Executes on the thread that runs this Runnable, so any thread requirement of the
        // fragment method falls on whoever schedules it.
        this.arg$1._lambda$null$87();
    }
}
