/*
 * Stand-in for Realm 0.80's row accessor: the values of one table row, typed by column.
 */
package io.realm.internal;

import java.util.Arrays;
import java.util.Date;

public class Row {

    private final Table table;
    private Object[] values;
    private boolean attached = true;

    Row(Table table, Object[] values) {
        this.table = table;
        this.values = values;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return table.indexOf(this);
    }

    public boolean isAttached() {
        return attached;
    }

    void detach() {
        attached = false;
    }

    void addColumn(Object value) {
        values = Arrays.copyOf(values, values.length + 1);
        values[values.length - 1] = value;
    }

    Row copyTo(Table copy) {
        return new Row(copy, values.clone());
    }

    /**
     * Reads the value even after the row was removed from its table, where Realm throws
     * IllegalStateException on access to a removed object.
     */
    public Object getValue(long column) {
        synchronized (table) {
            return values[(int) column];
        }
    }

    /**
     * Apart from the removed-row check, this writes with no write transaction needed, unlike
     * Realm, which throws IllegalStateException for changes outside one.
     */
    private void setValue(long column, Object value) {
        if (!attached) {
            throw new IllegalStateException("The row has been removed from its table");
        }
        synchronized (table) {
            values[(int) column] = value;
        }
    }

    public String getString(long column) {
        return (String) getValue(column);
    }

    public void setString(long column, String value) {
        if (value == null) {
            throw new IllegalArgumentException("Null String is not allowed");
        }
        setValue(column, value);
    }

    public long getLong(long column) {
        return (Long) getValue(column);
    }

    public void setLong(long column, long value) {
        setValue(column, value);
    }

    public double getDouble(long column) {
        return (Double) getValue(column);
    }

    public void setDouble(long column, double value) {
        setValue(column, value);
    }

    public boolean getBoolean(long column) {
        return (Boolean) getValue(column);
    }

    public void setBoolean(long column, boolean value) {
        setValue(column, value);
    }

    public Date getDate(long column) {
        return (Date) getValue(column);
    }

    public void setDate(long column, Date value) {
        if (value == null) {
            throw new IllegalArgumentException("Null Date is not allowed");
        }
        setValue(column, value);
    }
}
