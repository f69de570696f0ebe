/*
 * Maps a cart item model onto a Realm table row. Every getter and setter on the proxy reads or
 * writes one column of the row it wraps, and looks up the column index by model and field name in
 * Realm.columnIndices on each call. The static methods serve the schema and import paths:
 * initTable creates the twelve-column table keyed by cartItemId, and validateTable checks that an
 * existing table matches that layout. The two populate methods fill an object from JSON, and
 * copyOrUpdate either copies a new object into a fresh row or overwrites the row that already
 * holds the same cartItemId. The realm and row fields must be set before any accessor is used.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;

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
 * Instances stand for stored rows rather than holding values. The inherited realm and row fields
 * are shared by every accessor, and equality and hashing follow the row's place, not its contents.
 */
@SuppressWarnings("all")
public class CartGoodsItemRealmRealmProxy extends CartGoodsItemRealm {

    /**
     * Each accessor first calls realm.checkIfValid, so a proxy whose realm fails that check throws
     * before its row is read. The column index is then looked up by model name and field name on
     * every call rather than kept in the proxy.
     */
    @Override
    public String getCartItemId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("cartItemId"));
    }

    /**
     * Writes go straight into the stored row, so the change reaches the database at once. Realm
     * requires such writes to run inside a write transaction, which the caller must open.
     */
    @Override
    public void setCartItemId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("cartItemId"), value);
    }

    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("customerId"));
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("customerId"), value);
    }

    @Override
    public String getGoodsId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("goodsId"));
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("goodsId"), value);
    }

    @Override
    public String getBarcode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("barcode"));
    }

    @Override
    public void setBarcode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("barcode"), value);
    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("code"));
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("code"), value);
    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("invId"));
    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("invId"), value);
    }

    /**
     * The column holds a 64-bit integer and the int cast keeps only the low 32 bits, so a stored
     * 4294967297 reads back as 1.
     */
    @Override
    public int getAmount() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("CartGoodsItemRealm").get("amount"));
    }

    /**
     * The int widens to long without loss, so every int value round-trips through getAmount
     * unchanged.
     */
    @Override
    public void setAmount(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("CartGoodsItemRealm").get("amount"), value);
    }

    /**
     * Price and originalPrice are separate DOUBLE columns, and neither is derived from the other
     * here.
     */
    @Override
    public double getPrice() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("CartGoodsItemRealm").get("price"));
    }

    @Override
    public void setPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("CartGoodsItemRealm").get("price"), value);
    }

    @Override
    public double getOriginalPrice() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("CartGoodsItemRealm").get("originalPrice"));
    }

    @Override
    public void setOriginalPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("CartGoodsItemRealm").get("originalPrice"), value);
    }

    @Override
    public String getActivityId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("activityId"));
    }

    @Override
    public void setActivityId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("activityId"), value);
    }

    @Override
    public String getGoodsType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("goodsType"));
    }

    @Override
    public void setGoodsType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("goodsType"), value);
    }

    @Override
    public String getRecommendType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("CartGoodsItemRealm").get("recommendType"));
    }

    @Override
    public void setRecommendType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("CartGoodsItemRealm").get("recommendType"), value);
    }

    /**
     * Creates the table only when it is absent. Columns are added in the same order getFieldNames
     * lists them, and cartItemId gets a search index and becomes the primary key, which
     * copyOrUpdate reads back through getPrimaryKey. An existing table is returned as is, with no
     * check of its columns; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_CartGoodsItemRealm")) {
            Table table = transaction.getTable("class_CartGoodsItemRealm");
            table.addColumn(ColumnType.STRING, "cartItemId");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.STRING, "barcode");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.INTEGER, "amount");
            table.addColumn(ColumnType.DOUBLE, "price");
            table.addColumn(ColumnType.DOUBLE, "originalPrice");
            table.addColumn(ColumnType.STRING, "activityId");
            table.addColumn(ColumnType.STRING, "goodsType");
            table.addColumn(ColumnType.STRING, "recommendType");
            // findFirstString in copyOrUpdate searches this column when matching incoming objects
            // to stored rows.
            table.setIndex(table.getColumnIndex("cartItemId"));
            table.setPrimaryKey("cartItemId");
            return table;
        }
        return transaction.getTable("class_CartGoodsItemRealm");
    }

    /**
     * Checks an existing table against the twelve expected columns and throws
     * IllegalStateException on the first mismatch. When the table does not exist, it returns
     * without checking anything.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_CartGoodsItemRealm")) {
            Table table = transaction.getTable("class_CartGoodsItemRealm");
            // The count must be exactly 12, so a table with one extra column is rejected here even
            // if every expected column is present.
            if (table.getColumnCount() != 12) {
                throw new IllegalStateException("Column count does not match");
            }
            // A name-to-type map lets the checks below find columns by name, independent of column
            // order. For example, a table that stores amount at position 0 still passes.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 12; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each field is checked twice, first for presence and then for the expected column
            // type. The message names the Java type the model expects.
            if (!columnTypes.containsKey("cartItemId")) {
                throw new IllegalStateException("Missing column 'cartItemId'");
            }
            if (columnTypes.get("cartItemId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'cartItemId'");
            }
            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }
            if (!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if (columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }
            if (!columnTypes.containsKey("barcode")) {
                throw new IllegalStateException("Missing column 'barcode'");
            }
            if (columnTypes.get("barcode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'barcode'");
            }
            if (!columnTypes.containsKey("code")) {
                throw new IllegalStateException("Missing column 'code'");
            }
            if (columnTypes.get("code") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'code'");
            }
            if (!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if (columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }
            if (!columnTypes.containsKey("amount")) {
                throw new IllegalStateException("Missing column 'amount'");
            }
            // The int field must sit in an INTEGER column, matching the type initTable gives it.
            if (columnTypes.get("amount") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'amount'");
            }
            if (!columnTypes.containsKey("price")) {
                throw new IllegalStateException("Missing column 'price'");
            }
            if (columnTypes.get("price") != ColumnType.DOUBLE) {
                throw new IllegalStateException("Invalid type 'double' for column 'price'");
            }
            if (!columnTypes.containsKey("originalPrice")) {
                throw new IllegalStateException("Missing column 'originalPrice'");
            }
            if (columnTypes.get("originalPrice") != ColumnType.DOUBLE) {
                throw new IllegalStateException("Invalid type 'double' for column 'originalPrice'");
            }
            if (!columnTypes.containsKey("activityId")) {
                throw new IllegalStateException("Missing column 'activityId'");
            }
            if (columnTypes.get("activityId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'activityId'");
            }
            if (!columnTypes.containsKey("goodsType")) {
                throw new IllegalStateException("Missing column 'goodsType'");
            }
            if (columnTypes.get("goodsType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsType'");
            }
            if (!columnTypes.containsKey("recommendType")) {
                throw new IllegalStateException("Missing column 'recommendType'");
            }
            if (columnTypes.get("recommendType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'recommendType'");
            }
        }
    }

    /**
     * The names appear in the same order as the columns initTable adds.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("cartItemId", "customerId", "goodsId", "barcode", "code", "invId", "amount", "price", "originalPrice", "activityId", "goodsType", "recommendType");
    }

    /**
     * Sets only fields whose key holds a non-null value. org.json's isNull is also true for a
     * missing key, so absent and null keys both leave the object's current values untouched. A
     * value that cannot be converted makes getString, getInt or getDouble throw JSONException, and
     * fields set before it stay set.
     */
    @SuppressWarnings("cast")
    public static void populateUsingJsonObject(CartGoodsItemRealm obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {}
        if (!json.isNull("cartItemId")) {
            obj.setCartItemId((String) json.getString("cartItemId"));
        }
        if (!json.isNull("customerId")) {
            obj.setCustomerId((String) json.getString("customerId"));
        }
        if (!json.isNull("goodsId")) {
            obj.setGoodsId((String) json.getString("goodsId"));
        }
        if (!json.isNull("barcode")) {
            obj.setBarcode((String) json.getString("barcode"));
        }
        if (!json.isNull("code")) {
            obj.setCode((String) json.getString("code"));
        }
        if (!json.isNull("invId")) {
            obj.setInvId((String) json.getString("invId"));
        }
        if (!json.isNull("amount")) {
            // getInt truncates a fractional number, so 2.7 is stored as 2.
            obj.setAmount((int) json.getInt("amount"));
        }
        if (!json.isNull("price")) {
            obj.setPrice((double) json.getDouble("price"));
        }
        if (!json.isNull("originalPrice")) {
            obj.setOriginalPrice((double) json.getDouble("originalPrice"));
        }
        if (!json.isNull("activityId")) {
            obj.setActivityId((String) json.getString("activityId"));
        }
        if (!json.isNull("goodsType")) {
            obj.setGoodsType((String) json.getString("goodsType"));
        }
        if (!json.isNull("recommendType")) {
            obj.setRecommendType((String) json.getString("recommendType"));
        }
    }

    /**
     * Reads one JSON object from beginObject to endObject, leaving the reader just after it. Each
     * name is matched against the fields, and a matching non-null value is read with the
     * type-specific call. Unknown names and explicit nulls both fall through to skipValue, which
     * consumes the value so that the next nextName stays aligned.
     */
    public static void populateUsingJsonStream(CartGoodsItemRealm obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {}
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("cartItemId") && reader.peek() != JsonToken.NULL) {
                obj.setCartItemId((java.lang.String) reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId((java.lang.String) reader.nextString());
            } else if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsId((java.lang.String) reader.nextString());
            } else if (name.equals("barcode") && reader.peek() != JsonToken.NULL) {
                obj.setBarcode((java.lang.String) reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode((java.lang.String) reader.nextString());
            } else if (name.equals("invId") && reader.peek() != JsonToken.NULL) {
                obj.setInvId((java.lang.String) reader.nextString());
            } else if (name.equals("amount") && reader.peek() != JsonToken.NULL) {
                // nextInt throws NumberFormatException when the value is not an exact int, such as
                // 2.5. Fields read earlier in the object remain set.
                obj.setAmount((int) reader.nextInt());
            } else if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                obj.setPrice((double) reader.nextDouble());
            } else if (name.equals("originalPrice") && reader.peek() != JsonToken.NULL) {
                obj.setOriginalPrice((double) reader.nextDouble());
            } else if (name.equals("activityId") && reader.peek() != JsonToken.NULL) {
                obj.setActivityId((java.lang.String) reader.nextString());
            } else if (name.equals("goodsType") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsType((java.lang.String) reader.nextString());
            } else if (name.equals("recommendType") && reader.peek() != JsonToken.NULL) {
                obj.setRecommendType((java.lang.String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * With update true, looks for a row whose primary-key column equals the object's cartItemId.
     * If one is found, that row is wrapped in a new proxy, the source-to-managed pair is recorded
     * in cache and the row's fields are overwritten; otherwise copy inserts a new row. With update
     * false, no lookup is made and a row is always created. Both paths record the pair in cache.
     */
    public static CartGoodsItemRealm copyOrUpdate(Realm realm, CartGoodsItemRealm object, boolean update, Map<RealmObject, RealmObject> cache) {
        CartGoodsItemRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CartGoodsItemRealm.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The key column is read from the table rather than assumed, so the lookup follows the
            // primary key that initTable set.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getCartItemId());
            // -1 means no row with this primary key exists yet
            if (rowIndex != -1) {
                // The fresh proxy gets realm and row set directly, the two fields that every
                // accessor needs.
                realmObject = new CartGoodsItemRealmRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, (RealmObject) realmObject);
            } else {
                // With no matching row, the update path is dropped and the object is inserted
                // instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            // copy receives the caller's original update flag, not canUpdate.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row, registers it in cache before any field is set, then copies every field
     * from newObject. Null string fields are written as empty strings instead, and the numeric
     * fields are copied as they are.
     */
    public static CartGoodsItemRealm copy(Realm realm, CartGoodsItemRealm newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        CartGoodsItemRealm realmObject = realm.createObject(CartGoodsItemRealm.class);
        // Because registration happens before the setters, the pair stays recorded even if a later
        // setter throws.
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setCartItemId(newObject.getCartItemId() != null ? newObject.getCartItemId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setBarcode(newObject.getBarcode() != null ? newObject.getBarcode() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setInvId(newObject.getInvId() != null ? newObject.getInvId() : "");
        realmObject.setAmount(newObject.getAmount());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setOriginalPrice(newObject.getOriginalPrice());
        realmObject.setActivityId(newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setGoodsType(newObject.getGoodsType() != null ? newObject.getGoodsType() : "");
        realmObject.setRecommendType(newObject.getRecommendType() != null ? newObject.getRecommendType() : "");
        return realmObject;
    }

    /**
     * Overwrites every field of the existing row except cartItemId, which already equals the
     * source's key because copyOrUpdate found the row by it. The same null-to-empty-string rule as
     * in copy applies, and cache is not touched here.
     */
    static CartGoodsItemRealm update(Realm realm, CartGoodsItemRealm realmObject, CartGoodsItemRealm newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setBarcode(newObject.getBarcode() != null ? newObject.getBarcode() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setInvId(newObject.getInvId() != null ? newObject.getInvId() : "");
        realmObject.setAmount(newObject.getAmount());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setOriginalPrice(newObject.getOriginalPrice());
        realmObject.setActivityId(newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setGoodsType(newObject.getGoodsType() != null ? newObject.getGoodsType() : "");
        realmObject.setRecommendType(newObject.getRecommendType() != null ? newObject.getRecommendType() : "");
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is no longer valid. Otherwise it lists every field
     * as a {name:value} pair, joined by commas inside brackets, so an item with amount 2 and price
     * 9.5 contains {amount:2},{price:9.5}. Null strings print as null.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("CartGoodsItemRealm = [");
        stringBuilder.append("{cartItemId:");
        stringBuilder.append(getCartItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodsId:");
        stringBuilder.append(getGoodsId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{barcode:");
        stringBuilder.append(getBarcode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invId:");
        stringBuilder.append(getInvId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(getAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(getPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalPrice:");
        stringBuilder.append(getOriginalPrice());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activityId:");
        stringBuilder.append(getActivityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodsType:");
        stringBuilder.append(getGoodsType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recommendType:");
        stringBuilder.append(getRecommendType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes where the object is stored, not what it holds: realm path, table name and row index,
     * combined with the 31 multiplier from a start of 17, consistent with equals. The long index
     * is folded to an int by XORing its high and low halves, so index 5 contributes 5 and index
     * 4294967296 contributes 1.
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

    /**
     * Two proxies are equal when they point at the same row index of the same table in a realm at
     * the same path, and field values are never compared. getClass must match exactly, so a proxy
     * never equals a plain CartGoodsItemRealm that holds the same values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CartGoodsItemRealmRealmProxy aCartGoodsItemRealm = (CartGoodsItemRealmRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCartGoodsItemRealm.realm.getPath();
        // This comparison treats two null paths as equal and treats one null path against a
        // non-null one as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCartGoodsItemRealm.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aCartGoodsItemRealm.row.getIndex()) return false;

        return true;
    }
}
