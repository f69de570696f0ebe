/*
 * Maps a model type with one string field, goodsId, onto a database table named
 * "class_ProhibitGoods", where that column is indexed and is the primary key. The proxy subclass
 * overrides the getter and setter so reads and writes go straight to the underlying row, located
 * through a static column index map. Static helpers create or check the table schema, fill an
 * object from a JSONObject or a streaming JsonReader, and copy an unmanaged object into a realm.
 * With update requested, the copy reuses an existing row that has the same goodsId. toString,
 * hashCode and equals work from the realm path, table name and row index rather than from the
 * stored value.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

public class ProhibitGoodsRealmProxy extends com.evsadex.mobile.bean.realm.ProhibitGoods {

    @Override
    public String getGoodsId() {
        // Runs the realm's validity check before the row is read; the setter does the same before
        // writing.
        realm.checkIfValid();
        // The column index is fetched on every call from the static two-level map, first by class
        // name and then by field name; if either key is absent, get returns null and longValue
        // throws NullPointerException.
        return row.getString(Realm.columnIndices.get("ProhibitGoods").get("goodsId").longValue());
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("ProhibitGoods").get("goodsId").longValue(), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Builds the schema only when the table is missing; an existing table is returned as it
        // is, and its columns are checked by validateTable, not here.
        if (!transaction.hasTable("class_ProhibitGoods")) {
            Table table = transaction.getTable("class_ProhibitGoods");
            table.addColumn(ColumnType.STRING, "goodsId");
            // The column must exist before it can be indexed and made the primary key, so these
            // three calls stay in this order.
            table.setIndex(table.getColumnIndex("goodsId"));
            table.setPrimaryKey("goodsId");
            return table;
        }
        return transaction.getTable("class_ProhibitGoods");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_ProhibitGoods")) {
            Table table = transaction.getTable("class_ProhibitGoods");
            // Exactly one column is allowed, so a table holding goodsId plus any extra column is
            // rejected as well.
            if (table.getColumnCount() != 1) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // The bound of 1 relies on the count check above; when the table does not exist at
            // all, every check is skipped and the method returns normally.
            for (long i = 0; i < 1; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if (columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("goodsId");
    }

    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.ProhibitGoods obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {}
        // isNull is true both for a missing key and for an explicit JSON null, so {} and
        // {"goodsId":null} both leave goodsId unchanged.
        if (!json.isNull("goodsId")) {
            obj.setGoodsId(json.getString("goodsId"));
        }
    }

    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.ProhibitGoods obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {}
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Any other key, or a null goodsId, is consumed with skipValue so the reader stays
            // aligned for the next name and for endObject.
            if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsId(reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static com.evsadex.mobile.bean.realm.ProhibitGoods copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.ProhibitGoods object, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.ProhibitGoods realmObject = null;
        boolean canUpdate = update;
        // With update set, the row whose primary key equals the incoming goodsId is reused; if
        // none is found, canUpdate drops to false and copy makes a new row.
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.ProhibitGoods.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getGoodsId());
            if (rowIndex != -1L) {
                realmObject = new ProhibitGoodsRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records the source object against its managed counterpart so that callers
                // sharing this cache can map the same source to the same row.
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update returns the found proxy unchanged; goodsId is the only column and already
            // equals the lookup key.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static com.evsadex.mobile.bean.realm.ProhibitGoods copy(Realm realm, com.evsadex.mobile.bean.realm.ProhibitGoods newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.ProhibitGoods realmObject = realm.createObject(com.evsadex.mobile.bean.realm.ProhibitGoods.class);
        // The cache entry is made right after the row is created and before its field is set.
        cache.put(newObject, realmObject);
        // A null goodsId is stored as an empty string; for example, an unmanaged object whose
        // goodsId is null yields a row whose goodsId is "".
        realmObject.setGoodsId((newObject.getGoodsId() != null) ? newObject.getGoodsId() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.ProhibitGoods update(Realm realm, com.evsadex.mobile.bean.realm.ProhibitGoods realmObject, com.evsadex.mobile.bean.realm.ProhibitGoods newObject, Map<RealmObject, RealmObject> cache) {
        return realmObject;
    }

    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProhibitGoods = [");
        stringBuilder.append("{goodsId:");
        stringBuilder.append(getGoodsId());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies hash alike; for
        // example, row index 5 contributes (int)(5 ^ 0) = 5 in the last step, while an index of
        // 2^32 or more also folds its high half in.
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
        // Requires the exact same runtime class, so an unmanaged model instance never equals a
        // proxy, even when both hold the same goodsId.
        if (o == null || getClass() != o.getClass()) return false;

        ProhibitGoodsRealmProxy aProhibitGoods = (ProhibitGoodsRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aProhibitGoods.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aProhibitGoods.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when they point at the same row of the same table in the same
        // realm file, whatever goodsId they hold.
        if (row.getIndex() != aProhibitGoods.row.getIndex()) return false;

        return true;
    }

}
