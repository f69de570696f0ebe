/*
 * Binds a stored preference record with three string columns to the model class, so each getter
 * and setter reads or writes the current table row instead of a Java field. initTable creates the
 * table with preferenceId as its indexed primary key, and validateTable rejects an existing table
 * whose shape differs. JSON input flows into the setters, and copyOrUpdate either copies a
 * detached object into a new row or rewrites the existing row with the same preferenceId. Equality
 * and hashing follow row identity, not field values.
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

public class UserIgnoreInvPreferenceRealmProxy extends com.evsadex.mobile.bean.realm.UserIgnoreInvPreference {


    @Override
    public String getPreferenceId() {
        // Each accessor checks the Realm instance, then resolves the column index by class name
        // and field name in the shared Realm.columnIndices map on every call, so no column
        // position is fixed in this class.
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserIgnoreInvPreference").get("preferenceId"));
    }

    @Override
    public void setPreferenceId(String value) {
        realm.checkIfValid();
        // Setters write straight into the row; under Realm's rules this must run inside a write
        // transaction, and none is begun here.
        row.setString(Realm.columnIndices.get("UserIgnoreInvPreference").get("preferenceId"), value);
    }

    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserIgnoreInvPreference").get("customerId"));
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("UserIgnoreInvPreference").get("customerId"), value);
    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("UserIgnoreInvPreference").get("invId"));
    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("UserIgnoreInvPreference").get("invId"), value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Only a missing table is created; an existing one is returned as is, leaving shape checks
        // to validateTable.
        if (!transaction.hasTable("class_UserIgnoreInvPreference")) {
            Table table = transaction.getTable("class_UserIgnoreInvPreference");
            table.addColumn(ColumnType.STRING, "preferenceId");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "invId");
            // The index is set before the column becomes primary key, and copyOrUpdate later
            // searches this same column.
            table.setIndex(table.getColumnIndex("preferenceId"));
            table.setPrimaryKey("preferenceId");
            return table;
        }
        return transaction.getTable("class_UserIgnoreInvPreference");
    }

    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_UserIgnoreInvPreference")) {
            Table table = transaction.getTable("class_UserIgnoreInvPreference");
            // The count must be exactly three, so an extra column fails here even when the
            // expected three are present and typed correctly.
            if (table.getColumnCount() != 3) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Maps each column name to its type, so the checks below do not depend on column
            // position.
            for (long i = 0; i < 3; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("preferenceId")) {
                throw new IllegalStateException("Missing column 'preferenceId'");
            }
            if (columnTypes.get("preferenceId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'preferenceId'");
            }
            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }
            if (!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if (columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList("preferenceId", "customerId", "invId");
    }

    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.UserIgnoreInvPreference obj, JSONObject json) throws JSONException {
        if (obj.realm == null) { }
        // isNull is true for an explicit null and for a missing key, so either keeps the current
        // value; getString turns a non-string such as 42 into "42".
        if (json.isNull("preferenceId")) {
        } else {
            obj.setPreferenceId((java.lang.String) json.getString("preferenceId"));
        }
        if (json.isNull("customerId")) {
        } else {
            obj.setCustomerId((java.lang.String) json.getString("customerId"));
        }
        if (json.isNull("invId")) {
        } else {
            obj.setInvId((java.lang.String) json.getString("invId"));
        }
    }

    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.UserIgnoreInvPreference obj, JsonReader reader) throws IOException {
        if (obj.realm == null) { }
        // Unknown names and known fields holding JSON null are consumed by skipValue, keeping the
        // reader on the next name; a repeated name ends with its later value.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("preferenceId") && reader.peek() != JsonToken.NULL) {
                obj.setPreferenceId((java.lang.String) reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId((java.lang.String) reader.nextString());
            } else if (name.equals("invId") && reader.peek() != JsonToken.NULL) {
                obj.setInvId((java.lang.String) reader.nextString());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public static com.evsadex.mobile.bean.realm.UserIgnoreInvPreference copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.UserIgnoreInvPreference object, boolean update, Map<RealmObject,RealmObject> cache) {
        boolean canUpdate = update;
        com.evsadex.mobile.bean.realm.UserIgnoreInvPreference realmObject = null;
        // With update set, the row whose primary key equals the object's preferenceId is looked
        // up; findFirstString gives -1 when none matches, so update true with an absent "p1" still
        // creates a new row through copy.
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.UserIgnoreInvPreference.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getPreferenceId());
            if (rowIndex != -1L) {
                realmObject = new io.realm.UserIgnoreInvPreferenceRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static com.evsadex.mobile.bean.realm.UserIgnoreInvPreference copy(Realm realm, com.evsadex.mobile.bean.realm.UserIgnoreInvPreference newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        // The row is created before any field is written, and a null string is stored as "", so a
        // source with invId null yields a row whose invId reads "".
        com.evsadex.mobile.bean.realm.UserIgnoreInvPreference realmObject = realm.createObject(com.evsadex.mobile.bean.realm.UserIgnoreInvPreference.class);
        cache.put(newObject, realmObject);
        realmObject.setPreferenceId((newObject.getPreferenceId() != null) ? newObject.getPreferenceId() : "");
        realmObject.setCustomerId((newObject.getCustomerId() != null) ? newObject.getCustomerId() : "");
        realmObject.setInvId((newObject.getInvId() != null) ? newObject.getInvId() : "");
        return realmObject;
    }

    static com.evsadex.mobile.bean.realm.UserIgnoreInvPreference update(Realm realm, com.evsadex.mobile.bean.realm.UserIgnoreInvPreference realmObject, com.evsadex.mobile.bean.realm.UserIgnoreInvPreference newObject, Map<RealmObject, RealmObject> cache) {
        // preferenceId is not written because the row was found by that value.
        realmObject.setCustomerId((newObject.getCustomerId() != null) ? newObject.getCustomerId() : "");
        realmObject.setInvId((newObject.getInvId() != null) ? newObject.getInvId() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // When isValid() is false the fixed text is returned without reading the row.
        if (!isValid()) { return "Invalid object"; };
        return "UserIgnoreInvPreference = [" +
                "{preferenceId:" + getPreferenceId() +
                "},{customerId:" + getCustomerId() +
                "},{invId:" + getInvId() +
                "}]";
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Seed 17 and multiplier 31 combine the same three parts equals compares; the long index
        // is folded by XOR of its high and low 32 bits, so index 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int)(rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class comparison means a plain model instance never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        UserIgnoreInvPreferenceRealmProxy otherObject = (UserIgnoreInvPreferenceRealmProxy)o;

        String path = realm.getPath();
        String otherPath = otherObject.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = row.getTable().getName();
        String otherTableName = otherObject.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies on different rows are unequal even when every field value matches.
        if (row.getIndex() != otherObject.row.getIndex()) return false;

        return true;
    }

}
