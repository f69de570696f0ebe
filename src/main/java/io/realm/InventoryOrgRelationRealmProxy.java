/*
 * Backs the InventoryOrgRelation model with a row in the Realm table class_InventoryOrgRelation,
 * which has four string columns and uses relId as its indexed primary key. Each accessor checks
 * the Realm, looks up the column index by class and field name in Realm.columnIndices, and then
 * reads or writes the inherited row. Static helpers create or check the table schema, fill an
 * object from a JSONObject or a streaming JsonReader through its setters, and copy an unmanaged
 * object into the Realm. copyOrUpdate either inserts a new row or overwrites the row whose relId
 * matches, and it records each source-to-managed pair in the caller's cache. Equality and hashing
 * depend on the Realm path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.InventoryOrgRelation;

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
 * A proxy only works once its inherited realm and row fields are set, as copyOrUpdate does by
 * hand, because every getter and setter dereferences both.
 */
public class InventoryOrgRelationRealmProxy extends com.evsadex.mobile.bean.realm.InventoryOrgRelation {
    @Override
    public String getRelId() {
        // The Realm validity check runs before the row is touched; all eight accessors follow this
        // same order.
        realm.checkIfValid();
        // Each access does two map lookups, first by table key and then by field name, to get the
        // column index.
        return (java.lang.String) row.getString(Realm.columnIndices.get("InventoryOrgRelation").get("relId"));
    }

    @Override
    public void setRelId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InventoryOrgRelation").get("relId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("InventoryOrgRelation").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InventoryOrgRelation").get("agentCode"), value);
    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("InventoryOrgRelation").get("invId"));
    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InventoryOrgRelation").get("invId"), value);
    }

    @Override
    public String getOrgId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("InventoryOrgRelation").get("orgId"));
    }

    @Override
    public void setOrgId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InventoryOrgRelation").get("orgId"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        // Columns and the primary key are set up only when the table does not exist yet. An
        // existing table is returned as it is, and validateTable is what checks its shape.
        if (!transaction.hasTable("class_InventoryOrgRelation")) {
            table = transaction.getTable("class_InventoryOrgRelation");
            table.addColumn(ColumnType.STRING, "relId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.STRING, "orgId");
            // relId gets a search index before it is declared primary key; copyOrUpdate looks rows
            // up by this key with findFirstString.
            table.setIndex(table.getColumnIndex("relId"));
            table.setPrimaryKey("relId");
            return table;
        }
        table = transaction.getTable("class_InventoryOrgRelation");
        return table;
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // A missing table is not an error here, because validation only applies once the table
        // exists.
        if (transaction.hasTable("class_InventoryOrgRelation")) {
            Table table = transaction.getTable("class_InventoryOrgRelation");
            // The count must be exact, so an extra column fails just as a missing one does; for
            // example, five columns throw before any name is checked.
            if (table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Collects a name-to-type map for columns 0 through 3, so each later check is a map
            // lookup that does not depend on column order.
            for (long i = 0; i < 4; i++)
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));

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
            if (!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if (columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }
            if (!columnTypes.containsKey("orgId")) {
                throw new IllegalStateException("Missing column 'orgId'");
            }
            if (columnTypes.get("orgId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'orgId'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // The order matches the order in which initTable adds the columns.
        return Arrays.asList("relId", "agentCode", "invId", "orgId");
    }

    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.InventoryOrgRelation obj, org.json.JSONObject json) throws org.json.JSONException {
        if (obj.realm != null) {
        }
        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // leaves the field unchanged; {"relId":"r1"} sets only relId.
        if (!json.isNull("relId")) {
            obj.setRelId((String) json.getString("relId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("invId")) {
            obj.setInvId((String) json.getString("invId"));
        }
        if (!json.isNull("orgId")) {
            obj.setOrgId((String) json.getString("orgId"));
        }
    }

    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.InventoryOrgRelation obj, android.util.JsonReader reader) throws java.io.IOException {
        if (obj.realm != null) {
        }
        // Consumes exactly one JSON object: this beginObject pairs with the endObject at the end,
        // so the reader stops just after the closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("relId")) {
                // A null value must still be consumed with skipValue, or the next nextName call
                // would land on the null token.
                if (reader.peek() != JsonToken.NULL) {
                    obj.setRelId((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("agentCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setAgentCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("invId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setInvId((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else if (name.equals("orgId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.setOrgId((String) reader.nextString());
                } else {
                    reader.skipValue();
                }
            } else {
                // Unknown keys, including nested objects or arrays, are skipped whole so the loop
                // stays on key boundaries.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static com.evsadex.mobile.bean.realm.InventoryOrgRelation copyOrUpdate(io.realm.Realm realm, com.evsadex.mobile.bean.realm.InventoryOrgRelation object, boolean update, java.util.Map<RealmObject, RealmObject> cache) {
        com.evsadex.mobile.bean.realm.InventoryOrgRelation realmObject = null;
        // canUpdate starts as the caller's flag and is turned off when no row has this relId,
        // which sends the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.InventoryOrgRelation.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstString returns -1 when no row matches; for example, an absent relId "r1"
            // gives -1, so a new row is created instead.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getRelId());
            if (rowIndex != -1) {
                // A fresh proxy is bound to the existing row by assigning realm and row directly.
                realmObject = new io.realm.InventoryOrgRelationRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The pair is cached before update runs, and copy caches too, so the cache maps
                // the source object to its managed one in both branches.
                cache.put(object, (RealmObject) realmObject);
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

    public static com.evsadex.mobile.bean.realm.InventoryOrgRelation copy(io.realm.Realm realm, com.evsadex.mobile.bean.realm.InventoryOrgRelation newObject, boolean update, java.util.Map<RealmObject, RealmObject> cache) {
        // createObject adds the row first, and the fields are filled afterwards through the proxy
        // setters.
        com.evsadex.mobile.bean.realm.InventoryOrgRelation realmObject = realm.createObject(com.evsadex.mobile.bean.realm.InventoryOrgRelation.class);
        cache.put(newObject, (RealmObject) realmObject);
        // Every field turns null into an empty string, so a copied row stores "" instead of null;
        // a null relId is stored as "".
        realmObject.setRelId(newObject.getRelId()!=null ? newObject.getRelId() : "");
        realmObject.setAgentCode(newObject.getAgentCode()!=null ? newObject.getAgentCode() : "");
        realmObject.setInvId(newObject.getInvId()!=null ? newObject.getInvId() : "");
        realmObject.setOrgId(newObject.getOrgId()!=null ? newObject.getOrgId() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.InventoryOrgRelation update(io.realm.Realm realm, com.evsadex.mobile.bean.realm.InventoryOrgRelation realmObject, com.evsadex.mobile.bean.realm.InventoryOrgRelation newObject, Map<RealmObject, RealmObject> cache) {
        // relId is not written because the row was found by that key. Null fields replace the
        // stored values with "" rather than keeping the old ones.
        realmObject.setAgentCode(newObject.getAgentCode()!=null ? newObject.getAgentCode() : "");
        realmObject.setInvId(newObject.getInvId()!=null ? newObject.getInvId() : "");
        realmObject.setOrgId(newObject.getOrgId()!=null ? newObject.getOrgId() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed string without reading the row; a valid one prints like
        // InventoryOrgRelation = [{relId:r1},{agentCode:a},{invId:i},{orgId:o}].
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("InventoryOrgRelation = [");
        stringBuilder.append("{relId:");
        stringBuilder.append(getRelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invId:");
        stringBuilder.append(getInvId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgId:");
        stringBuilder.append(getOrgId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash reflects location, not content: two proxies with the same Realm path, table and
        // row index hash alike even if their fields differ.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits by XOR of its high and low halves; row 5 contributes
        // 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, a plain unmanaged InventoryOrgRelation never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        InventoryOrgRelationRealmProxy aInventoryOrgRelation = (InventoryOrgRelationRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aInventoryOrgRelation.realm.getPath();
        // The string comparison is null-safe, and two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aInventoryOrgRelation.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table, which are the same three values
        // hashCode combines, so equal objects hash alike.
        if (row.getIndex() != aInventoryOrgRelation.row.getIndex()) return false;

        return true;
    }

}
