/*
 * Maps the RecommendGoods model onto a Realm table named "class_RecommendGoods" with 24 columns,
 * by overriding every getter and setter so that reads and writes go straight to a backing table
 * row. Static helpers create or check that table's schema, fill an object from a JSONObject or a
 * streaming JsonReader, and copy a standalone object into a Realm, or overwrite the row that
 * shares its recId. Each accessor relies on the inherited realm and row fields being set before
 * use: copyOrUpdate sets them directly, and the other helpers work on whatever object they are
 * given. The 24 column names and types must agree across initTable, validateTable, getFieldNames
 * and the accessors.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.RecommendGoods;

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
 * Proxy subclass whose instances are bound to one row of the RecommendGoods table; a proxy has no
 * field storage of its own, so every value it reports comes from the row at the moment of the
 * call.
 */
public class RecommendGoodsRealmProxy extends RecommendGoods {

    /**
     * All 24 getters follow one pattern: check that the Realm is still usable, resolve the column
     * index from the static Realm.columnIndices map by class name and field name, then read the
     * typed cell from the bound row.
     */
    @Override
    public String getRecId() {
        // Runs before any row access so that a closed or wrong-thread Realm fails here, before the
        // row is read.
        realm.checkIfValid();
        // The column index is looked up on every call rather than cached in the proxy, so the map
        // must already hold an entry for "RecommendGoods" and "recId", or the chained get calls
        // throw a NullPointerException.
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("recId"));
    }

    /**
     * Setters mirror the getters: same validity check and index lookup, then a typed write into
     * the row, so the change is visible to every proxy bound to the same row.
     */
    @Override
    public void setRecId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("recId"), value);
    }

    @Override
    public String getRecommendType() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("recommendType"));
    }

    @Override
    public void setRecommendType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("recommendType"), value);
    }

    @Override
    public String getCustomerType() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("customerType"));
    }

    @Override
    public void setCustomerType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("customerType"), value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("status"));
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("status"), value);
    }

    /**
     * The seq column is stored as a 64-bit INTEGER; the value is narrowed to int on read, so a
     * stored value beyond the int range would come back truncated to its low 32 bits.
     */
    @Override
    public int getSeq() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RecommendGoods").get("seq"));
    }

    @Override
    public void setSeq(int value) {
        realm.checkIfValid();
        // The int argument widens to long with no loss before it is stored.
        row.setLong(Realm.columnIndices.get("RecommendGoods").get("seq"), value);
    }

    @Override
    public String getGoodsId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("goodsId"));
    }

    @Override
    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("goodsId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("agentCode"), value);
    }

    @Override
    public String getBarcode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("barcode"));
    }

    @Override
    public void setBarcode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("barcode"), value);
    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("code"));
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("code"), value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("title"));
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("title"), value);
    }

    @Override
    public String getTitleSegment() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("titleSegment"));
    }

    @Override
    public void setTitleSegment(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("titleSegment"), value);
    }

    @Override
    public String getCategoryId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("categoryId"));
    }

    @Override
    public void setCategoryId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("categoryId"), value);
    }

    @Override
    public String getBrand() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("brand"));
    }

    @Override
    public void setBrand(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("brand"), value);
    }

    @Override
    public String getSpec() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("spec"));
    }

    @Override
    public void setSpec(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("spec"), value);
    }

    @Override
    public String getSeries() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("series"));
    }

    @Override
    public void setSeries(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("series"), value);
    }

    @Override
    public String getUnit() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("unit"));
    }

    @Override
    public void setUnit(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("unit"), value);
    }

    @Override
    public String getAssitUnit() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("assitUnit"));
    }

    @Override
    public void setAssitUnit(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("assitUnit"), value);
    }

    /**
     * Same long-to-int narrowing as getSeq, here for unitFactor.
     */
    @Override
    public int getUnitFactor() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("RecommendGoods").get("unitFactor"));
    }

    @Override
    public void setUnitFactor(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RecommendGoods").get("unitFactor"), value);
    }

    @Override
    public String getMainPictures() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("mainPictures"));
    }

    @Override
    public void setMainPictures(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("mainPictures"), value);
    }

    @Override
    public String getGoodsStatus() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("RecommendGoods").get("goodsStatus"));
    }

    @Override
    public void setGoodsStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("RecommendGoods").get("goodsStatus"), value);
    }

    /**
     * createdBy uses the full 64-bit INTEGER cell, so no narrowing happens here or in the setter.
     */
    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("RecommendGoods").get("createdBy"));
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RecommendGoods").get("createdBy"), value);
    }

    /**
     * Date columns are read with row.getDate; the cast only restates the declared return type.
     */
    @Override
    public Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("RecommendGoods").get("creationDate"));
    }

    @Override
    public void setCreationDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("RecommendGoods").get("creationDate"), value);
    }

    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("RecommendGoods").get("lastUpdatedBy"));
    }

    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("RecommendGoods").get("lastUpdatedBy"), value);
    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("RecommendGoods").get("lastUpdateDate"));
    }

    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("RecommendGoods").get("lastUpdateDate"), value);
    }

    /**
     * Returns the table for RecommendGoods, creating it with its full schema when the transaction
     * does not have it yet; an existing table is returned as it is, with no schema check, which is
     * the job of validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // getTable on a missing name creates the table, so this check is what decides whether the
        // columns below get added.
        if(!transaction.hasTable("class_RecommendGoods")) {
            Table table = transaction.getTable("class_RecommendGoods");
            // Columns are added in the same order as the names in getFieldNames; validateTable
            // checks by name and count, not by position.
            table.addColumn(ColumnType.STRING, "recId");
            table.addColumn(ColumnType.STRING, "recommendType");
            table.addColumn(ColumnType.STRING, "customerType");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.INTEGER, "seq");
            table.addColumn(ColumnType.STRING, "goodsId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "barcode");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "titleSegment");
            table.addColumn(ColumnType.STRING, "categoryId");
            table.addColumn(ColumnType.STRING, "brand");
            table.addColumn(ColumnType.STRING, "spec");
            table.addColumn(ColumnType.STRING, "series");
            table.addColumn(ColumnType.STRING, "unit");
            table.addColumn(ColumnType.STRING, "assitUnit");
            table.addColumn(ColumnType.INTEGER, "unitFactor");
            table.addColumn(ColumnType.STRING, "mainPictures");
            table.addColumn(ColumnType.STRING, "goodsStatus");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            // recId and title get search indexes, which speeds up lookups such as the
            // findFirstString in copyOrUpdate.
            table.setIndex(table.getColumnIndex("recId"));
            table.setIndex(table.getColumnIndex("title"));
            // recId becomes the primary key; copyOrUpdate reads the key column back through
            // table.getPrimaryKey to find an existing row.
            table.setPrimaryKey("recId");
            return table;
        }
        // The table already existed, so it is returned without adding columns, indexes or a key.
        return transaction.getTable("class_RecommendGoods");
    }

    /**
     * Checks that an existing RecommendGoods table has exactly the 24 columns this proxy expects,
     * each with the right storage type, and throws IllegalStateException at the first mismatch; if
     * the table does not exist it returns without doing anything.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_RecommendGoods")) {
            Table table = transaction.getTable("class_RecommendGoods");
            // An exact count is required: a table with 23 or 25 columns fails here before any name
            // is checked.
            if (table.getColumnCount() != 24) {
                throw new IllegalStateException("Column count does not match");
            }
            // Builds a name-to-type map so each expected column can be checked by name, whatever
            // its position in the table.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reads indices 0 to 23, which is safe only because the count check above has passed.
            for (long i = 0; i < 24; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each field gets two checks, presence and then type; the type message names the Java
            // type of the field, not the column type found.
            if (!columnTypes.containsKey("recId")) {
                throw new IllegalStateException("Missing column 'recId'");
            }
            if (columnTypes.get("recId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'recId'");
            }
            if (!columnTypes.containsKey("recommendType")) {
                throw new IllegalStateException("Missing column 'recommendType'");
            }
            if (columnTypes.get("recommendType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'recommendType'");
            }
            if (!columnTypes.containsKey("customerType")) {
                throw new IllegalStateException("Missing column 'customerType'");
            }
            if (columnTypes.get("customerType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerType'");
            }
            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
            }
            // int fields are stored as INTEGER columns, so an int field must map to
            // ColumnType.INTEGER.
            if (!columnTypes.containsKey("seq")) {
                throw new IllegalStateException("Missing column 'seq'");
            }
            if (columnTypes.get("seq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'seq'");
            }
            if (!columnTypes.containsKey("goodsId")) {
                throw new IllegalStateException("Missing column 'goodsId'");
            }
            if (columnTypes.get("goodsId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsId'");
            }
            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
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
            if (!columnTypes.containsKey("title")) {
                throw new IllegalStateException("Missing column 'title'");
            }
            if (columnTypes.get("title") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'title'");
            }
            if (!columnTypes.containsKey("titleSegment")) {
                throw new IllegalStateException("Missing column 'titleSegment'");
            }
            if (columnTypes.get("titleSegment") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'titleSegment'");
            }
            if (!columnTypes.containsKey("categoryId")) {
                throw new IllegalStateException("Missing column 'categoryId'");
            }
            if (columnTypes.get("categoryId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'categoryId'");
            }
            if (!columnTypes.containsKey("brand")) {
                throw new IllegalStateException("Missing column 'brand'");
            }
            if (columnTypes.get("brand") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'brand'");
            }
            if (!columnTypes.containsKey("spec")) {
                throw new IllegalStateException("Missing column 'spec'");
            }
            if (columnTypes.get("spec") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'spec'");
            }
            if (!columnTypes.containsKey("series")) {
                throw new IllegalStateException("Missing column 'series'");
            }
            if (columnTypes.get("series") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'series'");
            }
            if (!columnTypes.containsKey("unit")) {
                throw new IllegalStateException("Missing column 'unit'");
            }
            if (columnTypes.get("unit") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'unit'");
            }
            if (!columnTypes.containsKey("assitUnit")) {
                throw new IllegalStateException("Missing column 'assitUnit'");
            }
            if (columnTypes.get("assitUnit") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'assitUnit'");
            }
            if (!columnTypes.containsKey("unitFactor")) {
                throw new IllegalStateException("Missing column 'unitFactor'");
            }
            if (columnTypes.get("unitFactor") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'unitFactor'");
            }
            if (!columnTypes.containsKey("mainPictures")) {
                throw new IllegalStateException("Missing column 'mainPictures'");
            }
            if (columnTypes.get("mainPictures") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'mainPictures'");
            }
            if (!columnTypes.containsKey("goodsStatus")) {
                throw new IllegalStateException("Missing column 'goodsStatus'");
            }
            if (columnTypes.get("goodsStatus") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'goodsStatus'");
            }
            // long fields share the INTEGER column type with int fields; only the message differs.
            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }
            // Date fields must be DATE columns.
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
     * Lists the 24 field names in the same order as the columns created by initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("recId", "recommendType", "customerType", "status", "seq", "goodsId", "agentCode", "barcode", "code", "title", "titleSegment", "categoryId", "brand", "spec", "series", "unit", "assitUnit", "unitFactor", "mainPictures", "goodsStatus", "createdBy", "creationDate", "lastUpdatedBy", "lastUpdateDate");
    }

    /**
     * Copies values from a JSONObject into obj through its setters, so on a proxy each value is
     * written straight to the row. Keys that are absent or JSON null are left untouched, except
     * for the two date fields, which fall back to Date(0).
     */
    public static void populateUsingJsonObject(RecommendGoods obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {}
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // skips the setter.
        if (!json.isNull("recId")) {
            obj.setRecId(json.getString("recId"));
        }
        if (!json.isNull("recommendType")) {
            obj.setRecommendType(json.getString("recommendType"));
        }
        if (!json.isNull("customerType")) {
            obj.setCustomerType(json.getString("customerType"));
        }
        if (!json.isNull("status")) {
            obj.setStatus(json.getString("status"));
        }
        // getInt also accepts numeric strings such as "5" and throws JSONException when the value
        // cannot be read as a number.
        if (!json.isNull("seq")) {
            obj.setSeq(json.getInt("seq"));
        }
        if (!json.isNull("goodsId")) {
            obj.setGoodsId(json.getString("goodsId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (!json.isNull("barcode")) {
            obj.setBarcode(json.getString("barcode"));
        }
        if (!json.isNull("code")) {
            obj.setCode(json.getString("code"));
        }
        if (!json.isNull("title")) {
            obj.setTitle(json.getString("title"));
        }
        if (!json.isNull("titleSegment")) {
            obj.setTitleSegment(json.getString("titleSegment"));
        }
        if (!json.isNull("categoryId")) {
            obj.setCategoryId(json.getString("categoryId"));
        }
        if (!json.isNull("brand")) {
            obj.setBrand(json.getString("brand"));
        }
        if (!json.isNull("spec")) {
            obj.setSpec(json.getString("spec"));
        }
        if (!json.isNull("series")) {
            obj.setSeries(json.getString("series"));
        }
        if (!json.isNull("unit")) {
            obj.setUnit(json.getString("unit"));
        }
        if (!json.isNull("assitUnit")) {
            obj.setAssitUnit(json.getString("assitUnit"));
        }
        if (!json.isNull("unitFactor")) {
            obj.setUnitFactor(json.getInt("unitFactor"));
        }
        if (!json.isNull("mainPictures")) {
            obj.setMainPictures(json.getString("mainPictures"));
        }
        if (!json.isNull("goodsStatus")) {
            obj.setGoodsStatus(json.getString("goodsStatus"));
        }
        // getLong keeps the full 64-bit range expected by the long column.
        if (!json.isNull("createdBy")) {
            obj.setCreatedBy(json.getLong("createdBy"));
        }
        // A date may arrive either as a string, which JsonUtils.stringToDate parses, or as a
        // number of milliseconds since the epoch.
        if (!json.isNull("creationDate")) {
            Object timestamp = json.get("creationDate");
            // The runtime type of the value picks the branch; for example, the number 1000 takes
            // the else branch and becomes new Date(1000), one second after the epoch.
            if (timestamp instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        } else {
            // An absent or null date is set to Date(0) instead of being skipped, so this object
            // always ends up with a non-null creationDate.
            obj.setCreationDate(new Date(0));
        }
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy(json.getLong("lastUpdatedBy"));
        }
        if (!json.isNull("lastUpdateDate")) {
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        } else {
            obj.setLastUpdateDate(new Date(0));
        }
    }

    /**
     * Streams one JSON object from reader into obj through its setters. Names are matched one at a
     * time, and a known name with a JSON null value, as well as any unknown name, has its value
     * skipped. Unlike the JSONObject version, an absent date is left untouched rather than set to
     * Date(0).
     */
    public static void populateUsingJsonStream(RecommendGoods obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {}
        // The reader must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject();
        // Consumes exactly one name and one value per pass, so the reader stays aligned with the
        // object's members.
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The peek check sends a null value to the final else branch, where skipValue consumes
            // it, so the setter is never called with null.
            if (name.equals("recId") && reader.peek() != JsonToken.NULL) {
                obj.setRecId(reader.nextString());
            } else if (name.equals("recommendType") && reader.peek() != JsonToken.NULL) {
                obj.setRecommendType(reader.nextString());
            } else if (name.equals("customerType") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerType(reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus(reader.nextString());
            } else if (name.equals("seq") && reader.peek() != JsonToken.NULL) {
                // JsonReader.nextInt also reads a quoted numeric string and throws if the value
                // does not fit in an int.
                obj.setSeq((int) reader.nextInt());
            } else if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsId(reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode(reader.nextString());
            } else if (name.equals("barcode") && reader.peek() != JsonToken.NULL) {
                obj.setBarcode(reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode(reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle(reader.nextString());
            } else if (name.equals("titleSegment") && reader.peek() != JsonToken.NULL) {
                obj.setTitleSegment(reader.nextString());
            } else if (name.equals("categoryId") && reader.peek() != JsonToken.NULL) {
                obj.setCategoryId(reader.nextString());
            } else if (name.equals("brand") && reader.peek() != JsonToken.NULL) {
                obj.setBrand(reader.nextString());
            } else if (name.equals("spec") && reader.peek() != JsonToken.NULL) {
                obj.setSpec(reader.nextString());
            } else if (name.equals("series") && reader.peek() != JsonToken.NULL) {
                obj.setSeries(reader.nextString());
            } else if (name.equals("unit") && reader.peek() != JsonToken.NULL) {
                obj.setUnit(reader.nextString());
            } else if (name.equals("assitUnit") && reader.peek() != JsonToken.NULL) {
                obj.setAssitUnit(reader.nextString());
            } else if (name.equals("unitFactor") && reader.peek() != JsonToken.NULL) {
                obj.setUnitFactor((int) reader.nextInt());
            } else if (name.equals("mainPictures") && reader.peek() != JsonToken.NULL) {
                obj.setMainPictures(reader.nextString());
            } else if (name.equals("goodsStatus") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsStatus(reader.nextString());
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedBy((long) reader.nextLong());
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                // A numeric date is read as milliseconds; any other non-null token is handed to
                // JsonUtils.stringToDate as a string.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of zero or more are applied: 0 yields Date(0), while -1 or
                    // any other negative value is consumed and ignored, so the field keeps its
                    // earlier value.
                    if (timestamp > -1) {
                        obj.setCreationDate(new Date(timestamp));
                    }
                } else {
                    obj.setCreationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                obj.setLastUpdatedBy((long) reader.nextLong());
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Consumes the value of an unknown name, or a null value of a known one, so the
                // next nextName call sees the next member.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object.
        reader.endObject();
    }

    /**
     * Stores object in the Realm and returns the managed copy. When update is true and a row with
     * the same recId exists, that row is overwritten; otherwise a new row is created. cache maps
     * the object passed in to its managed counterpart.
     */
    public static RecommendGoods copyOrUpdate(Realm realm, RecommendGoods object, boolean update, Map<RealmObject,RealmObject> cache) {
        boolean canUpdate = update;
        // With update false no lookup is done at all, so a recId that is already present goes to
        // copy and a new row.
        if (canUpdate) {
            Table table = realm.getTable(RecommendGoods.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary-key column for the object's recId; findFirstString returns -1
            // when no row matches.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getRecId());
            // On a match, a fresh proxy is bound to the existing row and cached under the incoming
            // object, so update can fetch it from the cache below.
            if (rowIndex != -1L) {
                RecommendGoodsRealmProxy realmObject = new RecommendGoodsRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, (RealmObject) realmObject);
            } else {
                // No row holds this key, so the object is inserted as new even though update was
                // requested.
                canUpdate = false;
            }
        }
        // The cache entry written above is the only route by which the matched proxy reaches
        // update.
        if (canUpdate) {
            return update(realm, (RecommendGoods) cache.get(object), object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row and fills all 24 fields from newObject, with null strings stored as "" and
     * null dates stored as Date(0). The new object is cached before any field is set, keyed by
     * newObject.
     */
    public static RecommendGoods copy(Realm realm, RecommendGoods newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        // createObject adds the row to the RecommendGoods table and returns a proxy bound to it.
        RecommendGoods realmObject = realm.createObject(RecommendGoods.class);
        cache.put(newObject, (RealmObject) realmObject);
                // recId, the primary key, is written first; a null recId is stored as "".
                realmObject.setRecId(newObject.getRecId() != null ? newObject.getRecId() : "");
                realmObject.setRecommendType(newObject.getRecommendType() != null ? newObject.getRecommendType() : "");
                realmObject.setCustomerType(newObject.getCustomerType() != null ? newObject.getCustomerType() : "");
                realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
                // Primitive fields need no null check; the casts match the declared types and do
                // not change the value.
                realmObject.setSeq((int) newObject.getSeq());
                realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
                realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
                realmObject.setBarcode(newObject.getBarcode() != null ? newObject.getBarcode() : "");
                realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
                realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
                realmObject.setTitleSegment(newObject.getTitleSegment() != null ? newObject.getTitleSegment() : "");
                realmObject.setCategoryId(newObject.getCategoryId() != null ? newObject.getCategoryId() : "");
                realmObject.setBrand(newObject.getBrand() != null ? newObject.getBrand() : "");
                realmObject.setSpec(newObject.getSpec() != null ? newObject.getSpec() : "");
                realmObject.setSeries(newObject.getSeries() != null ? newObject.getSeries() : "");
                realmObject.setUnit(newObject.getUnit() != null ? newObject.getUnit() : "");
                realmObject.setAssitUnit(newObject.getAssitUnit() != null ? newObject.getAssitUnit() : "");
                realmObject.setUnitFactor((int) newObject.getUnitFactor());
                realmObject.setMainPictures(newObject.getMainPictures() != null ? newObject.getMainPictures() : "");
                realmObject.setGoodsStatus(newObject.getGoodsStatus() != null ? newObject.getGoodsStatus() : "");
                realmObject.setCreatedBy((long) newObject.getCreatedBy());
                // A null date becomes Date(0), the same value that populateUsingJsonObject uses
                // for an absent date.
                realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
                realmObject.setLastUpdatedBy((long) newObject.getLastUpdatedBy());
                realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the values from newObject, using the
     * same null substitutions as copy. recId is not written, since the row was matched on that
     * key.
     */
    static RecommendGoods update(Realm realm, RecommendGoods realmObject, RecommendGoods newObject, Map<RealmObject, RealmObject> cache) {
        // The cache argument is not read here; the target row was chosen by the caller.
        realmObject.setRecommendType(newObject.getRecommendType() != null ? newObject.getRecommendType() : "");
        realmObject.setCustomerType(newObject.getCustomerType() != null ? newObject.getCustomerType() : "");
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setSeq((int) newObject.getSeq());
        realmObject.setGoodsId(newObject.getGoodsId() != null ? newObject.getGoodsId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setBarcode(newObject.getBarcode() != null ? newObject.getBarcode() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setTitleSegment(newObject.getTitleSegment() != null ? newObject.getTitleSegment() : "");
        realmObject.setCategoryId(newObject.getCategoryId() != null ? newObject.getCategoryId() : "");
        realmObject.setBrand(newObject.getBrand() != null ? newObject.getBrand() : "");
        realmObject.setSpec(newObject.getSpec() != null ? newObject.getSpec() : "");
        realmObject.setSeries(newObject.getSeries() != null ? newObject.getSeries() : "");
        realmObject.setUnit(newObject.getUnit() != null ? newObject.getUnit() : "");
        realmObject.setAssitUnit(newObject.getAssitUnit() != null ? newObject.getAssitUnit() : "");
        realmObject.setUnitFactor((int) newObject.getUnitFactor());
        realmObject.setMainPictures(newObject.getMainPictures() != null ? newObject.getMainPictures() : "");
        realmObject.setGoodsStatus(newObject.getGoodsStatus() != null ? newObject.getGoodsStatus() : "");
        realmObject.setCreatedBy((long) newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy((long) newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * Builds a one-line dump of every field by calling the getters, so each value read goes
     * through the validity check and the column lookup.
     */
    @Override
    public String toString() {
        // Checking isValid first avoids the accessor calls for an object whose row can no longer
        // be read.
        if (!isValid()) { return "Invalid object"; }
        // Format is "RecommendGoods = [{recId:...},{recommendType:...},...]"; null strings and
        // dates appear as the text "null".
        return "RecommendGoods = [" +
                "{recId:" + getRecId() +
                "},{recommendType:" + getRecommendType() +
                "},{customerType:" + getCustomerType() +
                "},{status:" + getStatus() +
                "},{seq:" + getSeq() +
                "},{goodsId:" + getGoodsId() +
                "},{agentCode:" + getAgentCode() +
                "},{barcode:" + getBarcode() +
                "},{code:" + getCode() +
                "},{title:" + getTitle() +
                "},{titleSegment:" + getTitleSegment() +
                "},{categoryId:" + getCategoryId() +
                "},{brand:" + getBrand() +
                "},{spec:" + getSpec() +
                "},{series:" + getSeries() +
                "},{unit:" + getUnit() +
                "},{assitUnit:" + getAssitUnit() +
                "},{unitFactor:" + getUnitFactor() +
                "},{mainPictures:" + getMainPictures() +
                "},{goodsStatus:" + getGoodsStatus() +
                "},{createdBy:" + getCreatedBy() +
                "},{creationDate:" + getCreationDate() +
                "},{lastUpdatedBy:" + getLastUpdatedBy() +
                "},{lastUpdateDate:" + getLastUpdateDate() +
                "}]";
    }

    /**
     * Hashes the row's identity, not its field values: realm path, table name and row index,
     * combined with the usual 17/31 scheme, so two proxies for the same row hash alike and match
     * equals.
     */
    @Override
    public int hashCode() {
        // The realm and row fields must be set, or this throws a NullPointerException.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Worked example: with a null path, a null table name and row index 5, the result goes 17,
        // then 31*17 = 527, then 31*527 = 16337, then 31*16337 + 5 = 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high half into its low half, as
        // Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row, meaning same realm path, same table
     * name and same row index; the field values are never compared.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        // Identity shortcut, which also covers comparing a proxy with itself.
        if (this == o) return true;
        // Requires exactly this proxy class, so a plain RecommendGoods or a subclass is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RecommendGoodsRealmProxy aRecommendGoods = (RecommendGoodsRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRecommendGoods.realm.getPath();
        // A null-safe string comparison: two null paths count as equal, and null against non-null
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRecommendGoods.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table but a different row index means a different record, even if
        // every field holds the same value.
        if (row.getIndex() != aRecommendGoods.row.getIndex()) return false;

        return true;
    }

}
