/*
 * Backs GoodsBrandSeriesSpec objects with rows of the table "class_GoodsBrandSeriesSpec", which
 * holds four string columns and three integer columns with "id" as the indexed primary key. Each
 * accessor finds its column index by class name and field name in Realm.columnIndices, then reads
 * or writes the bound row. initTable creates the table and validateTable checks its layout, and
 * both take an ImplicitTransaction. The JSON populators fill an object through its setters, and
 * copyOrUpdate, copy and update move a plain object's values into a row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsBrandSeriesSpec;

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
 * Proxy subclass whose realm and row fields must both be set before any accessor runs, as
 * copyOrUpdate does on a lookup hit.
 */
public class GoodsBrandSeriesSpecRealmProxy extends GoodsBrandSeriesSpec {


    @Override
    public String getId() {
        // Every accessor calls realm.checkIfValid before it touches the row, so reads and writes
        // go through the Realm's own state check.
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("id"));
    }

    @Override
    public void setId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("id"), value);
    }

    @Override
    public String getBrand() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("brand"));
    }

    @Override
    public void setBrand(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("brand"), value);
    }

    @Override
    public String getSeries() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("series"));
    }

    @Override
    public void setSeries(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("series"), value);
    }

    @Override
    public String getSpec() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("spec"));
    }

    @Override
    public void setSpec(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("spec"), value);
    }

    @Override
    public int getBrandSeq() {
        realm.checkIfValid();
        // The column stores a long, and the cast keeps only its low 32 bits: a stored value of
        // 4294967297 reads back as 1.
        return (int) row.getLong(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("brandSeq"));
    }

    @Override
    public void setBrandSeq(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("brandSeq"), (long) value);
    }

    @Override
    public int getSeriesSeq() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("seriesSeq"));
    }

    @Override
    public void setSeriesSeq(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("seriesSeq"), (long) value);
    }

    @Override
    public int getSpecSeq() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("specSeq"));
    }

    @Override
    public void setSpecSeq(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsBrandSeriesSpec").get("specSeq"), (long) value);
    }

    /**
     * Builds the seven-column layout only when the table does not exist yet. An existing table is
     * returned as found, and its columns are not compared here, which is the job of validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoodsBrandSeriesSpec")) {
            Table table = transaction.getTable("class_GoodsBrandSeriesSpec");
            table.addColumn(ColumnType.STRING, "id");
            table.addColumn(ColumnType.STRING, "brand");
            table.addColumn(ColumnType.STRING, "series");
            table.addColumn(ColumnType.STRING, "spec");
            table.addColumn(ColumnType.INTEGER, "brandSeq");
            table.addColumn(ColumnType.INTEGER, "seriesSeq");
            table.addColumn(ColumnType.INTEGER, "specSeq");
            // The index goes on "id" before it becomes the primary key, so copyOrUpdate's
            // findFirstString lookups by id can use it.
            table.setIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_GoodsBrandSeriesSpec");
    }

    /**
     * Does nothing if the table is absent. Otherwise it throws IllegalStateException at the first
     * mismatch in column count, column name or column type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_GoodsBrandSeriesSpec")) {
            Table table = transaction.getTable("class_GoodsBrandSeriesSpec");
            if (table.getColumnCount() != 7) {
                throw new IllegalStateException("Column count does not match");
            }
            // Column positions 0 to 6 are mapped by name so that the checks below hold whatever
            // order the columns are in.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 7; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("id")) {
                throw new IllegalStateException("Missing column 'id'");
            }
            if (columnTypes.get("id") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'id'");
            }

            if (!columnTypes.containsKey("brand")) {
                throw new IllegalStateException("Missing column 'brand'");
            }
            if (columnTypes.get("brand") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'brand'");
            }

            if (!columnTypes.containsKey("series")) {
                throw new IllegalStateException("Missing column 'series'");
            }
            if (columnTypes.get("series") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'series'");
            }

            if (!columnTypes.containsKey("spec")) {
                throw new IllegalStateException("Missing column 'spec'");
            }
            if (columnTypes.get("spec") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'spec'");
            }

            if (!columnTypes.containsKey("brandSeq")) {
                throw new IllegalStateException("Missing column 'brandSeq'");
            }
            if (columnTypes.get("brandSeq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'brandSeq'");
            }

            if (!columnTypes.containsKey("seriesSeq")) {
                throw new IllegalStateException("Missing column 'seriesSeq'");
            }
            if (columnTypes.get("seriesSeq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'seriesSeq'");
            }

            if (!columnTypes.containsKey("specSeq")) {
                throw new IllegalStateException("Missing column 'specSeq'");
            }
            if (columnTypes.get("specSeq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'specSeq'");
            }

        }
    }

    /**
     * Lists the seven field names in the same order as the columns that initTable adds.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("id", "brand", "series", "spec", "brandSeq", "seriesSeq", "specSeq");
    }

    /**
     * For each field, org.json's isNull is true both for a missing key and for an explicit JSON
     * null, so either case leaves that field as it was. getString and getInt throw JSONException
     * when a present value cannot be turned into the needed type.
     */
    public static void populateUsingJsonObject(GoodsBrandSeriesSpec obj, JSONObject json) throws JSONException {

        if (obj.realm == null) {

        }
        if (!json.isNull("id")) {
            obj.setId(json.getString("id"));
        }

        if (!json.isNull("brand")) {
            obj.setBrand(json.getString("brand"));
        }

        if (!json.isNull("series")) {
            obj.setSeries(json.getString("series"));
        }

        if (!json.isNull("spec")) {
            obj.setSpec(json.getString("spec"));
        }

        if (!json.isNull("brandSeq")) {
            obj.setBrandSeq((int) json.getInt("brandSeq"));
        }

        if (!json.isNull("seriesSeq")) {
            obj.setSeriesSeq((int) json.getInt("seriesSeq"));
        }

        if (!json.isNull("specSeq")) {
            obj.setSpecSeq((int) json.getInt("specSeq"));
        }
    }

    /**
     * Reads exactly one JSON object and expects the reader to be positioned at its start. Keys may
     * come in any order, and a key that appears twice is applied twice, so the last value wins.
     */
    public static void populateUsingJsonStream(GoodsBrandSeriesSpec obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {

        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id") && reader.peek() != JsonToken.NULL) {
                obj.setId((String) reader.nextString());
            } else if (name.equals("brand") && reader.peek() != JsonToken.NULL) {
                obj.setBrand((String) reader.nextString());
            } else if (name.equals("series") && reader.peek() != JsonToken.NULL) {
                obj.setSeries((String) reader.nextString());
            } else if (name.equals("spec") && reader.peek() != JsonToken.NULL) {
                obj.setSpec((String) reader.nextString());
            } else if (name.equals("brandSeq") && reader.peek() != JsonToken.NULL) {
                obj.setBrandSeq((int) reader.nextInt());
            } else if (name.equals("seriesSeq") && reader.peek() != JsonToken.NULL) {
                obj.setSeriesSeq((int) reader.nextInt());
            } else if (name.equals("specSeq") && reader.peek() != JsonToken.NULL) {
                obj.setSpecSeq((int) reader.nextInt());
            } else {
                // Handles unknown keys and also known keys whose value is null, because the null
                // token still has to be consumed before the next nextName call.
                reader.skipValue();
            }
        }
        reader.endObject();

    }

    /**
     * With update false this always inserts a new row through copy. With update true it looks up a
     * row whose primary key equals object.getId(). For example, if "A1" is found at row 5, a proxy
     * is bound to row 5 and update overwrites its other fields. If it is not found,
     * findFirstString returns -1 and the method falls back to copy.
     */
    public static  GoodsBrandSeriesSpec copyOrUpdate(Realm realm, GoodsBrandSeriesSpec object, boolean update,
            Map<RealmObject, RealmObject> cache) {
        GoodsBrandSeriesSpec realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GoodsBrandSeriesSpec.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new GoodsBrandSeriesSpecRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records the plain object against its proxy so that the cache maps each source
                // object to the row object that now holds its values.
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
     * createObject adds a fresh row, and the proxy it returns is cached before any field is
     * written. Null strings are stored as "", so a plain object with id null gets the primary key
     * "". The three integers are copied unchanged.
     */
    public static GoodsBrandSeriesSpec copy(Realm realm, GoodsBrandSeriesSpec newObject, boolean update,
            Map<RealmObject, RealmObject> cache) {
        GoodsBrandSeriesSpec realmObject = realm.createObject(GoodsBrandSeriesSpec.class);
        cache.put(newObject, (RealmObject) realmObject);
                realmObject.setId(newObject.getId() != null ? newObject.getId() : "");
                realmObject.setBrand(newObject.getBrand() != null ? newObject.getBrand() : "");
                realmObject.setSeries(newObject.getSeries() != null ? newObject.getSeries() : "");
                realmObject.setSpec(newObject.getSpec() != null ? newObject.getSpec() : "");
                realmObject.setBrandSeq(newObject.getBrandSeq());
                realmObject.setSeriesSeq(newObject.getSeriesSeq());
                realmObject.setSpecSeq(newObject.getSpecSeq());
        return realmObject;
    }

    /**
     * Leaves id untouched, because the target row was matched on that key. The other six fields
     * are overwritten, and null strings become "" as in copy.
     */
    static GoodsBrandSeriesSpec update(Realm realm, GoodsBrandSeriesSpec realmObject, GoodsBrandSeriesSpec newObject, Map<RealmObject, RealmObject> cache) {
                realmObject.setBrand(newObject.getBrand() != null ? newObject.getBrand() : "");
                realmObject.setSeries(newObject.getSeries() != null ? newObject.getSeries() : "");
                realmObject.setSpec(newObject.getSpec() != null ? newObject.getSpec() : "");
                realmObject.setBrandSeq(newObject.getBrandSeq());
                realmObject.setSeriesSeq(newObject.getSeriesSeq());
                realmObject.setSpecSeq(newObject.getSpecSeq());
        return realmObject;
    }

    /**
     * Returns "Invalid object" once the object is no longer valid, because the getters below would
     * otherwise run against the row. A valid object prints as, for example, "GoodsBrandSeriesSpec
     * = [{id:A1},{brand:X},...,{specSeq:3}]".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!isValid()) { return "Invalid object"; }
        return "GoodsBrandSeriesSpec = [" +
                "{id:" + getId() +
                "},{brand:" + getBrand() +
                "},{series:" + getSeries() +
                "},{spec:" + getSpec() +
                "},{brandSeq:" + getBrandSeq() +
                "},{seriesSeq:" + getSeriesSeq() +
                "},{specSeq:" + getSpecSeq() +
                "}]";
    }

    /**
     * The hash comes only from the Realm path, the table name and the row index, the same three
     * values equals compares, so proxies equal under equals get equal hashes. It does not depend
     * on field contents.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high and low halves of the 64-bit index together. For an index of 5 the high
        // half is 0, so this term adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two distinct proxy instances are equal when they point at the same row index of the same
     * table in the same Realm file. Objects of any other class, including a plain
     * GoodsBrandSeriesSpec, are never equal to a proxy.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            GoodsBrandSeriesSpecRealmProxy aGoodsBrandSeriesSpec = (GoodsBrandSeriesSpecRealmProxy)o;

            String path = realm.getPath();
            String otherPath = aGoodsBrandSeriesSpec.realm.getPath();
            // Treats two null paths as matching and a null path against a non-null path as
            // different, and the table-name check below does the same.
            if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

            String tableName = row.getTable().getName();
            String otherTableName = aGoodsBrandSeriesSpec.row.getTable().getName();
            if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

            if (row.getIndex() != aGoodsBrandSeriesSpec.row.getIndex()) return false;

            result = true;
        }
        return result;
    }

}
