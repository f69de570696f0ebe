/*
 * Backs a GoodsAttribute with one row of the Realm table "class_GoodsAttribute", so every getter
 * and setter reads or writes that row rather than plain fields. Each accessor first calls
 * realm.checkIfValid(), then finds the column index by class name and field name through
 * Realm.columnIndices. Static helpers create or check the six-column schema, fill an object from
 * JSON, and copy a detached object into a Realm as a new row or onto the row whose attrId primary
 * key matches. equals and hashCode compare the Realm path, table name and row index, not field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.GoodsAttribute;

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

@SuppressWarnings("all")
public class GoodsAttributeRealmProxy extends com.evsadex.mobile.bean.realm.GoodsAttribute {

    @Override
    public String getAttrId() {
        // The validity check runs before the row is touched, so any failure is reported here and
        // not by the row read.
        realm.checkIfValid();
        // The column index is looked up by name on every call, first by "GoodsAttribute" and then
        // by field name. The map must already hold this class's entries before any accessor runs.
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsAttribute").get("attrId"));
    }

    @Override
    public void setAttrId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsAttribute").get("attrId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsAttribute").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsAttribute").get("agentCode"), value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsAttribute").get("title"));
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsAttribute").get("title"), value);
    }

    @Override
    public String getKind() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsAttribute").get("kind"));
    }

    @Override
    public void setKind(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsAttribute").get("kind"), value);
    }

    @Override
    public int getSeq() {
        realm.checkIfValid();
        // seq is stored as a long, and the cast keeps only its low 32 bits. A stored value of 2^32
        // + 5 reads back as 5.
        return (int) row.getLong(Realm.columnIndices.get("GoodsAttribute").get("seq"));
    }

    @Override
    public void setSeq(int value) {
        realm.checkIfValid();
        // Widening to long loses nothing, so every int round-trips exactly through getSeq.
        row.setLong(Realm.columnIndices.get("GoodsAttribute").get("seq"), (long) value);
    }

    @Override
    public String getRelativePath() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("GoodsAttribute").get("relativePath"));
    }

    @Override
    public void setRelativePath(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("GoodsAttribute").get("relativePath"), value);
    }

    /**
     * Adds the columns only when the table does not exist yet, and their order here sets indices 0
     * to 5. An existing table is returned without any schema check, which is validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GoodsAttribute")) {
            Table table = transaction.getTable("class_GoodsAttribute");
            table.addColumn(ColumnType.STRING, "attrId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "kind");
            table.addColumn(ColumnType.INTEGER, "seq");
            table.addColumn(ColumnType.STRING, "relativePath");

            // attrId is indexed and made the primary key. copyOrUpdate relies on this through
            // table.getPrimaryKey() when it searches for an existing row by attrId.
            table.setIndex(table.getColumnIndex("attrId"));
            table.setPrimaryKey("attrId");
            return table;
        }
        return transaction.getTable("class_GoodsAttribute");
    }

    /**
     * Does nothing when the table is absent. Otherwise it requires exactly six columns and checks
     * each expected name and type, so a renamed, retyped or extra column throws
     * IllegalStateException.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_GoodsAttribute")) {
            Table table = transaction.getTable("class_GoodsAttribute");
            if (table.getColumnCount() != 6) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reading indices 0 to 5 is in range only because the count was checked to be 6 just
            // above.
            for (long i = 0; i < 6; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("attrId")) {
                throw new IllegalStateException("Missing column 'attrId'");
            }
            if (columnTypes.get("attrId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'attrId'");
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
            if (!columnTypes.containsKey("kind")) {
                throw new IllegalStateException("Missing column 'kind'");
            }
            if (columnTypes.get("kind") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'kind'");
            }
            if (!columnTypes.containsKey("seq")) {
                throw new IllegalStateException("Missing column 'seq'");
            }
            // seq must be INTEGER to match the long storage that getSeq and setSeq use.
            if (columnTypes.get("seq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'seq'");
            }
            if (!columnTypes.containsKey("relativePath")) {
                throw new IllegalStateException("Missing column 'relativePath'");
            }
            if (columnTypes.get("relativePath") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'relativePath'");
            }
        }
    }
    
    /**
     * Gives the same six names in the same order as the columns created in initTable.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("attrId", "agentCode", "title", "kind", "seq", "relativePath");
    }

    /**
     * Sets each field whose key is present with a non-null value, and leaves all others unchanged,
     * since org.json's isNull is true for both a missing key and JSON null. For example,
     * {"title":null,"seq":3} changes only seq, to 3.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.GoodsAttribute obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        if (!json.isNull("attrId")) {
            obj.setAttrId((java.lang.String) json.getString("attrId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((java.lang.String) json.getString("agentCode"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((java.lang.String) json.getString("title"));
        }
        if (!json.isNull("kind")) {
            obj.setKind((java.lang.String) json.getString("kind"));
        }
        if (!json.isNull("seq")) {
            obj.setSeq((int) json.getInt("seq"));
        }
        if (!json.isNull("relativePath")) {
            obj.setRelativePath((java.lang.String) json.getString("relativePath"));
        }
    }

    /**
     * Consumes exactly one JSON object from the reader. Unknown keys and keys with a null value go
     * to skipValue, so the reader stays aligned on the next name. For example,
     * {"kind":null,"x":1,"seq":2} sets only seq.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.GoodsAttribute obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Peeking for NULL sends a null value to skipValue instead of nextString, which fails
            // on a null token.
            if (name.equals("attrId") && reader.peek() != JsonToken.NULL) {
                obj.setAttrId((java.lang.String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((java.lang.String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((java.lang.String) reader.nextString());
            } else if (name.equals("kind") && reader.peek() != JsonToken.NULL) {
                obj.setKind((java.lang.String) reader.nextString());
            } else if (name.equals("seq") && reader.peek() != JsonToken.NULL) {
                obj.setSeq((int) reader.nextInt());
            } else if (name.equals("relativePath") && reader.peek() != JsonToken.NULL) {
                obj.setRelativePath((java.lang.String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        // Closing the object leaves the reader just past it, so a caller can go on to the next
        // array element.
        reader.endObject();
    }

    /**
     * Only when update is true does it look for a row whose primary key equals the object's
     * attrId. If it finds one, it wraps that row in a new proxy, records it in cache and
     * overwrites its fields through update. Otherwise it falls back to copy and creates a new row.
     * For example, with update true and attrId "A1" absent, rowIndex is -1, canUpdate turns false,
     * and copy runs.
     */
    public static com.evsadex.mobile.bean.realm.GoodsAttribute copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.GoodsAttribute object, boolean update, Map<RealmObject, RealmObject> cache) {
        com.evsadex.mobile.bean.realm.GoodsAttribute realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.GoodsAttribute.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1L is the not-found result tested just below.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getAttrId());
            if (rowIndex != -1L) {
                realmObject = new GoodsAttributeRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // cache maps the source object to its managed counterpart, so the caller can reuse
                // that mapping.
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
     * Creates a fresh row and records the source-to-managed pair in cache before any field is set.
     * Every null string is stored as "", so a copied object never reads back null for those
     * fields. A null title, for example, becomes "", while seq is copied as it is.
     */
    public static com.evsadex.mobile.bean.realm.GoodsAttribute copy(Realm realm, com.evsadex.mobile.bean.realm.GoodsAttribute newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        com.evsadex.mobile.bean.realm.GoodsAttribute realmObject = realm.createObject(com.evsadex.mobile.bean.realm.GoodsAttribute.class);
        cache.put(newObject, (RealmObject) realmObject);
        realmObject.setAttrId(newObject.getAttrId() != null ? newObject.getAttrId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setKind(newObject.getKind() != null ? newObject.getKind() : "");
        realmObject.setSeq(newObject.getSeq());
        realmObject.setRelativePath(newObject.getRelativePath() != null ? newObject.getRelativePath() : "");
        return realmObject;
    }

    /**
     * Overwrites every field except attrId, which already matches because the row was found by it.
     * Null strings become "" just as they do in copy.
     */
    static com.evsadex.mobile.bean.realm.GoodsAttribute update(Realm realm, com.evsadex.mobile.bean.realm.GoodsAttribute realmObject, com.evsadex.mobile.bean.realm.GoodsAttribute newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setTitle(newObject.getTitle() != null ? newObject.getTitle() : "");
        realmObject.setKind(newObject.getKind() != null ? newObject.getKind() : "");
        realmObject.setSeq(newObject.getSeq());
        realmObject.setRelativePath(newObject.getRelativePath() != null ? newObject.getRelativePath() : "");
        return realmObject;
    }

    /**
     * Returns "Invalid object" without touching the row when isValid is false. Otherwise it lists
     * each field in schema order, as in "GoodsAttribute =
     * [{attrId:A1},{agentCode:...},...,{relativePath:...}]".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "GoodsAttribute = [" +
                "{attrId:" + getAttrId() + "}" + "," +
                "{agentCode:" + getAgentCode() + "}" + "," +
                "{title:" + getTitle() + "}" + "," +
                "{kind:" + getKind() + "}" + "," +
                "{seq:" + getSeq() + "}" + "," +
                "{relativePath:" + getRelativePath() + "}" + 
                "]";
    }

    /**
     * Hashes the Realm path, the table name and the row index with the 17/31 scheme. Two proxies
     * for the same row in the same Realm file, such as one built in copyOrUpdate, get equal
     * hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high and low 32 bits of the 64-bit index into an int the same way
        // Long.hashCode does, so large indices still spread.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they have the same class, Realm path, table name and row
     * index. Two rows that hold identical data are still unequal, which matches hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoodsAttributeRealmProxy aGoodsAttribute = (GoodsAttributeRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGoodsAttribute.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGoodsAttribute.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aGoodsAttribute.row.getIndex()) return false;

        return true;
    }

}
