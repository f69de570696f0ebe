/*
 * Maps the Goods bean onto a row of a native Realm table named "class_Goods", so that property
 * reads and writes go to storage instead of Java fields. Each accessor runs realm.checkIfValid()
 * and then resolves its column position by name through Realm.columnIndices under the "Goods"
 * entry. The static half handles the table itself: initTable creates the 19 columns, and
 * validateTable checks that an existing table has them. Two JSON readers fill a Goods from a
 * JSONObject or a streaming JsonReader. copyOrUpdate, copy and update turn a plain Goods into one
 * backed by a row, and the inherited realm and row fields must both be set before any accessor is
 * called.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.Goods;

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
 * Overrides every Goods getter and setter, so the bean's own fields are bypassed and all state
 * lives in the row that the inherited row field points at. Identity, as used by equals and
 * hashCode, is the row's position, not the values it holds.
 */
public class GoodsRealmProxy extends Goods {

    /**
     * Every accessor follows the same shape: first the validity check on the owning realm, then a
     * lookup of the column index by class name and field name on each call, then a typed read or
     * write on the row.
     */
    public String getGoodsId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("goodsId"));
    }

    public void setGoodsId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("goodsId"), value);
    }

    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("agentCode"));
    }

    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("agentCode"), value);
    }

    public String getBarcode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("barcode"));
    }

    public void setBarcode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("barcode"), value);
    }

    public String getCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("code"));
    }

    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("code"), value);
    }

    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("title"));
    }

    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("title"), value);
    }

    public String getTitleSegment() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("titleSegment"));
    }

    public void setTitleSegment(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("titleSegment"), value);
    }

    public String getCategoryId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("categoryId"));
    }

    public void setCategoryId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("categoryId"), value);
    }

    public String getBrand() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("brand"));
    }

    public void setBrand(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("brand"), value);
    }

    public String getSpec() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("spec"));
    }

    public void setSpec(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("spec"), value);
    }

    public String getSeries() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("series"));
    }

    public void setSeries(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("series"), value);
    }

    public String getUnit() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("unit"));
    }

    public void setUnit(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("unit"), value);
    }

    public String getAssitUnit() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("assitUnit"));
    }

    public void setAssitUnit(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("assitUnit"), value);
    }

    /**
     * The column stores a long and this cast keeps only the low 32 bits. For example, a stored
     * 4294967297 reads back as 1 and 2147483648 reads back as -2147483648.
     */
    public int getUnitFactor() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("Goods").get("unitFactor"));
    }

    /**
     * Widening int to long cannot lose information, so any int written here reads back unchanged
     * through getUnitFactor.
     */
    public void setUnitFactor(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Goods").get("unitFactor"), (long) value);
    }

    public String getMainPictures() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("mainPictures"));
    }

    public void setMainPictures(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("mainPictures"), value);
    }

    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("Goods").get("status"));
    }

    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Goods").get("status"), value);
    }

    /**
     * createdBy maps one-to-one onto the INTEGER column, so no truncation happens here, unlike
     * unitFactor.
     */
    public long getCreatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("Goods").get("createdBy"));
    }

    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Goods").get("createdBy"), value);
    }

    /**
     * The value is read from a DATE column. copy, update and populateUsingJsonObject write Date(0)
     * in place of a missing date, so an epoch value here can mean "no date given".
     */
    public Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("Goods").get("creationDate"));
    }

    public void setCreationDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Goods").get("creationDate"), value);
    }

    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("Goods").get("lastUpdatedBy"));
    }

    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Goods").get("lastUpdatedBy"), value);
    }

    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("Goods").get("lastUpdateDate"));
    }

    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Goods").get("lastUpdateDate"), value);
    }

    /**
     * Builds the schema only when "class_Goods" does not exist yet; otherwise it returns the
     * existing table untouched and leaves schema checks to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Goods")) {
            Table table = transaction.getTable("class_Goods");
            // The order of these addColumn calls fixes column positions 0 to 18 in a new table.
            // getFieldNames lists the names in the same order, and validateTable expects exactly
            // these 19 names.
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
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            // Only goodsId and title receive a search index, which speeds up lookups such as the
            // primary-key search in copyOrUpdate.
            table.setIndex(table.getColumnIndex("goodsId"));
            table.setIndex(table.getColumnIndex("title"));
            // copyOrUpdate finds this key through table.getPrimaryKey(), so changing the key
            // column here changes which existing row an update targets.
            table.setPrimaryKey("goodsId");
            return table;
        }
        // This path adds no columns and changes no index, even if the stored table differs from
        // the layout above.
        return transaction.getTable("class_Goods");
    }

    /**
     * Does nothing when the table is absent. Otherwise it throws IllegalStateException at the
     * first mismatch: a wrong column count, a missing name, or a wrong type. Column order does not
     * matter, because names are compared through a map.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_Goods")) {
            Table table = transaction.getTable("class_Goods");
            // The count must be exactly 19. For example, a table with all 19 expected columns plus
            // one extra column fails here before any name is checked.
            if (table.getColumnCount() != 19) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // The fixed bound of 19 is valid only because the count check above has already
            // confirmed the table has exactly that many columns.
            for (long i = 0; i < 19; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // The missing-column check comes before the type check, so an absent column gets the
            // "Missing column" message rather than a type error.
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
            // Java int and long fields both map to ColumnType.INTEGER. Only the message text
            // differs, naming 'int' here and 'long' for createdBy and lastUpdatedBy.
            if (columnTypes.get("unitFactor") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'unitFactor'");
            }
            if (!columnTypes.containsKey("mainPictures")) {
                throw new IllegalStateException("Missing column 'mainPictures'");
            }
            if (columnTypes.get("mainPictures") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'mainPictures'");
            }
            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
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
            // Both date fields must be DATE columns. A timestamp stored as INTEGER would fail here
            // even though the readers accept numeric timestamps.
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
     * Returns the 19 property names in the same order as the columns created by initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("goodsId", "agentCode", "barcode", "code", "title", "titleSegment", "categoryId", "brand", "spec", "series", "unit", "assitUnit", "unitFactor", "mainPictures", "status", "createdBy", "creationDate", "lastUpdatedBy", "lastUpdateDate");
    }

    /**
     * Sets each property whose key holds a non-null value. JSONObject.isNull is also true for an
     * absent key, so missing and null non-date keys leave the object's current values as they
     * were. The two date fields behave differently: absent or null becomes Date(0) rather than
     * being left alone. A value that cannot be read as the property's type makes the getter throw
     * JSONException, and properties set before that point stay set.
     */
    public static void populateUsingJsonObject(Goods obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        if (!json.isNull("goodsId")) {
            obj.setGoodsId((String) json.getString("goodsId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("barcode")) {
            obj.setBarcode((String) json.getString("barcode"));
        }
        if (!json.isNull("code")) {
            obj.setCode((String) json.getString("code"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("titleSegment")) {
            obj.setTitleSegment((String) json.getString("titleSegment"));
        }
        if (!json.isNull("categoryId")) {
            obj.setCategoryId((String) json.getString("categoryId"));
        }
        if (!json.isNull("brand")) {
            obj.setBrand((String) json.getString("brand"));
        }
        if (!json.isNull("spec")) {
            obj.setSpec((String) json.getString("spec"));
        }
        if (!json.isNull("series")) {
            obj.setSeries((String) json.getString("series"));
        }
        if (!json.isNull("unit")) {
            obj.setUnit((String) json.getString("unit"));
        }
        if (!json.isNull("assitUnit")) {
            obj.setAssitUnit((String) json.getString("assitUnit"));
        }
        // getInt throws JSONException when the value cannot be read as an int. Setters called
        // earlier in this method are not undone.
        if (!json.isNull("unitFactor")) {
            obj.setUnitFactor((int) json.getInt("unitFactor"));
        }
        if (!json.isNull("mainPictures")) {
            obj.setMainPictures((String) json.getString("mainPictures"));
        }
        if (!json.isNull("status")) {
            obj.setStatus((String) json.getString("status"));
        }
        if (!json.isNull("createdBy")) {
            obj.setCreatedBy((long) json.getLong("createdBy"));
        }
        // A date may arrive as a string, which is parsed by JsonUtils.stringToDate, or as a number
        // of milliseconds since the epoch. For example, 86400000 becomes one day after 1970-01-01
        // UTC.
        if (!json.isNull("creationDate")) {
            Object timestamp = json.get("creationDate");
            if (timestamp instanceof String) {
                obj.setCreationDate((Date) JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        } else {
            // Missing or null resets the date to the epoch. The stream reader below instead leaves
            // the field untouched in this case.
            obj.setCreationDate(new Date(0));
        }
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy((long) json.getLong("lastUpdatedBy"));
        }
        if (!json.isNull("lastUpdateDate")) {
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate((Date) JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        } else {
            // Same epoch default for lastUpdateDate as for creationDate above.
            obj.setLastUpdateDate(new Date(0));
        }
    }

    /**
     * Consumes exactly one JSON object from the reader and applies properties in the order they
     * appear, so a repeated key ends with its last value. Unknown names, and known names whose
     * value is null, go to skipValue, so nulls leave fields untouched. Negative numeric dates are
     * read and then dropped.
     */
    public static void populateUsingJsonStream(Goods obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        // The reader must be positioned at the start of an object; beginObject consumes the
        // opening brace, and the loop then runs until the object's members are exhausted.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The name test and the null test are combined, so a known name with a null value
            // matches no branch and reaches the final else.
            if (name.equals("goodsId") && reader.peek() != JsonToken.NULL) {
                obj.setGoodsId((String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String) reader.nextString());
            } else if (name.equals("barcode") && reader.peek() != JsonToken.NULL) {
                obj.setBarcode((String) reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("titleSegment") && reader.peek() != JsonToken.NULL) {
                obj.setTitleSegment((String) reader.nextString());
            } else if (name.equals("categoryId") && reader.peek() != JsonToken.NULL) {
                obj.setCategoryId((String) reader.nextString());
            } else if (name.equals("brand") && reader.peek() != JsonToken.NULL) {
                obj.setBrand((String) reader.nextString());
            } else if (name.equals("spec") && reader.peek() != JsonToken.NULL) {
                obj.setSpec((String) reader.nextString());
            } else if (name.equals("series") && reader.peek() != JsonToken.NULL) {
                obj.setSeries((String) reader.nextString());
            } else if (name.equals("unit") && reader.peek() != JsonToken.NULL) {
                obj.setUnit((String) reader.nextString());
            } else if (name.equals("assitUnit") && reader.peek() != JsonToken.NULL) {
                obj.setAssitUnit((String) reader.nextString());
            } else if (name.equals("unitFactor") && reader.peek() != JsonToken.NULL) {
                // nextInt fails when the number does not fit an int or is not integral, and the
                // exception propagates out of the method.
                obj.setUnitFactor((int) reader.nextInt());
            } else if (name.equals("mainPictures") && reader.peek() != JsonToken.NULL) {
                obj.setMainPictures((String) reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus((String) reader.nextString());
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedBy((long) reader.nextLong());
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                // Numeric timestamps below zero are consumed but ignored. For example, -1 leaves
                // creationDate unchanged, while 0 sets it to the epoch.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreationDate((Date) new Date(timestamp));
                    }
                } else {
                    // Any non-numeric, non-null value is read as a string and passed to
                    // JsonUtils.stringToDate.
                    obj.setCreationDate((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                obj.setLastUpdatedBy((long) reader.nextLong());
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                // Same numeric-versus-string handling, including the rule for negative values, as
                // for creationDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastUpdateDate((Date) new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate((Date) JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // skipValue consumes the whole value, including nested objects or arrays, so the
                // next nextName call lands on the following key.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, leaving the caller's reader positioned just after
        // this object.
        reader.endObject();
    }

    /**
     * With update set, looks up an existing row whose goodsId equals object.getGoodsId(). If one
     * is found, that row is overwritten through update; if none is found, the method falls back to
     * copy, which creates a new row. With update false it always copies. Either way, cache maps
     * the source object to the managed object.
     */
    public static Goods copyOrUpdate(Realm realm, Goods object, boolean update, Map<RealmObject, RealmObject> cache) {
        Goods realmObject = null;
        if (update) {
            Table table = realm.getTable(Goods.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Searches the primary-key column that initTable set, using goodsId. For example, if
            // the source's goodsId matches a stored row, that row's index comes back here;
            // otherwise -1 does.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getGoodsId());
            // -1 means no row with this primary key exists
            if (rowIndex != -1L) {
                // Wraps the found row in a fresh proxy by setting both inherited fields directly.
                // Both must be set before update calls any setter.
                realmObject = new GoodsRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache entry is recorded before the fields are overwritten.
                cache.put(object, realmObject);
            } else {
                // Clearing the flag sends control to copy, and copy then receives false.
                update = false;
            }
        }

        if (update) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row through realm.createObject and records it in cache before copying values.
     * Null strings become "" and null dates become Date(0), so the managed object never receives
     * null from this method. Primitive fields are copied as they are.
     */
    public static Goods copy(Realm realm, Goods newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        Goods realmObject = realm.createObject(Goods.class);
        cache.put(newObject, realmObject);
        // goodsId, the primary key, is written after the row already exists. A null id is stored
        // as "", the same as any other null string.
        realmObject.setGoodsId((String) (newObject.getGoodsId() != null ? newObject.getGoodsId() : ""));
        realmObject.setAgentCode((String) (newObject.getAgentCode() != null ? newObject.getAgentCode() : ""));
        realmObject.setBarcode((String) (newObject.getBarcode() != null ? newObject.getBarcode() : ""));
        realmObject.setCode((String) (newObject.getCode() != null ? newObject.getCode() : ""));
        realmObject.setTitle((String) (newObject.getTitle() != null ? newObject.getTitle() : ""));
        realmObject.setTitleSegment((String) (newObject.getTitleSegment() != null ? newObject.getTitleSegment() : ""));
        realmObject.setCategoryId((String) (newObject.getCategoryId() != null ? newObject.getCategoryId() : ""));
        realmObject.setBrand((String) (newObject.getBrand() != null ? newObject.getBrand() : ""));
        realmObject.setSpec((String) (newObject.getSpec() != null ? newObject.getSpec() : ""));
        realmObject.setSeries((String) (newObject.getSeries() != null ? newObject.getSeries() : ""));
        realmObject.setUnit((String) (newObject.getUnit() != null ? newObject.getUnit() : ""));
        realmObject.setAssitUnit((String) (newObject.getAssitUnit() != null ? newObject.getAssitUnit() : ""));
        // Primitives have no null case and are copied directly.
        realmObject.setUnitFactor((int) newObject.getUnitFactor());
        realmObject.setMainPictures((String) (newObject.getMainPictures() != null ? newObject.getMainPictures() : ""));
        realmObject.setStatus((String) (newObject.getStatus() != null ? newObject.getStatus() : ""));
        realmObject.setCreatedBy((long) newObject.getCreatedBy());
        // A null creationDate is replaced with the epoch, matching the default used by
        // populateUsingJsonObject.
        realmObject.setCreationDate((Date) (newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0)));
        realmObject.setLastUpdatedBy((long) newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate((Date) (newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0)));
        return realmObject;
    }

    /**
     * Overwrites every property of the managed object except goodsId. goodsId is the key
     * copyOrUpdate used to find this row, so it already matches. The null replacements are the
     * same as in copy.
     */
    static Goods update(Realm realm, Goods realmObject, Goods newObject, Map<RealmObject, RealmObject> cache) {
        // A null in the source overwrites the stored value with "" rather than keeping the
        // previous value.
        realmObject.setAgentCode((String) (newObject.getAgentCode() != null ? newObject.getAgentCode() : ""));
        realmObject.setBarcode((String) (newObject.getBarcode() != null ? newObject.getBarcode() : ""));
        realmObject.setCode((String) (newObject.getCode() != null ? newObject.getCode() : ""));
        realmObject.setTitle((String) (newObject.getTitle() != null ? newObject.getTitle() : ""));
        realmObject.setTitleSegment((String) (newObject.getTitleSegment() != null ? newObject.getTitleSegment() : ""));
        realmObject.setCategoryId((String) (newObject.getCategoryId() != null ? newObject.getCategoryId() : ""));
        realmObject.setBrand((String) (newObject.getBrand() != null ? newObject.getBrand() : ""));
        realmObject.setSpec((String) (newObject.getSpec() != null ? newObject.getSpec() : ""));
        realmObject.setSeries((String) (newObject.getSeries() != null ? newObject.getSeries() : ""));
        realmObject.setUnit((String) (newObject.getUnit() != null ? newObject.getUnit() : ""));
        realmObject.setAssitUnit((String) (newObject.getAssitUnit() != null ? newObject.getAssitUnit() : ""));
        realmObject.setUnitFactor((int) newObject.getUnitFactor());
        realmObject.setMainPictures((String) (newObject.getMainPictures() != null ? newObject.getMainPictures() : ""));
        realmObject.setStatus((String) (newObject.getStatus() != null ? newObject.getStatus() : ""));
        realmObject.setCreatedBy((long) newObject.getCreatedBy());
        // A null date in the source resets the stored date to the epoch.
        realmObject.setCreationDate((Date) (newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0)));
        realmObject.setLastUpdatedBy((long) newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate((Date) (newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0)));
        return realmObject;
    }

    /**
     * Produces text of the form "Goods = [{goodsId:x},{agentCode:y},...]" in schema order. A null
     * string is appended as "null", and dates use Date.toString.
     */
    @Override
    public String toString() {
        // Checking isValid first means the getters are never reached for an object whose row is no
        // longer valid.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Goods = [");
        stringBuilder.append("{goodsId:");
        stringBuilder.append(getGoodsId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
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
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titleSegment:");
        stringBuilder.append(getTitleSegment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(getCategoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{brand:");
        stringBuilder.append(getBrand());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spec:");
        stringBuilder.append(getSpec());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{series:");
        stringBuilder.append(getSeries());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unit:");
        stringBuilder.append(getUnit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{assitUnit:");
        stringBuilder.append(getAssitUnit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unitFactor:");
        stringBuilder.append(getUnitFactor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mainPictures:");
        stringBuilder.append(getMainPictures());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(getCreatedBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(getCreationDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdatedBy:");
        stringBuilder.append(getLastUpdatedBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdateDate:");
        stringBuilder.append(getLastUpdateDate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realm path, table name and row index with the usual 17/31 scheme. Two proxies for
     * the same row in the same realm therefore hash alike whatever their values, which is
     * consistent with equals.
     */
    @Override
    public int hashCode() {
        // Null path or table name contribute 0 rather than throwing.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half onto its low half. For
        // example, row 5 contributes 5, and row 4294967301 contributes 4 ^ 1 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two objects are equal only when both are GoodsRealmProxy instances that point at the same
     * row index of the same table in the same realm file. Two rows with identical values are not
     * equal, and a plain Goods is never equal to a proxy because the class check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsRealmProxy aGoods = (GoodsRealmProxy) o;

        String path = realm.getPath();
        String otherPath = aGoods.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoods.row.getTable().getName();
        // Same null-tolerant comparison for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;

        // With path and table matching, the row index alone decides equality.
        if (row.getIndex() != aGoods.row.getIndex()) return false;

        return true;
    }

}
