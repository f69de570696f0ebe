/*
 * Backs UserDefaultInvPreference objects with a row in a Realm table that holds four string
 * columns keyed by preferenceId. Every accessor checks that the Realm is valid, then reads or
 * writes the column found through Realm.columnIndices under "UserDefaultInvPreference". initTable
 * creates the schema, and validateTable rejects an existing table whose columns differ. Two JSON
 * readers fill an object while skipping absent or null keys. copyOrUpdate either updates the
 * stored row with the same preferenceId or creates a new one through copy, recording source and
 * managed object in the caller's cache. Equality and hashing use Realm path, table name and row
 * index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.UserDefaultInvPreference;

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

public class UserDefaultInvPreferenceRealmProxy extends UserDefaultInvPreference
{
    /**
     * Each of the eight accessors resolves its column by name on every call, so a stale column map
     * in Realm.columnIndices would send reads and writes to the wrong column.
     */
    @Override
    public String getPreferenceId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("UserDefaultInvPreference").get("preferenceId").longValue());
    }

    @Override
    public void setPreferenceId(final String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("UserDefaultInvPreference").get("preferenceId").longValue(), value);
    }

    @Override
    public String getCustomerId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("UserDefaultInvPreference").get("customerId").longValue());
    }

    @Override
    public void setCustomerId(final String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("UserDefaultInvPreference").get("customerId").longValue(), value);
    }

    @Override
    public String getInvId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("UserDefaultInvPreference").get("invId").longValue());
    }

    @Override
    public void setInvId(final String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("UserDefaultInvPreference").get("invId").longValue(), value);
    }

    @Override
    public String getInvType() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("UserDefaultInvPreference").get("invType").longValue());
    }

    @Override
    public void setInvType(final String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("UserDefaultInvPreference").get("invType").longValue(), value);
    }

    /**
     * The four columns are added in a fixed order only when the table is new; an existing table is
     * returned unchanged. preferenceId is indexed and set as primary key, which is what the
     * findFirstString lookup in copyOrUpdate searches.
     */
    public static Table initTable(final ImplicitTransaction transaction) {
        final String className = "class_UserDefaultInvPreference";
        Table table;
        if (!transaction.hasTable(className)) {
            table = transaction.getTable(className);
            table.addColumn(ColumnType.STRING, "preferenceId");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.STRING, "invType");
            table.setIndex(table.getColumnIndex("preferenceId"));
            table.setPrimaryKey("preferenceId");
        }
        else {
            table = transaction.getTable(className);
        }
        return table;
    }

    /**
     * A missing table is accepted without error. An existing one must have exactly four columns,
     * each named preferenceId, customerId, invId or invType and of type STRING; otherwise an
     * IllegalStateException reports the first problem. Because names and types are gathered into a
     * map, columns may appear in any order.
     */
    public static void validateTable(final ImplicitTransaction transaction) {
        final String className = "class_UserDefaultInvPreference";
        if (transaction.hasTable(className)) {
            final Table table = transaction.getTable(className);
            if (table.getColumnCount() != 4) {
                throw new IllegalStateException("Column count does not match");
            }
            final Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0L; i < 4L; ++i) {
                final String columnName = table.getColumnName(i);
                final ColumnType columnType = table.getColumnType(i);
                columnTypes.put(columnName, columnType);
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
            if (!columnTypes.containsKey("invType")) {
                throw new IllegalStateException("Missing column 'invType'");
            }
            if (columnTypes.get("invType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invType'");
            }
        }
    }

    /**
     * Returns the field names in the same order in which initTable adds the columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"preferenceId", "customerId", "invId", "invType"});
    }

    public static void populateUsingJsonObject(final UserDefaultInvPreference obj, final JSONObject json) throws JSONException {
        if (obj.realm == null) {
// do nothing
        }

        // The same test repeats for all four keys: a field is set only when its key is present and
        // not JSON null, so {"invId": null} leaves the current invId in place.
        final boolean preferenceIdExists;
        if (json.has("preferenceId")) {
            if (!json.isNull("preferenceId")) {
                preferenceIdExists = true;
            }
            else {
                preferenceIdExists = false;
            }
        }
        else {
            preferenceIdExists = false;
        }
        if (preferenceIdExists) {
            obj.setPreferenceId(json.getString("preferenceId"));
        }
        final boolean customerIdExists;
        if (json.has("customerId")) {
            if (!json.isNull("customerId")) {
                customerIdExists = true;
            }
            else {
                customerIdExists = false;
            }
        }
        else {
            customerIdExists = false;
        }
        if (customerIdExists) {
            obj.setCustomerId(json.getString("customerId"));
        }
        final boolean invIdExists;
        if (json.has("invId")) {
            if (!json.isNull("invId")) {
                invIdExists = true;
            }
            else {
                invIdExists = false;
            }
        }
        else {
            invIdExists = false;
        }
        if (invIdExists) {
            obj.setInvId(json.getString("invId"));
        }
        final boolean invTypeExists;
        if (json.has("invType")) {
            if (!json.isNull("invType")) {
                invTypeExists = true;
            }
            else {
                invTypeExists = false;
            }
        }
        else {
            invTypeExists = false;
        }
        if (invTypeExists) {
            obj.setInvType(json.getString("invType"));
        }
    }

    public static void populateUsingJsonStream(final UserDefaultInvPreference obj, final JsonReader reader) throws IOException {
        if (obj.realm == null) {
// do nothing
        }
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // A known name carrying null does not match its branch and reaches skipValue, which
            // consumes that null so the next nextName call stays aligned; unrecognised names are
            // consumed the same way.
            if (name.equals("preferenceId") && reader.peek() != JsonToken.NULL) {
                obj.setPreferenceId(reader.nextString());
            }
            else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId(reader.nextString());
            }
            else if (name.equals("invId") && reader.peek() != JsonToken.NULL) {
                obj.setInvId(reader.nextString());
            }
            else if (name.equals("invType") && reader.peek() != JsonToken.NULL) {
                obj.setInvType(reader.nextString());
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Searching is done only when update is true. If a row with the source's preferenceId is
     * found, it is wrapped in a fresh proxy, cached and overwritten by update. If none is found,
     * or update is false, copy inserts a new row, even when a row with that key may already exist.
     */
    public static UserDefaultInvPreference copyOrUpdate(final Realm realm, final UserDefaultInvPreference object, final boolean update, final Map<RealmObject, RealmObject> cache) {
        UserDefaultInvPreference realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(UserDefaultInvPreference.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // findFirstString returns -1 when no row holds this key, and that switches the path to
            // copy.
            final long rowIndex = table.findFirstString(pkColumnIndex, object.getPreferenceId());
            if (rowIndex != -1L) {
                realmObject = new UserDefaultInvPreferenceRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                cache.put(object, realmObject);
            }
            else {
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        }
        return copy(realm, object, update, cache);
    }

    /**
     * The cache entry is made right after the row is created. Each null string in the source is
     * stored as an empty string, so a source with no preferenceId gets "" as its key.
     */
    public static UserDefaultInvPreference copy(final Realm realm, final UserDefaultInvPreference newObject, final boolean update, final Map<RealmObject, RealmObject> cache) {
        final UserDefaultInvPreference realmObject = realm.createObject(UserDefaultInvPreference.class);
        cache.put(newObject, realmObject);
        realmObject.setPreferenceId((newObject.getPreferenceId() != null) ? newObject.getPreferenceId() : "");
        realmObject.setCustomerId((newObject.getCustomerId() != null) ? newObject.getCustomerId() : "");
        realmObject.setInvId((newObject.getInvId() != null) ? newObject.getInvId() : "");
        realmObject.setInvType((newObject.getInvType() != null) ? newObject.getInvType() : "");
        return realmObject;
    }

    /**
     * Only the three non-key columns are rewritten, since preferenceId is what located the row.
     * Unlike the JSON readers, a null in the source does not keep the old value: it overwrites it
     * with "".
     */
    static UserDefaultInvPreference update(final Realm realm, final UserDefaultInvPreference realmObject, final UserDefaultInvPreference newObject, final Map<RealmObject, RealmObject> cache) {
        realmObject.setCustomerId((newObject.getCustomerId() != null) ? newObject.getCustomerId() : "");
        realmObject.setInvId((newObject.getInvId() != null) ? newObject.getInvId() : "");
        realmObject.setInvType((newObject.getInvType() != null) ? newObject.getInvType() : "");
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid row yields a fixed text without touching any column; a valid one gives, for
        // example, UserDefaultInvPreference =
        // [{preferenceId:p1},{customerId:c1},{invId:i1},{invType:t1}].
        if (!this.isValid()) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("UserDefaultInvPreference = [");
        stringBuilder.append("{preferenceId:");
        stringBuilder.append(this.getPreferenceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(this.getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invId:");
        stringBuilder.append(this.getInvId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invType:");
        stringBuilder.append(this.getInvType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same three values that equals compares, which keeps equal proxies at the same
        // hash. A null path or table name adds 0, and the long row index is folded to an int by
        // XORing its upper half into the lower.
        final String realmName = this.realm.getPath();
        final String tableName = this.row.getTable().getName();
        final long rowIndex = this.row.getIndex();
            int result = 17;
            result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
            result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
            result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
            return result;
    }

    @Override
    public boolean equals(final Object o) {
        // Proxies of the same class are equal only if they share the Realm path, the table name
        // and the row index; two rows with identical field values but different indices are not
        // equal.
        if (this != o) {
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            final UserDefaultInvPreferenceRealmProxy aUserDefaultInvPreference = (UserDefaultInvPreferenceRealmProxy)o;
            final String path = this.realm.getPath();
            final String otherPath = aUserDefaultInvPreference.realm.getPath();
            if ((path != null) ? path.equals(otherPath) : (otherPath == null)) {
                final String tableName = this.row.getTable().getName();
                final String otherTableName = aUserDefaultInvPreference.row.getTable().getName();
                if ((tableName != null) ? tableName.equals(otherTableName) : (otherTableName == null)) {
                    if (this.row.getIndex() != aUserDefaultInvPreference.row.getIndex()) {
                        return false;
                    }
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        else {
            return true;
        }
    }
}
