/*
 * Backs the persisted model's getters and setters with one row of the
 * "class_GoodsPriceSetRelation" table. Each accessor checks that the realm is still valid, looks
 * up the column index by class and field name in Realm.columnIndices, and reads or writes that
 * column of the row. Static helpers create the nine-column table with relId as the indexed primary
 * key, check an existing table against that layout, and fill an object from a JSONObject or a
 * streaming JsonReader. copyOrUpdate either overwrites the row that already has the same relId
 * through update, or adds a row through copy, and records each source-to-managed pairing in the
 * cache map. The realm and row fields must be set on a proxy before any accessor, hashCode or
 * equals runs, as copyOrUpdate does.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass that replaces the model's plain fields with column access, so changes go straight to
 * the stored row rather than to memory held by the object.
 */
public class GoodsPriceSetRelationRealmProxy extends GoodsPriceSetRelation{


    @Override
    public String getRelId() {
        // checkIfValid runs before every row access in each accessor, so a closed or wrong-thread
        // realm fails here rather than at the row call.
        realm.checkIfValid();
        // The column index is looked up on every call through two map lookups, class name then
        // field name, so the map must already hold an entry for each of the nine fields.
        return row.getString(Realm.columnIndices.get("GoodsPriceSetRelation").get("relId"));
    }

    @Override
    public void setRelId(String value) {
        realm.checkIfValid();
        // relId is the primary key column; update() never calls this setter, so a row found by its
        // key keeps that key.
        row.setString(Realm.columnIndices.get("GoodsPriceSetRelation").get("relId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsPriceSetRelation").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSetRelation").get("agentCode"), value);
    }


    @Override
    public String getPriceSetId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsPriceSetRelation").get("priceSetId"));
    }

    @Override
    public void setPriceSetId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSetRelation").get("priceSetId"), value);
    }

    @Override
    public String getGoodsId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsPriceSetRelation").get("goodsId"));
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsPriceSetRelation").get("goodsId"), value);
    }

    @Override
    public double getSalesPrice() {
        realm.checkIfValid();
        // Stored in the DOUBLE column created in initTable; this accessor does no rounding.
        return row.getDouble(Realm.columnIndices.get("GoodsPriceSetRelation").get("salesPrice"));
    }

    @Override
    public void setSalesPrice(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("GoodsPriceSetRelation").get("salesPrice"), value);
    }

    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        // Held as a Java long in an INTEGER column, as are the lastUpdatedBy accessors.
        return row.getLong(Realm.columnIndices.get("GoodsPriceSetRelation").get("createdBy"));
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsPriceSetRelation").get("createdBy"), value);
    }

    @Override
    public Date getCreationDate() {
        realm.checkIfValid();
        // Read from a DATE column; copy, update and populateUsingJsonObject write the epoch
        // instead of null, but populateUsingJsonStream may leave this column at whatever it
        // already held.
        return row.getDate(Realm.columnIndices.get("GoodsPriceSetRelation").get("creationDate"));
    }

    @Override
    public void setCreationDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("GoodsPriceSetRelation").get("creationDate"), value);
    }

    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("GoodsPriceSetRelation").get("lastUpdatedBy"));
    }

    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsPriceSetRelation").get("lastUpdatedBy"), value);
    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return row.getDate(Realm.columnIndices.get("GoodsPriceSetRelation").get("lastUpdateDate"));
    }

    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("GoodsPriceSetRelation").get("lastUpdateDate"), value);
    }


    /**
     * Builds the table only when it is absent, adding columns in the same order getFieldNames
     * lists them; an existing table is returned unchanged, and its layout is checked only by
     * validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoodsPriceSetRelation")) {
            Table table = transaction.getTable("class_GoodsPriceSetRelation");
            table.addColumn(ColumnType.STRING, "relId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "priceSetId");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.DOUBLE, "salesPrice");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            // The index goes on relId, the column copyOrUpdate searches with findFirstString,
            // before relId is made the primary key that getPrimaryKey later returns.
            table.setIndex(table.getColumnIndex("relId"));
            table.setPrimaryKey("relId");
            return table;
        }
        return transaction.getTable("class_GoodsPriceSetRelation");
    }


    /**
     * Does nothing when the table is absent and throws IllegalStateException at the first mismatch
     * found. Columns are matched by name, so their order does not matter, but the count must be
     * exactly nine: an added tenth column fails the count, and a renamed one keeps the count at
     * nine but fails its missing-column check.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_GoodsPriceSetRelation")) {
            Table table = transaction.getTable("class_GoodsPriceSetRelation");
            if (table.getColumnCount() != 9) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reading indices 0 to 8 stays in range because the count check above has already
            // required exactly nine columns.
            for (long i = 0; i < 9; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("relId")) {
                throw new IllegalStateException("Missing column 'relId'");
            }
            if (columnTypes.get("relId") != ColumnType.STRING) {
                // The message names the Java type the field expects, not the column type that was
                // actually found.
                throw new IllegalStateException("Invalid type 'String' for column 'relId'");
            }

            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }

            if (!columnTypes.containsKey("priceSetId")) {
                throw new IllegalStateException("Missing column 'priceSetId'");
            }
            if (columnTypes.get("priceSetId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'priceSetId'");
            }

            if (!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if (columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }

            if (!columnTypes.containsKey("salesPrice")) {
                throw new IllegalStateException("Missing column 'salesPrice'");
            }
            if (columnTypes.get("salesPrice") != ColumnType.DOUBLE) {
                throw new IllegalStateException("Invalid type 'double' for column 'salesPrice'");
            }

            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }

            if (!columnTypes.containsKey("creationDate")) {
                throw new IllegalStateException("Missing column 'creationDate'");
            }
            if (columnTypes.get("creationDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'creationDate'");
            }

            if (!columnTypes.containsKey("lastUpdatedBy")) {
                throw new IllegalStateException("Missing column 'lastUpdatedBy'");
            }
            if (columnTypes.get("lastUpdatedBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'lastUpdatedBy'");
            }

            if (!columnTypes.containsKey("lastUpdateDate")) {
                throw new IllegalStateException("Missing column 'lastUpdateDate'");
            }
            if (columnTypes.get("lastUpdateDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }
        }
    }

    /**
     * Same order as the columns added in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList(
                "relId",
                "agentCode",
                "priceSetId",
                "goodsId",
                "salesPrice",
                "createdBy",
                "creationDate",
                "lastUpdatedBy",
                "lastUpdateDate");
    }

    /**
     * JSONObject.isNull is true both for a null value and for a missing key, so either leaves the
     * four strings, the price and the two user ids untouched. getString, getDouble and getLong
     * coerce where they can, so "salesPrice":"12.5" sets 12.5, while an unparsable value throws
     * JSONException partway through, leaving earlier fields already written.
     */
    public static void populateUsingJsonObject(GoodsPriceSetRelation obj, JSONObject json)
            throws JSONException {
        if (!json.isNull("relId")) {
            String relId = json.getString("relId");
            obj.setRelId(relId);
        }
        if (!json.isNull("agentCode")) {
            String agentCode = json.getString("agentCode");
            obj.setAgentCode(agentCode);
        }
        if (!json.isNull("priceSetId")) {
            String priceSetId = json.getString("priceSetId");
            obj.setPriceSetId(priceSetId);
        }
        if (!json.isNull("goodsId")) {
            String goodsId = json.getString("goodsId");
            obj.setGoodsId(goodsId);
        }
        if (!json.isNull("salesPrice")) {
            double salesPrice = json.getDouble("salesPrice");
            obj.setSalesPrice(salesPrice);
        }
        if (!json.isNull("createdBy")) {
            long createdBy = json.getLong("createdBy");
            obj.setCreatedBy(createdBy);
        }
        if (!json.isNull("creationDate")) {
            // A string date goes through JsonUtils.stringToDate; any other value is read with
            // getLong as milliseconds since the epoch, so 86400000 gives one day after the epoch.
            if (json.get("creationDate") instanceof String ) {
                Date date = JsonUtils.stringToDate(json.getString("creationDate"));
                obj.setCreationDate(date);
            } else {
                Date date = new Date(json.getLong("creationDate"));
                obj.setCreationDate(date);
            }
        } else {
            //日期默认为1970-01-01
            Date date = new Date(0);
            // Reached for an absent key as well as an explicit null, so this method always writes
            // creationDate.
            obj.setCreationDate(date);
        }
        if (!json.isNull("lastUpdatedBy")) {
            long lastUpdatedBy = json.getLong("lastUpdatedBy");
            obj.setLastUpdatedBy(lastUpdatedBy);
        }
        if (!json.isNull("lastUpdateDate")) {
            if (json.get("lastUpdateDate") instanceof String ) {
                Date date = JsonUtils.stringToDate(json.getString("lastUpdateDate"));
                obj.setLastUpdateDate(date);
            } else {
                Date date = new Date(json.getLong("lastUpdateDate"));
                obj.setLastUpdateDate(date);
            }
        } else {
            //日期默认为1970-01-01
            Date date = new Date(0);
            // Same rule as creationDate: absent or null both store the epoch, so lastUpdateDate is
            // always written here.
            obj.setLastUpdateDate(date);
        }

    }

    /**
     * Expects the reader to be positioned at the start of an object and consumes exactly that
     * object. Unlike the JSONObject version, a missing or null date leaves the stored date
     * unchanged rather than writing the epoch.
     */
    public static void populateUsingJsonStream(GoodsPriceSetRelation obj, JsonReader reader)
            throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each null test sits in the branch condition, so a null value falls through to
            // skipValue, which consumes it and keeps the next nextName call aligned.
            if (name.equals("relId") && reader.peek() != JsonToken.NULL) {
                String relId = reader.nextString();
                obj.setRelId(relId);
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                String agentCode = reader.nextString();
                obj.setAgentCode(agentCode);
            } else if (name.equals("priceSetId") && reader.peek() != JsonToken.NULL) {
                String priceSetId = reader.nextString();
                obj.setPriceSetId(priceSetId);
            } else if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                String goodsId = reader.nextString();
                obj.setGoodsId(goodsId);
            } else if (name.equals("salesPrice") && reader.peek() != JsonToken.NULL) {
                double salesPrice = reader.nextDouble();
                obj.setSalesPrice(salesPrice);
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                long createdBy = reader.nextLong();
                obj.setCreatedBy(createdBy);
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                // A numeric date counts as epoch milliseconds; any other token is read as a string
                // and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or above are stored: -1 is consumed but ignored, while
                    // 0 stores the epoch.
                    if (timestamp > -1) {
                        Date date = new Date(timestamp);
                        obj.setCreationDate(date);
                    }
                } else {
                    Date date = JsonUtils.stringToDate(reader.nextString());
                    obj.setCreationDate(date);
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                long lastUpdatedBy = reader.nextLong();
                obj.setLastUpdatedBy(lastUpdatedBy);
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        Date date = new Date(timestamp);
                        obj.setLastUpdateDate(date);
                    }
                } else {
                    Date date = JsonUtils.stringToDate(reader.nextString());
                    obj.setLastUpdateDate(date);
                }
            } else {
                // Handles unknown names and null values alike; skipValue consumes a whole nested
                // object or array, so the loop stays in step.
                reader.skipValue();
            }
        }
        // Succeeds because the loop has consumed every member before hasNext turned false.
        reader.endObject();

    }

    /**
     * With update false, the result always comes from copy, which adds a row. With update true,
     * the first row whose primary key equals the source relId is wrapped in a new proxy and
     * overwritten by update; when findFirstString returns -1, the method falls back to copy, still
     * passing the caller's update flag.
     */
    public static GoodsPriceSetRelation copyOrUpdate(Realm realm, GoodsPriceSetRelation object, boolean update, Map<RealmObject, RealmObject> cache) {
        GoodsPriceSetRelation realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GoodsPriceSetRelation.class);
            long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstString(pkColumnIndex, object.getRelId());
            if (rowIndex != -1) {
                // The proxy gets its realm and row set here directly, because every accessor used
                // by update needs both.
                realmObject = new GoodsPriceSetRelationRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records which managed object stands for this source object, as copy also does
                // for new rows.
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
     * createObject adds a new row that is filled field by field. Null strings become "" and null
     * dates become the epoch, while primitives are copied as they are, so with a null agentCode
     * the stored value is "". The pairing is cached before any field is set.
     */
    public static GoodsPriceSetRelation copy(Realm realm, GoodsPriceSetRelation newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        GoodsPriceSetRelation realmObject = realm.createObject(GoodsPriceSetRelation.class);
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setRelId(newObject.getRelId() != null ? newObject.getRelId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setPriceSetId(newObject.getPriceSetId() != null ? newObject.getPriceSetId() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setSalesPrice(newObject.getSalesPrice());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * Overwrites every column except relId, since the row was found by that value; the null-to-""
     * and null-to-epoch substitutions match copy, so a null in the source clears the stored value
     * rather than keeping it.
     */
    static GoodsPriceSetRelation update(Realm realm, GoodsPriceSetRelation realmObject, GoodsPriceSetRelation newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setPriceSetId(newObject.getPriceSetId() != null ? newObject.getPriceSetId() : "");
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setSalesPrice(newObject.getSalesPrice());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid is false, it returns fixed text instead of calling the getters, each of
        // which would run checkIfValid first.
        if (!isValid()) {
            return "Invalid object";
        }
        // Dates print through Date.toString, and the strings print unquoted, so an empty agentCode
        // appears as {agentCode:}.
        return "GoodsPriceSetRelation = ["
                + "{relId:" + getRelId() + "}"
                + ",{agentCode:" + getAgentCode() + "}"
                + ",{priceSetId:" + getPriceSetId() + "}"
                + ",{goodsId:" + getGoodsId() + "}"
                + ",{salesPrice:" + getSalesPrice() + "}"
                + ",{createdBy:" + getCreatedBy() + "}"
                + ",{creationDate:" + getCreationDate() + "}"
                + ",{lastUpdatedBy:" + getLastUpdatedBy() + "}"
                + ",{lastUpdateDate:" + getLastUpdateDate() + "}"
                + "]";
    }

    /**
     * The hash is built from the same three values equals compares, so two proxies wrapping the
     * same row hash alike even when they are different objects.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded to an int by XORing its high and low halves; for index 5
        // the high half is 0, so this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Requires the exact same class, so a plain model instance never equals a proxy. Two proxies
     * are equal when realm path, table name and row index all match, which compares row positions
     * rather than field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsPriceSetRelationRealmProxy aGoodsPriceSetRelation = (GoodsPriceSetRelationRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsPriceSetRelation.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsPriceSetRelation.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aGoodsPriceSetRelation.row.getIndex()) return false;

        return true;
    }

}
