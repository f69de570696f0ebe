/*
 * Maps SalesPromotionGoods objects onto rows of the class_SalesPromotionGoods Realm table, which
 * holds four string columns, an integer seq and a double specialPrice. initTable creates that
 * layout, and validateTable checks an existing table against it by column name and type. Each
 * accessor checks the Realm, then reads or writes its row through an index found by class and
 * field name in Realm.columnIndices. The JSON readers fill objects through the setters, and
 * copyOrUpdate rewrites the row whose recId matches or makes a new one through copy. Equality and
 * hashing follow the stored row, not its field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.SalesPromotionGoods;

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
 * Each instance is tied to one stored row, so its inherited realm and row fields must be assigned
 * before any accessor is called, as copyOrUpdate does.
 */
public class SalesPromotionGoodsRealmProxy extends SalesPromotionGoods {


    /**
     * The column index is looked up on each call, using the class name without the class_ prefix
     * that the table name has.
     */
    public String getRecId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionGoods").get("recId"));
    }


    public void setRecId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionGoods").get("recId"), value);
    }


    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionGoods").get("agentCode"));
    }


    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionGoods").get("agentCode"), value);
    }


    public String getActivityId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionGoods").get("activityId"));
    }


    public void setActivityId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionGoods").get("activityId"), value);
    }


    public String getGoodsId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesPromotionGoods").get("goodsId"));
    }


    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotionGoods").get("goodsId"), value);
    }


    /**
     * seq lives in an INTEGER column, which is read as a long and narrowed to int. setSeq writes
     * only int values, so a value stored through it reads back unchanged.
     */
    public int getSeq() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("SalesPromotionGoods").get("seq"));
    }


    /**
     * The int is widened to long to match the integer column.
     */
    public void setSeq(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("SalesPromotionGoods").get("seq"), value);
    }


    /**
     * specialPrice is stored in a DOUBLE column, so it is read and written with no conversion.
     */
    public double getSpecialPrice() {
        realm.checkIfValid();
        return row.getDouble(Realm.columnIndices.get("SalesPromotionGoods").get("specialPrice"));
    }


    public void setSpecialPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("SalesPromotionGoods").get("specialPrice"), value);
    }

    /**
     * Creates the table only when it is missing, adding the columns in getFieldNames order: four
     * strings, then seq as INTEGER and specialPrice as DOUBLE. recId is indexed and becomes the
     * primary key that copyOrUpdate searches. An existing table is returned without any check of
     * its layout.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_SalesPromotionGoods")) {
            table = transaction.getTable("class_SalesPromotionGoods");
            table.addColumn(ColumnType.STRING, "recId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "activityId");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.INTEGER, "seq");
            table.addColumn(ColumnType.DOUBLE, "specialPrice");
            table.setIndex(table.getColumnIndex("recId"));
            table.setPrimaryKey("recId");
        } else {
            table = transaction.getTable("class_SalesPromotionGoods");
        }
        return table;
    }

    /**
     * Skips a missing table. Otherwise the table must have exactly 6 columns, so the loop covers
     * all of them and the checks below match by name in any order. Each check tests for presence
     * first and then type. For example, a seq column stored as DOUBLE throws "Invalid type 'int'
     * for column 'seq'".
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_SalesPromotionGoods")) {
            Table table = transaction.getTable("class_SalesPromotionGoods");
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 6; i++) {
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

            if (!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if (columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }

            if (!columnTypes.containsKey("seq")) {
                throw new IllegalStateException("Missing column 'seq'");
            }
            if (columnTypes.get("seq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'seq'");
            }

            if (!columnTypes.containsKey("specialPrice")) {
                throw new IllegalStateException("Missing column 'specialPrice'");
            }
            if (columnTypes.get("specialPrice") != ColumnType.DOUBLE) {
                throw new IllegalStateException("Invalid type 'double' for column 'specialPrice'");
            }
        }
    }

    /**
     * Listed in the same order as the columns that initTable adds.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("recId", "agentCode", "activityId", "goodsId", "seq", "specialPrice");
    }

    /**
     * isNull is true for both an absent key and a JSON null, and either case leaves that field
     * alone. For example, {"seq":2,"specialPrice":null} sets seq to 2 and keeps the previous
     * specialPrice. Numbers are read with getInt and getDouble to match the int and double
     * setters.
     */
    public static void populateUsingJsonObject(SalesPromotionGoods obj, JSONObject json)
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
        if (!json.isNull("goodsId")) {
            obj.setGoodsId(json.getString("goodsId"));
        }
        if (!json.isNull("seq")) {
            obj.setSeq(json.getInt("seq"));
        }
        if (!json.isNull("specialPrice")) {
            obj.setSpecialPrice(json.getDouble("specialPrice"));
        }
    }

    /**
     * Reads one JSON object. Each name that matches a field and carries a non-null value is read
     * with the reader matching its type: nextString, nextInt or nextDouble. Every other value,
     * including unknown names and nulls, is consumed by skipValue, so the next nextName call stays
     * aligned.
     */
    public static void populateUsingJsonStream(SalesPromotionGoods obj, JsonReader reader)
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
            } else if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsId(reader.nextString());
            } else if (name.equals("seq") && reader.peek() != JsonToken.NULL) {
                // A JSON null for seq falls through to skipValue, so seq keeps its earlier value
                // instead of becoming 0.
                obj.setSeq(reader.nextInt());
            } else if (name.equals("specialPrice") && reader.peek() != JsonToken.NULL) {
                obj.setSpecialPrice(reader.nextDouble());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * When update is false, this always creates a new row with copy. When it is true, it looks up
     * object's recId in the primary-key column. A result other than -1 means the row exists: it is
     * wrapped in a fresh proxy, cached against the source, and rewritten through update. Otherwise
     * the method falls back to copy. For example, recId "G4" found at row 0 rewrites row 0 in
     * place.
     */
    public static SalesPromotionGoods copyOrUpdate(Realm realm, SalesPromotionGoods object,
            boolean update, Map<RealmObject, RealmObject> cache) {
        boolean canUpdate = update;
        SalesPromotionGoods realmObject = null;
        if (canUpdate) {
            Table table = realm.getTable(SalesPromotionGoods.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getRecId());
            if (rowIndex != -1L) {
                realmObject = new SalesPromotionGoodsRealmProxy();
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

    /**
     * The cache entry is made right after the row is created and before any field is set.
     */
    public static SalesPromotionGoods copy(Realm realm, SalesPromotionGoods newObject,
            boolean update, Map<RealmObject, RealmObject> cache) {
        SalesPromotionGoods realmObject = realm.createObject(SalesPromotionGoods.class);
        cache.put(newObject, realmObject);
        // Null strings become "". seq and specialPrice are primitives with no null case, so they
        // are copied as they are.
        realmObject.setRecId(newObject.getRecId() != null ? newObject.getRecId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setActivityId(
                newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setSeq(newObject.getSeq());
        realmObject.setSpecialPrice(newObject.getSpecialPrice());
        return realmObject;
    }

    /**
     * recId is not rewritten because copyOrUpdate located this row by it. The remaining strings
     * are overwritten, with null turned into "", and the two numbers are copied directly.
     */
    static SalesPromotionGoods update(Realm realm, SalesPromotionGoods realmObject,
            SalesPromotionGoods newObject,
            Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setActivityId(
                newObject.getActivityId() != null ? newObject.getActivityId() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setSeq(newObject.getSeq());
        realmObject.setSpecialPrice(newObject.getSpecialPrice());
        return realmObject;
    }

    /**
     * Validity is checked before the getters run. Output looks like SalesPromotionGoods =
     * [{recId:G4},...,{seq:2},{specialPrice:9.5}], with one braced pair per column in order.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "SalesPromotionGoods = ["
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
                + "{goodsId:"
                + getGoodsId()
                + "}"
                + ","
                + "{seq:"
                + getSeq()
                + "}"
                + ","
                + "{specialPrice:"
                + getSpecialPrice()
                + "}"
                + "]";
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, the values equals
     * compares, so proxies for the same row hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR-ing the high and low halves folds the long row index into an int. For example, index
        // 7 contributes 7 ^ 0 = 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equality means the same row index in a same-named table of a Realm at the same path; field
     * values are not compared. The exact-class check keeps a non-proxy SalesPromotionGoods from
     * ever being equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SalesPromotionGoodsRealmProxy aSalesPromotionGoods = (SalesPromotionGoodsRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aSalesPromotionGoods.realm.getPath();
        // Null paths on both sides count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSalesPromotionGoods.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        if (row.getIndex() != aSalesPromotionGoods.row.getIndex()) return false;

        return true;
    }


}
