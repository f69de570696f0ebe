/*
 * Maps an Inventory object onto one row of the "class_Inventory" table. Each accessor checks that
 * the owning realm is still valid, looks up the column index for its field name in
 * Realm.columnIndices under "Inventory", and reads or writes the row directly. initTable creates
 * the eleven columns, with invId as the indexed primary key, and validateTable checks that an
 * existing table has exactly those columns and types. Two populate methods fill an object from a
 * JSONObject or a streaming JsonReader through the setters. copyOrUpdate either overwrites the row
 * whose invId matches, via update, or creates a new row, via copy, and records each
 * source-to-managed pair in the caller's cache.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.Inventory;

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
 * Proxy subclass whose accessors use the inherited realm and row fields instead of object fields,
 * so both must be set before any getter or setter runs; copyOrUpdate sets them for the proxies it
 * builds.
 */
public class InventoryRealmProxy extends Inventory {

    /**
     * Every accessor follows the same two steps: checkIfValid on the owning realm, then a row read
     * or write at the column index looked up by name.
     */
    public String getInvId() {
        realm.checkIfValid();
        // The column index is resolved by field name on every call, so the accessor does not
        // depend on the position of invId within the table.
        return (java.lang.String) row.getString(Realm.columnIndices.get("Inventory").get("invId"));
    }

    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Inventory").get("invId"), value);
    }

    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Inventory").get("agentCode"));
    }

    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Inventory").get("agentCode"), value);
    }

    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Inventory").get("title"));
    }

    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Inventory").get("title"), value);
    }

    public String getInvType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Inventory").get("invType"));
    }

    public void setInvType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Inventory").get("invType"), value);
    }

    /**
     * Date columns go through row.getDate and setDate; copy and update store the epoch, new
     * Date(0), rather than null.
     */
    public java.util.Date getAmountLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("Inventory").get("amountLastUpdateDate"));
    }

    public void setAmountLastUpdateDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Inventory").get("amountLastUpdateDate"), value);
    }

    /**
     * Long fields map to INTEGER columns, as declared in initTable and checked in validateTable.
     */
    public long getAmountLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("Inventory").get("amountLastUpdatedBy"));
    }

    public void setAmountLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Inventory").get("amountLastUpdatedBy"), value);
    }

    public long getCreatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("Inventory").get("createdBy"));
    }

    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Inventory").get("createdBy"), value);
    }

    public java.util.Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("Inventory").get("creationDate"));
    }

    public void setCreationDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Inventory").get("creationDate"), value);
    }

    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("Inventory").get("lastUpdatedBy"));
    }

    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Inventory").get("lastUpdatedBy"), value);
    }

    public java.util.Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("Inventory").get("lastUpdateDate"));
    }

    public void setLastUpdateDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Inventory").get("lastUpdateDate"), value);
    }

    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Inventory").get("status"));
    }

    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Inventory").get("status"), value);
    }

    /**
     * Returns the Inventory table, creating its schema only when the table does not exist yet; an
     * existing table is returned unchanged, and validateTable checks its shape.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // getTable is called in both branches; only the branch for a missing table adds columns.
        if (!transaction.hasTable("class_Inventory")) {
            Table table = transaction.getTable("class_Inventory");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "invType");
            table.addColumn(ColumnType.DATE, "amountLastUpdateDate");
            table.addColumn(ColumnType.INTEGER, "amountLastUpdatedBy");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            table.addColumn(ColumnType.STRING, "status");
            // The search index on invId is set before it becomes the primary key; copyOrUpdate
            // looks rows up on this column with findFirstString.
            table.setIndex(table.getColumnIndex("invId"));
            table.setPrimaryKey("invId");
            return table;
        }
        return transaction.getTable("class_Inventory");
    }

    /**
     * Checks an existing table against the expected schema and throws IllegalStateException on the
     * first mismatch; it does nothing when the table is absent.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_Inventory")) {
            Table table = transaction.getTable("class_Inventory");
            // The count must be exactly 11, so a table with one extra column fails even if every
            // expected column is present.
            if (table.getColumnCount() != 11) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Builds a name-to-type map over columns 0 to 10, so the checks below pass whatever
            // order the columns are stored in.
            for (long i = 0; i < 11; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each field is checked for presence first, then for type; the messages name the Java
            // type the proxy expects.
            if (!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if (columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }
            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if (!columnTypes.containsKey("title")) {
                throw new IllegalStateException("Missing column 'title'");
            }
            if (columnTypes.get("title") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'title'");
            }
            if (!columnTypes.containsKey("invType")) {
                throw new IllegalStateException("Missing column 'invType'");
            }
            if (columnTypes.get("invType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invType'");
            }
            if (!columnTypes.containsKey("amountLastUpdateDate")) {
                throw new IllegalStateException("Missing column 'amountLastUpdateDate'");
            }
            if (columnTypes.get("amountLastUpdateDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'amountLastUpdateDate'");
            }
            if (!columnTypes.containsKey("amountLastUpdatedBy")) {
                throw new IllegalStateException("Missing column 'amountLastUpdatedBy'");
            }
            if (columnTypes.get("amountLastUpdatedBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'amountLastUpdatedBy'");
            }
            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }
            if (!columnTypes.containsKey("creationDate")) {
                throw new IllegalStateException("Missing column 'creationDate'");
            }
            if (columnTypes.get("creationDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'creationDate'");
            }
            if (!columnTypes.containsKey("lastUpdatedBy")) {
                throw new IllegalStateException("Missing column 'lastUpdatedBy'");
            }
            if (columnTypes.get("lastUpdatedBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'lastUpdatedBy'");
            }
            if (!columnTypes.containsKey("lastUpdateDate")) {
                throw new IllegalStateException("Missing column 'lastUpdateDate'");
            }
            if (columnTypes.get("lastUpdateDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }
            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
            }
        }
    }

    /**
     * Lists the same names in the same order as the columns added by initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("invId", "agentCode", "title", "invType", "amountLastUpdateDate", "amountLastUpdatedBy", "createdBy", "creationDate", "lastUpdatedBy", "lastUpdateDate", "status");
    }

    /**
     * Sets fields from a JSONObject through the setters. String and long keys that are missing or
     * null are skipped, leaving the current value.
     */
    public static void populateUsingJsonObject(Inventory obj, JSONObject json)
        throws JSONException {
        if (obj.realm == null) {}
        if (!json.isNull("invId")) {
            // When obj is a proxy, each setter writes straight through to its row.
            obj.setInvId((String) json.getString("invId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("invType")) {
            obj.setInvType((String) json.getString("invType"));
        }
        // Dates accept either a formatted string or a millisecond timestamp; missing or null becomes the epoch
        if (!json.isNull("amountLastUpdateDate")) {
            // get returns the raw value: a String is parsed with JsonUtils.stringToDate, and any
            // other value is read with getLong as milliseconds, so 86400000 becomes one day after
            // the epoch.
            Object timestamp = json.get("amountLastUpdateDate");
            if (timestamp instanceof String) {
                obj.setAmountLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setAmountLastUpdateDate(new Date(json.getLong("amountLastUpdateDate")));
            }
        } else {
            obj.setAmountLastUpdateDate(new Date(0));
        }
        if (!json.isNull("amountLastUpdatedBy")) {
            // getLong throws JSONException when the value cannot be read as a number.
            obj.setAmountLastUpdatedBy((long) json.getLong("amountLastUpdatedBy"));
        }
        if (!json.isNull("createdBy")) {
            obj.setCreatedBy((long) json.getLong("createdBy"));
        }
        if (!json.isNull("creationDate")) {
            // Same string-or-number handling as amountLastUpdateDate.
            Object timestamp = json.get("creationDate");
            if (timestamp instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        } else {
            obj.setCreationDate(new Date(0));
        }
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy((long) json.getLong("lastUpdatedBy"));
        }
        if (!json.isNull("lastUpdateDate")) {
            // Same string-or-number handling as the other two date fields.
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        } else {
            obj.setLastUpdateDate(new Date(0));
        }
        if (!json.isNull("status")) {
            obj.setStatus((String) json.getString("status"));
        }
    }

    /**
     * Reads exactly one JSON object, from beginObject to endObject, with names in any order.
     * Unlike the JSONObject variant, a date that is absent or null is left untouched here instead
     * of being set to the epoch.
     */
    public static void populateUsingJsonStream(Inventory obj, JsonReader reader)
        throws IOException {
        if (obj.realm == null) {}
        // The reader must be positioned at the start of an object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The NULL check sends null values to skipValue, so a null never reaches nextString.
            if (name.equals("invId") && reader.peek() != JsonToken.NULL) {
                obj.setInvId((String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("invType") && reader.peek() != JsonToken.NULL) {
                obj.setInvType((String) reader.nextString());
            } else if (name.equals("amountLastUpdateDate") && reader.peek() != JsonToken.NULL) {
                // A NUMBER is taken as milliseconds and set only when it is above -1, so 0 gives
                // the epoch while -5 is consumed but leaves the field unchanged; any other token
                // is read as a string and parsed.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setAmountLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    // A non-number, non-null token is read with nextString and parsed by
                    // JsonUtils.stringToDate.
                    obj.setAmountLastUpdateDate((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("amountLastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                // nextLong reads the numeric token for this field.
                obj.setAmountLastUpdatedBy((long) reader.nextLong());
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedBy((long) reader.nextLong());
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreationDate(new Date(timestamp));
                    }
                } else {
                    obj.setCreationDate((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                obj.setLastUpdatedBy((long) reader.nextLong());
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate((java.util.Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus((String) reader.nextString());
            } else {
                // Unknown names and null values are skipped
                reader.skipValue();
            }
        }
        // Called once the loop has consumed every name and value, so the reader ends after the
        // object.
        reader.endObject();
    }

    /**
     * When update is true, looks for a row whose invId equals the object's invId and overwrites
     * it; with no match, or with update false, a new row is created by copy.
     */
    public static Inventory copyOrUpdate(Realm realm, Inventory object, boolean update, Map<RealmObject, RealmObject> cache) {
        Inventory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Inventory.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstString returns -1 when no row holds this invId.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getInvId());
            if (rowIndex != -1) {
                // A fresh proxy is bound to the found row by setting realm and row directly.
                realmObject = new InventoryRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache maps the source object to its managed counterpart.
                cache.put(object, (RealmObject) realmObject);
            } else {
                // With no matching row, the method falls back to copy and still passes the
                // original update flag.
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
     * Creates a new row and copies every field into it: null strings become "", null dates become
     * new Date(0), and long fields are copied as they are.
     */
    public static Inventory copy(Realm realm, Inventory newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        Inventory realmObject = realm.createObject(Inventory.class);
        // The cache entry is added before any field is written.
        cache.put(newObject, (RealmObject) realmObject);
        // invId is written only after createObject has added the row.
        realmObject.setInvId(newObject.getInvId()!=null ? newObject.getInvId() : "");
        realmObject.setAgentCode(newObject.getAgentCode()!=null ? newObject.getAgentCode() : "");
        realmObject.setTitle(newObject.getTitle()!=null ? newObject.getTitle() : "");
        realmObject.setInvType(newObject.getInvType()!=null ? newObject.getInvType() : "");
        realmObject.setAmountLastUpdateDate(newObject.getAmountLastUpdateDate()!=null ? newObject.getAmountLastUpdateDate() : new Date(0));
        realmObject.setAmountLastUpdatedBy(newObject.getAmountLastUpdatedBy());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate()!=null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate()!=null ? newObject.getLastUpdateDate() : new Date(0));
        realmObject.setStatus(newObject.getStatus()!=null ? newObject.getStatus() : "");
        return realmObject;
    }

    /**
     * Overwrites every field except invId, which already matches because copyOrUpdate found the
     * row by that key; it uses the same null defaults as copy.
     */
    static Inventory update(Realm realm, Inventory realmObject, Inventory newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode()!=null ? newObject.getAgentCode() : "");
        realmObject.setTitle(newObject.getTitle()!=null ? newObject.getTitle() : "");
        realmObject.setInvType(newObject.getInvType()!=null ? newObject.getInvType() : "");
        realmObject.setAmountLastUpdateDate(newObject.getAmountLastUpdateDate()!=null ? newObject.getAmountLastUpdateDate() : new Date(0));
        realmObject.setAmountLastUpdatedBy(newObject.getAmountLastUpdatedBy());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate()!=null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate()!=null ? newObject.getLastUpdateDate() : new Date(0));
        realmObject.setStatus(newObject.getStatus()!=null ? newObject.getStatus() : "");
        return realmObject;
    }

    /**
     * Returns "Invalid object" before any getter runs, because each getter calls checkIfValid.
     */
    @Override
    public String toString() {
        if (!isValid()) { return "Invalid object"; }
        // Produces the form Inventory = [{invId:A1},{agentCode:X},...,{status:S}], with a comma
        // between entries and none after the last.
        StringBuilder stringBuilder = new StringBuilder("Inventory = [");
        stringBuilder.append("{invId:");
        stringBuilder.append(getInvId());
        stringBuilder.append("},");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("},");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("},");
        stringBuilder.append("{invType:");
        stringBuilder.append(getInvType());
        stringBuilder.append("},");
        stringBuilder.append("{amountLastUpdateDate:");
        // Dates are appended through Date.toString.
        stringBuilder.append(getAmountLastUpdateDate());
        stringBuilder.append("},");
        stringBuilder.append("{amountLastUpdatedBy:");
        stringBuilder.append(getAmountLastUpdatedBy());
        stringBuilder.append("},");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(getCreatedBy());
        stringBuilder.append("},");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(getCreationDate());
        stringBuilder.append("},");
        stringBuilder.append("{lastUpdatedBy:");
        stringBuilder.append(getLastUpdatedBy());
        stringBuilder.append("},");
        stringBuilder.append("{lastUpdateDate:");
        stringBuilder.append(getLastUpdateDate());
        stringBuilder.append("},");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from identity, not field values: the realm path, the table name and the
     * row index. Two proxies for the same row therefore hash alike even when created separately.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Starts at 17 and folds each part in with a multiplier of 31; a null path or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The high and low 32 bits of the long index are XORed, so an index of 5 adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the realm path, the table name and the row index;
     * field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain Inventory never equals a proxy, even with the same
        // data.
        if (o == null || getClass() != o.getClass()) return false;

        InventoryRealmProxy aInventory = (InventoryRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aInventory.realm.getPath();
        // Null-safe comparison: two null paths are equal, and a null path against a non-null one
        // is not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aInventory.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row indexes must match within the same table.
        if (row.getIndex() != aInventory.row.getIndex()) return false;

        return true;
    }

}
