/*
 * Maps the DirtyStoreVisit model onto a Realm table named class_DirtyStoreVisit and binds each
 * property accessor to a column of the row the proxy wraps. Static helpers create or check the
 * 17-column schema. They also fill an object from JSON, either a whole JSONObject or a streaming
 * reader. They copy an unmanaged object into a Realm as a new row, or overwrite the row whose
 * visitId matches. Every accessor finds its column through the shared Realm.columnIndices map, so
 * that map must hold entries for this class before any getter or setter runs. Proxies compare and
 * hash by realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.DirtyStoreVisit;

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
 * A managed view of one stored visit. The inherited realm and row fields must be assigned before
 * use, as copyOrUpdate does, and every property access goes to the row rather than to values held
 * in the object.
 */
public class DirtyStoreVisitRealmProxy extends DirtyStoreVisit {
    /**
     * Each accessor first calls checkIfValid on the owning realm, then looks up the column index
     * by class name and field name in Realm.columnIndices, then reads or writes the wrapped row.
     * If either lookup yields null, the call fails with a NullPointerException at longValue or at
     * the second get.
     */
    @Override
    public String getVisitId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("visitId").longValue());
    }

    @Override
    public void setVisitId(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("visitId").longValue(), value);
    }

    @Override
    public String getEmployeeId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("employeeId").longValue());
    }

    @Override
    public void setEmployeeId(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("employeeId").longValue(), value);
    }

    @Override
    public String getCustomerId() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("customerId").longValue());
    }

    @Override
    public void setCustomerId(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("customerId").longValue(), value);
    }

    @Override
    public String getCustomerTitle() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("customerTitle").longValue());
    }

    @Override
    public void setCustomerTitle(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("customerTitle").longValue(), value);
    }

    @Override
    public String getAgentCode() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("agentCode").longValue());
    }

    @Override
    public void setAgentCode(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("agentCode").longValue(), value);
    }

    @Override
    public String getSignInPhoto() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("signInPhoto").longValue());
    }

    @Override
    public void setSignInPhoto(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("signInPhoto").longValue(), value);
    }

    @Override
    public String getSignInAddress() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("signInAddress").longValue());
    }

    @Override
    public void setSignInAddress(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("signInAddress").longValue(), value);
    }

    @Override
    public String getSignInCoordinate() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("signInCoordinate").longValue());
    }

    @Override
    public void setSignInCoordinate(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("signInCoordinate").longValue(), value);
    }

    /**
     * The date lives in a DATE column. Values written through copy, update or
     * populateUsingJsonObject get new Date(0), the epoch, when the source date is null or absent.
     */
    @Override
    public Date getVisitDate() {
        this.realm.checkIfValid();
        return this.row.getDate(Realm.columnIndices.get("DirtyStoreVisit").get("visitDate").longValue());
    }

    @Override
    public void setVisitDate(Date value) {
        this.realm.checkIfValid();
        this.row.setDate(Realm.columnIndices.get("DirtyStoreVisit").get("visitDate").longValue(), value);
    }

    @Override
    public String getSignOutCoordinate() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("signOutCoordinate").longValue());
    }

    @Override
    public void setSignOutCoordinate(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("signOutCoordinate").longValue(), value);
    }

    @Override
    public String getSignOutAddress() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("signOutAddress").longValue());
    }

    @Override
    public void setSignOutAddress(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("signOutAddress").longValue(), value);
    }

    @Override
    public String getSignOutPhoto() {
        this.realm.checkIfValid();
        return this.row.getString(Realm.columnIndices.get("DirtyStoreVisit").get("signOutPhoto").longValue());
    }

    @Override
    public void setSignOutPhoto(String value) {
        this.realm.checkIfValid();
        this.row.setString(Realm.columnIndices.get("DirtyStoreVisit").get("signOutPhoto").longValue(), value);
    }

    /**
     * Integer properties are stored in 64-bit INTEGER columns and this getter narrows with an int
     * cast. A stored value outside the int range comes back with its high 32 bits dropped, so
     * 4294967297 reads as 1.
     */
    @Override
    public int getInStoreMinutes() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("DirtyStoreVisit").get("inStoreMinutes").longValue());
    }

    /**
     * The int argument widens to long without loss, so any int written here reads back unchanged
     * through the getter.
     */
    @Override
    public void setInStoreMinutes(int value) {
        this.realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("DirtyStoreVisit").get("inStoreMinutes").longValue(), value);
    }

    @Override
    public int getIsSignOut() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("DirtyStoreVisit").get("isSignOut").longValue());
    }

    @Override
    public void setIsSignOut(int value) {
        this.realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("DirtyStoreVisit").get("isSignOut").longValue(), value);
    }

    @Override
    public int getIsMatchSignInCoordinate() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("DirtyStoreVisit").get("isMatchSignInCoordinate").longValue());
    }

    @Override
    public void setIsMatchSignInCoordinate(int value) {
        this.realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("DirtyStoreVisit").get("isMatchSignInCoordinate").longValue(), value);
    }

    @Override
    public int getIsMatchSignOutCoordinate() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("DirtyStoreVisit").get("isMatchSignOutCoordinate").longValue());
    }

    @Override
    public void setIsMatchSignOutCoordinate(int value) {
        this.realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("DirtyStoreVisit").get("isMatchSignOutCoordinate").longValue(), value);
    }

    @Override
    public int getIsSignInAndSignOut() {
        this.realm.checkIfValid();
        return (int) this.row.getLong(Realm.columnIndices.get("DirtyStoreVisit").get("isSignInAndSignOut").longValue());
    }

    @Override
    public void setIsSignInAndSignOut(int value) {
        this.realm.checkIfValid();
        this.row.setLong(Realm.columnIndices.get("DirtyStoreVisit").get("isSignInAndSignOut").longValue(), value);
    }

    /**
     * Returns the class_DirtyStoreVisit table and builds its schema only when the transaction has
     * no such table yet. An existing table is returned as-is with no checks; validateTable does
     * the checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (transaction.hasTable("class_DirtyStoreVisit")) {
            table = transaction.getTable("class_DirtyStoreVisit");
        } else {
            table = transaction.getTable("class_DirtyStoreVisit");
            // Columns are added in the same order getFieldNames lists them. On a new table visitId
            // comes first, visitDate ninth and isSignInAndSignOut last, so reordering these calls
            // changes the column positions.
            table.addColumn(ColumnType.STRING, "visitId");
            table.addColumn(ColumnType.STRING, "employeeId");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "customerTitle");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "signInPhoto");
            table.addColumn(ColumnType.STRING, "signInAddress");
            table.addColumn(ColumnType.STRING, "signInCoordinate");
            table.addColumn(ColumnType.DATE, "visitDate");
            table.addColumn(ColumnType.STRING, "signOutCoordinate");
            table.addColumn(ColumnType.STRING, "signOutAddress");
            table.addColumn(ColumnType.STRING, "signOutPhoto");
            table.addColumn(ColumnType.INTEGER, "inStoreMinutes");
            table.addColumn(ColumnType.INTEGER, "isSignOut");
            table.addColumn(ColumnType.INTEGER, "isMatchSignInCoordinate");
            table.addColumn(ColumnType.INTEGER, "isMatchSignOutCoordinate");
            table.addColumn(ColumnType.INTEGER, "isSignInAndSignOut");
            // visitId is indexed and made the primary key. copyOrUpdate relies on this when it
            // searches the primary key column for an existing row.
            table.setIndex(table.getColumnIndex("visitId"));
            table.setPrimaryKey("visitId");
        }
        return table;
    }

    /**
     * Does nothing when the table is absent. Otherwise it throws IllegalStateException at the
     * first mismatch, checking the column count first and then each field's presence and type in
     * field order.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_DirtyStoreVisit")) {
            Table table = transaction.getTable("class_DirtyStoreVisit");
            // The count must be exactly 17, so a table with one extra column fails here even when
            // every expected column is present.
            if (table.getColumnCount() != 17) {
                throw new IllegalStateException("Column count does not match");
            }
            Map<String, ColumnType> columnTypes = new HashMap<>();
            // The count is already known to be 17, so indices 0 to 16 cover every column. Keying
            // the map by name means column order is not checked, only presence and type.
            for (long i = 0; i < 17; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // Each field gets two checks, presence then type, and the else-if chain stops at the
            // first failure, so the message names just that column. The type messages give the
            // expected Java type.
            if (!columnTypes.containsKey("visitId")) {
                throw new IllegalStateException("Missing column 'visitId'");
            } else if (columnTypes.get("visitId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'visitId'");
            } else if (!columnTypes.containsKey("employeeId")) {
                throw new IllegalStateException("Missing column 'employeeId'");
            } else if (columnTypes.get("employeeId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'employeeId'");
            } else if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            } else if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            } else if (!columnTypes.containsKey("customerTitle")) {
                throw new IllegalStateException("Missing column 'customerTitle'");
            } else if (columnTypes.get("customerTitle") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerTitle'");
            } else if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            } else if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            } else if (!columnTypes.containsKey("signInPhoto")) {
                throw new IllegalStateException("Missing column 'signInPhoto'");
            } else if (columnTypes.get("signInPhoto") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signInPhoto'");
            } else if (!columnTypes.containsKey("signInAddress")) {
                throw new IllegalStateException("Missing column 'signInAddress'");
            } else if (columnTypes.get("signInAddress") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signInAddress'");
            } else if (!columnTypes.containsKey("signInCoordinate")) {
                throw new IllegalStateException("Missing column 'signInCoordinate'");
            } else if (columnTypes.get("signInCoordinate") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signInCoordinate'");
            } else if (!columnTypes.containsKey("visitDate")) {
                throw new IllegalStateException("Missing column 'visitDate'");
            } else if (columnTypes.get("visitDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'visitDate'");
            } else if (!columnTypes.containsKey("signOutCoordinate")) {
                throw new IllegalStateException("Missing column 'signOutCoordinate'");
            } else if (columnTypes.get("signOutCoordinate") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signOutCoordinate'");
            } else if (!columnTypes.containsKey("signOutAddress")) {
                throw new IllegalStateException("Missing column 'signOutAddress'");
            } else if (columnTypes.get("signOutAddress") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signOutAddress'");
            } else if (!columnTypes.containsKey("signOutPhoto")) {
                throw new IllegalStateException("Missing column 'signOutPhoto'");
            } else if (columnTypes.get("signOutPhoto") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signOutPhoto'");
            } else if (!columnTypes.containsKey("inStoreMinutes")) {
                throw new IllegalStateException("Missing column 'inStoreMinutes'");
            } else if (columnTypes.get("inStoreMinutes") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'inStoreMinutes'");
            } else if (!columnTypes.containsKey("isSignOut")) {
                throw new IllegalStateException("Missing column 'isSignOut'");
            } else if (columnTypes.get("isSignOut") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isSignOut'");
            } else if (!columnTypes.containsKey("isMatchSignInCoordinate")) {
                throw new IllegalStateException("Missing column 'isMatchSignInCoordinate'");
            } else if (columnTypes.get("isMatchSignInCoordinate") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isMatchSignInCoordinate'");
            } else if (!columnTypes.containsKey("isMatchSignOutCoordinate")) {
                throw new IllegalStateException("Missing column 'isMatchSignOutCoordinate'");
            } else if (columnTypes.get("isMatchSignOutCoordinate") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isMatchSignOutCoordinate'");
            } else if (!columnTypes.containsKey("isSignInAndSignOut")) {
                throw new IllegalStateException("Missing column 'isSignInAndSignOut'");
            } else if (columnTypes.get("isSignInAndSignOut") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isSignInAndSignOut'");
            }
        }
    }

    /**
     * Lists the 17 properties in the same order initTable adds their columns.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList(new String[]{"visitId", "employeeId", "customerId", "customerTitle", "agentCode", "signInPhoto", "signInAddress", "signInCoordinate", "visitDate", "signOutCoordinate", "signOutAddress", "signOutPhoto", "inStoreMinutes", "isSignOut", "isMatchSignInCoordinate", "isMatchSignOutCoordinate", "isSignInAndSignOut"});
    }

    /**
     * Copies each present, non-null JSON value onto obj through its setters. JSONObject.isNull is
     * true for a missing key and for JSON null, so in both cases the string and int properties
     * keep their current values.
     */
    public static void populateUsingJsonObject(DirtyStoreVisit obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {}
        if (!json.isNull("visitId")) {
            obj.setVisitId(json.getString("visitId"));
        }
        if (!json.isNull("employeeId")) {
            obj.setEmployeeId(json.getString("employeeId"));
        }
        if (!json.isNull("customerId")) {
            obj.setCustomerId(json.getString("customerId"));
        }
        if (!json.isNull("customerTitle")) {
            obj.setCustomerTitle(json.getString("customerTitle"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (!json.isNull("signInPhoto")) {
            obj.setSignInPhoto(json.getString("signInPhoto"));
        }
        if (!json.isNull("signInAddress")) {
            obj.setSignInAddress(json.getString("signInAddress"));
        }
        if (!json.isNull("signInCoordinate")) {
            obj.setSignInCoordinate(json.getString("signInCoordinate"));
        }
        // visitDate differs from the other keys: a missing or null value sets the epoch, new
        // Date(0), instead of leaving the old date in place.
        if (json.isNull("visitDate")) {
            obj.setVisitDate(new Date(0));
        } else if (json.get("visitDate") instanceof String) {
            obj.setVisitDate(JsonUtils.stringToDate(json.getString("visitDate")));
        } else {
            // Any other non-null value is read with getLong as milliseconds since the epoch, so a
            // value of 86400000 gives one day after the epoch.
            obj.setVisitDate(new Date(json.getLong("visitDate")));
        }
        if (!json.isNull("signOutCoordinate")) {
            obj.setSignOutCoordinate(json.getString("signOutCoordinate"));
        }
        if (!json.isNull("signOutAddress")) {
            obj.setSignOutAddress(json.getString("signOutAddress"));
        }
        if (!json.isNull("signOutPhoto")) {
            obj.setSignOutPhoto(json.getString("signOutPhoto"));
        }
        // getInt throws JSONException when the value cannot be read as an int. That aborts the
        // rest of the method, and setters already called here are not undone.
        if (!json.isNull("inStoreMinutes")) {
            obj.setInStoreMinutes(json.getInt("inStoreMinutes"));
        }
        if (!json.isNull("isSignOut")) {
            obj.setIsSignOut(json.getInt("isSignOut"));
        }
        if (!json.isNull("isMatchSignInCoordinate")) {
            obj.setIsMatchSignInCoordinate(json.getInt("isMatchSignInCoordinate"));
        }
        if (!json.isNull("isMatchSignOutCoordinate")) {
            obj.setIsMatchSignOutCoordinate(json.getInt("isMatchSignOutCoordinate"));
        }
        if (!json.isNull("isSignInAndSignOut")) {
            obj.setIsSignInAndSignOut(json.getInt("isSignInAndSignOut"));
        }
    }

    /**
     * Reads one JSON object from the stream and applies each recognised field. Unknown names and
     * JSON nulls are consumed with skipValue, so the reader always moves on to the next name.
     */
    public static void populateUsingJsonStream(DirtyStoreVisit obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {}
        // The reader must sit just before an object. beginObject and the matching endObject leave
        // it just after that object, so the caller can keep reading the enclosing document.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each branch peeks before reading, so a JSON null never reaches nextString or
            // nextInt, which would throw on it. A null falls through the chain to skipValue
            // instead.
            if (name.equals("visitId") && reader.peek() != JsonToken.NULL) {
                obj.setVisitId(reader.nextString());
            } else if (name.equals("employeeId") && reader.peek() != JsonToken.NULL) {
                obj.setEmployeeId(reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId(reader.nextString());
            } else if (name.equals("customerTitle") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerTitle(reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode(reader.nextString());
            } else if (name.equals("signInPhoto") && reader.peek() != JsonToken.NULL) {
                obj.setSignInPhoto(reader.nextString());
            } else if (name.equals("signInAddress") && reader.peek() != JsonToken.NULL) {
                obj.setSignInAddress(reader.nextString());
            } else if (name.equals("signInCoordinate") && reader.peek() != JsonToken.NULL) {
                obj.setSignInCoordinate(reader.nextString());
            } else if (!name.equals("visitDate") || reader.peek() == JsonToken.NULL) {
                if (name.equals("signOutCoordinate") && reader.peek() != JsonToken.NULL) {
                    obj.setSignOutCoordinate(reader.nextString());
                } else if (name.equals("signOutAddress") && reader.peek() != JsonToken.NULL) {
                    obj.setSignOutAddress(reader.nextString());
                } else if (name.equals("signOutPhoto") && reader.peek() != JsonToken.NULL) {
                    obj.setSignOutPhoto(reader.nextString());
                } else if (name.equals("inStoreMinutes") && reader.peek() != JsonToken.NULL) {
                    obj.setInStoreMinutes(reader.nextInt());
                } else if (name.equals("isSignOut") && reader.peek() != JsonToken.NULL) {
                    obj.setIsSignOut(reader.nextInt());
                } else if (name.equals("isMatchSignInCoordinate") && reader.peek() != JsonToken.NULL) {
                    obj.setIsMatchSignInCoordinate(reader.nextInt());
                } else if (name.equals("isMatchSignOutCoordinate") && reader.peek() != JsonToken.NULL) {
                    obj.setIsMatchSignOutCoordinate(reader.nextInt());
                } else if (!name.equals("isSignInAndSignOut") || reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIsSignInAndSignOut(reader.nextInt());
                }
            } else if (reader.peek() == JsonToken.NUMBER) {
                long timestamp = reader.nextLong();
                // A negative value such as -1 is consumed but ignored, so the date is left
                // unchanged; the JSONObject path would store it. Zero passes and gives the epoch
                // itself.
                if (timestamp > -1) {
                    obj.setVisitDate(new Date(timestamp));
                }
            } else {
                // Numbers were handled above, so this branch gets strings, which stringToDate
                // parses. A boolean or nested value here makes nextString throw.
                obj.setVisitDate(JsonUtils.stringToDate(reader.nextString()));
            }
        }
        reader.endObject();
    }

    /**
     * With update true, looks for a stored row whose primary key equals object.getVisitId(). A hit
     * is wrapped in a new proxy and overwritten through update. A miss, or update false, creates a
     * new row through copy.
     */
    public static DirtyStoreVisit copyOrUpdate(Realm realm, DirtyStoreVisit object, boolean update, Map<RealmObject, RealmObject> cache) {
        DirtyStoreVisit realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(DirtyStoreVisit.class);
            // The primary key column is the one initTable set to visitId. findFirstString returns
            // -1 when no row holds the value.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstString(pkColumnIndex, object.getVisitId());
            if (rowIndex != -1) {
                // Assigning realm and row is all the accessors need to work on the found row.
                realmObject = new DirtyStoreVisitRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The source object is mapped to its managed proxy in cache before any field is
                // written, as copy also does.
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and writes every property from newObject. A null string becomes "" and a
     * null date becomes new Date(0), so no setter here receives null. Int properties are copied as
     * they are.
     */
    public static DirtyStoreVisit copy(Realm realm, DirtyStoreVisit newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        DirtyStoreVisit realmObject = realm.createObject(DirtyStoreVisit.class);
        // The source-to-managed mapping is recorded before the fields are copied.
        cache.put(newObject, realmObject);
        // visitId, the primary key column, is written here but not in update, because update only
        // runs on a row already found by this value.
        realmObject.setVisitId(newObject.getVisitId() != null ? newObject.getVisitId() : "");
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setCustomerTitle(newObject.getCustomerTitle() != null ? newObject.getCustomerTitle() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setSignInPhoto(newObject.getSignInPhoto() != null ? newObject.getSignInPhoto() : "");
        realmObject.setSignInAddress(newObject.getSignInAddress() != null ? newObject.getSignInAddress() : "");
        realmObject.setSignInCoordinate(newObject.getSignInCoordinate() != null ? newObject.getSignInCoordinate() : "");
        realmObject.setVisitDate(newObject.getVisitDate() != null ? newObject.getVisitDate() : new Date(0));
        realmObject.setSignOutCoordinate(newObject.getSignOutCoordinate() != null ? newObject.getSignOutCoordinate() : "");
        realmObject.setSignOutAddress(newObject.getSignOutAddress() != null ? newObject.getSignOutAddress() : "");
        realmObject.setSignOutPhoto(newObject.getSignOutPhoto() != null ? newObject.getSignOutPhoto() : "");
        realmObject.setInStoreMinutes(newObject.getInStoreMinutes());
        realmObject.setIsSignOut(newObject.getIsSignOut());
        realmObject.setIsMatchSignInCoordinate(newObject.getIsMatchSignInCoordinate());
        realmObject.setIsMatchSignOutCoordinate(newObject.getIsMatchSignOutCoordinate());
        realmObject.setIsSignInAndSignOut(newObject.getIsSignInAndSignOut());
        return realmObject;
    }

    /**
     * Overwrites every property except visitId on a row that copyOrUpdate already matched by that
     * visitId, so the key stays the same. Nulls get the same "" and epoch defaults as in copy.
     */
    static DirtyStoreVisit update(Realm realm, DirtyStoreVisit realmObject, DirtyStoreVisit newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setCustomerTitle(newObject.getCustomerTitle() != null ? newObject.getCustomerTitle() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setSignInPhoto(newObject.getSignInPhoto() != null ? newObject.getSignInPhoto() : "");
        realmObject.setSignInAddress(newObject.getSignInAddress() != null ? newObject.getSignInAddress() : "");
        realmObject.setSignInCoordinate(newObject.getSignInCoordinate() != null ? newObject.getSignInCoordinate() : "");
        realmObject.setVisitDate(newObject.getVisitDate() != null ? newObject.getVisitDate() : new Date(0));
        realmObject.setSignOutCoordinate(newObject.getSignOutCoordinate() != null ? newObject.getSignOutCoordinate() : "");
        realmObject.setSignOutAddress(newObject.getSignOutAddress() != null ? newObject.getSignOutAddress() : "");
        realmObject.setSignOutPhoto(newObject.getSignOutPhoto() != null ? newObject.getSignOutPhoto() : "");
        realmObject.setInStoreMinutes(newObject.getInStoreMinutes());
        realmObject.setIsSignOut(newObject.getIsSignOut());
        realmObject.setIsMatchSignInCoordinate(newObject.getIsMatchSignInCoordinate());
        realmObject.setIsMatchSignOutCoordinate(newObject.getIsMatchSignOutCoordinate());
        realmObject.setIsSignInAndSignOut(newObject.getIsSignInAndSignOut());
        return realmObject;
    }

    /**
     * Checks isValid first so that no getter runs on an invalid object. Otherwise it lists every
     * property as {name:value} in field order; string concatenation prints a null as "null" and a
     * Date through its toString.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        return "DirtyStoreVisit = [" + "{visitId:" + getVisitId() + "}" + ",{employeeId:" + getEmployeeId() + "}" + ",{customerId:" + getCustomerId() + "}" + ",{customerTitle:" + getCustomerTitle() + "}" + ",{agentCode:" + getAgentCode() + "}" + ",{signInPhoto:" + getSignInPhoto() + "}" + ",{signInAddress:" + getSignInAddress() + "}" + ",{signInCoordinate:" + getSignInCoordinate() + "}" + ",{visitDate:" + getVisitDate() + "}" + ",{signOutCoordinate:" + getSignOutCoordinate() + "}" + ",{signOutAddress:" + getSignOutAddress() + "}" + ",{signOutPhoto:" + getSignOutPhoto() + "}" + ",{inStoreMinutes:" + getInStoreMinutes() + "}" + ",{isSignOut:" + getIsSignOut() + "}" + ",{isMatchSignInCoordinate:" + getIsMatchSignInCoordinate() + "}" + ",{isMatchSignOutCoordinate:" + getIsMatchSignOutCoordinate() + "}" + ",{isSignInAndSignOut:" + getIsSignInAndSignOut() + "}" + "]";
    }

    /**
     * Hashes the row's location, not its contents: realm path, table name and row index, the same
     * three things equals compares.
     */
    @Override
    public int hashCode() {
        String realmName = this.realm.getPath();
        String tableName = this.row.getTable().getName();
        long rowIndex = this.row.getIndex();
        // 527 is 17*31. The 64-bit row index is folded into 32 bits by XOR of its high and low
        // halves, and int overflow wraps silently. With a null path, a null table name and row 5,
        // the result is 527*31*31 + 5 = 506452.
        return ((((realmName != null ? realmName.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31 + ((int) ((rowIndex >>> 32) ^ rowIndex));
    }

    /**
     * Two proxies are equal only when they point to the same realm path, table name and row index.
     * Field values are never compared, so two different rows holding identical data are unequal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEqual = true;
        if (this == o) {
            return true;
        }
        // The exact-class test means a plain DirtyStoreVisit with the same values never equals a
        // proxy, and it keeps the cast below from failing.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DirtyStoreVisitRealmProxy aDirtyStoreVisit = (DirtyStoreVisitRealmProxy) o;
        String path = this.realm.getPath();
        String otherPath = aDirtyStoreVisit.realm.getPath();
        // A null path matches only another null path; table names are treated the same way below.
        if (path != null) {
            if (!path.equals(otherPath)) {
                return false;
            }
        } else if (otherPath != null) {
            return false;
        }
        String tableName = this.row.getTable().getName();
        String otherTableName = aDirtyStoreVisit.row.getTable().getName();
        if (tableName != null) {
            if (!tableName.equals(otherTableName)) {
                return false;
            }
        } else if (otherTableName != null) {
            return false;
        }
        // The row index is compared last, only after path and table name have matched.
        if (this.row.getIndex() != aDirtyStoreVisit.row.getIndex()) {
            isEqual = false;
        }
        return isEqual;
    }
}
