/*
 * Backs the GoodsCategory model with a row in a Realm table named "class_GoodsCategory", so each
 * getter and setter reads or writes that row directly instead of a Java field. The static methods
 * build and check the table's six-column schema and fill objects from JSON through the same
 * setters. They also copy unmanaged objects into the Realm, or update an existing row found by its
 * categoryId primary key. The realm and row fields used throughout come from the superclass.
 * Equality and hashing follow row identity, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsCategory;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.TableOrView;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCategoryRealmProxy extends com.evsadex.mobile.bean.realm.GoodsCategory {
    /**
     * Each accessor first checks that the Realm is still usable. It then finds the column index by
     * the model name and the field name in Realm.columnIndices, so the table must already be set
     * up before any accessor runs.
     */
    public String getCategoryId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsCategory").get("categoryId"));
    }
    public void setCategoryId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsCategory").get("categoryId"), (String)value);
    }
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsCategory").get("agentCode"));
    }
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsCategory").get("agentCode"), (String)value);
    }
    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsCategory").get("title"));
    }
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsCategory").get("title"), (String)value);
    }
    public String getParentCategoryId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsCategory").get("parentCategoryId"));
    }
    public void setParentCategoryId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsCategory").get("parentCategoryId"), (String)value);
    }
    public String getRemark() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsCategory").get("remark"));
    }
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsCategory").get("remark"), (String)value);
    }
    /**
     * The column holds a long, and the cast keeps only the low 32 bits, so values written through
     * setSeq come back unchanged.
     */
    public int getSeq() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("GoodsCategory").get("seq"));
    }
    public void setSeq(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsCategory").get("seq"), (long)value);
    }
    /**
     * Creates the schema only when the table is absent; otherwise it returns the table that is
     * already there, unchanged.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_GoodsCategory")) {
            // Since hasTable was false, this call yields a new empty table to which the six
            // columns are added in the order that getFieldNames also lists.
            Table table = transaction.getTable("class_GoodsCategory");
            table.addColumn(ColumnType.STRING, "categoryId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "parentCategoryId");
            table.addColumn(ColumnType.STRING, "remark");
            table.addColumn(ColumnType.INTEGER, "seq");
            // The categoryId column is indexed and then made the primary key, which is what
            // copyOrUpdate's findFirstString lookup relies on.
            table.setIndex(table.getColumnIndex("categoryId"));
            table.setPrimaryKey("categoryId");
            return table;
        }
        return transaction.getTable("class_GoodsCategory");
    }

    /**
     * Does nothing when the table is missing. When it is present, the table must have exactly six
     * columns, so an extra column fails here even if every expected column is also present.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_GoodsCategory")) {
            Table table = transaction.getTable("class_GoodsCategory");
            if(table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            // The columns are looked up by name rather than by position, so a table with the right
            // names and types passes whatever order its columns are in.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for(long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("categoryId")) {
                throw new IllegalStateException("Missing column 'categoryId'");
            }
            if (columnTypes.get("categoryId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'categoryId'");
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
            if (!columnTypes.containsKey("parentCategoryId")) {
                throw new IllegalStateException("Missing column 'parentCategoryId'");
            }
            if (columnTypes.get("parentCategoryId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'parentCategoryId'");
            }
            if (!columnTypes.containsKey("remark")) {
                throw new IllegalStateException("Missing column 'remark'");
            }
            if (columnTypes.get("remark") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'remark'");
            }
            if (!columnTypes.containsKey("seq")) {
                throw new IllegalStateException("Missing column 'seq'");
            }
            if (columnTypes.get("seq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'seq'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("categoryId", "agentCode", "title", "parentCategoryId", "remark", "seq");
    }

    /**
     * Uses the object's own setters, so a managed proxy writes straight to its row. org.json's
     * isNull is true for a missing key as well as for JSON null, so absent fields are left
     * unchanged. A non-numeric "seq" makes getInt throw JSONException.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.GoodsCategory obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        if (!json.isNull("categoryId")) {
            obj.setCategoryId((String)json.getString("categoryId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String)json.getString("agentCode"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String)json.getString("title"));
        }
        if (!json.isNull("parentCategoryId")) {
            obj.setParentCategoryId((String)json.getString("parentCategoryId"));
        }
        if (!json.isNull("remark")) {
            obj.setRemark((String)json.getString("remark"));
        }
        if (!json.isNull("seq")) {
            obj.setSeq((int)json.getInt("seq"));
        }
    }

    /**
     * Reads one JSON object from the stream, with beginObject and endObject keeping the reader
     * balanced. A key whose value is null, or a key with no matching field, falls to skipValue,
     * which consumes that value so the next nextName call lines up.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.GoodsCategory obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("categoryId") && reader.peek() != JsonToken.NULL) {
                obj.setCategoryId((String)reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String)reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String)reader.nextString());
            } else if (name.equals("parentCategoryId") && reader.peek() != JsonToken.NULL) {
                obj.setParentCategoryId((String)reader.nextString());
            } else if (name.equals("remark") && reader.peek() != JsonToken.NULL) {
                obj.setRemark((String)reader.nextString());
            } else if (name.equals("seq") && reader.peek() != JsonToken.NULL) {
                // nextInt throws if the token is not a number that fits an int, for example a
                // quoted word or 1.5.
                obj.setSeq((int)reader.nextInt());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * The cache maps each source object to its managed counterpart. With update false, a new row
     * is always made. With update true, the categoryId is looked up in the primary key column. For
     * example, an id that is already stored gives a proxy on that row, which update overwrites,
     * while an unknown id sets canUpdate to false so copy adds a new row instead.
     */
    public static com.evsadex.mobile.bean.realm.GoodsCategory copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.GoodsCategory object, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.GoodsCategory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.GoodsCategory.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getCategoryId());
            if (rowIndex != TableOrView.NO_MATCH) {
                // The proxy is bound to the found row by setting its realm and row directly, which
                // is enough for its accessors to work.
                realmObject = new GoodsCategoryRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache entry is stored before update runs, so the source object is already
                // mapped when update is called.
                cache.put(object, realmObject);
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
     * Creates a new row through the Realm, records the mapping in the cache, then copies each
     * field. A null string becomes "" before it is stored, so a source with title null gives a
     * stored title of "".
     */
    public static com.evsadex.mobile.bean.realm.GoodsCategory copy(Realm realm, com.evsadex.mobile.bean.realm.GoodsCategory newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.GoodsCategory realmObject = realm.createObject(com.evsadex.mobile.bean.realm.GoodsCategory.class);
        cache.put(newObject, realmObject);
        realmObject.setCategoryId(newObject.getCategoryId() != null ? newObject.getCategoryId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setParentCategoryId(newObject.getParentCategoryId() != null ? newObject.getParentCategoryId() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        realmObject.setSeq(newObject.getSeq());
        return realmObject;
    }

    /**
     * categoryId is not written here, because the row was found by that same primary key value.
     * The other strings get the same null-to-"" mapping as in copy, and seq is copied as it is.
     */
    static com.evsadex.mobile.bean.realm.GoodsCategory update(Realm realm, com.evsadex.mobile.bean.realm.GoodsCategory realmObject, com.evsadex.mobile.bean.realm.GoodsCategory newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setParentCategoryId(newObject.getParentCategoryId() != null ? newObject.getParentCategoryId() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        realmObject.setSeq(newObject.getSeq());
        return realmObject;
    }

    @Override
    public String toString() {
        // Validity is checked before any getter runs, so a detached object prints as "Invalid
        // object". Otherwise the output looks like GoodsCategory =
        // [{categoryId:A1},{agentCode:...},...,{seq:3}].
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("GoodsCategory = [");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(getCategoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentCategoryId:");
        stringBuilder.append(getParentCategoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(getRemark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seq:");
        stringBuilder.append(getSeq());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm file path, the table name and the row index, which matches the three things
     * equals compares. Two proxies on the same row therefore hash the same even if they are
     * separate Java objects.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its high and low halves. For example, for
        // row 5 the shifted value is 0, so this step adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the exact same runtime class, the same Realm path,
     * the same table name and the same row index. Field values are never compared, so two rows
     * holding identical data are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsCategoryRealmProxy aGoodsCategory = (GoodsCategoryRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsCategory.realm.getPath();
        // Null paths count as equal only to each other. The same null-safe test is used for the
        // table names below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsCategory.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aGoodsCategory.row.getIndex()) return false;

        return true;
    }

}
