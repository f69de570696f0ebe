/*
 * Maps the VersionUpdate model onto a Realm table, "class_VersionUpdate", with three columns and
 * versionId as the primary key. Each getter and setter first checks that the realm is still valid,
 * then reads or writes the bound row. The column index comes from Realm.columnIndices, looked up
 * by model name and then field name. Static helpers create or check the table schema, fill an
 * object from JSON, and copy a standalone object into a realm, where copyOrUpdate looks up an
 * existing row by key and then chooses update or copy. Equality and hashing use the realm path,
 * table name and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.VersionUpdate;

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
 * The accessors dereference the inherited realm and row fields, so both must be set before any
 * getter or setter runs, as copyOrUpdate does for a matched row.
 */
public class VersionUpdateRealmProxy extends com.evsadex.mobile.bean.realm.VersionUpdate {

    @Override
    public String getVersionId() {
        realm.checkIfValid();
        // The column index is fetched from Realm.columnIndices on every call rather than kept in
        // the proxy.
        return (java.lang.String) row.getString(Realm.columnIndices.get("VersionUpdate").get("versionId"));
    }

    @Override
    public void setVersionId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("VersionUpdate").get("versionId"), value);
    }

    @Override
    public long getLastCheckDate() {
        realm.checkIfValid();
        // lastCheckDate is held in an INTEGER column and read back as a long with no conversion.
        return (long) row.getLong(Realm.columnIndices.get("VersionUpdate").get("lastCheckDate"));
    }

    @Override
    public void setLastCheckDate(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("VersionUpdate").get("lastCheckDate"), value);
    }

    @Override
    public String getLastCheckVersionName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("VersionUpdate").get("lastCheckVersionName"));
    }

    @Override
    public void setLastCheckVersionName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("VersionUpdate").get("lastCheckVersionName"), value);
    }

    /**
     * The table and its columns are only created when the table does not yet exist. An existing
     * table is returned as it is, without its columns being checked; validateTable does that
     * check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_VersionUpdate")) {
            Table table = transaction.getTable("class_VersionUpdate");
            table.addColumn(ColumnType.STRING, "versionId");
            table.addColumn(ColumnType.INTEGER, "lastCheckDate");
            table.addColumn(ColumnType.STRING, "lastCheckVersionName");
            // versionId is indexed and made the primary key, which copyOrUpdate relies on when it
            // searches table.getPrimaryKey() with findFirstString.
            table.setIndex(table.getColumnIndex("versionId"));
            table.setPrimaryKey("versionId");
            return table;
        }
        return transaction.getTable("class_VersionUpdate");
    }

    /**
     * Does nothing when the table is absent; otherwise it throws IllegalStateException on the
     * first mismatch in column count, name or type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_VersionUpdate")) {
            Table table = transaction.getTable("class_VersionUpdate");
            if(table.getColumnCount() != 3)
                throw new IllegalStateException("Column count does not match");
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // The count check above guarantees that columns 0 to 2 exist. Columns are keyed by
            // name, so their position does not matter: a table with the two string columns swapped
            // still passes.
            for(long i = 0; i < 3; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            if (!columnTypes.containsKey("versionId"))
                throw new IllegalStateException("Missing column 'versionId'");
            if(columnTypes.get("versionId") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'versionId'");
            if (!columnTypes.containsKey("lastCheckDate"))
                throw new IllegalStateException("Missing column 'lastCheckDate'");
            if(columnTypes.get("lastCheckDate") != ColumnType.INTEGER)
                throw new IllegalStateException("Invalid type 'long' for column 'lastCheckDate'");
            if (!columnTypes.containsKey("lastCheckVersionName"))
                throw new IllegalStateException("Missing column 'lastCheckVersionName'");
            if(columnTypes.get("lastCheckVersionName") != ColumnType.STRING)
                throw new IllegalStateException("Invalid type 'String' for column 'lastCheckVersionName'");

        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("versionId","lastCheckDate","lastCheckVersionName");
    }

    /**
     * Keys that are absent or JSON null are skipped, so the object keeps its current values for
     * them. A present value is converted by getString or getLong, which throw JSONException if it
     * cannot be converted.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.VersionUpdate obj, JSONObject json) throws JSONException {
        if(obj.realm == null)
            ;
        if (!json.isNull("versionId")) {
            obj.setVersionId((String) json.getString("versionId"));
        }
        if (!json.isNull("lastCheckDate")) {
            obj.setLastCheckDate((long) json.getLong("lastCheckDate"));
        }
        if (!json.isNull("lastCheckVersionName")) {
            obj.setLastCheckVersionName((String) json.getString("lastCheckVersionName"));
        }
    }

    /**
     * Names that are unknown and values that are null both fall to the else branch and are
     * skipped, so a null never clears a stored value. For example,
     * {"versionId":"a","lastCheckDate":null,"x":1} sets only versionId.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.VersionUpdate obj, JsonReader reader) throws IOException {
       if (obj.realm == null)
            ;

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ((((name.equals("versionId"))) && (reader.peek() != JsonToken.NULL))) {
                obj.setVersionId((String) reader.nextString());
            }
            else if ((((name.equals("lastCheckDate"))) && (reader.peek() != JsonToken.NULL))) {
                obj.setLastCheckDate((long) reader.nextLong());
            }
            else if ((((name.equals("lastCheckVersionName"))) && (reader.peek() != JsonToken.NULL))) {
                obj.setLastCheckVersionName((String) reader.nextString());
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * When update is true, the incoming versionId is searched in the primary key column. A hit
     * binds a new proxy to that row and caches it, and update then overwrites its other fields. A
     * miss (-1) sets update to false, so copy creates a new row instead. When update is false, no
     * lookup happens.
     */
    public static com.evsadex.mobile.bean.realm.VersionUpdate copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.VersionUpdate object, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.VersionUpdate realmObject = null;
        if (update) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.VersionUpdate.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getVersionId());
            if (rowIndex != -1L) {
                realmObject = new VersionUpdateRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, realmObject);
            } else {
                update = false;
            }
        }

        return (update) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static com.evsadex.mobile.bean.realm.VersionUpdate copy(Realm realm, com.evsadex.mobile.bean.realm.VersionUpdate newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.VersionUpdate realmObject = realm.createObject(com.evsadex.mobile.bean.realm.VersionUpdate.class);
        // The cache maps the source object to its new realm object. Null strings are stored as "",
        // so a source with a null versionId gets "" as its key.
        cache.put(newObject, realmObject);
        realmObject.setVersionId(newObject.getVersionId()!= null ? newObject.getVersionId() : "");
        realmObject.setLastCheckDate(newObject.getLastCheckDate());
        realmObject.setLastCheckVersionName(newObject.getLastCheckVersionName()!= null ? newObject.getLastCheckVersionName() : "");
        return realmObject;
    }

    /**
     * versionId is not written because it is the key that matched this row. Only the other two
     * fields change, and a null name is stored as "".
     */
    static com.evsadex.mobile.bean.realm.VersionUpdate update(Realm realm, com.evsadex.mobile.bean.realm.VersionUpdate realmObject, com.evsadex.mobile.bean.realm.VersionUpdate newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setLastCheckDate(newObject.getLastCheckDate());
        realmObject.setLastCheckVersionName(newObject.getLastCheckVersionName()!= null ? newObject.getLastCheckVersionName() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns a fixed placeholder instead of reading a row that is no longer valid.
        if (!isValid()) {return "Invalid object";}
        return "VersionUpdate = [" +
                "{versionId:" + getVersionId() +
                "},{lastCheckDate:" + getLastCheckDate() +
                "},{lastCheckVersionName:" + getLastCheckVersionName() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines realm path, table name and row index using the 17/31 scheme, the same three
        // values that equals compares. The long index is folded to an int by XOR of its high and
        // low halves; for example, index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another VersionUpdateRealmProxy can be equal. Two distinct proxies bound to the
        // same row of the same realm file are equal, while a plain VersionUpdate never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        VersionUpdateRealmProxy aVersionUpdate = (VersionUpdateRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVersionUpdate.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVersionUpdate.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aVersionUpdate.row.getIndex()) return false;

        return true;
    }

}
