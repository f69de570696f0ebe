/*
 * Backs DirtySalesBillDetail objects with a row of the class_DirtySalesBillDetail table, so each
 * getter and setter reads or writes that row's column instead of a Java field. The static helpers
 * manage the schema: initTable creates the nine-column table with detailId as its indexed primary
 * key, and validateTable checks that an existing table has the same names and types. The JSON
 * helpers fill an object field by field through its setters. copyOrUpdate, copy and update move a
 * detached object's values into a managed row, and reuse an existing row when its detailId is
 * already stored. The inherited realm and row fields are the state every instance method shares,
 * and equals and hashCode are built on them rather than on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;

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
 * Each instance stands for one table row through the inherited realm and row fields. Both must be
 * set before any accessor runs, as copyOrUpdate does when it wraps a row it found by primary key.
 */
public class DirtySalesBillDetailRealmProxy extends DirtySalesBillDetail {

    @Override
    public String getDetailId() {
        // Each accessor checks the realm first and then looks up the column index by class name
        // and field name in Realm.columnIndices. Column positions are therefore never hard-coded,
        // and the same lookup pattern repeats in every getter and setter below.
        realm.checkIfValid();
        return (String) row.getString(Realm.columnIndices.get("DirtySalesBillDetail").get("detailId"));
    }

    @Override
    public void setDetailId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBillDetail").get("detailId"), value);
    }

    @Override
    public String getBillId() {
        realm.checkIfValid();
        return (String) row.getString(Realm.columnIndices.get("DirtySalesBillDetail").get("billId"));
    }

    @Override
    public void setBillId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBillDetail").get("billId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (String) row.getString(Realm.columnIndices.get("DirtySalesBillDetail").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBillDetail").get("agentCode"), value);
    }

    @Override
    public String getGoodsId() {
        realm.checkIfValid();
        return (String) row.getString(Realm.columnIndices.get("DirtySalesBillDetail").get("goodsId"));
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBillDetail").get("goodsId"), value);
    }

    @Override
    public int getAmount() {
        realm.checkIfValid();
        // The column holds a long, and this cast narrows it to int. Values written through
        // setAmount always fit. A larger stored value would come back as its low 32 bits only.
        return (int) row.getLong(Realm.columnIndices.get("DirtySalesBillDetail").get("amount"));
    }

    @Override
    public void setAmount(int value) {
        realm.checkIfValid();
        // The int is widened to long because the column was created as INTEGER, which the row
        // accessors handle as long.
        row.setLong(Realm.columnIndices.get("DirtySalesBillDetail").get("amount"), (long) value);
    }

    @Override
    public double getPrice() {
        realm.checkIfValid();
        // The stored double is returned directly, so the cast has no effect on the value.
        return (double) row.getDouble(Realm.columnIndices.get("DirtySalesBillDetail").get("price"));
    }

    @Override
    public void setPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("DirtySalesBillDetail").get("price"), value);
    }

    @Override
    public double getOriginalPrice() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("DirtySalesBillDetail").get("originalPrice"));
    }

    @Override
    public void setOriginalPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("DirtySalesBillDetail").get("originalPrice"), value);
    }

    @Override
    public String getActivityId() {
        realm.checkIfValid();
        return (String) row.getString(Realm.columnIndices.get("DirtySalesBillDetail").get("activityId"));
    }

    @Override
    public void setActivityId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBillDetail").get("activityId"), value);
    }

    @Override
    public String getRecommendType() {
        realm.checkIfValid();
        return (String) row.getString(Realm.columnIndices.get("DirtySalesBillDetail").get("recommendType"));
    }

    @Override
    public void setRecommendType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBillDetail").get("recommendType"), value);
    }

    /**
     * Creates the table only when it is absent. Either way the caller gets the table named
     * class_DirtySalesBillDetail back.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_DirtySalesBillDetail")) {
            Table table = transaction.getTable("class_DirtySalesBillDetail");
            // The columns are added in the same order that getFieldNames lists them.
            table.addColumn(ColumnType.STRING, "detailId");
            table.addColumn(ColumnType.STRING, "billId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.INTEGER, "amount");
            table.addColumn(ColumnType.DOUBLE, "price");
            table.addColumn(ColumnType.DOUBLE, "originalPrice");
            table.addColumn(ColumnType.STRING, "activityId");
            table.addColumn(ColumnType.STRING, "recommendType");
            // The detailId column is indexed before it is made the primary key. copyOrUpdate
            // depends on this key to find an existing row by its detailId string.
            table.setIndex(table.getColumnIndex("detailId"));
            table.setPrimaryKey("detailId");
            return table;
        }
        // An existing table is returned unchanged, so no columns are added or altered here;
        // validateTable is the check for a mismatched schema.
        return transaction.getTable("class_DirtySalesBillDetail");
    }

    /**
     * Does nothing when the table does not exist. Otherwise it throws IllegalStateException at the
     * first mismatch it finds.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_DirtySalesBillDetail")) {
            Table table = transaction.getTable("class_DirtySalesBillDetail");
            // The count must be exactly 9. An extra column therefore fails just as a missing one
            // does, even if all nine expected columns are present.
            if(table.getColumnCount() != 9) {
                throw new IllegalStateException("Column count does not match");
            }

            // Columns are gathered into a map keyed by name, so the checks below work whatever
            // order the columns sit in. Only the names and types matter.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for(long i = 0; i < 9; i++) {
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

            if (!columnTypes.containsKey("recommendType")) {
                throw new IllegalStateException("Missing column 'recommendType'");
            }

            if (columnTypes.get("recommendType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'recommendType'");
            }

        }
    }

    /**
     * The names are listed in the same order as the columns in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("detailId", "billId", "agentCode", "goodsId", "amount", "price", "originalPrice", "activityId", "recommendType");
    }

    /**
     * json.isNull is true both for a missing key and for an explicit null. Such fields keep their
     * current value, so an empty object {} changes nothing. A value that cannot be read as the
     * setter's type makes the get call throw JSONException, and fields already set stay set.
     */
    public static void populateUsingJsonObject(DirtySalesBillDetail obj, JSONObject json) throws JSONException {
        boolean standalone = obj.realm == null;

        if (!json.isNull("detailId")) { obj.setDetailId((String) json.getString("detailId")); }
        if (!json.isNull("billId")) { obj.setBillId((String) json.getString("billId")); }
        if (!json.isNull("agentCode")) { obj.setAgentCode((String) json.getString("agentCode")); }
        if (!json.isNull("goodsId")) { obj.setGoodsId((String) json.getString("goodsId")); }
        if (!json.isNull("amount")) { obj.setAmount((int) json.getInt("amount")); }
        if (!json.isNull("price")) { obj.setPrice((double) json.getDouble("price")); }
        if (!json.isNull("originalPrice")) { obj.setOriginalPrice((double) json.getDouble("originalPrice")); }
        if (!json.isNull("activityId")) { obj.setActivityId((String) json.getString("activityId")); }
        if (!json.isNull("recommendType")) { obj.setRecommendType((String) json.getString("recommendType")); }
    }

    /**
     * Reads exactly one JSON object. The reader must be positioned at its start, and it is left
     * just after the closing brace.
     */
    public static void populateUsingJsonStream(DirtySalesBillDetail obj, JsonReader reader) throws IOException {
        boolean standalone = obj.realm == null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A known name whose value is null falls through to the final else branch. That
            // branch's skipValue consumes the null token, which keeps the reader in step for the
            // next name. Unknown names are skipped the same way.
            if (name.equals("detailId") && reader.peek() != JsonToken.NULL) { obj.setDetailId((String) reader.nextString()); }
            else if (name.equals("billId") && reader.peek() != JsonToken.NULL) { obj.setBillId((String) reader.nextString()); }
            else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) { obj.setAgentCode((String) reader.nextString()); }
            else if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) { obj.setGoodsId((String) reader.nextString()); }
            else if (name.equals("amount") && reader.peek() != JsonToken.NULL) { obj.setAmount((int) reader.nextInt()); }
            else if (name.equals("price") && reader.peek() != JsonToken.NULL) { obj.setPrice((double) reader.nextDouble()); }
            else if (name.equals("originalPrice") && reader.peek() != JsonToken.NULL) { obj.setOriginalPrice((double) reader.nextDouble()); }
            else if (name.equals("activityId") && reader.peek() != JsonToken.NULL) { obj.setActivityId((String) reader.nextString()); }
            else if (name.equals("recommendType") && reader.peek() != JsonToken.NULL) { obj.setRecommendType((String) reader.nextString()); }
            else { reader.skipValue(); }
        }
        reader.endObject();
    }

    /**
     * When update is true, the method first tries to find a stored row whose primary key equals
     * the object's detailId. If one exists, that row is overwritten; if not, a new row is
     * inserted. The cache maps each source object to the managed object that replaces it.
     */
    public static DirtySalesBillDetail copyOrUpdate(Realm realm, DirtySalesBillDetail object, boolean update, Map<RealmObject, RealmObject> cache) {
        DirtySalesBillDetail realmObject = null;
        if (update) {
            Table table = realm.getTable(DirtySalesBillDetail.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstString returns -1 when no row has this detailId.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getDetailId());
            if (rowIndex != -1L) {
                realmObject = new DirtySalesBillDetailRealmProxy();
                realmObject.realm = realm;
                // The new proxy is bound to the found row, so its setters in update write straight
                // into that row.
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, realmObject);
            } else {
                // With no matching row, update is cleared so the return below takes the insert
                // path through copy.
                update = false;
            }
        }

        return (update) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static DirtySalesBillDetail copy(Realm realm, DirtySalesBillDetail newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        // A new empty row is created first, and the fields are then written into it one by one.
        DirtySalesBillDetail realmObject = realm.createObject(DirtySalesBillDetail.class);
        // The source is recorded in the cache before any field is copied.
        cache.put(newObject, realmObject);

        // A null string on the source is stored as "" rather than null. For example, a detached
        // object with billId null gives a row whose getBillId returns "". The same rule applies to
        // every string field here and in update.
        realmObject.setDetailId(newObject.getDetailId() != null ? newObject.getDetailId() : "");
        realmObject.setBillId(newObject.getBillId() != null ? newObject.getBillId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        // Primitive fields cannot be null, so they are copied as they are.
        realmObject.setAmount(newObject.getAmount());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setOriginalPrice(newObject.getOriginalPrice());
        realmObject.setActivityId(newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setRecommendType(newObject.getRecommendType() != null ? newObject.getRecommendType() : "");
        return realmObject;
    }

    /**
     * detailId is not written, because the row was located by that value and already holds it. All
     * other fields are overwritten, using the same null-to-"" rule as copy.
     */
    static DirtySalesBillDetail update(Realm realm, DirtySalesBillDetail realmObject, DirtySalesBillDetail newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setBillId(newObject.getBillId() != null ? newObject.getBillId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setAmount(newObject.getAmount());
        realmObject.setPrice(newObject.getPrice());
        realmObject.setOriginalPrice(newObject.getOriginalPrice());
        realmObject.setActivityId(newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setRecommendType(newObject.getRecommendType() != null ? newObject.getRecommendType() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns early for an invalid object, so no getter runs against a row that can no longer
        // be read.
        if (!isValid()) { return "Invalid object"; }
        // Produces a line such as DirtySalesBillDetail = [{detailId:A1},{billId:B7},...], with the
        // fields in column order.
        StringBuilder stringBuilder = new StringBuilder("DirtySalesBillDetail = [");
        stringBuilder.append("{detailId:");
        stringBuilder.append(getDetailId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billId:");
        stringBuilder.append(getBillId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{goodsId:");
        stringBuilder.append(getGoodsId());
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
        stringBuilder.append("{recommendType:");
        stringBuilder.append(getRecommendType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the realm path, the table name and the row index, so two proxies of
     * the same row hash alike whatever their field values. Changing a field does not change the
     * hash.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half. For
        // example, index 4294967297 (2^32 + 1) XOR its high part 1 gives 2^32, which casts to int
        // 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so only proxies of exactly this class
        // can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        DirtySalesBillDetailRealmProxy aDirtySalesBillDetail = (DirtySalesBillDetailRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDirtySalesBillDetail.realm.getPath();
        // The paths are compared null-safely: two null paths count as equal, while one null and
        // one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDirtySalesBillDetail.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After the realm path and table name match, equality rests on the row index alone. Two
        // separate proxy instances of the same row are therefore equal, which matches hashCode.
        if (row.getIndex() != aDirtySalesBillDetail.row.getIndex()) return false;

        return true;
    }

}
