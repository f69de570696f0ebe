/*
 * Stand-in for Realm 0.80's io.realm.RealmObject: the base of the models; a managed object is a
 * generated proxy bound to a Realm and a row.
 */
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    protected Realm realm;
    protected Row row;

    public boolean isValid() {
        return realm != null && !realm.isClosed() && row != null && row.isAttached();
    }

    public void removeFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.checkIfValid();
        row.getTable().removeRow(row);
    }
}
