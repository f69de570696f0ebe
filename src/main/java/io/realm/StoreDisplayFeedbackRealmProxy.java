/*
 * Binds the StoreDisplayFeedback model to a Realm table of eight columns, with feedbackId as the
 * string primary key. The overridden accessors read and write the bound row directly, after
 * checking the Realm is still valid. Static helpers create or check the table schema, fill an
 * object from a JSONObject or a streaming JsonReader, and either copy a plain object into the
 * Realm or update the row that already has its feedbackId. equals and hashCode identify a proxy by
 * Realm path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;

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
 * Every accessor depends on the inherited realm and row fields being set first; copyOrUpdate
 * assigns both by hand when it wraps a row it found by primary key.
 */
public class StoreDisplayFeedbackRealmProxy extends com.evsadex.mobile.bean.realm.StoreDisplayFeedback {

    @Override
    public String getFeedbackId() {
        // The validity check comes before the row is touched, so using a Realm that is no longer
        // valid fails here. The column index is found on each call through a two-level map, first
        // by class name and then by field name.
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayFeedback").get("feedbackId"));
    }

    @Override
    public void setFeedbackId(String value) {
        realm.checkIfValid();
        // The value goes straight into the bound row; there is no field on the proxy that caches
        // it.
        row.setString(Realm.columnIndices.get("StoreDisplayFeedback").get("feedbackId"), value);
    }

    @Override
    public String getTaskId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayFeedback").get("taskId"));
    }

    @Override
    public void setTaskId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreDisplayFeedback").get("taskId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayFeedback").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreDisplayFeedback").get("agentCode"), value);
    }

    @Override
    public Date getFeedbackDate() {
        realm.checkIfValid();
        // The DATE column comes back as a java.util.Date; the cast only restates the declared
        // type.
        return (java.util.Date) row.getDate(Realm.columnIndices.get("StoreDisplayFeedback").get("feedbackDate"));
    }

    @Override
    public void setFeedbackDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("StoreDisplayFeedback").get("feedbackDate"), value);
    }

    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayFeedback").get("customerId"));
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreDisplayFeedback").get("customerId"), value);
    }

    @Override
    public long getFeedbackBy() {
        realm.checkIfValid();
        // feedbackBy is held in an INTEGER column, so it is read and written as a primitive long
        // and can never be null.
        return (long) row.getLong(Realm.columnIndices.get("StoreDisplayFeedback").get("feedbackBy"));
    }

    @Override
    public void setFeedbackBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("StoreDisplayFeedback").get("feedbackBy"), value);
    }

    @Override
    public String getPhotos() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayFeedback").get("photos"));
    }

    @Override
    public void setPhotos(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreDisplayFeedback").get("photos"), value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayFeedback").get("remark"));
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreDisplayFeedback").get("remark"), value);
    }

    /**
     * Creates the table with its columns, index and primary key only when the table does not exist
     * yet. Column order here matches getFieldNames.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreDisplayFeedback")) {
            Table table = transaction.getTable("class_StoreDisplayFeedback");
            table.addColumn(ColumnType.STRING, "feedbackId");
            table.addColumn(ColumnType.STRING, "taskId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.DATE, "feedbackDate");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.INTEGER, "feedbackBy");
            table.addColumn(ColumnType.STRING, "photos");
            table.addColumn(ColumnType.STRING, "remark");
            // The index on feedbackId is set before the column is made the primary key, and
            // copyOrUpdate's lookup searches this column.
            table.setIndex(table.getColumnIndex("feedbackId"));
            table.setPrimaryKey("feedbackId");
            return table;
        }
        // An existing table is returned as it is, without any schema check; validateTable is where
        // the columns are compared.
        return transaction.getTable("class_StoreDisplayFeedback");
    }

    /**
     * Throws IllegalStateException on the first mismatch it finds. If the table does not exist,
     * nothing is checked and the method returns quietly.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_StoreDisplayFeedback")) {
            Table table = transaction.getTable("class_StoreDisplayFeedback");
            // The count must be exactly 8, so an extra column fails just as a missing one does.
            if (table.getColumnCount() != 8) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Collecting name-to-type pairs lets the checks below work no matter what order the
            // columns are stored in.
            for (long i = 0; i < 8; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("feedbackId")) {
                throw new IllegalStateException("Missing column 'feedbackId'");
            }
            if (columnTypes.get("feedbackId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'feedbackId'");
            }
            if (!columnTypes.containsKey("taskId")) {
                throw new IllegalStateException("Missing column 'taskId'");
            }
            if (columnTypes.get("taskId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'taskId'");
            }
            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if (!columnTypes.containsKey("feedbackDate")) {
                throw new IllegalStateException("Missing column 'feedbackDate'");
            }
            if (columnTypes.get("feedbackDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'feedbackDate'");
            }
            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }
            if (!columnTypes.containsKey("feedbackBy")) {
                throw new IllegalStateException("Missing column 'feedbackBy'");
            }
            if (columnTypes.get("feedbackBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'feedbackBy'");
            }
            if (!columnTypes.containsKey("photos")) {
                throw new IllegalStateException("Missing column 'photos'");
            }
            if (columnTypes.get("photos") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'photos'");
            }
            if (!columnTypes.containsKey("remark")) {
                throw new IllegalStateException("Missing column 'remark'");
            }
            if (columnTypes.get("remark") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'remark'");
            }
        }
    }

    /**
     * Same eight names, in the same order that initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("feedbackId", "taskId", "agentCode", "feedbackDate", "customerId", "feedbackBy", "photos", "remark");
    }

    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.StoreDisplayFeedback obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        // JSONObject.isNull is true both for an absent key and for an explicit JSON null, so
        // either one leaves that field as it was.
        if (!json.isNull("feedbackId")) {
            obj.setFeedbackId(json.getString("feedbackId"));
        }
        if (!json.isNull("taskId")) {
            obj.setTaskId(json.getString("taskId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (!json.isNull("feedbackDate")) {
            // A string timestamp is parsed by JsonUtils.stringToDate. Any other value is read as a
            // long count of milliseconds since the epoch, so 86400000 becomes one day after the
            // epoch.
            Object timestamp = json.get("feedbackDate");
            if (timestamp instanceof String) {
                obj.setFeedbackDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setFeedbackDate(new Date(json.getLong("feedbackDate")));
            }
        } else {
            // Unlike the other fields, an absent or null feedbackDate is not skipped: it is set to
            // the epoch, Date(0).
            obj.setFeedbackDate(new Date(0));
        }
        if (!json.isNull("customerId")) {
            obj.setCustomerId(json.getString("customerId"));
        }
        if (!json.isNull("feedbackBy")) {
            obj.setFeedbackBy(json.getLong("feedbackBy"));
        }
        if (!json.isNull("photos")) {
            obj.setPhotos(json.getString("photos"));
        }
        if (!json.isNull("remark")) {
            obj.setRemark(json.getString("remark"));
        }
    }

    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.StoreDisplayFeedback obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        // Reads exactly one JSON object, from beginObject to endObject, assigning fields in
        // whatever order the names appear.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch needs both the name and a non-null token; a null value falls through to
            // skipValue, so the field keeps its old value.
            if (name.equals("feedbackId") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackId(reader.nextString());
            } else if (name.equals("taskId") && reader.peek() != JsonToken.NULL) {
                obj.setTaskId(reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode(reader.nextString());
            } else if (name.equals("feedbackDate") && reader.peek() != JsonToken.NULL) {
                // A numeric feedbackDate is taken as epoch milliseconds, and any other token as a
                // date string.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are ignored, which leaves the date unchanged. Zero is
                    // accepted and gives the epoch.
                    if (timestamp > -1) {
                        obj.setFeedbackDate(new Date(timestamp));
                    }
                } else {
                    obj.setFeedbackDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId(reader.nextString());
            } else if (name.equals("feedbackBy") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackBy(reader.nextLong());
            } else if (name.equals("photos") && reader.peek() != JsonToken.NULL) {
                obj.setPhotos(reader.nextString());
            } else if (name.equals("remark") && reader.peek() != JsonToken.NULL) {
                obj.setRemark(reader.nextString());
            } else {
                // Unknown names and null values are consumed here, so the reader stays lined up on
                // the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * With update false, this always inserts a new row. With update true, it looks up the primary
     * key first and overwrites the matching row, or inserts if none matches. The cache maps each
     * source object to its managed counterpart.
     */
    public static com.evsadex.mobile.bean.realm.StoreDisplayFeedback copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.StoreDisplayFeedback object, boolean update, Map<RealmObject, RealmObject> cache) {
        com.evsadex.mobile.bean.realm.StoreDisplayFeedback realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.StoreDisplayFeedback.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary-key column for the source object's feedbackId and returns the
            // first matching row index.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getFeedbackId());
            // -1 means no row with this primary key exists
            if (rowIndex != -1) {
                realmObject = new StoreDisplayFeedbackRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records the source-to-managed mapping before the fields are written, as copy
                // does.
                cache.put(object, (RealmObject) realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // Reached when update was false or no row matched; the original update flag is passed
            // on unchanged.
            return copy(realm, object, update, cache);
        }
    }

    public static com.evsadex.mobile.bean.realm.StoreDisplayFeedback copy(Realm realm, com.evsadex.mobile.bean.realm.StoreDisplayFeedback newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        // createObject adds a new empty row and returns a managed object bound to it.
        com.evsadex.mobile.bean.realm.StoreDisplayFeedback realmObject = realm.createObject(com.evsadex.mobile.bean.realm.StoreDisplayFeedback.class);
        // The cache entry is added before any field is set, so the mapping exists while the values
        // are being copied.
        cache.put(newObject, (RealmObject) realmObject);
        // Null strings are stored as "" and a null date as Date(0); for example, a null remark
        // becomes an empty string in the row.
        realmObject.setFeedbackId(newObject.getFeedbackId() != null ? newObject.getFeedbackId() : "");
        realmObject.setTaskId(newObject.getTaskId() != null ? newObject.getTaskId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setFeedbackDate(newObject.getFeedbackDate() != null ? newObject.getFeedbackDate() : new Date(0));
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        // feedbackBy is a primitive, so it is copied directly with no null default.
        realmObject.setFeedbackBy(newObject.getFeedbackBy());
        realmObject.setPhotos(newObject.getPhotos() != null ? newObject.getPhotos() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.StoreDisplayFeedback update(Realm realm, com.evsadex.mobile.bean.realm.StoreDisplayFeedback realmObject, com.evsadex.mobile.bean.realm.StoreDisplayFeedback newObject, Map<RealmObject, RealmObject> cache) {
        // feedbackId is not rewritten because the row was found by that same value. The other
        // fields get the same null defaults as in copy.
        realmObject.setTaskId(newObject.getTaskId() != null ? newObject.getTaskId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setFeedbackDate(newObject.getFeedbackDate() != null ? newObject.getFeedbackDate() : new Date(0));
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setFeedbackBy(newObject.getFeedbackBy());
        realmObject.setPhotos(newObject.getPhotos() != null ? newObject.getPhotos() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object gives a fixed string instead of running the getters, each of which
        // would check validity.
        if (!isValid()) {
            return "Invalid object";
        }
        // Builds the output from the getters, so every value is read live from the row.
        return "StoreDisplayFeedback = [" +
                "{feedbackId:" + getFeedbackId() +
                "},{taskId:" + getTaskId() +
                "},{agentCode:" + getAgentCode() +
                "},{feedbackDate:" + getFeedbackDate() +
                "},{customerId:" + getCustomerId() +
                "},{feedbackBy:" + getFeedbackBy() +
                "},{photos:" + getPhotos() +
                "},{remark:" + getRemark() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Combines Realm path, table name and row index with the usual 17/31 scheme, so two
        // proxies on the same row hash the same whatever their field values. A null path or name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high half into its low half; for index
        // 5 the high half is 0, so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same proxy class, so a plain StoreDisplayFeedback is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        StoreDisplayFeedbackRealmProxy aStoreDisplayFeedback = (StoreDisplayFeedbackRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStoreDisplayFeedback.realm.getPath();
        // Null-aware comparison: two null paths count as equal, and a null path never equals a
        // non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStoreDisplayFeedback.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same Realm, same table and same row index mean both proxies point at one stored record,
        // matching the fields used by hashCode.
        if (row.getIndex() != aStoreDisplayFeedback.row.getIndex()) return false;

        return true;
    }

}
