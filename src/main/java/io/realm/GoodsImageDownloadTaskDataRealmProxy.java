/*
 * Backs a GoodsImageDownloadTaskData model with a row of the "class_GoodsImageDownloadTaskData"
 * table, so its getters and setters read and write columns through the shared per-class column
 * index map instead of Java fields. Static helpers create and check the table's five columns, fill
 * an object from JSON, and copy or merge an object into a Realm. copyOrUpdate looks up an existing
 * row by the urlStr primary key and passes control to either update or copy, and the
 * source-to-managed pairing goes into the caller's cache. Equality and hashing depend on the Realm
 * path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;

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

public class GoodsImageDownloadTaskDataRealmProxy extends GoodsImageDownloadTaskData {

    /**
     * Every accessor calls realm.checkIfValid before touching the row. It then looks up the column
     * index by class name and field name on each call; the proxy does not keep the index itself.
     */
    @Override
    public long getContentLength() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("contentLength"));
    }

    @Override
    public void setContentLength(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("contentLength"), value);
    }

    @Override
    public long getProgressBarLength() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("progressBarLength"));
    }

    @Override
    public void setProgressBarLength(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("progressBarLength"), value);
    }

    @Override
    public String getUrlStr() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("urlStr"));
    }

    @Override
    public void setUrlStr(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("urlStr"), value);
    }

    @Override
    public boolean getIsTaskRunning() {
        realm.checkIfValid();
        return row.getBoolean(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("isTaskRunning"));
    }

    @Override
    public void setIsTaskRunning(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("isTaskRunning"), value);
    }

    @Override
    public String getFilePath() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("filePath"));
    }

    @Override
    public void setFilePath(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsImageDownloadTaskData").get("filePath"), value);
    }

    /**
     * Creates the table only when it is absent. The order of addColumn calls fixes the column
     * positions 0 to 4. urlStr is indexed and made the primary key, which is what copyOrUpdate
     * searches on. An existing table is returned as it is, with no checks; validateTable does
     * those.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_GoodsImageDownloadTaskData")) {
            Table table = transaction.getTable("class_GoodsImageDownloadTaskData");
            table.addColumn(ColumnType.INTEGER, "contentLength");
            table.addColumn(ColumnType.INTEGER, "progressBarLength");
            table.addColumn(ColumnType.STRING, "urlStr");
            table.addColumn(ColumnType.BOOLEAN, "isTaskRunning");
            table.addColumn(ColumnType.STRING, "filePath");
            table.setIndex(table.getColumnIndex("urlStr"));
            table.setPrimaryKey("urlStr");
            return table;
        }
        return transaction.getTable("class_GoodsImageDownloadTaskData");
    }

    /**
     * Does nothing if the table is missing. The column count must be exactly 5, so a table holding
     * the five expected columns plus one extra still fails here.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_GoodsImageDownloadTaskData")) {
            Table table = transaction.getTable("class_GoodsImageDownloadTaskData");
            if(table.getColumnCount() != 5) {
                throw new IllegalStateException("Column count does not match");
            }
            // The count check has already passed, so reading positions 0 to 4 covers every column.
            // Each expected name is then checked for presence and then for type, in that order.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for(long i = 0; i < 5; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if(!columnTypes.containsKey("contentLength")) {
                throw new IllegalStateException("Missing column 'contentLength'");
            }
            if(columnTypes.get("contentLength") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'contentLength'");
            }

            if(!columnTypes.containsKey("progressBarLength")) {
                throw new IllegalStateException("Missing column 'progressBarLength'");
            }
            if(columnTypes.get("progressBarLength") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'progressBarLength'");
            }

            if(!columnTypes.containsKey("urlStr")) {
                throw new IllegalStateException("Missing column 'urlStr'");
            }
            if(columnTypes.get("urlStr") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'urlStr'");
            }

            if(!columnTypes.containsKey("isTaskRunning")) {
                throw new IllegalStateException("Missing column 'isTaskRunning'");
            }
            if(columnTypes.get("isTaskRunning") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isTaskRunning'");
            }

            if(!columnTypes.containsKey("filePath")) {
                throw new IllegalStateException("Missing column 'filePath'");
            }
            if(columnTypes.get("filePath") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'filePath'");
            }

        }
    }

    /**
     * Lists the names in the same order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("contentLength", "progressBarLength", "urlStr", "isTaskRunning", "filePath");
    }

    /**
     * A key whose value is JSON null, or which is absent (isNull is true for both), is skipped, so
     * the object keeps its current value. A value that cannot be converted to the needed type
     * makes the org.json getter throw JSONException, and that exception leaves the method.
     */
    public static void populateUsingJsonObject(GoodsImageDownloadTaskData obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        if (json.isNull("contentLength")) {
        } else {
            obj.setContentLength((long) json.getLong("contentLength"));
        }
        if (json.isNull("progressBarLength")) {
        } else {
            obj.setProgressBarLength((long) json.getLong("progressBarLength"));
        }
        if (json.isNull("urlStr")) {
        } else {
            obj.setUrlStr((String) json.getString("urlStr"));
        }
        if (json.isNull("isTaskRunning")) {
        } else {
            obj.setIsTaskRunning((boolean) json.getBoolean("isTaskRunning"));
        }
        if (json.isNull("filePath")) {
        } else {
            obj.setFilePath((String) json.getString("filePath"));
        }
    }

    /**
     * The reader must be positioned at the start of an object, and this method consumes that whole
     * object. Unknown names, and known names with a null value, go to skipValue. That consumes the
     * value, so the next nextName call lands on the following key.
     */
    public static void populateUsingJsonStream(GoodsImageDownloadTaskData obj, JsonReader reader) throws IOException {
        if(obj.realm == null) { }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
                if (name.equals("contentLength") && reader.peek() != JsonToken.NULL) {
                obj.setContentLength((long)reader.nextLong());
                } else if (name.equals("progressBarLength") && reader.peek() != JsonToken.NULL) {
                obj.setProgressBarLength((long)reader.nextLong());
                } else if (name.equals("urlStr") && reader.peek() != JsonToken.NULL) {
                obj.setUrlStr((String)reader.nextString());
                } else if (name.equals("isTaskRunning") && reader.peek() != JsonToken.NULL) {
                obj.setIsTaskRunning((boolean)reader.nextBoolean());
                } else if (name.equals("filePath") && reader.peek() != JsonToken.NULL) {
                obj.setFilePath((String)reader.nextString());
                } else {
            reader.skipValue();
        }
        }
        reader.endObject();
    }

    /**
     * When update is false this always creates a new row through copy. When update is true it
     * searches the primary-key column for the first row whose urlStr equals the object's, and -1
     * means no match, so it falls back to copy. Example: update true and urlStr "a" already stored
     * at row 3; a proxy is bound to row 3, cached, and passed to update.
     */
    public static GoodsImageDownloadTaskData copyOrUpdate(Realm realm, GoodsImageDownloadTaskData object, boolean update, Map<RealmObject, RealmObject> cache) {
        GoodsImageDownloadTaskData realmObject = null;
        boolean canUpdate = update;
        if(canUpdate) {
            Table table = realm.getTable(GoodsImageDownloadTaskData.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getUrlStr());
            if (rowIndex != -1) {
                realmObject = new GoodsImageDownloadTaskDataRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache pairing is recorded before any field is written, so the caller's map
                // maps the source object to this row as soon as the row is found.
                cache.put(object, (RealmObject) realmObject);
            } else {
                canUpdate = false;
            }
        }
        if(canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Adds a fresh row with createObject and caches it before copying the fields. A null urlStr or
     * filePath is stored as an empty string, so these STRING columns receive "" rather than null.
     */
    public static GoodsImageDownloadTaskData copy(Realm realm, GoodsImageDownloadTaskData newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        GoodsImageDownloadTaskData realmObject = realm.createObject(GoodsImageDownloadTaskData.class);
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setContentLength(newObject.getContentLength());
        realmObject.setProgressBarLength(newObject.getProgressBarLength());
        realmObject.setUrlStr(newObject.getUrlStr() != null ? newObject.getUrlStr() : "");
        realmObject.setIsTaskRunning(newObject.getIsTaskRunning());
        realmObject.setFilePath(newObject.getFilePath() != null ? newObject.getFilePath() : "");
        return realmObject;
    }

    /**
     * urlStr is not written because the row was found by that value, so it already matches. The
     * other four fields are overwritten from newObject, and a null filePath becomes "".
     */
    static GoodsImageDownloadTaskData update(Realm realm, GoodsImageDownloadTaskData realmObject, GoodsImageDownloadTaskData newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setContentLength(newObject.getContentLength());
        realmObject.setProgressBarLength(newObject.getProgressBarLength());
        realmObject.setIsTaskRunning(newObject.getIsTaskRunning());
        realmObject.setFilePath(newObject.getFilePath() != null ? newObject.getFilePath() : "");
        return realmObject;
    }

    /**
     * A row that is no longer valid yields the fixed text without reading any column. Otherwise
     * the output takes the form "GoodsImageDownloadTaskData =
     * [{contentLength:10},{progressBarLength:4},...]", with the getters called in column order.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "GoodsImageDownloadTaskData = [" +
                "{contentLength:" + getContentLength() +
                "},{progressBarLength:" + getProgressBarLength() +
                "},{urlStr:" + getUrlStr() +
                "},{isTaskRunning:" + getIsTaskRunning() +
                "},{filePath:" + getFilePath() +
                "}]";
    }

    /**
     * Combines the Realm path, the table name and the row index with the 17/31 scheme, treating a
     * null string as 0. The 64-bit row index is folded to an int by XOR of its high and low
     * halves; index 5 gives 5. Two proxies on the same row therefore hash alike, matching equals.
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
     * Only another instance of this exact proxy class can be equal, so a plain unmanaged
     * GoodsImageDownloadTaskData never equals a proxy. Two distinct proxy instances are equal when
     * the Realm path, the table name and the row index all match, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsImageDownloadTaskDataRealmProxy aGoodsImageDownloadTaskData = (GoodsImageDownloadTaskDataRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsImageDownloadTaskData.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsImageDownloadTaskData.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aGoodsImageDownloadTaskData.row.getIndex()) return false;

        return true;
    }

}
