/*
 * Stand-in for Realm 0.80's io.realm.Realm (not served, and its native engine can't run here):
 * an in-memory database, one per file name, with only the members the app and its generated
 * proxies call. A marker file in the app's files folder stands for the database file, so deleting
 * that file empties the database.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm {

    /** Model simple name -> field name -> column index, filled when a model's table is first used. */
    static final Map<String, Map<String, Long>> columnIndices = new ConcurrentHashMap<>();

    private static final Map<String, Store> stores = new HashMap<>();

    /** The tables of one database file, and its write transaction. */
    private static final class Store {
        final Map<String, Table> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock();
        Map<String, Table> snapshot;
    }

    private final Store store;
    private final String path;
    private boolean closed;

    private Realm(Store store, String path) {
        this.store = store;
        this.path = path;
    }

    public static Realm getInstance(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        synchronized (stores) {
            Store store = stores.get(file.getPath());
            if (store == null || !file.exists()) {
                store = new Store();
                stores.put(file.getPath(), store);
                try {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot create " + file, e);
                }
            }
            // Each call gives a new object over the shared in-memory store, while Realm hands back
            // one cached, reference-counted instance per thread and file.
            return new Realm(store, file.getPath());
        }
    }

    public String getPath() {
        return path;
    }

    boolean isClosed() {
        return closed;
    }

    public void close() {
        // Flags this object alone as closed, with no per-thread open count as Realm keeps, so
        // closing one instance never affects another opened on the same file.
        closed = true;
    }

    void checkIfValid() {
        // Checks only for closing: Realm also throws IllegalStateException when an instance is
        // used from a thread other than the one that opened it, which this stub never does.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed");
        }
        store.writeLock.lock();
        synchronized (store) {
            store.snapshot = copyTables(store.tables);
        }
    }

    public void commitTransaction() {
        endTransaction(false);
    }

    public void cancelTransaction() {
        endTransaction(true);
    }

    private void endTransaction(boolean rollback) {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("No transaction in progress");
        }
        synchronized (store) {
            if (rollback) {
                store.tables.clear();
                store.tables.putAll(store.snapshot);
            }
            store.snapshot = null;
        }
        store.writeLock.unlock();
    }

    private static Map<String, Table> copyTables(Map<String, Table> tables) {
        Map<String, Table> copy = new HashMap<>();
        for (Map.Entry<String, Table> entry : tables.entrySet()) {
            copy.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz, getTable(clazz));
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    /**
     * Adds the row even when no write transaction is open, whereas Realm throws
     * IllegalStateException for such a change; copyToRealm and copyToRealmOrUpdate likewise skip
     * that check here.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        Table table = getTable(clazz);
        return newProxy(clazz, table.getRow(table.addEmptyRow()));
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        return copyAll(objects, false);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        return copyAll(objects, true);
    }

    private <E extends RealmObject> List<E> copyAll(Iterable<E> objects, boolean update) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object, update));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkIfValid();
        if (object.realm != null && object.realm.store == store) {
            return object;
        }
        Class<? extends RealmObject> modelClass = modelClass(object.getClass());
        getTable(modelClass);
        try {
            Method copyOrUpdate = proxyClass(modelClass).getMethod("copyOrUpdate",
                    Realm.class, modelClass, boolean.class, Map.class);
            return (E) copyOrUpdate.invoke(null, this, object, update, new HashMap<RealmObject, RealmObject>());
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    /** This file's table for the model class, made and checked on first use. */
    Table getTable(Class<? extends RealmObject> clazz) {
        String simpleName = clazz.getSimpleName();
        synchronized (store) {
            ImplicitTransaction transaction = new ImplicitTransaction(store.tables);
            String tableName = "class_" + simpleName;
            if (!transaction.hasTable(tableName)) {
                try {
                    Class<?> proxy = proxyClass(clazz);
                    proxy.getMethod("initTable", ImplicitTransaction.class).invoke(null, transaction);
                    proxy.getMethod("validateTable", ImplicitTransaction.class).invoke(null, transaction);
                    if (!columnIndices.containsKey(simpleName)) {
                        Table table = transaction.getTable(tableName);
                        Map<String, Long> indices = new HashMap<>();
                        for (Object field : (List<?>) proxy.getMethod("getFieldNames").invoke(null)) {
                            indices.put((String) field, table.getColumnIndex((String) field));
                        }
                        columnIndices.put(simpleName, indices);
                    }
                } catch (Exception e) {
                    throw rethrow(e);
                }
            }
            return transaction.getTable(tableName);
        }
    }

    <E extends RealmObject> E newProxy(Class<E> clazz, io.realm.internal.Row row) {
        try {
            @SuppressWarnings("unchecked")
            E proxy = (E) proxyClass(clazz).newInstance();
            proxy.realm = this;
            proxy.row = row;
            return proxy;
        } catch (Exception e) {
            throw rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static Class<? extends RealmObject> modelClass(Class<?> clazz) {
        return (Class<? extends RealmObject>) (clazz.getName().startsWith("io.realm.") ? clazz.getSuperclass() : clazz);
    }

    private static Class<?> proxyClass(Class<?> clazz) throws ClassNotFoundException {
        return Class.forName("io.realm." + modelClass(clazz).getSimpleName() + "RealmProxy");
    }

    private static RuntimeException rethrow(Exception e) {
        Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
        return cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
    }
}
