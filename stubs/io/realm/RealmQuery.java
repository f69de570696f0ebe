/*
 * Stand-in for Realm 0.80's io.realm.RealmQuery: conditions are ANDed, or() joins the conditions
 * on either side of it within the current group; the finders scan the table.
 */
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Row row);
    }

    /** Alternatives, each a list of conditions that must all hold. */
    private static final class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        @Override
        public boolean matches(Row row) {
            for (List<Condition> all : alternatives) {
                boolean matches = true;
                for (Condition condition : all) {
                    if (!condition.matches(row)) {
                        matches = false;
                        break;
                    }
                }
                if (matches) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Deque<Group> groups = new ArrayDeque<>();

    RealmQuery(Realm realm, Class<E> clazz, Table table) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = table;
        groups.push(new Group());
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private long column(String field) {
        long column = table.getColumnIndex(field);
        if (column < 0) {
            throw new IllegalArgumentException("Field '" + field + "' does not exist.");
        }
        return column;
    }

    public RealmQuery<E> equalTo(String field, final String value) {
        final long column = column(field);
        return add(row -> value == null ? row.getValue(column) == null : value.equals(row.getValue(column)));
    }

    public RealmQuery<E> equalTo(String field, final int value) {
        final long column = column(field);
        return add(row -> row.getLong(column) == value);
    }

    public RealmQuery<E> notEqualTo(String field, final String value) {
        final long column = column(field);
        return add(row -> value == null ? row.getValue(column) != null : !value.equals(row.getValue(column)));
    }

    public RealmQuery<E> contains(String field, final String value, final boolean caseSensitive) {
        final long column = column(field);
        final String wanted = caseSensitive ? value : value.toLowerCase(Locale.ROOT);
        return add(row -> {
            String text = row.getString(column);
            if (text == null) {
                return false;
            }
            return (caseSensitive ? text : text.toLowerCase(Locale.ROOT)).contains(wanted);
        });
    }

    public RealmQuery<E> lessThan(String field, final Date value) {
        final long column = column(field);
        return add(row -> {
            Date date = row.getDate(column);
            return date != null && date.before(value);
        });
    }

    public RealmQuery<E> beginGroup() {
        Group group = new Group();
        add(group);
        groups.push(group);
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without beginGroup()");
        }
        groups.pop();
        return this;
    }

    private List<Row> matchingRows() {
        realm.checkIfValid();
        Group where = groups.getLast();
        List<Row> rows = new ArrayList<>();
        for (Row row : table.rows()) {
            if (where.matches(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        // The results are a fixed list of the rows matched at this call, unlike Realm's results,
        // which also reflect later commits.
        return new RealmResults<>(realm, clazz, matchingRows());
    }

    public E findFirst() {
        List<Row> rows = matchingRows();
        return rows.isEmpty() ? null : realm.newProxy(clazz, rows.get(0));
    }

    public RealmResults<E> findAllSorted(String field) {
        return findAllSorted(field, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String field, boolean ascending) {
        final long column = column(field);
        List<Row> rows = matchingRows();
        Comparator<Row> order = (a, b) -> {
            Comparable x = (Comparable) a.getValue(column);
            Comparable y = (Comparable) b.getValue(column);
            if (x == null || y == null) {
                return x == y ? 0 : (x == null ? -1 : 1);
            }
            return x.compareTo(y);
        };
        Collections.sort(rows, ascending ? order : Collections.reverseOrder(order));
        return new RealmResults<>(realm, clazz, rows);
    }
}
