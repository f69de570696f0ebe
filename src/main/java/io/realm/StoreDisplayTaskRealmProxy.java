/*
 * Maps a StoreDisplayTask onto a row of the table class_StoreDisplayTask, which has ten columns
 * (four strings, four dates and two integers) keyed by taskId. Each accessor first checks that the
 * realm is valid, then reads or writes the row column found by name through Realm.columnIndices.
 * The static methods create or check the table schema, fill an object from JSON (either a parsed
 * JSONObject or a streaming JsonReader), and copy an unmanaged object into the realm or overwrite
 * the row already holding the same taskId. Equality and hashing depend on the realm path, table
 * name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.StoreDisplayTask;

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
 * Subclass that routes every property of StoreDisplayTask through the realm and row fields instead
 * of plain Java fields. It only works once both are set, as copyOrUpdate does for a row it finds
 * by key.
 */
public class StoreDisplayTaskRealmProxy extends StoreDisplayTask {

    /**
     * Each getter calls realm.checkIfValid() before touching row. It then looks up the column
     * index by the key StoreDisplayTask and the field name on every call. The cast only restates
     * the type the row method returns.
     */
    @Override
    public String getTaskId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayTask").get("taskId"));
    }

    /**
     * Setters follow the same pattern: a validity check, then a write into the named column of the
     * current row. The value is stored as given; callers such as copy replace null strings with an
     * empty string before calling.
     */
    @Override
    public void setTaskId(String value) {
        realm.checkIfValid();
                row.setString(Realm.columnIndices.get("StoreDisplayTask").get("taskId"), value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayTask").get("title"));
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
                row.setString(Realm.columnIndices.get("StoreDisplayTask").get("title"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayTask").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
                row.setString(Realm.columnIndices.get("StoreDisplayTask").get("agentCode"), value);
    }

    @Override
    public String getFeedbackStandardDesc() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreDisplayTask").get("feedbackStandardDesc"));
    }

    @Override
    public void setFeedbackStandardDesc(String value) {
        realm.checkIfValid();
                row.setString(Realm.columnIndices.get("StoreDisplayTask").get("feedbackStandardDesc"), value);
    }

    /**
     * Date columns go through row.getDate and row.setDate. When no date is supplied, copy, update
     * and populateUsingJsonObject store new Date(0) rather than null.
     */
    @Override
    public Date getCheckStartDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("StoreDisplayTask").get("checkStartDate"));
    }

    @Override
    public void setCheckStartDate(Date value) {
        realm.checkIfValid();
                row.setDate(Realm.columnIndices.get("StoreDisplayTask").get("checkStartDate"), value);
    }

    @Override
    public Date getCheckEndDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("StoreDisplayTask").get("checkEndDate"));
    }

    @Override
    public void setCheckEndDate(Date value) {
        realm.checkIfValid();
                row.setDate(Realm.columnIndices.get("StoreDisplayTask").get("checkEndDate"), value);
    }

    @Override
    public Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("StoreDisplayTask").get("creationDate"));
    }

    @Override
    public void setCreationDate(Date value) {
        realm.checkIfValid();
                row.setDate(Realm.columnIndices.get("StoreDisplayTask").get("creationDate"), value);
    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("StoreDisplayTask").get("lastUpdateDate"));
    }

    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
                row.setDate(Realm.columnIndices.get("StoreDisplayTask").get("lastUpdateDate"), value);
    }

    /**
     * The two integer columns use row.getLong and row.setLong with a primitive long, so the Java
     * side never sees null for them.
     */
    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("StoreDisplayTask").get("lastUpdatedBy"));
    }

    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
                row.setLong(Realm.columnIndices.get("StoreDisplayTask").get("lastUpdatedBy"), value);
    }

    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("StoreDisplayTask").get("createdBy"));
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
                row.setLong(Realm.columnIndices.get("StoreDisplayTask").get("createdBy"), value);
    }

    /**
     * Returns the table for this class, creating it first if the transaction lacks it. The order
     * of the addColumn calls sets column positions 0 to 9 and matches getFieldNames;
     * validateTable, however, checks by name and type and not by position.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // hasTable is tested first so an existing table keeps its columns untouched; only a newly
        // created table gets the ten columns, the index and the primary key.
        if (!transaction.hasTable("class_StoreDisplayTask")) {
            table = transaction.getTable("class_StoreDisplayTask");
            table.addColumn(ColumnType.STRING, "taskId");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "feedbackStandardDesc");
            table.addColumn(ColumnType.DATE, "checkStartDate");
            table.addColumn(ColumnType.DATE, "checkEndDate");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            // taskId is indexed and made the primary key, which copyOrUpdate relies on when it
            // reads table.getPrimaryKey() and searches that column with findFirstString.
            table.setIndex(table.getColumnIndex("taskId"));
            table.setPrimaryKey("taskId");
        } else {
            table = transaction.getTable("class_StoreDisplayTask");
        }
        return table;
    }

    /**
     * Checks an existing table against the expected schema and throws IllegalStateException on the
     * first mismatch. If the table does not exist it returns without error, leaving creation to
     * initTable.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_StoreDisplayTask")) {
            Table table = transaction.getTable("class_StoreDisplayTask");
            // The count must be exactly 10. A table with all ten expected columns plus one extra,
            // 11 in total, is rejected here before any name is checked.
            if (table.getColumnCount() != 10) {
                throw new IllegalStateException("Column count does not match");
            }
            // Builds a name-to-type map from positions 0 to 9, so the checks below do not depend
            // on column order. A missing name yields the Missing message; a present name with
            // another type yields the Invalid type message.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 10; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("taskId")) {
                throw new IllegalStateException("Missing column 'taskId'");
            }
            // The type named in each Invalid type message is the expected Java type of the field,
            // not the type found in the table.
            if (columnTypes.get("taskId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'taskId'");
            }

            if (!columnTypes.containsKey("title")) {
                throw new IllegalStateException("Missing column 'title'");
            }
            if (columnTypes.get("title") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'title'");
            }

            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }

            if (!columnTypes.containsKey("feedbackStandardDesc")) {
                throw new IllegalStateException("Missing column 'feedbackStandardDesc'");
            }
            if (columnTypes.get("feedbackStandardDesc") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'feedbackStandardDesc'");
            }

            if (!columnTypes.containsKey("checkStartDate")) {
                throw new IllegalStateException("Missing column 'checkStartDate'");
            }
            if (columnTypes.get("checkStartDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'checkStartDate'");
            }

            if (!columnTypes.containsKey("checkEndDate")) {
                throw new IllegalStateException("Missing column 'checkEndDate'");
            }
            if (columnTypes.get("checkEndDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'checkEndDate'");
            }

            if (!columnTypes.containsKey("creationDate")) {
                throw new IllegalStateException("Missing column 'creationDate'");
            }
            if (columnTypes.get("creationDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'creationDate'");
            }

            if (!columnTypes.containsKey("lastUpdateDate")) {
                throw new IllegalStateException("Missing column 'lastUpdateDate'");
            }
            if (columnTypes.get("lastUpdateDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }

            if (!columnTypes.containsKey("lastUpdatedBy")) {
                throw new IllegalStateException("Missing column 'lastUpdatedBy'");
            }
            if (columnTypes.get("lastUpdatedBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'lastUpdatedBy'");
            }

            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }
        }
    }

    /**
     * Field names in the same order as the columns created by initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("taskId", "title", "agentCode", "feedbackStandardDesc", "checkStartDate", "checkEndDate", "creationDate", "lastUpdateDate", "lastUpdatedBy", "createdBy");
    }

    /**
     * Applies the keys present in a JSONObject to obj through its setters, so obj may be a managed
     * proxy or a plain instance. For strings and longs, a key that is absent or JSON null leaves
     * the field untouched, since isNull is true in both cases. Dates differ: an absent or null
     * date is set to new Date(0).
     */
    public static void populateUsingJsonObject(StoreDisplayTask obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        if (!json.isNull("taskId")) {
            obj.setTaskId((String) json.getString("taskId"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("feedbackStandardDesc")) {
            obj.setFeedbackStandardDesc((String) json.getString("feedbackStandardDesc"));
        }
        // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as a number taken as
        // milliseconds since the epoch. For example, 86400000 becomes the epoch plus one day.
        if (!json.isNull("checkStartDate")) {
            Object timestamp = json.get("checkStartDate");
            if (timestamp instanceof String) {
                obj.setCheckStartDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCheckStartDate(new Date(json.getLong("checkStartDate")));
            }
        } else {
            // A missing or null checkStartDate becomes new Date(0), the epoch, rather than null.
            // The other three date keys are handled the same way.
            obj.setCheckStartDate(new Date(0));
        }
        if (!json.isNull("checkEndDate")) {
            Object timestamp = json.get("checkEndDate");
            if (timestamp instanceof String) {
                obj.setCheckEndDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCheckEndDate(new Date(json.getLong("checkEndDate")));
            }
        } else {
            obj.setCheckEndDate(new Date(0));
        }
        if (!json.isNull("creationDate")) {
            Object timestamp = json.get("creationDate");
            if (timestamp instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        } else {
            obj.setCreationDate(new Date(0));
        }
        if (!json.isNull("lastUpdateDate")) {
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        } else {
            obj.setLastUpdateDate(new Date(0));
        }
        // json.getLong throws JSONException when the value cannot be read as a number. The
        // exception reaches the caller, and the fields set before this point stay set.
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy((long) json.getLong("lastUpdatedBy"));
        }
        if (!json.isNull("createdBy")) {
            obj.setCreatedBy((long) json.getLong("createdBy"));
        }
    }

    /**
     * Streaming counterpart of populateUsingJsonObject. The reader must be positioned at the start
     * of an object, and on return it is just past that object's end. Its rules differ in two
     * cases: an absent or null date is left unchanged instead of being set to the epoch, and a
     * numeric date below 0 is ignored.
     */
    public static void populateUsingJsonStream(StoreDisplayTask obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The peek test sends a null value to the final else branch, where skipValue consumes
            // it. Without that, the null token would stay unread and the next nextName call would
            // fail.
            if (name.equals("taskId") && reader.peek() != JsonToken.NULL) {
                obj.setTaskId((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String) reader.nextString());
            } else if (name.equals("feedbackStandardDesc") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackStandardDesc((String) reader.nextString());
            } else if (name.equals("checkStartDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are stored. A value of 0 sets the epoch, while
                    // -1 or -5 is consumed by nextLong and then dropped, keeping the previous
                    // value.
                    if (timestamp > -1) {
                        obj.setCheckStartDate(new Date(timestamp));
                    }
                } else {
                    // Any other non-null token is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    obj.setCheckStartDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("checkEndDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCheckEndDate(new Date(timestamp));
                    }
                } else {
                    obj.setCheckEndDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreationDate(new Date(timestamp));
                    }
                } else {
                    obj.setCreationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                obj.setLastUpdatedBy((long) reader.nextLong());
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedBy((long) reader.nextLong());
            } else {
                // Unknown keys, and known keys whose value is null, are skipped as whole values,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Returns a managed object holding the data in object. With update true, it searches the
     * primary key column for object's taskId; a hit wraps that row in a new proxy, records the
     * pair in cache and overwrites the row's fields through update. With update false, or when no
     * row matches, it falls back to copy, which creates a new row.
     */
    public static StoreDisplayTask copyOrUpdate(Realm realm, StoreDisplayTask object, boolean update, Map<RealmObject, RealmObject> cache) {
        StoreDisplayTask realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(StoreDisplayTask.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getTaskId());
            // findFirstString returns -1 when no row has that key. A taskId not yet stored
            // therefore turns canUpdate off and leads to copy.
            if (rowIndex != -1L) {
                realmObject = new StoreDisplayTaskRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, (RealmObject) realmObject);
            } else {
                canUpdate = false;
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with realm.createObject and copies every field from newObject into it.
     * Null strings become an empty string and null dates become new Date(0), so this path stores
     * no null strings or dates. The cache entry is added before the fields are copied.
     */
    public static StoreDisplayTask copy(Realm realm, StoreDisplayTask newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        StoreDisplayTask realmObject = realm.createObject(StoreDisplayTask.class);
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setTaskId(newObject.getTaskId() != null ? newObject.getTaskId() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setFeedbackStandardDesc(newObject.getFeedbackStandardDesc() != null ? newObject.getFeedbackStandardDesc() : "");
        realmObject.setCheckStartDate(newObject.getCheckStartDate() != null ? newObject.getCheckStartDate() : new Date(0));
        realmObject.setCheckEndDate(newObject.getCheckEndDate() != null ? newObject.getCheckEndDate() : new Date(0));
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        // The long fields are primitives and are copied as they are, 0 included.
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        return realmObject;
    }
    
    /**
     * Overwrites every field of an existing managed row except taskId, which already equals
     * newObject's key because copyOrUpdate found the row by it. The same null replacements as copy
     * apply, so a null title in newObject turns the stored title into an empty string rather than
     * keeping the old one.
     */
    static StoreDisplayTask update(Realm realm, StoreDisplayTask realmObject, StoreDisplayTask newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setFeedbackStandardDesc(newObject.getFeedbackStandardDesc() != null ? newObject.getFeedbackStandardDesc() : "");
        realmObject.setCheckStartDate(newObject.getCheckStartDate() != null ? newObject.getCheckStartDate() : new Date(0));
        realmObject.setCheckEndDate(newObject.getCheckEndDate() != null ? newObject.getCheckEndDate() : new Date(0));
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text without calling the getters, each of which runs
        // checkIfValid first. Otherwise the output looks like StoreDisplayTask =
        // [{taskId:a1},{title:...},...], with dates in Date.toString form.
        if (!isValid()) return "Invalid object";
        return "StoreDisplayTask = [" +
                "{taskId:" + getTaskId() +
                "},{title:" + getTitle() +
                "},{agentCode:" + getAgentCode() +
                "},{feedbackStandardDesc:" + getFeedbackStandardDesc() +
                "},{checkStartDate:" + getCheckStartDate() +
                "},{checkEndDate:" + getCheckEndDate() +
                "},{creationDate:" + getCreationDate() +
                "},{lastUpdateDate:" + getLastUpdateDate() +
                "},{lastUpdatedBy:" + getLastUpdatedBy() +
                "},{createdBy:" + getCreatedBy() +
                "}]";
    }

    /**
     * Builds the hash from the realm file path, table name and row index. Two proxies for the same
     * row in the same realm therefore hash alike whatever their field values, which matches what
     * equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int the way Long.hashCode does. For index 5 the high
        // half is 0, so 5 is added; only indices above 2^32-1 bring their high bits in.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly this class and point to the same row index
     * in the same table of a realm at the same path. Field values are not compared, so two rows
     * with identical data but different indices are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreDisplayTaskRealmProxy aStoreDisplayTask = (StoreDisplayTaskRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStoreDisplayTask.realm.getPath();
        // The null-aware comparison treats two null paths as equal and a null against a non-null
        // as unequal. The table name check below works the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStoreDisplayTask.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aStoreDisplayTask.row.getIndex()) return false;

        return true;
    }

}
