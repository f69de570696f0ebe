/*
 * Backs the GoodsPriceSet model with a row in the table class_GoodsPriceSet, whose four columns
 * are all strings and whose primary key is priceSetId. Each accessor checks that the realm is
 * usable, then reads or writes one column of the inherited row, finding the column index by class
 * name and field name in Realm.columnIndices. Static helpers create or check the table schema,
 * fill an object from a JSONObject or a JsonReader, and copy a plain instance into a realm,
 * updating the row with the same priceSetId when asked and one exists. Equality and hashing use
 * the realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsPriceSet;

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

public class GoodsPriceSetRealmProxy extends com.evsadex.mobile.bean.realm.GoodsPriceSet {

    @Override
    public String getPriceSetId() {
        // checkIfValid is called before every row access, so a closed realm fails here instead of
        // inside the column read.
        realm.checkIfValid();
        // Both map keys must match the class name and the column name added in initTable, or the
        // lookup yields no index.
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsPriceSet").get("priceSetId"));
    }

    @Override
    public void setPriceSetId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSet").get("priceSetId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsPriceSet").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSet").get("agentCode"), value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsPriceSet").get("title"));
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSet").get("title"), value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsPriceSet").get("remark"));
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSet").get("remark"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // getTable creates the table when it is absent, so the columns and key are set up only on
        // first creation.
        if (!transaction.hasTable("class_GoodsPriceSet")) {
            Table table = transaction.getTable("class_GoodsPriceSet");
            table.addColumn(ColumnType.STRING, "priceSetId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "remark");
            // priceSetId is indexed and made primary key; copyOrUpdate finds existing rows through
            // it.
            table.setIndex(table.getColumnIndex("priceSetId"));
            table.setPrimaryKey("priceSetId");
            return table;
        }
        // An existing table is returned without checking its columns; validateTable does that.
        return transaction.getTable("class_GoodsPriceSet");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        // A realm without this table passes validation unchanged.
        if (transaction.hasTable("class_GoodsPriceSet")) {
            Table table = transaction.getTable("class_GoodsPriceSet");
            // Exactly four columns are accepted; one extra column fails even when all four
            // expected ones are correct.
            if (table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Names map to types so each expected column is checked by name regardless of its
            // index.
            for (long i = 0; i < 4; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("priceSetId")) {
                throw new IllegalStateException("Missing column 'priceSetId'");
            }
            // For example, a priceSetId column of type INTEGER passes the presence check but
            // throws here.
            if (columnTypes.get("priceSetId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'priceSetId'");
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

            if (!columnTypes.containsKey("remark")) {
                throw new IllegalStateException("Missing column 'remark'");
            }
            if (columnTypes.get("remark") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'remark'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // Same names in the same order as the columns created in initTable.
        return Arrays.asList("priceSetId", "agentCode", "title", "remark");
    }

    @SuppressWarnings("cast")
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.GoodsPriceSet obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        // isNull is true for a missing key as well as a JSON null, so either leaves the field
        // unchanged.
        if (!json.isNull("priceSetId")) {
            obj.setPriceSetId((String) json.getString("priceSetId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("remark")) {
            obj.setRemark((String) json.getString("remark"));
        }
    }

    @SuppressWarnings("cast")
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.GoodsPriceSet obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        // The reader must sit at the start of an object; the loop reads names until its end.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null value fails the peek test and falls through to skipValue, so the field keeps
            // its value.
            if (name.equals("priceSetId") && reader.peek() != JsonToken.NULL) {
                obj.setPriceSetId((String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("remark") && reader.peek() != JsonToken.NULL) {
                obj.setRemark((String) reader.nextString());
            } else {
                // Skipping unknown names and nulls keeps the reader aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller can continue after this object.
        reader.endObject();
    }

    public static com.evsadex.mobile.bean.realm.GoodsPriceSet copyOrUpdate(io.realm.Realm realm, com.evsadex.mobile.bean.realm.GoodsPriceSet object, boolean update, Map<RealmObject, RealmObject> cache) {
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.GoodsPriceSet.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose priceSetId equals the source's; -1 means none exists.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPriceSetId());
            if (rowIndex != -1L) {
                // The found row is wrapped in a new proxy and cached for the source, so update
                // writes into it.
                GoodsPriceSetRealmProxy resultObject = new GoodsPriceSetRealmProxy();
                resultObject.realm = realm;
                resultObject.row = table.getRow(rowIndex);
                cache.put(object, (RealmObject) resultObject);
            } else {
                // No matching key means a new row is inserted through copy instead.
                canUpdate = false;
            }
        }

        // update true with a stored key overwrites that row; otherwise a new row is created.
        return (canUpdate) ? update(realm, (GoodsPriceSet) cache.get(object), object, cache) : copy(realm, object, update, cache);
    }

    public static com.evsadex.mobile.bean.realm.GoodsPriceSet copy(io.realm.Realm realm, com.evsadex.mobile.bean.realm.GoodsPriceSet newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        // Creates a new row and fills it from the unmanaged source.
        com.evsadex.mobile.bean.realm.GoodsPriceSet realmObject = realm.createObject(com.evsadex.mobile.bean.realm.GoodsPriceSet.class);
        // The source is mapped to its managed object before the fields are written.
        cache.put(newObject, (RealmObject) realmObject);
        // Null strings become "", so a source with no priceSetId is stored under the key "".
        realmObject.setPriceSetId((newObject.getPriceSetId() != null) ? newObject.getPriceSetId() : "");
        realmObject.setAgentCode((newObject.getAgentCode() != null) ? newObject.getAgentCode() : "");
        realmObject.setTitle((newObject.getTitle() != null) ? newObject.getTitle() : "");
        realmObject.setRemark((newObject.getRemark() != null) ? newObject.getRemark() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.GoodsPriceSet update(io.realm.Realm realm, com.evsadex.mobile.bean.realm.GoodsPriceSet realmObject, com.evsadex.mobile.bean.realm.GoodsPriceSet newObject, Map<RealmObject, RealmObject> cache) {
        // priceSetId is left as is because the row was found by it; the other three fields are
        // overwritten, with null stored as "".
        realmObject.setAgentCode((newObject.getAgentCode() != null) ? newObject.getAgentCode() : "");
        realmObject.setTitle((newObject.getTitle() != null) ? newObject.getTitle() : "");
        realmObject.setRemark((newObject.getRemark() != null) ? newObject.getRemark() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid row short-circuits, since the getters would fail on checkIfValid.
        if (!isValid()) return "Invalid object";
        return "GoodsPriceSet = [" +
                "{priceSetId:" + getPriceSetId() +
                "},{agentCode:" + getAgentCode() +
                "},{title:" + getTitle() +
                "},{remark:" + getRemark() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // Path, table name and row index are combined with 17 and 31; a null string adds 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded by XOR of its halves: index 3 adds 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another proxy of exactly this class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsPriceSetRealmProxy aGoodsPriceSet = (GoodsPriceSetRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsPriceSet.realm.getPath();
        // Path, table name and row index are compared as in hashCode, so equal proxies hash alike.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsPriceSet.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Separate proxies over the same row of the same file compare equal.
        if (row.getIndex() != aGoodsPriceSet.row.getIndex()) return false;

        return true;
    }

}
