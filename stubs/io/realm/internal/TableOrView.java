/*
 * Stand-in for Realm 0.80's io.realm.internal.TableOrView: only its "no row" index.
 */
package io.realm.internal;

public interface TableOrView {
    long NO_MATCH = -1;
}
