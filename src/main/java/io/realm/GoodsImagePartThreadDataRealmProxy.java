/*
 * Backs the GoodsImagePartThreadData model with a row in the table class_GoodsImagePartThreadData.
 * Each getter and setter checks that the owning realm is still usable, then reads or writes one
 * column of the inherited row, looking up the column index by class name and field name in
 * Realm.columnIndices. Static helpers create the table schema (initTable), check an existing
 * schema (validateTable), fill an object from JSON, and copy a plain instance into a realm, either
 * as a new row or over the row with the same partDataId. Equality and hashing use the realm path,
 * table name and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsImagePartThreadData;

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
 * Instances are only useful once realm and row have been set, as copyOrUpdate does; every accessor
 * below dereferences both.
 */
public class GoodsImagePartThreadDataRealmProxy extends com.evsadex.mobile.bean.realm.GoodsImagePartThreadData {

    @Override
    public String getPartDataId() {
        // checkIfValid runs before the row is touched, so a closed or wrong-thread realm fails
        // here rather than inside the column access.
        realm.checkIfValid();
        // The index comes from a two-level map: the outer key is the model's simple class name and
        // the inner key is the field name, so both must match the names passed to addColumn in
        // initTable.
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsImagePartThreadData").get("partDataId"));
    }

    @Override
    public void setPartDataId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImagePartThreadData").get("partDataId"), value);
    }

    @Override
    public String getUrlStr() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsImagePartThreadData").get("urlStr"));
    }

    @Override
    public void setUrlStr(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImagePartThreadData").get("urlStr"), value);
    }

    @Override
    public int getThreadId() {
        realm.checkIfValid();
        // The column is a 64-bit INTEGER, so the cast keeps only the low 32 bits; values written
        // through setThreadId always fit, but a larger value written another way would wrap.
        return (int) row.getLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("threadId"));
    }

    @Override
    public void setThreadId(int value) {
        realm.checkIfValid();
        // The int is widened to long for storage, which is why threadId shares the INTEGER column
        // type with the long fields.
        row.setLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("threadId"), value);
    }

    @Override
    public long getDataLength() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("dataLength"));
    }

    @Override
    public void setDataLength(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("dataLength"), value);
    }

    @Override
    public long getStartPosition() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("startPosition"));
    }

    @Override
    public void setStartPosition(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("startPosition"), value);
    }

    @Override
    public long getEndPosition() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("endPosition"));
    }

    @Override
    public void setEndPosition(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("endPosition"), value);
    }

    @Override
    public long getCompleteSize() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("completeSize"));
    }

    @Override
    public void setCompleteSize(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsImagePartThreadData").get("completeSize"), value);
    }

    @Override
    public String getFilePath() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsImagePartThreadData").get("filePath"));
    }

    @Override
    public void setFilePath(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImagePartThreadData").get("filePath"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // getTable on a name that is absent creates an empty table, so the columns below are added
        // only on first creation.
        if (!transaction.hasTable("class_GoodsImagePartThreadData")) {
            Table table = transaction.getTable("class_GoodsImagePartThreadData");
            // Column order here sets the column indices and matches the order in getFieldNames.
            table.addColumn(ColumnType.STRING, "partDataId");
            table.addColumn(ColumnType.STRING, "urlStr");
            table.addColumn(ColumnType.INTEGER, "threadId");
            table.addColumn(ColumnType.INTEGER, "dataLength");
            table.addColumn(ColumnType.INTEGER, "startPosition");
            table.addColumn(ColumnType.INTEGER, "endPosition");
            table.addColumn(ColumnType.INTEGER, "completeSize");
            table.addColumn(ColumnType.STRING, "filePath");
            // partDataId is indexed and then made the primary key, which copyOrUpdate relies on
            // when it calls getPrimaryKey and findFirstString.
            table.setIndex(table.getColumnIndex("partDataId"));
            table.setPrimaryKey("partDataId");
            return table;
        }
        // An existing table is returned as is, with no schema check; validateTable does that
        // separately.
        return transaction.getTable("class_GoodsImagePartThreadData");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table passes silently, so validation only rejects a table that exists with the
        // wrong shape.
        if (transaction.hasTable("class_GoodsImagePartThreadData")) {
            Table table = transaction.getTable("class_GoodsImagePartThreadData");
            // The count must be exactly 8: an extra column fails here even if all expected columns
            // are present.
            if (table.getColumnCount() != 8) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Column names map to their types so each expected field can be checked by name,
            // whatever position it sits in.
            for (long i = 0; i < 8; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("partDataId")) {
                throw new IllegalStateException("Missing column 'partDataId'");
            }
            // Each field needs both a present name and the matching type; for example, a
            // partDataId column of type INTEGER throws here after passing the presence check.
            if (columnTypes.get("partDataId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'partDataId'");
            }

            if (!columnTypes.containsKey("urlStr")) {
                throw new IllegalStateException("Missing column 'urlStr'");
            }
            if (columnTypes.get("urlStr") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'urlStr'");
            }

            if (!columnTypes.containsKey("threadId")) {
                throw new IllegalStateException("Missing column 'threadId'");
            }
            if (columnTypes.get("threadId") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'threadId'");
            }

            if (!columnTypes.containsKey("dataLength")) {
                throw new IllegalStateException("Missing column 'dataLength'");
            }
            if (columnTypes.get("dataLength") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'dataLength'");
            }

            if (!columnTypes.containsKey("startPosition")) {
                throw new IllegalStateException("Missing column 'startPosition'");
            }
            if (columnTypes.get("startPosition") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'startPosition'");
            }

            if (!columnTypes.containsKey("endPosition")) {
                throw new IllegalStateException("Missing column 'endPosition'");
            }
            if (columnTypes.get("endPosition") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'endPosition'");
            }

            if (!columnTypes.containsKey("completeSize")) {
                throw new IllegalStateException("Missing column 'completeSize'");
            }
            if (columnTypes.get("completeSize") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'completeSize'");
            }

            if (!columnTypes.containsKey("filePath")) {
                throw new IllegalStateException("Missing column 'filePath'");
            }
            if (columnTypes.get("filePath") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'filePath'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // Same names and order as the columns added in initTable.
        return Arrays.asList("partDataId", "urlStr", "threadId", "dataLength", "startPosition", "endPosition", "completeSize", "filePath");
    }

    @SuppressWarnings("cast")
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.GoodsImagePartThreadData obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        // org.json's isNull is true both for a missing key and for a JSON null, so either case
        // leaves that field of obj unchanged.
        if (!json.isNull("partDataId")) {
            obj.setPartDataId((String) json.getString("partDataId"));
        }
        if (!json.isNull("urlStr")) {
            obj.setUrlStr((String) json.getString("urlStr"));
        }
        if (!json.isNull("threadId")) {
            // getInt throws JSONException when the value cannot be read as a number, and the rest
            // of the fields are then not applied.
            obj.setThreadId((int) json.getInt("threadId"));
        }
        if (!json.isNull("dataLength")) {
            obj.setDataLength((long) json.getLong("dataLength"));
        }
        if (!json.isNull("startPosition")) {
            obj.setStartPosition((long) json.getLong("startPosition"));
        }
        if (!json.isNull("endPosition")) {
            obj.setEndPosition((long) json.getLong("endPosition"));
        }
        if (!json.isNull("completeSize")) {
            obj.setCompleteSize((long) json.getLong("completeSize"));
        }
        if (!json.isNull("filePath")) {
            obj.setFilePath((String) json.getString("filePath"));
        }
    }

    @SuppressWarnings("cast")
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.GoodsImagePartThreadData obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        // The reader must be positioned at the start of a JSON object, and the whole object is
        // consumed.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A field is read only when its name matches and its value is not null; a null value
            // falls through to skipValue, leaving the field unchanged.
            if (name.equals("partDataId") && reader.peek() != JsonToken.NULL) {
                obj.setPartDataId((String) reader.nextString());
            } else if (name.equals("urlStr") && reader.peek() != JsonToken.NULL) {
                obj.setUrlStr((String) reader.nextString());
            } else if (name.equals("threadId") && reader.peek() != JsonToken.NULL) {
                obj.setThreadId((int) reader.nextInt());
            } else if (name.equals("dataLength") && reader.peek() != JsonToken.NULL) {
                obj.setDataLength((long) reader.nextLong());
            } else if (name.equals("startPosition") && reader.peek() != JsonToken.NULL) {
                obj.setStartPosition((long) reader.nextLong());
            } else if (name.equals("endPosition") && reader.peek() != JsonToken.NULL) {
                obj.setEndPosition((long) reader.nextLong());
            } else if (name.equals("completeSize") && reader.peek() != JsonToken.NULL) {
                obj.setCompleteSize((long) reader.nextLong());
            } else if (name.equals("filePath") && reader.peek() != JsonToken.NULL) {
                obj.setFilePath((String) reader.nextString());
            } else {
                // Unknown names and null values are skipped so the reader stays aligned on the
                // next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader after this object for whatever the caller
        // reads next.
        reader.endObject();
    }

    public static com.evsadex.mobile.bean.realm.GoodsImagePartThreadData copyOrUpdate(io.realm.Realm realm, com.evsadex.mobile.bean.realm.GoodsImagePartThreadData object, boolean update, Map<RealmObject, RealmObject> cache) {
        // canUpdate starts as the caller's request and is cleared below when no row with the same
        // primary key exists.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.GoodsImagePartThreadData.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary-key column for the source object's partDataId; -1 means no row
            // has that key.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPartDataId());
            if (rowIndex != -1L) {
                // An existing row is wrapped in a fresh proxy and cached as the managed
                // counterpart of the source object, so update below writes into that row.
                GoodsImagePartThreadDataRealmProxy resultObject = new GoodsImagePartThreadDataRealmProxy();
                resultObject.realm = realm;
                resultObject.row = table.getRow(rowIndex);
                cache.put(object, (RealmObject) resultObject);
            } else {
                // With no matching row the call falls back to copy, which inserts a new row.
                canUpdate = false;
            }
        }

        // For example, update true with an existing key K returns that row with fields
        // overwritten; update false, or a key not yet stored, always creates a new row.
        return (canUpdate) ? update(realm, (GoodsImagePartThreadData) cache.get(object), object, cache) : copy(realm, object, update, cache);
    }

    public static com.evsadex.mobile.bean.realm.GoodsImagePartThreadData copy(io.realm.Realm realm, com.evsadex.mobile.bean.realm.GoodsImagePartThreadData newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        // A new row is created in the realm and filled field by field from the unmanaged source.
        com.evsadex.mobile.bean.realm.GoodsImagePartThreadData realmObject = realm.createObject(com.evsadex.mobile.bean.realm.GoodsImagePartThreadData.class);
        // The source is mapped to its new managed object before any field is set.
        cache.put(newObject, (RealmObject) realmObject);
        // Null strings are stored as empty strings, including the primary key: a source with no
        // partDataId gets the key "".
        realmObject.setPartDataId((newObject.getPartDataId() != null) ? newObject.getPartDataId() : "");
        realmObject.setUrlStr((newObject.getUrlStr() != null) ? newObject.getUrlStr() : "");
        realmObject.setThreadId(newObject.getThreadId());
        realmObject.setDataLength(newObject.getDataLength());
        realmObject.setStartPosition(newObject.getStartPosition());
        realmObject.setEndPosition(newObject.getEndPosition());
        realmObject.setCompleteSize(newObject.getCompleteSize());
        realmObject.setFilePath((newObject.getFilePath() != null) ? newObject.getFilePath() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.GoodsImagePartThreadData update(io.realm.Realm realm, com.evsadex.mobile.bean.realm.GoodsImagePartThreadData realmObject, com.evsadex.mobile.bean.realm.GoodsImagePartThreadData newObject, Map<RealmObject, RealmObject> cache) {
        // partDataId is not written because the row was found by that same key; all other fields
        // are overwritten, with null strings stored as "".
        realmObject.setUrlStr((newObject.getUrlStr() != null) ? newObject.getUrlStr() : "");
        realmObject.setThreadId(newObject.getThreadId());
        realmObject.setDataLength(newObject.getDataLength());
        realmObject.setStartPosition(newObject.getStartPosition());
        realmObject.setEndPosition(newObject.getEndPosition());
        realmObject.setCompleteSize(newObject.getCompleteSize());
        realmObject.setFilePath((newObject.getFilePath() != null) ? newObject.getFilePath() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns early for a row that is no longer valid, since the getters below would otherwise
        // fail on checkIfValid.
        if (!isValid()) return "Invalid object";
        return "GoodsImagePartThreadData = [" +
                "{partDataId:" + getPartDataId() +
                "},{urlStr:" + getUrlStr() +
                "},{threadId:" + getThreadId() +
                "},{dataLength:" + getDataLength() +
                "},{startPosition:" + getStartPosition() +
                "},{endPosition:" + getEndPosition() +
                "},{completeSize:" + getCompleteSize() +
                "},{filePath:" + getFilePath() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // 17 and 31 combine path, table name and row index in turn; a null path or name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The row index is folded to 32 bits by XOR of its high and low halves: for index 5 the
        // high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal; a plain GoodsImagePartThreadData
        // instance never is.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsImagePartThreadDataRealmProxy aGoodsImagePartThreadData = (GoodsImagePartThreadDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsImagePartThreadData.realm.getPath();
        // The realm path, table name and row index are compared in the same order as in hashCode,
        // keeping the two methods consistent.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsImagePartThreadData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies over the same row of the same file are equal even when created separately,
        // as in copyOrUpdate.
        if (row.getIndex() != aGoodsImagePartThreadData.row.getIndex()) return false;

        return true;
    }

}
