/*
 * Maps InvGoodsAvailableAmount objects onto rows of the Realm table class_InvGoodsAvailableAmount,
 * which has four string columns and one integer column, keyed by invGoodsId. initTable creates the
 * table when it is absent, and validateTable rejects an existing table whose column names or types
 * differ. Each getter and setter resolves its column index through Realm.columnIndices and reads
 * or writes the bound row. The JSON methods fill an object field by field. copyOrUpdate either
 * overwrites the row already holding the same invGoodsId through update or creates a new row
 * through copy, and equals and hashCode identify a proxy by Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;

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
 * Accessors read and write the stored row, not the parent's plain fields, so the inherited realm
 * and row must be set before any accessor runs, as copyOrUpdate does when it binds a found row.
 */
public class InvGoodsAvailableAmountRealmProxy extends InvGoodsAvailableAmount {

    @Override
    public String getInvGoodsId() {
        // checkIfValid runs before every read and write, so a Realm that fails its check is
        // reported before the row is touched.
        realm.checkIfValid();
        // Each call makes two map lookups, first by class name and then by field name, to get the
        // column index in the current table layout.
        return (java.lang.String) row.getString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("invGoodsId"));
    }

    @Override
    public void setInvGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("invGoodsId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("agentCode"), value);
    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("invId"));
    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("invId"), value);
    }

    @Override
    public String getGoodsId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("goodsId"));
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("InvGoodsAvailableAmount").get("goodsId"), value);
    }

    @Override
    public int getAvailableAmount() {
        realm.checkIfValid();
        // The value is stored as a long, and the int cast keeps only its low 32 bits, so a stored
        // 4294967297 reads back as 1.
        return (int) row.getLong(Realm.columnIndices.get("InvGoodsAvailableAmount").get("availableAmount"));
    }

    @Override
    public void setAvailableAmount(int value) {
        realm.checkIfValid();
        // An int widens to long with no loss, so any int written here reads back unchanged.
        row.setLong(Realm.columnIndices.get("InvGoodsAvailableAmount").get("availableAmount"), value);
    }

    /**
     * Columns are added only when the table is new, and an existing table is returned untouched,
     * so repeated calls never add columns twice. The order of addColumn fixes the column indices
     * at 0 to 4.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_InvGoodsAvailableAmount")) {
            Table table = transaction.getTable("class_InvGoodsAvailableAmount");
            table.addColumn(ColumnType.STRING, "invGoodsId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.INTEGER, "availableAmount");
            // invGoodsId is indexed and made the primary key, and copyOrUpdate relies on this key
            // to find an existing row.
            table.setIndex(table.getColumnIndex("invGoodsId"));
            table.setPrimaryKey("invGoodsId");
            return table;
        }
        return transaction.getTable("class_InvGoodsAvailableAmount");
    }

    /**
     * Does nothing when the table is missing. Otherwise it demands exactly five columns and checks
     * each expected name and type, throwing IllegalStateException at the first mismatch.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_InvGoodsAvailableAmount")) {
            Table table = transaction.getTable("class_InvGoodsAvailableAmount");
            if(table.getColumnCount() != 5) {
                throw new IllegalStateException("Column count does not match");
            }
            // Names are gathered into a map so the checks below ignore column order, and a table
            // with the right names in a different order still passes.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 5; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("invGoodsId")) {
                throw new IllegalStateException("Missing column 'invGoodsId'");
            }
            if (columnTypes.get("invGoodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invGoodsId'");
            }
            if(!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if(columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if(!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if(columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }
            if(!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if(columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }
            if(!columnTypes.containsKey("availableAmount")) {
                throw new IllegalStateException("Missing column 'availableAmount'");
            }
            if(columnTypes.get("availableAmount") != ColumnType.INTEGER) {
                // Type errors name the expected Java type, not the type the column actually has.
                throw new IllegalStateException("Invalid type 'int' for column 'availableAmount'");
            }
        }
    }

    /**
     * Returns the same names in the same order as the columns added in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("invGoodsId", "agentCode", "invId", "goodsId", "availableAmount");
    }

    /**
     * JSONObject.isNull is true for a missing key as well as for JSON null, so either case leaves
     * the field unchanged. A present value that can't be read as the target type throws
     * JSONException.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount obj, JSONObject json)
        throws JSONException {
        if (obj.realm == null) {}

        if (!json.isNull("invGoodsId")) {
            obj.setInvGoodsId((String) json.getString("invGoodsId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("invId")) {
            obj.setInvId((String) json.getString("invId"));
        }
        if (!json.isNull("goodsId")) {
            obj.setGoodsId((String) json.getString("goodsId"));
        }
        if (!json.isNull("availableAmount")) {
            obj.setAvailableAmount((int) json.getInt("availableAmount"));
        }
    }

    /**
     * The reader must sit at the start of an object and is consumed through its end. Keys are
     * applied in stream order, so a repeated key overwrites the earlier value.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount obj, JsonReader reader)
        throws IOException {
        if (obj.realm == null) {}

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("invGoodsId")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the next nextName call lands on a name
                    // rather than a value, and the field keeps its previous content.
                    reader.skipValue();
                } else {
                    obj.setInvGoodsId((String) reader.nextString());
                }
            } else if (name.equals("agentCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAgentCode((String) reader.nextString());
                }
            } else if (name.equals("invId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setInvId((String) reader.nextString());
                }
            } else if (name.equals("goodsId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setGoodsId((String) reader.nextString());
                }
            } else if (name.equals("availableAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAvailableAmount((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, so extra fields in the input don't derail
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * With update false, the object is always copied into a new row. With update true, the primary
     * key column is searched for the object's invGoodsId. A hit binds a fresh proxy to that row
     * and overwrites it through update, and a miss falls back to copy. Both paths record the
     * source object against the managed one in the cache.
     */
    public static com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount object, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getInvGoodsId());
            // -1 means no row with this primary key exists
            if (rowIndex != -1L) {
                realmObject = new InvGoodsAvailableAmountRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, (RealmObject) realmObject);
            } else {
                // A miss turns the update request into a plain insert through copy.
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
     * Creates a new row, adds the cache entry before any field is set, then copies the fields.
     * Each null string becomes an empty string, so a source with goodsId null stores goodsId as
     * "".
     */
    public static com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount copy(Realm realm, com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount realmObject = realm.createObject(com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount.class);
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setInvGoodsId(newObject.getInvGoodsId()!=null? newObject.getInvGoodsId() : "");
        realmObject.setAgentCode(newObject.getAgentCode()!=null? newObject.getAgentCode() : "");
        realmObject.setInvId(newObject.getInvId()!=null? newObject.getInvId() : "");
        realmObject.setGoodsId(newObject.getGoodsId()!=null? newObject.getGoodsId() : "");
        realmObject.setAvailableAmount(newObject.getAvailableAmount());
        return realmObject;
    }

    /**
     * invGoodsId is not rewritten because the row was found by that very value. The other strings
     * follow the same null-to-empty rule as copy.
     */
    static com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount update(Realm realm, com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount realmObject, com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount newObject, Map<RealmObject,RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode()!=null? newObject.getAgentCode() : "");
        realmObject.setInvId(newObject.getInvId()!=null? newObject.getInvId() : "");
        realmObject.setGoodsId(newObject.getGoodsId()!=null? newObject.getGoodsId() : "");
        realmObject.setAvailableAmount(newObject.getAvailableAmount());
        return realmObject;
    }

    @Override 
    public String toString() {
        // An object that isValid rejects gets a fixed text, so no getter runs on its row.
        if (!isValid()) {
            return "Invalid object";
        }
        return "InvGoodsAvailableAmount = [" +
            "{invGoodsId:" + getInvGoodsId() +
            "},{agentCode:" + getAgentCode() +
            "},{invId:" + getInvId() +
            "},{goodsId:" + getGoodsId() +
            "},{availableAmount:" + getAvailableAmount() +
            "}]";
    }

    /**
     * Hashes the same three things that equals compares, so equal proxies share a hash. The row
     * index is folded from 64 to 32 bits by XOR of its halves. For example, row index 5 with null
     * path and table name gives 17, then 527, then 16337, then 31*16337+5 = 506452.
     */
    @Override 
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int realmNameHashCode = realmName != null ? realmName.hashCode() : 0;
        int tableNameHashCode = tableName != null ? tableName.hashCode() : 0;
        int rowIndexHashCode = (int) (rowIndex ^ (rowIndex >>> 32));

        int result = 17;
        result = 31 * result + realmNameHashCode;
        result = 31 * result + tableNameHashCode;
        result = 31 * result + rowIndexHashCode;
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index in a table of the same name in a
     * Realm at the same path. Field values are never compared, so two rows with identical contents
     * are unequal. The getClass check rules out equality with a plain parent instance.
     */
    @Override 
    @SuppressWarnings("all")
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        InvGoodsAvailableAmountRealmProxy other = (InvGoodsAvailableAmountRealmProxy)o;

        String path = realm.getPath();
        String otherPath = other.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = other.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != other.row.getIndex()) return false;

        return true;
    }

}
