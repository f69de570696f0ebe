/*
 * Runs a subclass's runWithDB against a Realm opened for the given file prefix. When
 * runInTransaction is set, the work is wrapped in a transaction that commits on success and is
 * cancelled on any exception. Exceptions go to onException, which logs by default, instead of
 * being rethrown, and the Realm is closed in every case.
 */
package com.evsadex.mobile.common;

import io.realm.Realm;

public abstract class DbAction<T> extends Action<T> {

    private static final Logger logger = Logger
            .newInstance(DbAction.class);
    private final String dbFilePrefix;

    private final boolean runInTransaction;

    public DbAction(T param, boolean runInTransaction, String dbFilePrefix) {
        super(param);
        this.dbFilePrefix = dbFilePrefix;
        this.runInTransaction = runInTransaction;
    }

    protected boolean isRunInTransaction() {
        return runInTransaction;
    }

    @Override
    public void run() {
        Realm db = AppUtil.getDatabase(dbFilePrefix);
        if (runInTransaction) {
            db.beginTransaction();
        }
        try {
            runWithDB(db);
            if (runInTransaction) {
                db.commitTransaction();
            }
        } catch (Exception e) {
            // The cancel comes before onException, so an override sees the changes already rolled
            // back.
            if (runInTransaction) {
                db.cancelTransaction();
            }
            onException(e);
        } finally {
            db.close();
        }
    }

    public void onException(Exception e) {
        logger.w(e, "执行DbAction出错!");
    }

    public abstract void runWithDB(Realm db);

}
