/*
 * Backs StoreDistance objects with a row in a Realm table. Each getter and setter first checks
 * that the owning Realm is still valid, then reads or writes the column found through
 * Realm.columnIndices under "StoreDistance" and the field name. The static helpers create and
 * check the "class_StoreDistance" table schema, fill an object from JSON, and either copy a plain
 * object into the Realm or update the stored row that shares its customerId primary key.
 * copyOrUpdate and copy record each source object and its managed counterpart in the caller's
 * cache map. Equality and hashing rest on the Realm path, table name and row index, not on field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.StoreDistance;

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

public class StoreDistanceRealmProxy extends StoreDistance
{
    /**
     * Column positions are looked up by name on every call instead of being held in the proxy, so
     * all four accessors follow whatever Realm.columnIndices holds at that moment.
     */
    @Override
    public String getCustomerId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("StoreDistance").get("customerId").longValue());
    }

    @Override
    public void setCustomerId(final String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("StoreDistance").get("customerId").longValue(), value);
    }

    @Override
    public long getDistance() {
        this.realm.checkIfValid();
        return this.row.getLong(Realm.columnIndices.get("StoreDistance").get("distance").longValue());
    }

    @Override
    public void setDistance(final long value) {
        this.realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("StoreDistance").get("distance").longValue(), value);
    }

    /**
     * Adds the two columns only when the table does not exist yet; an existing table is returned
     * without checking its shape, which is left to validateTable. customerId is indexed and made
     * the primary key, which copyOrUpdate relies on when it looks rows up with findFirstString.
     */
    public static Table initTable(final ImplicitTransaction transaction) {
        final String className = "class_StoreDistance";
        Table table;
        if (!transaction.hasTable(className)) {
            table = transaction.getTable(className);
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.INTEGER, "distance");
            table.setIndex(table.getColumnIndex("customerId"));
            table.setPrimaryKey("customerId");
        }
        else {
            table = transaction.getTable(className);
        }
        return table;
    }

    /**
     * A missing table passes without error. Otherwise the table must have exactly two columns,
     * customerId of type STRING and distance of type INTEGER, or an IllegalStateException names
     * the first mismatch found. Names and types go into a map first, so column order is not
     * checked.
     */
    public static void validateTable(final ImplicitTransaction transaction) {
        final String className = "class_StoreDistance";
        if (transaction.hasTable(className)) {
            final Table table = transaction.getTable(className);
            if (table.getColumnCount() != 2) {
                throw new IllegalStateException("Column count does not match");
            }
            final Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0L; i < 2L; ++i) {
                final String columnName = table.getColumnName(i);
                final ColumnType columnType = table.getColumnType(i);
                columnTypes.put(columnName, columnType);
            }
            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }
            if (!columnTypes.containsKey("distance")) {
                throw new IllegalStateException("Missing column 'distance'");
            }
            if (columnTypes.get("distance") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'distance'");
            }
        }
    }

    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"customerId", "distance"});
    }

    public static void populateUsingJsonObject(final StoreDistance obj, final JSONObject json) throws JSONException {
        if (obj.realm == null) {
// do nothing
        }

        // A key that is absent or holds JSON null leaves the field unchanged, so {"distance":
        // null} keeps the current distance instead of writing zero.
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
        final boolean distanceExists;
        if (json.has("distance")) {
            if (!json.isNull("distance")) {
                distanceExists = true;
            }
            else {
                distanceExists = false;
            }
        }
        else {
            distanceExists = false;
        }
        if (distanceExists) {
            obj.setDistance(json.getLong("distance"));
        }
    }

    public static void populateUsingJsonStream(final StoreDistance obj, final JsonReader reader) throws IOException {
        if (obj.realm == null) {
// do nothing
        }
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // If a known name has a null value, the branch falls through to skipValue, which
            // consumes the null so the reader stays on the next name; unknown names are skipped
            // the same way.
            if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId(reader.nextString());
            }
            else if (name.equals("distance") && reader.peek() != JsonToken.NULL) {
                obj.setDistance(reader.nextLong());
            }
            else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * With update true, the primary key column is searched for the source's customerId. A hit (any
     * index but -1) wraps that row in a new proxy, caches it and updates it in place; a miss, or
     * update false, creates a fresh row through copy.
     */
    public static StoreDistance copyOrUpdate(final Realm realm, final StoreDistance object, final boolean update, final Map<RealmObject, RealmObject> cache) {
        StoreDistance realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.getTable(StoreDistance.class);
            final long pkColumnIndex = table.getPrimaryKey();
            final long rowIndex = table.findFirstString(pkColumnIndex, object.getCustomerId());
            if (rowIndex != -1L) {
                realmObject = new StoreDistanceRealmProxy();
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

    public static StoreDistance copy(final Realm realm, final StoreDistance newObject, final boolean update, final Map<RealmObject, RealmObject> cache) {
        // The new object is put in the cache before its fields are set, and a null customerId is
        // stored as an empty string.
        final StoreDistance realmObject = realm.createObject(StoreDistance.class);
        cache.put(newObject, realmObject);
        realmObject.setCustomerId((newObject.getCustomerId() != null) ? newObject.getCustomerId() : "");
        realmObject.setDistance(newObject.getDistance());
        return realmObject;
    }

    static StoreDistance update(final Realm realm, final StoreDistance realmObject, final StoreDistance newObject, final Map<RealmObject, RealmObject> cache) {
        // Only distance is written here, because customerId is the key this row was found by and
        // already matches.
        realmObject.setDistance(newObject.getDistance());
        return realmObject;
    }

    @Override
    public String toString() {
        // For a row that is no longer valid, a fixed text is returned without reading any column;
        // otherwise the result looks like StoreDistance = [{customerId:abc},{distance:12}].
        if (!this.isValid()) {
            return "Invalid object";
        }
        final StringBuilder stringBuilder = new StringBuilder("StoreDistance = [");
        stringBuilder.append("{customerId:");
        stringBuilder.append(this.getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(this.getDistance());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines path, table name and row index in the 17/31 scheme. The high 32 bits of the
        // index are XORed into the low ones before the int cast, so index 2^32 + 5 hashes as 5 ^ 1
        // = 4 instead of just dropping the high part.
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
        // Two proxies are equal when they have the same class, Realm path, table name and row
        // index; field values are never compared, which keeps this consistent with hashCode.
        if (this != o) {
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            final StoreDistanceRealmProxy aStoreDistance = (StoreDistanceRealmProxy)o;
            final String path = this.realm.getPath();
            final String otherPath = aStoreDistance.realm.getPath();
            if ((path != null) ? path.equals(otherPath) : (otherPath == null)) {
                final String tableName = this.row.getTable().getName();
                final String otherTableName = aStoreDistance.row.getTable().getName();
                if ((tableName != null) ? tableName.equals(otherTableName) : (otherTableName == null)) {
                    if (this.row.getIndex() != aStoreDistance.row.getIndex()) {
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
