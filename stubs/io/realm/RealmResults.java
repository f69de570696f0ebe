/*
 * Stand-in for Realm 0.80's io.realm.RealmResults: a snapshot of the rows a query found, read as
 * managed objects; clear() deletes those rows from the Realm.
 */
package io.realm;

import io.realm.internal.Row;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Row> rows;

    RealmResults(Realm realm, Class<E> clazz, List<Row> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return realm.newProxy(clazz, rows.get(location));
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void clear() {
        realm.checkIfValid();
        for (Row row : rows) {
            row.getTable().removeRow(row);
        }
        rows.clear();
    }
}
