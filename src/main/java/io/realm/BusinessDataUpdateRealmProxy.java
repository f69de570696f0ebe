/*
 * Backs the BusinessDataUpdate model with a stored table row, so each getter and setter reads or
 * writes the row bound to the proxy's realm. initTable creates the table with four columns and
 * tableName as indexed primary key, and validateTable checks an existing table against that shape.
 * The two populate methods fill an object from a JSONObject or a streaming JsonReader.
 * copyOrUpdate uses the tableName key to choose between overwriting a stored row through update
 * and creating a new one through copy, recording each source-to-stored pair in the caller's cache.
 * Equality and hashing go by realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.BusinessDataUpdate;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every accessor calls realm.checkIfValid before using row, and looks up the column index by class
 * name and field name in Realm.columnIndices on each call.
 */
public class BusinessDataUpdateRealmProxy extends BusinessDataUpdate {

    @Override
    public String getRecId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("BusinessDataUpdate").get("recId").longValue());
    }

    @Override
    public void setRecId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("BusinessDataUpdate").get("recId").longValue(), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("BusinessDataUpdate").get("agentCode").longValue());
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("BusinessDataUpdate").get("agentCode").longValue(), value);
    }

    @Override
    public String getTableName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("BusinessDataUpdate").get("tableName").longValue());
    }

    @Override
    public void setTableName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("BusinessDataUpdate").get("tableName").longValue(), value);
    }

    @Override
    public Date getUpdateDate() {
        realm.checkIfValid();
        // The cast only narrows the declared type; a stored date comes back as a Date built by the
        // row.
        return (java.util.Date) row.getDate(Realm.columnIndices.get("BusinessDataUpdate").get("updateDate").longValue());
    }

    @Override
    public void setUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("BusinessDataUpdate").get("updateDate").longValue(), value);
    }

    /**
     * Columns are added in the order recId, agentCode, tableName, updateDate, which is the order
     * getFieldNames returns and the order validateTable reads them back by index. If the table
     * already exists it is returned as is, with no columns added or checked.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table = null;
        if (!transaction.hasTable("class_BusinessDataUpdate")) {
            table = transaction.getTable("class_BusinessDataUpdate");
            table.addColumn(ColumnType.STRING, "recId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "tableName");
            table.addColumn(ColumnType.DATE, "updateDate");
            // tableName is indexed and made primary key so copyOrUpdate can find a row by it with
            // findFirstString.
            table.setIndex(table.getColumnIndex("tableName"));
            table.setPrimaryKey("tableName");
        } else {
            table = transaction.getTable("class_BusinessDataUpdate");
        }
        return table;
    }

    /**
     * Does nothing when the table is absent; otherwise it throws IllegalStateException at the
     * first mismatch found.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_BusinessDataUpdate")) {
            Table table = transaction.getTable("class_BusinessDataUpdate");
            // The count is checked first because the loop below reads exactly indexes 0 to 3, so a
            // table with extra columns would otherwise pass.
            if (table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            }
            // Keying by name makes the checks independent of column position; only names and types
            // are compared.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 4; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("recId")) {
                throw new IllegalStateException("Missing column 'recId'");
            }
            if (columnTypes.get("recId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'recId'");
            }
            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if (!columnTypes.containsKey("tableName")) {
                throw new IllegalStateException("Missing column 'tableName'");
            }
            if (columnTypes.get("tableName") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'tableName'");
            }
            if (!columnTypes.containsKey("updateDate")) {
                throw new IllegalStateException("Missing column 'updateDate'");
            }
            if (columnTypes.get("updateDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'updateDate'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"recId", "agentCode", "tableName", "updateDate"});
    }

    /**
     * JSONObject.isNull is true both for an explicit null and for a missing key, so absent string
     * fields leave the current value untouched.
     */
    public static void populateUsingJsonObject(BusinessDataUpdate obj, JSONObject json)
        throws JSONException {
        if (obj.realm == null) {

        }
        if (!json.isNull("recId")) {
            obj.setRecId((String) json.getString("recId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("tableName")) {
            obj.setTableName((String) json.getString("tableName"));
        }
        if (!json.isNull("updateDate")) {
            // A string date is parsed by JsonUtils.stringToDate; any other value is read as epoch
            // milliseconds, e.g. 86400000 gives one day after the epoch.
            Object jsonObj = json.get("updateDate");
            if (jsonObj instanceof String) {
                obj.setUpdateDate(JsonUtils.stringToDate((String) jsonObj));
            } else {
                obj.setUpdateDate(new Date(json.getLong("updateDate")));
            }
        } else {
            // A missing or null updateDate resets the field to the epoch, unlike the string
            // fields, which are left as they were.
            obj.setUpdateDate(new Date(0));
        }
    }

    /**
     * The reader must be positioned at the start of an object; beginObject and endObject consume
     * its braces.
     */
    public static void populateUsingJsonStream(BusinessDataUpdate obj, JsonReader reader)
        throws IOException {
        if (obj.realm == null) {

        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null on a known key fails its condition and falls through to skipValue, so
            // the field keeps its value.
            if (name.equals("recId") && reader.peek() != JsonToken.NULL) {
                obj.setRecId((String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String) reader.nextString());
            } else if (name.equals("tableName") && reader.peek() != JsonToken.NULL) {
                obj.setTableName((String) reader.nextString());
            } else if (name.equals("updateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative timestamps are consumed but ignored, leaving updateDate unchanged;
                    // zero is accepted as the epoch.
                    if (timestamp > -1) {
                        obj.setUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys and null values are skipped so the reader stays aligned on the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * With update false it always copies. With update true it searches the primary-key column for
     * object's tableName: if "orders" is stored at row 5, a proxy on row 5 is cached and
     * overwritten through update; if no row matches, it falls back to copy.
     */
    public static BusinessDataUpdate copyOrUpdate(Realm realm, BusinessDataUpdate object, boolean update, Map<RealmObject,RealmObject> cache) {
        BusinessDataUpdate realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(BusinessDataUpdate.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getTableName());
            if (rowIndex != -1) {
                realmObject = new BusinessDataUpdateRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache entry is made before the fields are written, so the caller's map links
                // the source object to the stored one.
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static BusinessDataUpdate copy(Realm realm, BusinessDataUpdate newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        // The new object is cached right away so the source-to-stored mapping exists before any
        // field is set.
        BusinessDataUpdate realmObject = realm.createObject(BusinessDataUpdate.class);
        cache.put(newObject, realmObject);
        // Null source fields are stored as an empty string or, for the date, the epoch, so no null
        // is written.
        realmObject.setRecId(newObject.getRecId() != null ? newObject.getRecId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setTableName(newObject.getTableName() != null ? newObject.getTableName() : "");
        realmObject.setUpdateDate(newObject.getUpdateDate() != null ? newObject.getUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * tableName is not written because it is the primary key the row was found by and already
     * equals the source value.
     */
    static BusinessDataUpdate update(Realm realm, BusinessDataUpdate realmObject, BusinessDataUpdate newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setRecId(newObject.getRecId() != null ? newObject.getRecId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setUpdateDate(newObject.getUpdateDate() != null ? newObject.getUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * Produces a string such as BusinessDataUpdate =
     * [{recId:a},{agentCode:b},{tableName:c},{updateDate:...}], or "Invalid object" once isValid
     * reports false.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("BusinessDataUpdate = [");
        stringBuilder.append("{recId:");
        stringBuilder.append(getRecId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableName:");
        stringBuilder.append(getTableName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateDate:");
        stringBuilder.append(getUpdateDate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Built from the same three values equals compares, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index to an int by XORing its high and low halves; for index 5 the high
        // half is zero and the term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact proxy class, so a plain BusinessDataUpdate instance never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        BusinessDataUpdateRealmProxy aBusinessDataUpdate = (BusinessDataUpdateRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aBusinessDataUpdate.realm.getPath();
        // Paths are compared null-safely: two null paths match, and a null path never matches a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aBusinessDataUpdate.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies on the same realm path and table are equal only when bound to the same row
        // index.
        if (row.getIndex() != aBusinessDataUpdate.row.getIndex()) return false;

        return true;
    }

}
