/*
 * Backs the GoodsImageDownload model with a row of the table "class_GoodsImageDownload", so that
 * each getter and setter reads or writes one column of that row and does not use a Java field.
 * initTable creates the eight-column table with agentCode as its primary key, and validateTable
 * checks an existing table against the same schema. The populateUsing methods fill an object from
 * JSON. copyOrUpdate searches for a row by agentCode and then either overwrites that row through
 * update or creates a new row through copy. equals and hashCode identify a proxy by its realm
 * path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

public class GoodsImageDownloadRealmProxy extends com.evsadex.mobile.bean.realm.GoodsImageDownload {

    /**
     * Every accessor follows the same pattern: it validates the realm, then resolves the column
     * index through Realm.columnIndices, first by the class key "GoodsImageDownload" and then by
     * the field name, and reads or writes that column of this proxy's row.
     */
    @Override
    public String getAgentCode() {
        // The validity check comes before any row access, so a proxy whose realm is no longer
        // usable fails here and never reads the row.
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsImageDownload").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImageDownload").get("agentCode"), value);
    }

    @Override
    public String getUrlStr() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsImageDownload").get("urlStr"));
    }

    @Override
    public void setUrlStr(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImageDownload").get("urlStr"), value);
    }

    @Override
    public String getFileName() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsImageDownload").get("fileName"));
    }

    @Override
    public void setFileName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImageDownload").get("fileName"), value);
    }

    @Override
    public String getFilePath() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsImageDownload").get("filePath"));
    }

    @Override
    public void setFilePath(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImageDownload").get("filePath"), value);
    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return row.getDate(Realm.columnIndices.get("GoodsImageDownload").get("lastUpdateDate"));
    }

    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("GoodsImageDownload").get("lastUpdateDate"), value);
    }

    /**
     * The boolean columns return primitives, so they carry no null state.
     */
    @Override
    public boolean getIsDownloadSuccess() {
        realm.checkIfValid();
        return row.getBoolean(Realm.columnIndices.get("GoodsImageDownload").get("isDownloadSuccess"));
    }

    @Override
    public void setIsDownloadSuccess(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("GoodsImageDownload").get("isDownloadSuccess"), value);
    }

    @Override
    public boolean getIsDownload() {
        realm.checkIfValid();
        return row.getBoolean(Realm.columnIndices.get("GoodsImageDownload").get("isDownload"));
    }

    @Override
    public void setIsDownload(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("GoodsImageDownload").get("isDownload"), value);
    }

    @Override
    public boolean getIsShowPrompt() {
        realm.checkIfValid();
        return row.getBoolean(Realm.columnIndices.get("GoodsImageDownload").get("isShowPrompt"));
    }

    @Override
    public void setIsShowPrompt(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("GoodsImageDownload").get("isShowPrompt"), value);
    }

    /**
     * The table is built only when it is absent. An existing table is returned unchanged with no
     * schema check, because that check belongs to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoodsImageDownload")) {
            Table table = transaction.getTable("class_GoodsImageDownload");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "urlStr");
            table.addColumn(ColumnType.STRING, "fileName");
            table.addColumn(ColumnType.STRING, "filePath");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            table.addColumn(ColumnType.BOOLEAN, "isDownloadSuccess");
            table.addColumn(ColumnType.BOOLEAN, "isDownload");
            table.addColumn(ColumnType.BOOLEAN, "isShowPrompt");
            // The search index on agentCode is added before the column is declared as the primary
            // key. copyOrUpdate later looks rows up through this key with findFirstString.
            table.setIndex(table.getColumnIndex("agentCode"));
            table.setPrimaryKey("agentCode");
            return table;
        }
        return transaction.getTable("class_GoodsImageDownload");
    }

    /**
     * The check runs only when the table exists, so an absent table passes silently. Any mismatch
     * throws IllegalStateException, and the message names the first column that is missing or has
     * the wrong type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_GoodsImageDownload")) {
            Table table = transaction.getTable("class_GoodsImageDownload");
            // The count must be exactly 8. A table with an extra column fails here even if all
            // expected columns are present.
            if (table.getColumnCount() != 8) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Column names are mapped to their types, so column order does not matter. For
            // example, agentCode at position 3 still passes. The bound of 8 is safe only because
            // the count check above has already passed.
            for (long i = 0; i < 8; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            // The message names the Java type that the field expects, not the type actually found
            // in the column.
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if (!columnTypes.containsKey("urlStr")) {
                throw new IllegalStateException("Missing column 'urlStr'");
            }
            if (columnTypes.get("urlStr") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'urlStr'");
            }
            if (!columnTypes.containsKey("fileName")) {
                throw new IllegalStateException("Missing column 'fileName'");
            }
            if (columnTypes.get("fileName") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'fileName'");
            }
            if (!columnTypes.containsKey("filePath")) {
                throw new IllegalStateException("Missing column 'filePath'");
            }
            if (columnTypes.get("filePath") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'filePath'");
            }
            if (!columnTypes.containsKey("lastUpdateDate")) {
                throw new IllegalStateException("Missing column 'lastUpdateDate'");
            }
            if (columnTypes.get("lastUpdateDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }
            if (!columnTypes.containsKey("isDownloadSuccess")) {
                throw new IllegalStateException("Missing column 'isDownloadSuccess'");
            }
            if (columnTypes.get("isDownloadSuccess") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isDownloadSuccess'");
            }
            if (!columnTypes.containsKey("isDownload")) {
                throw new IllegalStateException("Missing column 'isDownload'");
            }
            if (columnTypes.get("isDownload") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isDownload'");
            }
            if (!columnTypes.containsKey("isShowPrompt")) {
                throw new IllegalStateException("Missing column 'isShowPrompt'");
            }
            if (columnTypes.get("isShowPrompt") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isShowPrompt'");
            }
        }
    }

    /**
     * The names are listed in the same order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("agentCode", "urlStr", "fileName", "filePath", "lastUpdateDate", "isDownloadSuccess", "isDownload", "isShowPrompt");
    }

    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.GoodsImageDownload obj, JSONObject json)
            throws JSONException {
        if (obj.realm == null) {}
        // org.json reports a missing key as null too, so an absent or null string or boolean key
        // leaves the object's current value untouched.
        if (!json.isNull("agentCode")) {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (!json.isNull("urlStr")) {
            obj.setUrlStr(json.getString("urlStr"));
        }
        if (!json.isNull("fileName")) {
            obj.setFileName(json.getString("fileName"));
        }
        if (!json.isNull("filePath")) {
            obj.setFilePath(json.getString("filePath"));
        }
        // lastUpdateDate is the exception: a missing or null value resets the date to the epoch,
        // new Date(0).
        if (json.isNull("lastUpdateDate")) {
            obj.setLastUpdateDate(new Date(0));
        } else {
            // A string value is parsed by JsonUtils.stringToDate. Any other value is read as
            // milliseconds, so 1000 becomes one second past the epoch.
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        }
        if (!json.isNull("isDownloadSuccess")) {
            obj.setIsDownloadSuccess(json.getBoolean("isDownloadSuccess"));
        }
        if (!json.isNull("isDownload")) {
            obj.setIsDownload(json.getBoolean("isDownload"));
        }
        if (!json.isNull("isShowPrompt")) {
            obj.setIsShowPrompt(json.getBoolean("isShowPrompt"));
        }
    }

    /**
     * The reader must be positioned at the start of an object. Unlike the JSONObject variant, a
     * null lastUpdateDate is skipped, not reset to the epoch.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.GoodsImageDownload obj, JsonReader reader)
            throws IOException {
        if (obj.realm == null) {}
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch also requires a non-null token. A null value, or a name that matches no
            // field, falls through to skipValue, which consumes it so the loop can reach the next
            // name.
            if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode(reader.nextString());
            } else if (name.equals("urlStr") && reader.peek() != JsonToken.NULL) {
                obj.setUrlStr(reader.nextString());
            } else if (name.equals("fileName") && reader.peek() != JsonToken.NULL) {
                obj.setFileName(reader.nextString());
            } else if (name.equals("filePath") && reader.peek() != JsonToken.NULL) {
                obj.setFilePath(reader.nextString());
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of 0 or more are stored. A value such as -1 is consumed but
                    // leaves the existing date as it was.
                    if (timestamp > -1) {
                        obj.setLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("isDownloadSuccess") && reader.peek() != JsonToken.NULL) {
                obj.setIsDownloadSuccess(reader.nextBoolean());
            } else if (name.equals("isDownload") && reader.peek() != JsonToken.NULL) {
                obj.setIsDownload(reader.nextBoolean());
            } else if (name.equals("isShowPrompt") && reader.peek() != JsonToken.NULL) {
                obj.setIsShowPrompt(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        // Consuming the closing brace leaves the caller's reader positioned just after this
        // object.
        reader.endObject();
    }

    /**
     * When update is false, the lookup is skipped and copy always creates a new row. When update
     * is true, the row whose primary key equals object.getAgentCode() is searched for. A match is
     * wrapped in a new proxy and overwritten by update. No match clears canUpdate, so the object
     * is copied into a new row instead.
     */
    public static com.evsadex.mobile.bean.realm.GoodsImageDownload copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.GoodsImageDownload object, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.GoodsImageDownload realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.GoodsImageDownload.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getAgentCode());
            // -1 means no row with this primary key exists
            if (rowIndex != -1) {
                // The fresh proxy is bound to the found row by setting its realm and row directly,
                // before any accessor on it is called.
                realmObject = new GoodsImageDownloadRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache maps the source object to the proxy that now represents it.
                cache.put(object, realmObject);
            }
            else {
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
     * createObject adds a new row, and each field is then copied onto it. Null strings are stored
     * as "" and a null date as new Date(0). The update flag is passed in but is not read here.
     */
    public static com.evsadex.mobile.bean.realm.GoodsImageDownload copy(Realm realm, com.evsadex.mobile.bean.realm.GoodsImageDownload newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.GoodsImageDownload realmObject = realm.createObject(com.evsadex.mobile.bean.realm.GoodsImageDownload.class);
        // The mapping is cached before any field is copied, so the cache holds the new proxy even
        // if a later setter throws.
        cache.put(newObject, realmObject);
        // agentCode is written here, unlike in update, because the new row has no key value yet. A
        // null key becomes "".
        realmObject.setAgentCode(newObject.getAgentCode() == null ? "" : newObject.getAgentCode());
        realmObject.setUrlStr(newObject.getUrlStr() == null ? "" : newObject.getUrlStr());
        realmObject.setFileName(newObject.getFileName() == null ? "" : newObject.getFileName());
        realmObject.setFilePath(newObject.getFilePath() == null ? "" : newObject.getFilePath());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() == null ? new java.util.Date(0) : newObject.getLastUpdateDate());
        realmObject.setIsDownloadSuccess(newObject.getIsDownloadSuccess());
        realmObject.setIsDownload(newObject.getIsDownload());
        realmObject.setIsShowPrompt(newObject.getIsShowPrompt());
        return realmObject;
    }

     /**
      * Every column except agentCode is overwritten. The row was found by that value, so it
      * already holds it. Null values are replaced with the same defaults that copy uses.
      */
     static com.evsadex.mobile.bean.realm.GoodsImageDownload update(Realm realm, com.evsadex.mobile.bean.realm.GoodsImageDownload realmObject, com.evsadex.mobile.bean.realm.GoodsImageDownload newObject, Map<RealmObject,RealmObject> cache) {
        realmObject.setUrlStr(newObject.getUrlStr() == null ? "" : newObject.getUrlStr());
        realmObject.setFileName(newObject.getFileName() == null ? "" : newObject.getFileName());
        realmObject.setFilePath(newObject.getFilePath() == null ? "" : newObject.getFilePath());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() == null ? new java.util.Date(0) : newObject.getLastUpdateDate());
        realmObject.setIsDownloadSuccess(newObject.getIsDownloadSuccess());
        realmObject.setIsDownload(newObject.getIsDownload());
        realmObject.setIsShowPrompt(newObject.getIsShowPrompt());
        return realmObject;
    }

    @Override
    public String toString() {
        // The validity check comes first because every getter below calls checkIfValid. An
        // unusable proxy therefore prints "Invalid object" and does not throw.
        if (!isValid()) {
            return "Invalid object";
        }
        // The output looks like "GoodsImageDownload =
        // [{agentCode:A1},{urlStr:...},...,{isShowPrompt:false}]", with dates and nulls printed
        // through String.valueOf.
        StringBuilder stringBuilder = new StringBuilder("GoodsImageDownload = [");
    stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlStr:");
        stringBuilder.append(getUrlStr());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(getFileName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filePath:");
        stringBuilder.append(getFilePath());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdateDate:");
        stringBuilder.append(getLastUpdateDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDownloadSuccess:");
        stringBuilder.append(getIsDownloadSuccess());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDownload:");
        stringBuilder.append(getIsDownload());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShowPrompt:");
        stringBuilder.append(getIsShowPrompt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the same three values that equals compares, so two proxies of the
        // same row in the same file hash alike.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR-ing its high and low halves. For row 5,
        // the high half is 0, so this step adds exactly 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an object of the model class that is not a proxy never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsImageDownloadRealmProxy aGoodsImageDownload = (GoodsImageDownloadRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsImageDownload.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsImageDownload.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies created separately for the same row, for example one from copyOrUpdate and
        // one from a query, are equal once the path, table name and row index all match.
        if (row.getIndex() != aGoodsImageDownload.row.getIndex()) return false;

        return true;
    }

}
