/*
 * Binds a stored user preference record, four string columns and three boolean columns, to the
 * model class, so each accessor reads or writes the current table row rather than a Java field.
 * initTable creates the table with userId as indexed primary key, and validateTable rejects an
 * existing table whose column count, names or types differ. JSON input, as a parsed object or a
 * stream, is pushed through the setters, while copyOrUpdate either creates a new row from a
 * detached object or, when updating, rewrites the row whose userId matches. Equality and hashing
 * depend on which row a proxy points at, not on its values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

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

public class UserPreferenceRealmProxy extends com.evsadex.mobile.bean.realm.UserPreference {


    @Override
    public String getUserId() {
        // Every accessor checks the Realm instance first, then resolves the column by looking up
        // "UserPreference" and the field name in the shared Realm.columnIndices map on each call,
        // so the column position is never stored here.
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserPreference").get("userId"));
    }

    @Override
    public void setUserId(String value) {
        // Writes go directly into the row, which Realm allows only inside a write transaction;
        // none is begun by this method.
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("UserPreference").get("userId"), value);
    }

    @Override
    public String getLoginName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserPreference").get("loginName"));
    }

    @Override
    public void setLoginName(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("UserPreference").get("loginName"), value);
    }

    @Override
    public String getLoginPassword() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserPreference").get("loginPassword"));
    }

    @Override
    public void setLoginPassword(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("UserPreference").get("loginPassword"), value);
    }

    @Override
    public boolean isLogout() {
        realm.checkIfValid();
        // Boolean columns come back as primitives, so unlike the string columns there is no null
        // case to handle in copy or update.
        return (boolean) row.getBoolean(Realm.columnIndices.get("UserPreference").get("isLogout"));
    }

    @Override
    public void setLogout(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("UserPreference").get("isLogout"), value);
    }

    @Override
    public boolean isLoadData() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(Realm.columnIndices.get("UserPreference").get("isLoadData"));
    }

    @Override
    public void setIsLoadData(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("UserPreference").get("isLoadData"), value);
    }

    @Override
    public boolean isManagerAtLast() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(Realm.columnIndices.get("UserPreference").get("isManagerAtLast"));
    }

    @Override
    public void setIsManagerAtLast(boolean value) {
        realm.checkIfValid();
        row.setBoolean(Realm.columnIndices.get("UserPreference").get("isManagerAtLast"), value);
    }

    @Override
    public String getUser() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserPreference").get("user"));
    }

    @Override
    public void setUser(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("UserPreference").get("user"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Columns are added only when the table is missing; an existing table is returned without
        // checks, which is left to validateTable.
        if (!transaction.hasTable("class_UserPreference")) {
            Table table = transaction.getTable("class_UserPreference");
            table.addColumn(ColumnType.STRING, "userId");
            table.addColumn(ColumnType.STRING, "loginName");
            table.addColumn(ColumnType.STRING, "loginPassword");
            table.addColumn(ColumnType.BOOLEAN, "isLogout");
            table.addColumn(ColumnType.BOOLEAN, "isLoadData");
            table.addColumn(ColumnType.BOOLEAN, "isManagerAtLast");
            table.addColumn(ColumnType.STRING, "user");
            // The index on userId is set before it becomes primary key, the column copyOrUpdate
            // searches when updating.
            table.setIndex(table.getColumnIndex("userId"));
            table.setPrimaryKey("userId");
            return table;
        }
        return transaction.getTable("class_UserPreference");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_UserPreference")) {
            Table table = transaction.getTable("class_UserPreference");
            // Exactly seven columns are required, so a table with an extra column fails here even
            // if every expected one is present.
            if (table.getColumnCount() != 7) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Collects name to type for columns 0 to 6, so each check below finds its column by
            // name regardless of position.
            for (long i = 0; i < 7; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("userId")) {
                throw new IllegalStateException("Missing column 'userId'");
            }
            if (columnTypes.get("userId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'userId'");
            }
            if (!columnTypes.containsKey("loginName")) {
                throw new IllegalStateException("Missing column 'loginName'");
            }
            if (columnTypes.get("loginName") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'loginName'");
            }
            if (!columnTypes.containsKey("loginPassword")) {
                throw new IllegalStateException("Missing column 'loginPassword'");
            }
            if (columnTypes.get("loginPassword") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'loginPassword'");
            }
            if (!columnTypes.containsKey("isLogout")) {
                throw new IllegalStateException("Missing column 'isLogout'");
            }
            if (columnTypes.get("isLogout") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isLogout'");
            }
            if (!columnTypes.containsKey("isLoadData")) {
                throw new IllegalStateException("Missing column 'isLoadData'");
            }
            if (columnTypes.get("isLoadData") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isLoadData'");
            }
            if (!columnTypes.containsKey("isManagerAtLast")) {
                throw new IllegalStateException("Missing column 'isManagerAtLast'");
            }
            if (columnTypes.get("isManagerAtLast") != ColumnType.BOOLEAN) {
                throw new IllegalStateException("Invalid type 'boolean' for column 'isManagerAtLast'");
            }
            if (!columnTypes.containsKey("user")) {
                throw new IllegalStateException("Missing column 'user'");
            }
            if (columnTypes.get("user") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'user'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // The names follow the order in which initTable adds the columns.
        return Arrays.asList("userId", "loginName", "loginPassword", "isLogout", "isLoadData", "isManagerAtLast", "user");
    }

    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.UserPreference obj, JSONObject json) throws JSONException {
        if (obj.realm == null) { }
        // isNull holds for a missing key as well as an explicit null, so a partial JSON object
        // updates only the fields it contains and leaves the rest of the row as it was.
        if (json.isNull("userId")) {
        } else {
            obj.setUserId((java.lang.String) json.getString("userId"));
        }
        if (json.isNull("loginName")) {
        } else {
            obj.setLoginName((java.lang.String) json.getString("loginName"));
        }
        if (json.isNull("loginPassword")) {
        } else {
            obj.setLoginPassword((java.lang.String) json.getString("loginPassword"));
        }
        if (json.isNull("isLogout")) {
        } else {
            // getBoolean accepts a JSON boolean or the strings "true" and "false" in any case; any
            // other value throws JSONException, which ends population with the fields before it
            // already written.
            obj.setLogout((boolean) json.getBoolean("isLogout"));
        }
        if (json.isNull("isLoadData")) {
        } else {
            obj.setIsLoadData((boolean) json.getBoolean("isLoadData"));
        }
        if (json.isNull("isManagerAtLast")) {
        } else {
            obj.setIsManagerAtLast((boolean) json.getBoolean("isManagerAtLast"));
        }
        if (json.isNull("user")) {
        } else {
            obj.setUser((java.lang.String) json.getString("user"));
        }
    }

    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.UserPreference obj, JsonReader reader) throws IOException {
        if (obj.realm == null) { }
        // Each name is matched once; a JSON null on a known field and any unrecognised name are
        // consumed by skipValue so the reader stays on the next name, and a repeated name ends
        // with its later value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("userId") && reader.peek() != JsonToken.NULL) {
                obj.setUserId((java.lang.String) reader.nextString());
            } else if (name.equals("loginName") && reader.peek() != JsonToken.NULL) {
                obj.setLoginName((java.lang.String) reader.nextString());
            } else if (name.equals("loginPassword") && reader.peek() != JsonToken.NULL) {
                obj.setLoginPassword((java.lang.String) reader.nextString());
            } else if (name.equals("isLogout") && reader.peek() != JsonToken.NULL) {
                // nextBoolean throws IllegalStateException when the value is not a JSON boolean,
                // for example the string "true", unlike the object path above.
                obj.setLogout((boolean) reader.nextBoolean());
            } else if (name.equals("isLoadData") && reader.peek() != JsonToken.NULL) {
                obj.setIsLoadData((boolean) reader.nextBoolean());
            } else if (name.equals("isManagerAtLast") && reader.peek() != JsonToken.NULL) {
                obj.setIsManagerAtLast((boolean) reader.nextBoolean());
            } else if (name.equals("user") && reader.peek() != JsonToken.NULL) {
                obj.setUser((java.lang.String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader can continue after this object.
        reader.endObject();
    }

    public static com.evsadex.mobile.bean.realm.UserPreference copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.UserPreference object, boolean update, Map<RealmObject,RealmObject> cache) {
        boolean canUpdate = update;
        com.evsadex.mobile.bean.realm.UserPreference realmObject = null;
        // With update set, the row whose primary key equals the object's userId is searched for; a
        // result of -1 means no match, so canUpdate drops to false and a new row is made by copy
        // instead.
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.UserPreference.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getUserId());
            if (rowIndex != -1L) {
                realmObject = new io.realm.UserPreferenceRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The source object is recorded against its managed counterpart in the cache
                // before any field is written.
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static com.evsadex.mobile.bean.realm.UserPreference copy(Realm realm, com.evsadex.mobile.bean.realm.UserPreference newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        // The row is created first and each string that is null on the source is stored as "", so
        // a detached object with only userId "u1" set yields loginName, loginPassword and user all
        // reading "".
        com.evsadex.mobile.bean.realm.UserPreference realmObject = realm.createObject(com.evsadex.mobile.bean.realm.UserPreference.class);
        cache.put(newObject, realmObject);
        realmObject.setUserId((newObject.getUserId() != null) ? newObject.getUserId() : "");
        realmObject.setLoginName((newObject.getLoginName() != null) ? newObject.getLoginName() : "");
        realmObject.setLoginPassword((newObject.getLoginPassword() != null) ? newObject.getLoginPassword() : "");
        // Booleans are copied as they are, giving false for any the source never set.
        realmObject.setLogout(newObject.isLogout());
        realmObject.setIsLoadData(newObject.isLoadData());
        realmObject.setIsManagerAtLast(newObject.isManagerAtLast());
        realmObject.setUser((newObject.getUser() != null) ? newObject.getUser() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.UserPreference update(Realm realm, com.evsadex.mobile.bean.realm.UserPreference realmObject, com.evsadex.mobile.bean.realm.UserPreference newObject, Map<RealmObject, RealmObject> cache) {
        // userId is left unwritten since the row was matched on it; every other column is
        // overwritten, so a null string on the source clears the stored value to "".
        realmObject.setLoginName((newObject.getLoginName() != null) ? newObject.getLoginName() : "");
        realmObject.setLoginPassword((newObject.getLoginPassword() != null) ? newObject.getLoginPassword() : "");
        realmObject.setLogout(newObject.isLogout());
        realmObject.setIsLoadData(newObject.isLoadData());
        realmObject.setIsManagerAtLast(newObject.isManagerAtLast());
        realmObject.setUser((newObject.getUser() != null) ? newObject.getUser() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid() is false the fixed text "Invalid object" comes back without reading any
        // column.
        if (!isValid()) { return "Invalid object"; };
        return "UserPreference = [" +
                "{userId:" + getUserId() +
                "},{loginName:" + getLoginName() +
                "},{loginPassword:" + getLoginPassword() +
                "},{isLogout:" + isLogout() +
                "},{isLoadData:" + isLoadData() +
                "},{isManagerAtLast:" + isManagerAtLast() +
                "},{user:" + getUser() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Seed 17 and multiplier 31 combine the realm path, table name and row index, the same
        // parts equals compares, so proxies on one row share a hash; the long index is folded by
        // XOR of its high and low 32 bits, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain model instance never equals a proxy, even with the
        // same values.
        if (o == null || getClass() != o.getClass()) return false;
        UserPreferenceRealmProxy otherObject = (UserPreferenceRealmProxy)o;

        String path = realm.getPath();
        String otherPath = otherObject.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = row.getTable().getName();
        String otherTableName = otherObject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row identity is path, table name and row index together; two rows with identical field
        // values stay unequal.
        if (row.getIndex() != otherObject.row.getIndex()) return false;

        return true;
    }

}
