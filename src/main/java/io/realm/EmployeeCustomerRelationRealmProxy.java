/*
 * Maps EmployeeCustomerRelation onto a Realm table named "class_EmployeeCustomerRelation", so that
 * each of its seven String properties is read from and written to a database row instead of a Java
 * field. Each accessor first calls realm.checkIfValid(), then resolves the column through
 * Realm.columnIndices, keyed by class name and then by field name, and works on the bound row. The
 * static helpers create or check the table schema, fill an object from JSON, and copy or merge an
 * unmanaged object into a Realm, keyed on relId. equals and hashCode identify a proxy by realm
 * path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;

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

public class EmployeeCustomerRelationRealmProxy extends EmployeeCustomerRelation {

    /**
     * Each getter here follows this pattern: check that the realm is still usable, look up the
     * column index for this field on every call, and read the string straight from the bound row,
     * so no value is cached in the proxy.
     */
    public String getRelId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("relId"));
    }

    /**
     * Setters write through to the row at once, using the same per-call column lookup as the
     * getters.
     */
    public void setRelId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("relId"), value);
    }

    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("agentCode"));
    }

    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("agentCode"), value);
    }

    public String getEmployeeId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("employeeId"));
    }

    public void setEmployeeId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("employeeId"), value);
    }

    public String getCustomerId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("customerId"));
    }

    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("customerId"), value);
    }

    public String getPriceSetId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("priceSetId"));
    }

    public void setPriceSetId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("priceSetId"), value);
    }

    public String getCustomerKind() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("customerKind"));
    }

    public void setCustomerKind(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("customerKind"), value);
    }

    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("EmployeeCustomerRelation").get("status"));
    }

    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("EmployeeCustomerRelation").get("status"), value);
    }

    /**
     * Creates the table with seven STRING columns only when it does not exist yet, in the same
     * order that getFieldNames lists them. An existing table is returned as it is, with no check
     * of its columns; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if(!transaction.hasTable("class_EmployeeCustomerRelation")) {
            table = transaction.getTable("class_EmployeeCustomerRelation");
            table.addColumn(ColumnType.STRING, "relId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "employeeId");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "priceSetId");
            table.addColumn(ColumnType.STRING, "customerKind");
            table.addColumn(ColumnType.STRING, "status");
            // relId is indexed and made the primary key; copyOrUpdate finds rows by this key
            // through table.getPrimaryKey().
            table.setIndex(table.getColumnIndex("relId"));
            table.setPrimaryKey("relId");
        } else {
            table = transaction.getTable("class_EmployeeCustomerRelation");
        }
        return table;
    }

    /**
     * Does nothing when the table is absent. Otherwise it throws IllegalStateException at the
     * first mismatch: wrong column count, a missing column name, or a column that is not STRING.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_EmployeeCustomerRelation")) {
            Table table = transaction.getTable("class_EmployeeCustomerRelation");
            // The exact count check comes first so that the loop below, which reads indices 0 to
            // 6, only touches columns that exist. A table with an eighth column fails here even if
            // the seven expected columns are present.
            if(table.getColumnCount() != 7) {
                throw new IllegalStateException("Column count does not match");
            }
            // Columns are collected by name, so the checks below pass whatever order the seven
            // columns are stored in.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for(long i = 0; i < 7; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("relId")) {
                throw new IllegalStateException("Missing column 'relId'");
            }
            if (columnTypes.get("relId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'relId'");
            }

            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }

            if (!columnTypes.containsKey("employeeId")) {
                throw new IllegalStateException("Missing column 'employeeId'");
            }
            if (columnTypes.get("employeeId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'employeeId'");
            }

            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }

            if (!columnTypes.containsKey("priceSetId")) {
                throw new IllegalStateException("Missing column 'priceSetId'");
            }
            if (columnTypes.get("priceSetId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'priceSetId'");
            }

            if (!columnTypes.containsKey("customerKind")) {
                throw new IllegalStateException("Missing column 'customerKind'");
            }
            if (columnTypes.get("customerKind") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerKind'");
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
     * The order matches the column order used in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("relId", "agentCode", "employeeId", "customerId", "priceSetId", "customerKind", "status");
    }

    /**
     * A key that is absent or holds JSON null is skipped, so the object keeps its current value
     * for that field. Each present key is written through the setter, which on a proxy goes
     * straight to the row.
     */
    public static void populateUsingJsonObject(EmployeeCustomerRelation obj, JSONObject json) throws JSONException {
        if (!json.isNull("relId")) {
            obj.setRelId((String) json.getString("relId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("employeeId")) {
            obj.setEmployeeId((String) json.getString("employeeId"));
        }
        if (!json.isNull("customerId")) {
            obj.setCustomerId((String) json.getString("customerId"));
        }
        if (!json.isNull("priceSetId")) {
            obj.setPriceSetId((String) json.getString("priceSetId"));
        }
        if (!json.isNull("customerKind")) {
            obj.setCustomerKind((String) json.getString("customerKind"));
        }
        if (!json.isNull("status")) {
            obj.setStatus((String) json.getString("status"));
        }
    }

    /**
     * Reads one JSON object completely, with keys in any order. A known key whose value is null
     * falls through to skipValue, so the field is left unchanged, and unknown keys are skipped the
     * same way, which keeps the reader positioned for endObject.
     */
    public static void populateUsingJsonStream(EmployeeCustomerRelation obj, JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("relId") && reader.peek() != JsonToken.NULL) {
                obj.setRelId((java.lang.String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((java.lang.String) reader.nextString());
            } else if (name.equals("employeeId") && reader.peek() != JsonToken.NULL) {
                obj.setEmployeeId((java.lang.String) reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId((java.lang.String) reader.nextString());
            } else if (name.equals("priceSetId") && reader.peek() != JsonToken.NULL) {
                obj.setPriceSetId((java.lang.String) reader.nextString());
            } else if (name.equals("customerKind") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerKind((java.lang.String) reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus((java.lang.String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * With update true, the row whose relId matches the source object is looked up. If it is
     * found, a new proxy is bound to that row and its other fields are overwritten; if not, a new
     * row is created instead. With update false, a new row is always created. The cache records
     * the source object mapped to the managed result in both paths.
     */
    public static EmployeeCustomerRelation copyOrUpdate(Realm realm, EmployeeCustomerRelation object, boolean update, Map<RealmObject,RealmObject> cache) {
        EmployeeCustomerRelation realmObject = null;
        if (update) {
            Table table = realm.getTable(EmployeeCustomerRelation.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, (String)object.getRelId());
            // -1 means no row with this primary key
            if (rowIndex != -1L) {
                realmObject = new EmployeeCustomerRelationRealmProxy();
                cache.put(object, (RealmObject) realmObject);
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
            }
            else {
                // Resetting the flag makes the ternary below choose copy, and copy then receives
                // false.
                update = false;
            }
        }
        return update ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static EmployeeCustomerRelation copy(Realm realm, EmployeeCustomerRelation newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        // createObject adds a new empty row, and the cache entry is made before any field is set.
        EmployeeCustomerRelation realmObject = (EmployeeCustomerRelation)realm.createObject(EmployeeCustomerRelation.class);
        cache.put(newObject, (RealmObject) realmObject);
        // Null source values are stored as empty strings, so a null status in the source becomes
        // "" in the row and a later getStatus returns "" rather than null.
        realmObject.setRelId(newObject.getRelId() != null ? newObject.getRelId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setPriceSetId(newObject.getPriceSetId() != null ? newObject.getPriceSetId() : "");
        realmObject.setCustomerKind(newObject.getCustomerKind() != null ? newObject.getCustomerKind() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        return realmObject;
    }

    /**
     * relId is not written here because the row was found by that same key, so it already holds
     * the value. The other six fields follow the same rule as copy, with null replaced by "".
     */
    static EmployeeCustomerRelation update(Realm realm, EmployeeCustomerRelation realmObject, EmployeeCustomerRelation newObject, Map<RealmObject,RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setPriceSetId(newObject.getPriceSetId() != null ? newObject.getPriceSetId() : "");
        realmObject.setCustomerKind(newObject.getCustomerKind() != null ? newObject.getCustomerKind() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // The validity test runs before the getters, so a detached object returns this fixed text
        // instead of reaching realm.checkIfValid() in each getter.
        if (!isValid()) { return "Invalid object"; }
        return "EmployeeCustomerRelation = [" +
                "{relId:" + getRelId() +
                "},{agentCode:" + getAgentCode() +
                "},{employeeId:" + getEmployeeId() +
                "},{customerId:" + getCustomerId() +
                "},{priceSetId:" + getPriceSetId() +
                "},{customerKind:" + getCustomerKind() +
                "},{status:" + getStatus() +
                "}]";
    }

    /**
     * Combines realm path, table name and row index, the same three values equals compares, so
     * equal proxies get equal hashes. The long row index is folded into an int by XOR of its high
     * and low halves; for row 5 that term is 5.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class test means a plain, unmanaged EmployeeCustomerRelation never equals a
        // proxy, even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        EmployeeCustomerRelationRealmProxy aEmployeeCustomerRelation = (EmployeeCustomerRelationRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aEmployeeCustomerRelation.realm.getPath();
        // Paths are compared with null treated as a value: two null paths match, and one null path
        // does not match a non-null one. Table names below follow the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aEmployeeCustomerRelation.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equality rests on row position only, so two separately created proxies bound to the same
        // row are equal, while two rows with identical field values are not.
        if (row.getIndex() != aEmployeeCustomerRelation.row.getIndex()) { return false; }

        return true;
    }

}
