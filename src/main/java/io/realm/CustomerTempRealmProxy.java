/*
 * Maps a model with no persisted fields onto a Realm table. initTable creates its table without
 * adding columns, validateTable accepts only a table with zero columns, and the JSON readers store
 * nothing. copyOrUpdate always inserts a fresh row, so instances differ only by the row they wrap,
 * which is what equals and hashCode compare.
 */
package io.realm;

import android.util.JsonReader;

import com.evsadex.mobile.bean.realm.CustomerTemp;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class CustomerTempRealmProxy extends CustomerTemp {

    /**
     * Creates the table only when it is absent and adds no columns to it. An existing table is
     * returned unchanged.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CustomerTemp")) {
            Table table = transaction.getTable("class_CustomerTemp");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_CustomerTemp");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_CustomerTemp")) {
            Table table = transaction.getTable("class_CustomerTemp");
            // Any column at all makes the stored table incompatible with this model. The loop
            // below never runs, since its bound is 0.
            if (table.getColumnCount() != 0) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 0; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList();
    }

    @SuppressWarnings("cast")
    public static void populateUsingJsonObject(CustomerTemp obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {}
    }

    /**
     * Still consumes the whole object, so the reader ends positioned after it even though every
     * name and value is discarded.
     */
    public static void populateUsingJsonStream(CustomerTemp obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {}
        reader.beginObject();
        while (reader.hasNext()) {
            // no fields to read; skip every value
            reader.nextName();
            reader.skipValue();
        }
        reader.endObject();
    }

    /**
     * With no key field there is nothing to look up, so the update flag is ignored and every call
     * inserts a new row.
     */
    public static CustomerTemp copyOrUpdate(Realm realm, CustomerTemp object, boolean update, Map<RealmObject, RealmObject> cache) {
        return copy(realm, object, update, cache);
    }

    /**
     * Records the source-to-row pair in cache; no values are copied because the model has none.
     */
    public static CustomerTemp copy(Realm realm, CustomerTemp newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        CustomerTemp realmObject = realm.createObject(CustomerTemp.class);
        cache.put(newObject, (RealmObject) realmObject);
        return realmObject;
    }

    /**
     * Returns the managed object unchanged, since there is no field to overwrite.
     */
    static CustomerTemp update(Realm realm, CustomerTemp realmObject, CustomerTemp newObject, Map<RealmObject, RealmObject> cache) {
        return realmObject;
    }

    /**
     * A valid object always prints as "CustomerTemp = []".
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("CustomerTemp = [");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Uses the same row position that equals compares: realm path, table name and row index.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for proxies of exactly this class that wrap the same row index in the same table
     * of a realm at the same path.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CustomerTempRealmProxy aCustomerTemp = (CustomerTempRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCustomerTemp.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCustomerTemp.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aCustomerTemp.row.getIndex()) return false;

        return true;
    }

}
