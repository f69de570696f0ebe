/*
 * Maps SalesPromotionCustomer objects onto rows of a Realm table named
 * class_SalesPromotionCustomer, whose five string columns are created by initTable and checked by
 * validateTable. Each accessor first checks that the owning Realm is valid, then reads or writes
 * its row through a column index looked up by class and field name in the static
 * Realm.columnIndices map. The JSON readers fill an object field by field through its setters.
 * copyOrUpdate either rewrites the row whose recId matches or creates a new managed row through
 * copy. Equality and hashing follow the stored row's identity, not its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.SalesPromotionCustomer;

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
 * A proxy instance is bound to one stored row, so the inherited realm and row fields must be set
 * before any accessor runs, as copyOrUpdate does for a row it finds.
 */
public class SalesPromotionCustomerRealmProxy extends SalesPromotionCustomer {


    /**
     * The column index is looked up again on every call through the two-level map, keyed by the
     * plain class name without the class_ prefix that the table name carries.
     */
    public String getRecId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionCustomer").get("recId"));
    }


    /**
     * Writes straight into the stored row rather than into a field copy, and checkIfValid runs
     * before the row is touched.
     */
    public void setRecId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionCustomer").get("recId"), value);
    }


    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionCustomer").get("agentCode"));
    }


    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionCustomer").get("agentCode"), value);
    }


    public String getActivityId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionCustomer").get("activityId"));
    }


    public void setActivityId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionCustomer").get("activityId"), value);
    }


    public String getCustomerId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionCustomer").get("customerId"));
    }


    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionCustomer").get("customerId"), value);
    }


    public String getCustomerType() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionCustomer").get("customerType"));
    }


    public void setCustomerType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionCustomer").get("customerType"), value);
    }

    /**
     * Builds the layout only when the table is absent: the five columns are added in the same
     * order that getFieldNames lists, and recId is indexed and made the primary key that
     * copyOrUpdate searches. An existing table is returned as it is, without its columns being
     * checked; validateTable is the method that checks them.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_SalesPromotionCustomer")) {
            table = transaction.getTable("class_SalesPromotionCustomer");
            table.addColumn(ColumnType.STRING, "recId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "activityId");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "customerType");
            table.setIndex(table.getColumnIndex("recId"));
            table.setPrimaryKey("recId");
        } else {
            table = transaction.getTable("class_SalesPromotionCustomer");
        }
        return table;
    }

    /**
     * Does nothing when the table does not exist. Otherwise the column count must be exactly 5, so
     * a table with a sixth column throws before any name is checked. Once the count matches, the
     * loop reads every column, and the checks below match columns by name, so their order in the
     * table does not matter.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_SalesPromotionCustomer")) {
            Table table = transaction.getTable("class_SalesPromotionCustomer");
            if (table.getColumnCount() != 5) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 5; i++) {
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

            if (!columnTypes.containsKey("activityId")) {
                throw new IllegalStateException("Missing column 'activityId'");
            }
            if (columnTypes.get("activityId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'activityId'");
            }

            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }

            if (!columnTypes.containsKey("customerType")) {
                throw new IllegalStateException("Missing column 'customerType'");
            }
            if (columnTypes.get("customerType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerType'");
            }
        }
    }

    /**
     * The names are in the same order as the columns that initTable adds.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("recId", "agentCode", "activityId", "customerId", "customerType");
    }

    /**
     * JSONObject.isNull is true both for a missing key and for an explicit null, so either case
     * leaves that field unchanged. For example, {"recId":"C7"} sets only recId. Each value goes
     * through obj's setter, so on a proxy it is written straight into the row.
     */
    public static void populateUsingJsonObject(SalesPromotionCustomer obj, JSONObject json)
            throws JSONException {
        if (obj.realm == null) {
        }
        if (!json.isNull("recId")) {
            obj.setRecId(json.getString("recId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (!json.isNull("activityId")) {
            obj.setActivityId(json.getString("activityId"));
        }
        if (!json.isNull("customerId")) {
            obj.setCustomerId(json.getString("customerId"));
        }
        if (!json.isNull("customerType")) {
            obj.setCustomerType(json.getString("customerType"));
        }
    }

    /**
     * Consumes exactly one JSON object. A name that matches a field and has a non-null value is
     * read with nextString. Anything else, whether an unknown name or a null value, is consumed
     * with skipValue, so the reader stays positioned on the next name. Fields absent from the
     * stream keep their earlier values.
     */
    public static void populateUsingJsonStream(SalesPromotionCustomer obj, JsonReader reader)
            throws IOException {
        if (obj.realm == null) {
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("recId") && reader.peek() != JsonToken.NULL) {
                obj.setRecId(reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode(reader.nextString());
            } else if (name.equals("activityId") && reader.peek() != JsonToken.NULL) {
                obj.setActivityId(reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId(reader.nextString());
            } else if (name.equals("customerType") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerType(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * When update is false, this always creates a new row through copy. When it is true, it
     * searches the primary-key column for object's recId. On a hit (any index but -1) it wraps
     * that row in a new proxy, records it in cache and overwrites the other fields through update.
     * On a miss it falls back to copy. For example, if recId "C7" is stored at row 3, row 3 is
     * rewritten and no row is created.
     */
    public static SalesPromotionCustomer copyOrUpdate(Realm realm, SalesPromotionCustomer object,
            boolean update, Map<RealmObject, RealmObject> cache) {
        boolean canUpdate = update;
        SalesPromotionCustomer realmObject = null;
        if (canUpdate) {
            Table table = realm.getTable(SalesPromotionCustomer.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getRecId());
            if (rowIndex != -1L) {
                realmObject = new SalesPromotionCustomerRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update,
                cache);
    }

    public static SalesPromotionCustomer copy(Realm realm, SalesPromotionCustomer newObject,
            boolean update, Map<RealmObject, RealmObject> cache) {
        SalesPromotionCustomer realmObject = realm.createObject(SalesPromotionCustomer.class);
        // cache maps the unmanaged source to its new managed object, and the entry is made before
        // any field is set.
        cache.put(newObject, realmObject);
        // Each null string is stored as "", so a source with a null recId produces a row whose key
        // is "".
        realmObject.setRecId(newObject.getRecId() != null ? newObject.getRecId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setActivityId(
                newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setCustomerId(
                newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setCustomerType(
                newObject.getCustomerType() != null ? newObject.getCustomerType() : "");
        return realmObject;
    }

    /**
     * Leaves recId alone because copyOrUpdate found this row by that very value, so it already
     * matches. Every other field is overwritten, and null is turned into "".
     */
    static SalesPromotionCustomer update(Realm realm, SalesPromotionCustomer realmObject,
            SalesPromotionCustomer newObject,
            Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setActivityId(
                newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setCustomerId(
                newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setCustomerType(
                newObject.getCustomerType() != null ? newObject.getCustomerType() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Validity is checked before any getter runs. A valid object prints as
        // SalesPromotionCustomer = [{recId:C7},{agentCode:A1},...], with one braced pair per field
        // in column order.
        if (!isValid()) {
            return "Invalid object";
        }
        return "SalesPromotionCustomer = ["
                + "{recId:"
                + getRecId()
                + "}"
                + ","
                + "{agentCode:"
                + getAgentCode()
                + "}"
                + ","
                + "{activityId:"
                + getActivityId()
                + "}"
                + ","
                + "{customerId:"
                + getCustomerId()
                + "}"
                + ","
                + "{customerType:"
                + getCustomerType()
                + "}"
                + "]";
    }

    /**
     * Combines the Realm path, the table name and the row index, the same three values that equals
     * compares, so equal proxies always produce the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index to an int by XOR-ing its high and low 32 bits. For example, index 5
        // gives 5 ^ 0 = 5, and the result is then 31 * previous + 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of a same-named table in a Realm
     * with the same path, whatever their field values. Because the classes must match exactly, a
     * plain SalesPromotionCustomer is never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SalesPromotionCustomerRealmProxy aSalesPromotionCustomer = (SalesPromotionCustomerRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aSalesPromotionCustomer.realm.getPath();
        // The comparison is null-safe, and two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSalesPromotionCustomer.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (row.getIndex() != aSalesPromotionCustomer.row.getIndex()) return false;

        return true;
    }


}
