/*
 * Maps InventoryHealthSetting objects onto rows of the Realm table class_InventoryHealthSetting,
 * which has two integer columns, poor and slow. initTable creates the table when it is absent,
 * validateTable checks an existing one, and the accessors read and write the bound row through
 * Realm.columnIndices. The JSON methods set whichever of the two fields are present and non-null.
 * copyOrUpdate has no key to look up, so each call creates a new row through copy. equals and
 * hashCode compare Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.InventoryHealthSetting;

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

/**
 * Accessors go to the bound row rather than the parent's fields, so the inherited realm and row
 * must be set before use.
 */
public class InventoryHealthSettingRealmProxy extends InventoryHealthSetting {

    @Override
    public int getPoor() {
        realm.checkIfValid();
        // The int cast keeps only the low 32 bits of the stored long, so a value written here as
        // an int always reads back unchanged.
        return (int) row.getLong(Realm.columnIndices.get("InventoryHealthSetting").get("poor"));
    }

    @Override
    public void setPoor(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("InventoryHealthSetting").get("poor"), value);
    }

    @Override
    public int getSlow() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("InventoryHealthSetting").get("slow"));
    }

    @Override
    public void setSlow(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("InventoryHealthSetting").get("slow"), value);
    }

    /**
     * The two columns are added only when the table is new, and an existing table is returned
     * untouched.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_InventoryHealthSetting")) {
            Table table = transaction.getTable("class_InventoryHealthSetting");
            table.addColumn(ColumnType.INTEGER, "poor");
            table.addColumn(ColumnType.INTEGER, "slow");
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_InventoryHealthSetting");
    }

    /**
     * Accepts a missing table without complaint. Otherwise it requires exactly two columns named
     * poor and slow, both INTEGER, in any order, and throws IllegalStateException at the first
     * mismatch.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_InventoryHealthSetting")) {
            Table table = transaction.getTable("class_InventoryHealthSetting");
            if(table.getColumnCount() != 2) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 2; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("poor")) {
                throw new IllegalStateException("Missing column 'poor'");
            }
            if (columnTypes.get("poor") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'poor'");
            }
            if(!columnTypes.containsKey("slow")) {
                throw new IllegalStateException("Missing column 'slow'");
            }
            if(columnTypes.get("slow") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'slow'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("poor", "slow");
    }

    /**
     * A missing or null key leaves that field as it was, and a value that can't be read as an int
     * throws JSONException.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.InventoryHealthSetting obj, JSONObject json)
        throws JSONException {
        if (obj.realm == null) {}

        if (!json.isNull("poor")) {
            obj.setPoor((int) json.getInt("poor"));
        }
        if (!json.isNull("slow")) {
            obj.setSlow((int) json.getInt("slow"));
        }
    }

    /**
     * Reads one whole object from the stream. Null values and unknown keys are skipped so the
     * reader stays on the next name, and a repeated key keeps the last value read.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.InventoryHealthSetting obj, JsonReader reader)
        throws IOException {
        if (obj.realm == null) {}

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("poor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();

                } else {
                    obj.setPoor((int) reader.nextInt());
                }
            } else if (name.equals("slow")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();

                } else {
                    obj.setSlow((int) reader.nextInt());
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * The update flag is ignored and no existing row is searched for, so calling this twice with
     * one object yields two rows.
     */
    public static com.evsadex.mobile.bean.realm.InventoryHealthSetting copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.InventoryHealthSetting object, boolean update, Map<RealmObject,RealmObject> cache) {
        return copy(realm, object, update, cache);
    }

    /**
     * Creates the row, records the source against the managed object in the cache, then copies
     * both ints. Plain ints need no null-to-empty handling.
     */
    public static com.evsadex.mobile.bean.realm.InventoryHealthSetting copy(Realm realm, com.evsadex.mobile.bean.realm.InventoryHealthSetting newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.InventoryHealthSetting realmObject = realm.createObject(com.evsadex.mobile.bean.realm.InventoryHealthSetting.class);
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setPoor(newObject.getPoor());
        realmObject.setSlow(newObject.getSlow());
        return realmObject;
    }

    /**
     * Overwrites both fields of an existing managed object and returns that same object.
     */
    static com.evsadex.mobile.bean.realm.InventoryHealthSetting update(Realm realm, com.evsadex.mobile.bean.realm.InventoryHealthSetting realmObject, com.evsadex.mobile.bean.realm.InventoryHealthSetting newObject, Map<RealmObject,RealmObject> cache) {
        realmObject.setPoor(newObject.getPoor());
        realmObject.setSlow(newObject.getSlow());
        return realmObject;
    }

    @Override 
    public String toString() {
        // Objects that isValid rejects print a fixed text, so no getter runs on their row.
        if (!isValid()) {
            return "Invalid object";
        }
        return "InventoryHealthSetting = [" +
            "{poor:" + getPoor() +
            "},{slow:" + getSlow() +
            "}]";
    }

    /**
     * Combines path, table name and row index with 17 and 31, matching what equals compares. The
     * row index is folded to 32 bits by XOR of its high and low halves.
     */
    @Override 
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int realmNameHashCode = realmName != null ? realmName.hashCode() : 0;
        int tableNameHashCode = tableName != null ? tableName.hashCode() : 0;
        int rowIndexHashCode = (int) (rowIndex ^ (rowIndex >>> 32));

        int result = 17;
        result = 31 * result + realmNameHashCode;
        result = 31 * result + tableNameHashCode;
        result = 31 * result + rowIndexHashCode;
        return result;
    }

    /**
     * Identity is the row's location, not its values, so two rows both holding poor 3 and slow 5
     * are still unequal.
     */
    @Override 
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        InventoryHealthSettingRealmProxy other = (InventoryHealthSettingRealmProxy)o;

        String path = realm.getPath();
        String otherPath = other.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != other.row.getIndex()) return false;

        return true;
    }

}
