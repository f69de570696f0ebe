/*
 * Stand-in for Realm 0.80's io.realm.internal.Table: named, typed columns, an optional string
 * primary key, and rows in insertion order.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Table implements TableOrView {

    private final String name;
    private final List<String> columnNames = new ArrayList<>();
    private final List<ColumnType> columnTypes = new ArrayList<>();
    private final List<Row> rows = new ArrayList<>();
    private long primaryKey = NO_MATCH;

    public Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized long addColumn(ColumnType type, String columnName) {
        columnNames.add(columnName);
        columnTypes.add(type);
        for (Row row : rows) {
            row.addColumn(defaultValue(type));
        }
        return columnNames.size() - 1;
    }

    /**
     * Realm builds a search index on the given column here, but this stub keeps none and ignores
     * the column index.
     */
    public void setIndex(long columnIndex) {
        // searches scan the rows, so an index changes nothing here
    }

    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = columnName.isEmpty() ? NO_MATCH : getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public synchronized long findFirstString(long columnIndex, String value) {
        if (value == null) {
            return NO_MATCH;
        }
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).getValue(columnIndex))) {
                return i;
            }
        }
        return NO_MATCH;
    }

    public synchronized Row getRow(long index) {
        return rows.get((int) index);
    }

    /** Adds a row holding each column's default value; returns its index. */
    public synchronized long addEmptyRow() {
        Object[] values = new Object[columnTypes.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = defaultValue(columnTypes.get(i));
        }
        rows.add(new Row(this, values));
        return rows.size() - 1;
    }

    public synchronized void removeRow(Row row) {
        if (rows.remove(row)) {
            row.detach();
        }
    }

    synchronized long indexOf(Row row) {
        return rows.indexOf(row);
    }

    /** The rows as they are now. */
    public synchronized List<Row> rows() {
        return new ArrayList<>(rows);
    }

    /** A deep copy, to roll a transaction back to. */
    public synchronized Table copy() {
        Table copy = new Table(name);
        copy.columnNames.addAll(columnNames);
        copy.columnTypes.addAll(columnTypes);
        copy.primaryKey = primaryKey;
        for (Row row : rows) {
            copy.rows.add(row.copyTo(copy));
        }
        return copy;
    }

    private static Object defaultValue(ColumnType type) {
        switch (type) {
            case STRING:
                return "";
            case INTEGER:
                return 0L;
            case DOUBLE:
                return 0d;
            case BOOLEAN:
                return false;
            default:
                return new Date(0);
        }
    }
}
