/*
 * Backs SalesBillDetail with a Realm table row, so every property is read from and written to that
 * row rather than to Java fields. Static helpers create or check the "class_SalesBillDetail"
 * table, fill an object from JSON (a whole JSONObject or a streaming JsonReader), and copy a
 * standalone object into a Realm. That copy updates the existing row when one with the same
 * detailId primary key is found. Each accessor uses the inherited realm and row fields, so both
 * must be assigned before any accessor is called. equals and hashCode identify a proxy by realm
 * path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.SalesBillDetail;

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
 * Declares no fields of its own; all state lives in the inherited realm and row, which
 * copyOrUpdate assigns directly when it binds a proxy to an existing row.
 */
public class SalesBillDetailRealmProxy extends SalesBillDetail {

    /**
     * Every accessor first calls realm.checkIfValid, then resolves the column index through
     * Realm.columnIndices, keyed first by class name and then by field name, and finally reads the
     * cell of the bound row.
     */
    @Override
    public String getDetailId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesBillDetail").get("detailId"));
    }

    @Override
    public void setDetailId(String value) {
        // The value goes straight into the stored row, so any other proxy bound to the same row
        // sees it on its next read.
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBillDetail").get("detailId"), (String) value);
    }

    @Override
    public String getBillId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesBillDetail").get("billId"));
    }

    @Override
    public void setBillId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBillDetail").get("billId"), (String) value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesBillDetail").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBillDetail").get("agentCode"), (String) value);
    }

    @Override
    public String getGoodsId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesBillDetail").get("goodsId"));
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBillDetail").get("goodsId"), (String) value);
    }

    @Override
    public int getAmount() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("SalesBillDetail").get("amount"));
    }

    @Override
    public void setAmount(int value) {
        realm.checkIfValid();
        // Widening an int to long loses nothing, so any int written here reads back unchanged
        // through getAmount.
        row.setLong(Realm.columnIndices.get("SalesBillDetail").get("amount"), (long) value);
    }

    @Override
    public int getShortAmount() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("SalesBillDetail").get("shortAmount"));
    }

    @Override
    public void setShortAmount(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("SalesBillDetail").get("shortAmount"), (long) value);
    }

    @Override
    public double getPrice() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("SalesBillDetail").get("price"));
    }

    @Override
    public void setPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("SalesBillDetail").get("price"), (double) value);
    }

    @Override
    public double getOriginalPrice() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("SalesBillDetail").get("originalPrice"));
    }

    @Override
    public void setOriginalPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("SalesBillDetail").get("originalPrice"), (double) value);
    }

    @Override
    public String getActivityId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesBillDetail").get("activityId"));
    }

    @Override
    public void setActivityId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBillDetail").get("activityId"), (String) value);
    }

    /**
     * The table is created only when absent, and the order of addColumn calls fixes the column
     * indices. An existing table is returned as is, with no schema check; validateTable does that
     * checking. detailId is indexed and made the primary key, which copyOrUpdate relies on through
     * table.getPrimaryKey.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SalesBillDetail")) {
            Table table = transaction.getTable("class_SalesBillDetail");
            table.addColumn(ColumnType.STRING, "detailId");
            table.addColumn(ColumnType.STRING, "billId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.INTEGER, "amount");
            table.addColumn(ColumnType.INTEGER, "shortAmount");
            table.addColumn(ColumnType.DOUBLE, "price");
            table.addColumn(ColumnType.DOUBLE, "originalPrice");
            table.addColumn(ColumnType.STRING, "activityId");
            table.setIndex(table.getColumnIndex("detailId"));
            table.setPrimaryKey("detailId");
            return table;
        }
        return transaction.getTable("class_SalesBillDetail");
    }

    /**
     * Does nothing when the table does not exist. Otherwise the column count must be exactly 9.
     * Names and types are then gathered into a map, so columns may sit in any order, provided each
     * expected name carries the expected type. For example, a table with a tenth column fails on
     * the count before any name is checked.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_SalesBillDetail")) {
            Table table = transaction.getTable("class_SalesBillDetail");
            if (table.getColumnCount() != 9) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reading indices 0 to 8 is in range here, because the count check above has already
            // confirmed exactly 9 columns.
            for (long i = 0; i < 9; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("detailId")) {
                throw new IllegalStateException("Missing column 'detailId'");
            }
            if (columnTypes.get("detailId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'detailId'");
            }
            if (!columnTypes.containsKey("billId")) {
                throw new IllegalStateException("Missing column 'billId'");
            }
            if (columnTypes.get("billId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'billId'");
            }
            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if (!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if (columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }
            if (!columnTypes.containsKey("amount")) {
                throw new IllegalStateException("Missing column 'amount'");
            }
            if (columnTypes.get("amount") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'amount'");
            }
            if (!columnTypes.containsKey("shortAmount")) {
                throw new IllegalStateException("Missing column 'shortAmount'");
            }
            if (columnTypes.get("shortAmount") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'shortAmount'");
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
        }
    }

    /**
     * Lists the same nine names, in the same order, as the columns added in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("detailId", "billId", "agentCode", "goodsId", "amount", "shortAmount", "price", "originalPrice", "activityId");
    }

    /**
     * org.json's isNull is true both for a missing key and for an explicit JSON null, so either
     * case leaves that property unchanged. getInt and getDouble throw JSONException when a value
     * cannot be read as a number, and properties set before the failing key stay set.
     */
    public static void populateUsingJsonObject(SalesBillDetail obj, JSONObject json) throws JSONException {
        Realm realm = obj.realm;
        if (!json.isNull("detailId")) {
            obj.setDetailId((String) json.getString("detailId"));
        }
        if (!json.isNull("billId")) {
            obj.setBillId((String) json.getString("billId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("goodsId")) {
            obj.setGoodsId((String) json.getString("goodsId"));
        }
        if (!json.isNull("amount")) {
            obj.setAmount((int) json.getInt("amount"));
        }
        if (!json.isNull("shortAmount")) {
            obj.setShortAmount((int) json.getInt("shortAmount"));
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
    }

    /**
     * Consumes exactly one JSON object from the reader, setting properties in the order their
     * names appear. A repeated name is applied again, so the last value wins.
     */
    public static void populateUsingJsonStream(SalesBillDetail obj, JsonReader reader) throws IOException {
        Realm realm = obj.realm;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Peeking for NULL before reading means a null value for a known name falls through to
            // the final else, where skipValue consumes it and leaves the property unchanged.
            if (name.equals("detailId") && reader.peek() != JsonToken.NULL) {
                        obj.setDetailId((String) reader.nextString());
                    } else if (name.equals("billId") && reader.peek() != JsonToken.NULL) {
                        obj.setBillId((String) reader.nextString());
                    } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                        obj.setAgentCode((String) reader.nextString());
                    } else if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                        obj.setGoodsId((String) reader.nextString());
                    } else if (name.equals("amount") && reader.peek() != JsonToken.NULL) {
                        obj.setAmount((int) reader.nextInt());
                    } else if (name.equals("shortAmount") && reader.peek() != JsonToken.NULL) {
                        obj.setShortAmount((int) reader.nextInt());
                    } else if (name.equals("price") && reader.peek() != JsonToken.NULL) {
                        obj.setPrice((double) reader.nextDouble());
                    } else if (name.equals("originalPrice") && reader.peek() != JsonToken.NULL) {
                        obj.setOriginalPrice((double) reader.nextDouble());
                    } else if (name.equals("activityId") && reader.peek() != JsonToken.NULL) {
                        obj.setActivityId((String) reader.nextString());
                    } else {
                        // Skipping both unknown names and null values keeps the reader aligned;
                        // without it, the next nextName call would land on an unread value instead
                        // of a name.
                        reader.skipValue();
                    }
        }
        // Closes the object opened by beginObject, leaving the reader positioned after it for
        // whoever reads next.
        reader.endObject();
    }

    /**
     * With update true, the row is looked up by the object's detailId in the primary key column. A
     * match binds a fresh proxy to that row and overwrites it through update; no match, or update
     * false, creates a new row through copy. The cache maps each source object to the managed
     * object that now represents it.
     */
    public static SalesBillDetail copyOrUpdate(Realm realm, SalesBillDetail object, boolean update, Map<RealmObject,RealmObject> cache) {
        SalesBillDetail realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SalesBillDetail.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getDetailId());
            // findFirstString returns -1 when no row holds that key, which turns this call into an
            // insert.
            if (rowIndex != -1) {
                realmObject = new SalesBillDetailRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records the mapping before update writes any field, so the cache already holds
                // the source-to-row pair.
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

    /**
     * A new row is created and registered in the cache before its fields are set. Null strings are
     * written as "", so, for example, a source with a null activityId yields a row whose
     * activityId reads back as "".
     */
    public static SalesBillDetail copy(Realm realm, SalesBillDetail newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        SalesBillDetail realmObject = realm.createObject(SalesBillDetail.class);
        cache.put(newObject, (RealmObject) realmObject);
        // detailId is written only here, as the new row's primary key value; update never rewrites
        // it.
        realmObject.setDetailId(newObject.getDetailId() != null ? newObject.getDetailId() : "");
        realmObject.setBillId(newObject.getBillId() != null ? newObject.getBillId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setAmount((int) newObject.getAmount());
        realmObject.setShortAmount((int) newObject.getShortAmount());
        realmObject.setPrice((double) newObject.getPrice());
        realmObject.setOriginalPrice((double) newObject.getOriginalPrice());
        realmObject.setActivityId(newObject.getActivityId() != null ? newObject.getActivityId() : "");
        return realmObject;
    }

    /**
     * Writes every property except detailId, which already matches because copyOrUpdate found this
     * row by that value. Null strings become "", as in copy.
     */
    static SalesBillDetail update(Realm realm, SalesBillDetail realmObject, SalesBillDetail newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setBillId(newObject.getBillId() != null ? newObject.getBillId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setAmount((int) newObject.getAmount());
        realmObject.setShortAmount((int) newObject.getShortAmount());
        realmObject.setPrice((double) newObject.getPrice());
        realmObject.setOriginalPrice((double) newObject.getOriginalPrice());
        realmObject.setActivityId(newObject.getActivityId() != null ? newObject.getActivityId() : "");
        return realmObject;
    }

    /**
     * An object that is no longer valid returns a fixed string without touching its row. Otherwise
     * each getter is called in column order, giving output such as "SalesBillDetail =
     * [{detailId:D1},{billId:B1},...]".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "SalesBillDetail = ["
                + "{detailId:" + getDetailId()
                + "},{billId:" + getBillId()
                + "},{agentCode:" + getAgentCode()
                + "},{goodsId:" + getGoodsId()
                + "},{amount:" + getAmount()
                + "},{shortAmount:" + getShortAmount()
                + "},{price:" + getPrice()
                + "},{originalPrice:" + getOriginalPrice()
                + "},{activityId:" + getActivityId()
                + "}]";
    }

    /**
     * Built only from realm path, table name and row index, so two proxies bound to the same row
     * hash alike whatever their property values. The shift and XOR fold the 64-bit index into an
     * int; row 5 contributes 5.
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
        // Comparing exact classes means a plain SalesBillDetail never equals a proxy, even with
        // identical property values.
        if (o == null || getClass() != o.getClass()) return false;

        SalesBillDetailRealmProxy aSalesBillDetail = (SalesBillDetailRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSalesBillDetail.realm.getPath();
        // The null-safe comparison treats two null paths as equal and a null path against a
        // non-null one as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSalesBillDetail.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Same realm and same table, but a different row index, means two different stored
        // records.
        if (row.getIndex() != aSalesBillDetail.row.getIndex()) return false;

        return true;
    }

}
