/*
 * Stand-in for Realm 0.80's io.realm.internal.ColumnType: the column types the proxies use.
 */
package io.realm.internal;

public enum ColumnType {
    BOOLEAN, INTEGER, DOUBLE, STRING, DATE
}
