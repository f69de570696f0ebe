/*
 * Stores DirtyDisplayFeedback objects in a Realm table, class_DirtyDisplayFeedback, with thirteen
 * columns and the string feedbackId as primary key. initTable creates the table, and validateTable
 * checks an existing one against the same names and types. Each accessor looks up its column index
 * by class and field name in the shared Realm.columnIndices map, then reads or writes the bound
 * row. The two JSON readers fill any instance through its setters, while copyOrUpdate chooses
 * between update on a row found by primary key and copy into a new row. equals and hashCode
 * identify an instance by realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;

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
 * Managed form of DirtyDisplayFeedback. Every overridden accessor goes through the inherited realm
 * and row fields rather than plain fields, so an instance works only once both are set, as
 * copyOrUpdate does for a row found by primary key.
 */
public class DirtyDisplayFeedbackRealmProxy extends DirtyDisplayFeedback {

    /**
     * Each getter first calls realm.checkIfValid(). It then resolves the column index from
     * Realm.columnIndices, keyed by class name and then field name, and reads that column of the
     * bound row. The lookup runs on every call, not once per object.
     */
    @Override
    public String getFeedbackId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackId"));
    }

    /**
     * Setters use the same check and lookup and write the value straight into the row. No field of
     * the object holds the value, so a later getter on any instance bound to this row reads what
     * was written here.
     */
    @Override
    public void setFeedbackId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackId"), value);
    }

    @Override
    public String getTaskId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("taskId"));
    }

    @Override
    public void setTaskId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("taskId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("agentCode"), value);
    }

    @Override
    public String getFeedbackDate() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackDate"));
    }

    @Override
    public void setFeedbackDate(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackDate"), value);
    }

    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("customerId"));
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("customerId"), value);
    }

    /**
     * feedbackBy is the one INTEGER column. The casts to long change nothing, because the getter,
     * the setter and the column all use long.
     */
    @Override
    public long getFeedbackBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackBy"));
    }

    @Override
    public void setFeedbackBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackBy"), (long) value);
    }

    @Override
    public String getPhotos() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("photos"));
    }

    @Override
    public void setPhotos(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("photos"), value);
    }

    /**
     * The lookup key is spelled feedBackType with a capital B, matching the column name created in
     * initTable. The key must match that name exactly for the index lookup to find the column.
     */
    @Override
    public String getFeedBackType() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedBackType"));
    }

    @Override
    public void setFeedBackType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedBackType"), value);
    }

    /**
     * lastSaveDate is the only DATE column. copy, update and the JSONObject reader store new
     * Date(0L) where no value is given, so a stored epoch can mean the date was absent.
     */
    @Override
    public Date getLastSaveDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("DirtyDisplayFeedback").get("lastSaveDate"));
    }

    @Override
    public void setLastSaveDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("DirtyDisplayFeedback").get("lastSaveDate"), (java.util.Date) value);
    }

    @Override
    public String getCustomerTitle() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("customerTitle"));
    }

    @Override
    public void setCustomerTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("customerTitle"), value);
    }

    @Override
    public String getFeedbackTitle() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackTitle"));
    }

    @Override
    public void setFeedbackTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackTitle"), value);
    }

    @Override
    public String getFeedbackStandardDesc() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackStandardDesc"));
    }

    @Override
    public void setFeedbackStandardDesc(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("feedbackStandardDesc"), value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("DirtyDisplayFeedback").get("remark"));
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtyDisplayFeedback").get("remark"), value);
    }

    /**
     * Creates the table with its 13 columns on first use and returns it. An existing table is
     * returned unchanged, with no check of its columns; validateTable does that separately. The
     * order of the addColumn calls fixes column indices 0 to 12, the same order getFieldNames
     * returns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // hasTable is tested first because getTable returns the table in both branches. Only the
        // first branch adds columns, so columns are never added to a table that already has them.
        if (!transaction.hasTable("class_DirtyDisplayFeedback")) {
            Table table = transaction.getTable("class_DirtyDisplayFeedback");
            table.addColumn(ColumnType.STRING, "feedbackId");
            table.addColumn(ColumnType.STRING, "taskId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "feedbackDate");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.INTEGER, "feedbackBy");
            table.addColumn(ColumnType.STRING, "photos");
            table.addColumn(ColumnType.STRING, "feedBackType");
            table.addColumn(ColumnType.DATE, "lastSaveDate");
            table.addColumn(ColumnType.STRING, "customerTitle");
            table.addColumn(ColumnType.STRING, "feedbackTitle");
            table.addColumn(ColumnType.STRING, "feedbackStandardDesc");
            table.addColumn(ColumnType.STRING, "remark");
            // feedbackId gets a search index and becomes the primary key. copyOrUpdate relies on
            // this when it finds a row through table.getPrimaryKey() and findFirstString.
            table.setIndex(table.getColumnIndex("feedbackId"));
            table.setPrimaryKey("feedbackId");
            return table;
        }
        return transaction.getTable("class_DirtyDisplayFeedback");
    }

    /**
     * Does nothing when the table is absent. Otherwise it requires exactly 13 columns and, for
     * each expected name, that the column exists with the matching type. Column positions are not
     * compared, only names and types. A failure throws IllegalStateException whose message names
     * the expected Java type, for example 'long' for feedbackBy.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_DirtyDisplayFeedback")) {
            Table table = transaction.getTable("class_DirtyDisplayFeedback");
            // The count is checked first so that the loop below can read indices 0 to 12 without
            // going out of range. A table with 14 columns fails here even if all 13 expected
            // columns are present.
            if (table.getColumnCount() != 13) {
                throw new IllegalStateException("Column count does not match");
            }
            // The name-to-type map lets each check below be a lookup, wherever the column sits. If
            // two columns shared a name, the map would hold only 12 entries, so one expected name
            // would be reported missing.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 13; i++) {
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
            if (columnTypes.get("feedbackDate") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'feedbackDate'");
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
            if (!columnTypes.containsKey("feedBackType")) {
                throw new IllegalStateException("Missing column 'feedBackType'");
            }
            if (columnTypes.get("feedBackType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'feedBackType'");
            }
            if (!columnTypes.containsKey("lastSaveDate")) {
                throw new IllegalStateException("Missing column 'lastSaveDate'");
            }
            if (columnTypes.get("lastSaveDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'lastSaveDate'");
            }
            if (!columnTypes.containsKey("customerTitle")) {
                throw new IllegalStateException("Missing column 'customerTitle'");
            }
            if (columnTypes.get("customerTitle") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerTitle'");
            }
            if (!columnTypes.containsKey("feedbackTitle")) {
                throw new IllegalStateException("Missing column 'feedbackTitle'");
            }
            if (columnTypes.get("feedbackTitle") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'feedbackTitle'");
            }
            if (!columnTypes.containsKey("feedbackStandardDesc")) {
                throw new IllegalStateException("Missing column 'feedbackStandardDesc'");
            }
            if (columnTypes.get("feedbackStandardDesc") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'feedbackStandardDesc'");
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
     * Returns the field names in the same order as the columns in initTable. Arrays.asList gives a
     * fixed-size list, so callers cannot add or remove entries.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("feedbackId", "taskId", "agentCode", "feedbackDate", "customerId", "feedbackBy", "photos", "feedBackType", "lastSaveDate", "customerTitle", "feedbackTitle", "feedbackStandardDesc", "remark");
    }

    /**
     * Copies values from a parsed JSONObject through the setters, so obj may be managed or
     * unmanaged. JSONObject.isNull is true both for a missing key and for an explicit JSON null,
     * so such keys leave the current value untouched; lastSaveDate is the one exception. Keys not
     * named here are never read.
     */
    public static void populateUsingJsonObject(DirtyDisplayFeedback obj, JSONObject json) throws JSONException {
        if (json.isNull("feedbackId")) {
            // Ignore null objects
        } else {
            obj.setFeedbackId((java.lang.String) json.getString("feedbackId"));
        }
        if (json.isNull("taskId")) {
            // Ignore null objects
        } else {
            obj.setTaskId((java.lang.String) json.getString("taskId"));
        }
        if (json.isNull("agentCode")) {
            // Ignore null objects
        } else {
            obj.setAgentCode((java.lang.String) json.getString("agentCode"));
        }
        if (json.isNull("feedbackDate")) {
            // Ignore null objects
        } else {
            obj.setFeedbackDate((java.lang.String) json.getString("feedbackDate"));
        }
        if (json.isNull("customerId")) {
            // Ignore null objects
        } else {
            obj.setCustomerId((java.lang.String) json.getString("customerId"));
        }
        // getLong must read the value as a number. If it cannot, it throws JSONException, which
        // this method passes on to its caller, and setters already called keep the values they
        // wrote.
        if (json.isNull("feedbackBy")) {
            // Ignore null objects
        } else {
            obj.setFeedbackBy((long) json.getLong("feedbackBy"));
        }
        if (json.isNull("photos")) {
            // Ignore null objects
        } else {
            obj.setPhotos((java.lang.String) json.getString("photos"));
        }
        if (json.isNull("feedBackType")) {
            // Ignore null objects
        } else {
            obj.setFeedBackType((java.lang.String) json.getString("feedBackType"));
        }
        if (json.isNull("lastSaveDate")) {
            // A missing date is stored as the epoch
            obj.setLastSaveDate(new java.util.Date(0L));
        } else {
            // The date may arrive as text, which JsonUtils.stringToDate parses, or as a number
            // taken as milliseconds since the epoch. For example, 1000 becomes a Date one second
            // after the epoch.
            Object timestamp = json.get("lastSaveDate");
            if (timestamp instanceof String) {
                obj.setLastSaveDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastSaveDate(new java.util.Date(json.getLong("lastSaveDate")));
            }
        }
        if (json.isNull("customerTitle")) {
            // Ignore null objects
        } else {
            obj.setCustomerTitle((java.lang.String) json.getString("customerTitle"));
        }
        if (json.isNull("feedbackTitle")) {
            // Ignore null objects
        } else {
            obj.setFeedbackTitle((java.lang.String) json.getString("feedbackTitle"));
        }
        if (json.isNull("feedbackStandardDesc")) {
            // Ignore null objects
        } else {
            obj.setFeedbackStandardDesc((java.lang.String) json.getString("feedbackStandardDesc"));
        }
        if (json.isNull("remark")) {
            // Ignore null objects
        } else {
            obj.setRemark((java.lang.String) json.getString("remark"));
        }
    }

    /**
     * Streaming counterpart of populateUsingJsonObject. It reads one JSON object from reader,
     * consuming everything from the opening brace to the closing brace. Unlike the JSONObject
     * reader, a null or missing lastSaveDate leaves the field as it was instead of setting the
     * epoch.
     */
    public static void populateUsingJsonStream(DirtyDisplayFeedback obj, JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Every branch tests both the name and that the value is not null. A JSON null for a
            // known name falls through to skipValue, so the null token is still consumed and the
            // reader stays in step for the next name.
            if (name.equals("feedbackId") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackId((java.lang.String) reader.nextString());
            } else if (name.equals("taskId") && reader.peek() != JsonToken.NULL) {
                obj.setTaskId((java.lang.String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((java.lang.String) reader.nextString());
            } else if (name.equals("feedbackDate") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackDate((java.lang.String) reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId((java.lang.String) reader.nextString());
            } else if (name.equals("feedbackBy") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackBy((long) reader.nextLong());
            } else if (name.equals("photos") && reader.peek() != JsonToken.NULL) {
                obj.setPhotos((java.lang.String) reader.nextString());
            } else if (name.equals("feedBackType") && reader.peek() != JsonToken.NULL) {
                obj.setFeedBackType((java.lang.String) reader.nextString());
            } else if (name.equals("lastSaveDate") && reader.peek() != JsonToken.NULL) {
                // A numeric value is used as epoch milliseconds only when it is 0 or more. For
                // example, -1 is read and dropped, leaving lastSaveDate unchanged, while 0 sets
                // the epoch. Otherwise the value is read with nextString and parsed by
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastSaveDate(new java.util.Date(timestamp));
                    }
                } else {
                    obj.setLastSaveDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("customerTitle") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerTitle((java.lang.String) reader.nextString());
            } else if (name.equals("feedbackTitle") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackTitle((java.lang.String) reader.nextString());
            } else if (name.equals("feedbackStandardDesc") && reader.peek() != JsonToken.NULL) {
                obj.setFeedbackStandardDesc((java.lang.String) reader.nextString());
            } else if (name.equals("remark") && reader.peek() != JsonToken.NULL) {
                obj.setRemark((java.lang.String) reader.nextString());
            } else {
                // Unknown names and null values are skipped whole, including nested objects or
                // arrays, so an extra key in the input does not break parsing.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace. That holds here because the loop ran until hasNext
        // returned false.
        reader.endObject();
    }

    /**
     * When update is true, looks for an existing row whose feedbackId equals that of object. If
     * one is found, it binds a new instance to it, records object to that instance in cache, and
     * overwrites the row through update. When update is false, or no row matches, copy makes a new
     * row. cache maps each source object to its managed counterpart.
     */
    public static DirtyDisplayFeedback copyOrUpdate(Realm realm, DirtyDisplayFeedback object, boolean update, Map<RealmObject,RealmObject> cache) {
        DirtyDisplayFeedback realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DirtyDisplayFeedback.class);
            long pkColumnIndex = table.getPrimaryKey();
            // This primary key lookup works because initTable indexed feedbackId and made it the
            // key.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getFeedbackId());
            // -1 means no row has this primary key
            if (rowIndex != -1L) {
                realmObject = new DirtyDisplayFeedbackRealmProxy();
                realmObject.realm = realm;
                // The new instance is bound to the found row here. Until realm and row are both
                // set, its accessors cannot reach any data.
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, realmObject);
            } else {
                // Clearing canUpdate sends control to copy below, so an unknown key leads to an
                // insert rather than an error.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row with realm.createObject and fills every column from newObject, feedbackId
     * included. Null strings are stored as "" and a null lastSaveDate as new Date(0L), so this
     * method never writes null. feedbackBy is a primitive long and is copied as it is.
     */
    public static DirtyDisplayFeedback copy(Realm realm, DirtyDisplayFeedback newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        DirtyDisplayFeedback realmObject = realm.createObject(DirtyDisplayFeedback.class);
        cache.put(newObject, realmObject);
        // The primary key value comes from this setter, after the row is created. A null id
        // becomes "", the same key as any other object copied with a null id.
        realmObject.setFeedbackId(newObject.getFeedbackId() != null ? newObject.getFeedbackId() : "");
        realmObject.setTaskId(newObject.getTaskId() != null ? newObject.getTaskId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setFeedbackDate(newObject.getFeedbackDate() != null ? newObject.getFeedbackDate() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setFeedbackBy(newObject.getFeedbackBy());
        realmObject.setPhotos(newObject.getPhotos() != null ? newObject.getPhotos() : "");
        realmObject.setFeedBackType(newObject.getFeedBackType() != null ? newObject.getFeedBackType() : "");
        realmObject.setLastSaveDate(newObject.getLastSaveDate() != null ? newObject.getLastSaveDate() : new java.util.Date(0L));
        realmObject.setCustomerTitle(newObject.getCustomerTitle() != null ? newObject.getCustomerTitle() : "");
        realmObject.setFeedbackTitle(newObject.getFeedbackTitle() != null ? newObject.getFeedbackTitle() : "");
        realmObject.setFeedbackStandardDesc(newObject.getFeedbackStandardDesc() != null ? newObject.getFeedbackStandardDesc() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        return realmObject;
    }

    /**
     * Overwrites every column except feedbackId of an already bound realmObject with the values of
     * newObject, using the same null defaults as copy. feedbackId is left alone because
     * copyOrUpdate found this row by that key, so it already equals the id of newObject.
     */
    static DirtyDisplayFeedback update(Realm realm, DirtyDisplayFeedback realmObject, DirtyDisplayFeedback newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setTaskId(newObject.getTaskId() != null ? newObject.getTaskId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setFeedbackDate(newObject.getFeedbackDate() != null ? newObject.getFeedbackDate() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setFeedbackBy(newObject.getFeedbackBy());
        realmObject.setPhotos(newObject.getPhotos() != null ? newObject.getPhotos() : "");
        realmObject.setFeedBackType(newObject.getFeedBackType() != null ? newObject.getFeedBackType() : "");
        realmObject.setLastSaveDate(newObject.getLastSaveDate() != null ? newObject.getLastSaveDate() : new java.util.Date(0L));
        realmObject.setCustomerTitle(newObject.getCustomerTitle() != null ? newObject.getCustomerTitle() : "");
        realmObject.setFeedbackTitle(newObject.getFeedbackTitle() != null ? newObject.getFeedbackTitle() : "");
        realmObject.setFeedbackStandardDesc(newObject.getFeedbackStandardDesc() != null ? newObject.getFeedbackStandardDesc() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        return realmObject;
    }

    /**
     * Builds a one-line text such as DirtyDisplayFeedback =
     * [{feedbackId:F1},{taskId:T1},...,{remark:R}] in column order. An instance whose isValid() is
     * false returns "Invalid object" before any getter reads the row. Null strings print as null,
     * and the date prints through Date.toString.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("DirtyDisplayFeedback = [");
        stringBuilder.append("{feedbackId:");
        stringBuilder.append(getFeedbackId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taskId:");
        stringBuilder.append(getTaskId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbackDate:");
        stringBuilder.append(getFeedbackDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbackBy:");
        stringBuilder.append(getFeedbackBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photos:");
        stringBuilder.append(getPhotos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedBackType:");
        stringBuilder.append(getFeedBackType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSaveDate:");
        stringBuilder.append(getLastSaveDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerTitle:");
        stringBuilder.append(getCustomerTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbackTitle:");
        stringBuilder.append(getFeedbackTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{feedbackStandardDesc:");
        stringBuilder.append(getFeedbackStandardDesc());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(getRemark());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the row is, not what it holds. Starting from 17, it folds in the realm path,
     * the table name and the row index, each as result = 31 * result + part. The index is reduced
     * to an int by XOR of its high and low 32 bits, so index 5 adds 5. These are the same three
     * values equals compares, so equal instances get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 17;
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two instances are equal when they have the same class, realm path, table name and row index.
     * So two separately created instances for the same row compare equal, while a plain
     * DirtyDisplayFeedback never equals one because getClass() differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DirtyDisplayFeedbackRealmProxy aDirtyDisplayFeedback = (DirtyDisplayFeedbackRealmProxy)o;

        String path1 = realm.getPath();
        String path2 = aDirtyDisplayFeedback.realm.getPath();
        // The comparison allows null: two null paths match, but a null path and a non-null path do
        // not. The table name check below follows the same pattern.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;

        String tableName1 = row.getTable().getName();
        String tableName2 = aDirtyDisplayFeedback.row.getTable().getName();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (row.getIndex() != aDirtyDisplayFeedback.row.getIndex()) return false;

        return true;
    }

}
