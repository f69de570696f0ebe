/*
 * Maps StoreVisit model objects onto rows of the "class_StoreVisit" Realm table, which has fifteen
 * columns keyed by the string column visitId. Every accessor is overridden so that reads and
 * writes go straight to the inherited row, once the inherited realm passes its validity check.
 * Static helpers create or verify the table schema and fill objects from org.json or JsonReader
 * input. They also copy objects into a Realm, either as a new row or as an update to the row
 * holding the same visitId. Equality and hashing use the Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonToken;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances read and write through the inherited realm and row fields, which must be set before
 * any accessor is called; copyOrUpdate assigns them directly, and copy gets its instance from
 * realm.createObject.
 */
public class StoreVisitRealmProxy extends com.evsadex.mobile.bean.realm.StoreVisit {

    /**
     * Each accessor first calls realm.checkIfValid, then finds the column index by looking up
     * "StoreVisit" and then the field name in Realm.columnIndices, so a field name here must match
     * the column name created in initTable and listed in getFieldNames.
     */
    public String getVisitId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("visitId"));
    }

    /**
     * Setters follow the same check-then-lookup path and write to the row, so a change made on a
     * managed object lands in the table, not in a field of this object.
     */
    public void setVisitId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("visitId"), value);
    }

    public String getEmployeeId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("employeeId"));
    }

    public void setEmployeeId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("employeeId"), value);
    }

    public String getCustomerId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("customerId"));
    }

    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("customerId"), value);
    }

    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("agentCode"));
    }

    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("agentCode"), value);
    }

    public String getSignInPhoto() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("signInPhoto"));
    }

    public void setSignInPhoto(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("signInPhoto"), value);
    }

    public String getSignInAddress() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("signInAddress"));
    }

    public void setSignInAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("signInAddress"), value);
    }

    public String getSignInCoordinate() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("signInCoordinate"));
    }

    public void setSignInCoordinate(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("signInCoordinate"), value);
    }

    /**
     * visitDate is the only DATE column; it is read with row.getDate and cast back to
     * java.util.Date.
     */
    public java.util.Date getVisitDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("StoreVisit").get("visitDate"));
    }

    public void setVisitDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("StoreVisit").get("visitDate"), value);
    }

    public String getSignOutCoordinate() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("signOutCoordinate"));
    }

    public void setSignOutCoordinate(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("signOutCoordinate"), value);
    }

    public String getSignOutAddress() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("signOutAddress"));
    }

    public void setSignOutAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("signOutAddress"), value);
    }

    public String getSignOutPhoto() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("StoreVisit").get("signOutPhoto"));
    }

    public void setSignOutPhoto(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("StoreVisit").get("signOutPhoto"), value);
    }

    /**
     * The integer columns hold 64-bit longs that are narrowed to int here, keeping only the low 32
     * bits; a stored 4294967299 (2^32 + 3) would read back as 3.
     */
    public int getInStoreMinutes() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("StoreVisit").get("inStoreMinutes"));
    }

    /**
     * The int argument widens to long without loss, so any value written through these setters
     * reads back unchanged.
     */
    public void setInStoreMinutes(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("StoreVisit").get("inStoreMinutes"), value);
    }

    /**
     * isSignOut and the two isMatch columns are plain INTEGER columns; nothing in this class
     * limits them to 0 or 1.
     */
    public int getIsSignOut() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("StoreVisit").get("isSignOut"));
    }

    public void setIsSignOut(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("StoreVisit").get("isSignOut"), value);
    }

    public int getIsMatchSignInCoordinate() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("StoreVisit").get("isMatchSignInCoordinate"));
    }

    public void setIsMatchSignInCoordinate(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("StoreVisit").get("isMatchSignInCoordinate"), value);
    }

    public int getIsMatchSignOutCoordinate() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("StoreVisit").get("isMatchSignOutCoordinate"));
    }

    public void setIsMatchSignOutCoordinate(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("StoreVisit").get("isMatchSignOutCoordinate"), value);
    }

    /**
     * Returns the StoreVisit table and builds its full schema only when the transaction has no
     * table named "class_StoreVisit"; an existing table is returned as is, with no check of its
     * columns, which validateTable performs separately.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreVisit")) {
            Table table = transaction.getTable("class_StoreVisit");
            // Columns are added in the same order that getFieldNames lists them, so position i of
            // a newly built table matches entry i of that list.
            table.addColumn(ColumnType.STRING, "visitId");
            table.addColumn(ColumnType.STRING, "employeeId");
            table.addColumn(ColumnType.STRING, "customerId");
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
            // visitId is indexed and made the primary key; copyOrUpdate depends on this when it
            // reads table.getPrimaryKey and searches that column with findFirstString.
            table.setIndex(table.getColumnIndex("visitId"));
            table.setPrimaryKey("visitId");
            return table;
        }
        return transaction.getTable("class_StoreVisit");
    }

    /**
     * Throws IllegalStateException when an existing "class_StoreVisit" table lacks exactly these
     * fifteen columns with these names and types; when the table does not exist, the method
     * returns without error.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_StoreVisit")) {
            Table table = transaction.getTable("class_StoreVisit");
            // The count check runs first so that the loop below, which reads positions 0 to 14,
            // never asks for a column past the end; a table with a sixteenth column fails here
            // even if the other fifteen are correct.
            if (table.getColumnCount() != 15) {
                throw new IllegalStateException("Column count does not match");
            }
            // Names and types are gathered into a map, so the checks below depend only on each
            // expected name being present with the expected type, not on column order.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 15; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each column gets two checks in turn: an absent name throws "Missing column", and a
            // present name with another type throws "Invalid type", whose message names the
            // expected Java type rather than the type found. The first failing column ends
            // validation; for example, an INTEGER visitDate passes the seven columns before it and
            // then throws "Invalid type 'Date' for column 'visitDate'".
            if (!columnTypes.containsKey("visitId")) {
                throw new IllegalStateException("Missing column 'visitId'");
            }
            if (columnTypes.get("visitId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'visitId'");
            }

            if (!columnTypes.containsKey("employeeId")) {
                throw new IllegalStateException("Missing column 'employeeId'");
            }
            if (columnTypes.get("employeeId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'employeeId'");
            }

            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }

            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }

            if (!columnTypes.containsKey("signInPhoto")) {
                throw new IllegalStateException("Missing column 'signInPhoto'");
            }
            if (columnTypes.get("signInPhoto") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signInPhoto'");
            }

            if (!columnTypes.containsKey("signInAddress")) {
                throw new IllegalStateException("Missing column 'signInAddress'");
            }
            if (columnTypes.get("signInAddress") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signInAddress'");
            }

            if (!columnTypes.containsKey("signInCoordinate")) {
                throw new IllegalStateException("Missing column 'signInCoordinate'");
            }
            if (columnTypes.get("signInCoordinate") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signInCoordinate'");
            }

            if (!columnTypes.containsKey("visitDate")) {
                throw new IllegalStateException("Missing column 'visitDate'");
            }
            if (columnTypes.get("visitDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'visitDate'");
            }

            if (!columnTypes.containsKey("signOutCoordinate")) {
                throw new IllegalStateException("Missing column 'signOutCoordinate'");
            }
            if (columnTypes.get("signOutCoordinate") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signOutCoordinate'");
            }

            if (!columnTypes.containsKey("signOutAddress")) {
                throw new IllegalStateException("Missing column 'signOutAddress'");
            }
            if (columnTypes.get("signOutAddress") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signOutAddress'");
            }

            if (!columnTypes.containsKey("signOutPhoto")) {
                throw new IllegalStateException("Missing column 'signOutPhoto'");
            }
            if (columnTypes.get("signOutPhoto") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'signOutPhoto'");
            }

            if (!columnTypes.containsKey("inStoreMinutes")) {
                throw new IllegalStateException("Missing column 'inStoreMinutes'");
            }
            if (columnTypes.get("inStoreMinutes") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'inStoreMinutes'");
            }

            if (!columnTypes.containsKey("isSignOut")) {
                throw new IllegalStateException("Missing column 'isSignOut'");
            }
            if (columnTypes.get("isSignOut") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isSignOut'");
            }

            if (!columnTypes.containsKey("isMatchSignInCoordinate")) {
                throw new IllegalStateException("Missing column 'isMatchSignInCoordinate'");
            }
            if (columnTypes.get("isMatchSignInCoordinate") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isMatchSignInCoordinate'");
            }

            if (!columnTypes.containsKey("isMatchSignOutCoordinate")) {
                throw new IllegalStateException("Missing column 'isMatchSignOutCoordinate'");
            }
            if (columnTypes.get("isMatchSignOutCoordinate") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isMatchSignOutCoordinate'");
            }
        }
    }

    /**
     * Lists the fifteen field names in the order initTable creates the columns; Arrays.asList
     * returns a fixed-size list, so callers cannot add or remove entries.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("visitId","employeeId","customerId","agentCode","signInPhoto","signInAddress","signInCoordinate","visitDate","signOutCoordinate","signOutAddress","signOutPhoto","inStoreMinutes","isSignOut","isMatchSignInCoordinate","isMatchSignOutCoordinate");
    }

    /**
     * Copies each non-null JSON value into obj through its setters. An absent or null key leaves
     * that field as it was, except visitDate, which then becomes the epoch. getInt and getLong
     * throw JSONException when a present value cannot be read as a number.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.StoreVisit obj, org.json.JSONObject json) throws org.json.JSONException {
        if (obj.realm == null) {

        }
        // JSONObject.isNull is true both for a missing key and for an explicit null, so neither
        // case calls the setter.
        if (json.isNull("visitId")) {

        } else {
            obj.setVisitId((java.lang.String) json.getString("visitId"));
        }
        if (json.isNull("employeeId")) {

        } else {
            obj.setEmployeeId((java.lang.String) json.getString("employeeId"));
        }
        if (json.isNull("customerId")) {

        } else {
            obj.setCustomerId((java.lang.String) json.getString("customerId"));
        }
        if (json.isNull("agentCode")) {

        } else {
            obj.setAgentCode((java.lang.String) json.getString("agentCode"));
        }
        if (json.isNull("signInPhoto")) {

        } else {
            obj.setSignInPhoto((java.lang.String) json.getString("signInPhoto"));
        }
        if (json.isNull("signInAddress")) {

        } else {
            obj.setSignInAddress((java.lang.String) json.getString("signInAddress"));
        }
        if (json.isNull("signInCoordinate")) {

        } else {
            obj.setSignInCoordinate((java.lang.String) json.getString("signInCoordinate"));
        }
        if (json.isNull("visitDate")) {
            obj.setVisitDate(new Date(0)); // The object has a non-null Date field, so make sure we set it to a non-null value if JSON did not contain any
        } else {
            // visitDate accepts two shapes: a string, parsed by JsonUtils.stringToDate, or any
            // other value, read with getLong as milliseconds since the epoch, so 86400000 gives a
            // Date one day after the epoch.
            Object timestamp = json.get("visitDate");
            if (timestamp instanceof String) {
                obj.setVisitDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setVisitDate(new Date(json.getLong("visitDate")));
            }
        }
        if (json.isNull("signOutCoordinate")) {

        } else {
            obj.setSignOutCoordinate((java.lang.String) json.getString("signOutCoordinate"));
        }
        if (json.isNull("signOutAddress")) {

        } else {
            obj.setSignOutAddress((java.lang.String) json.getString("signOutAddress"));
        }
        if (json.isNull("signOutPhoto")) {

        } else {
            obj.setSignOutPhoto((java.lang.String) json.getString("signOutPhoto"));
        }
        if (json.isNull("inStoreMinutes")) {

        } else {
            obj.setInStoreMinutes((int) json.getInt("inStoreMinutes"));
        }
        if (json.isNull("isSignOut")) {

        } else {
            obj.setIsSignOut((int) json.getInt("isSignOut"));
        }
        if (json.isNull("isMatchSignInCoordinate")) {

        } else {
            obj.setIsMatchSignInCoordinate((int) json.getInt("isMatchSignInCoordinate"));
        }
        if (json.isNull("isMatchSignOutCoordinate")) {

        } else {
            obj.setIsMatchSignOutCoordinate((int) json.getInt("isMatchSignOutCoordinate"));
        }
    }

    /**
     * Reads one JSON object from the reader into obj; the reader must be positioned at the start
     * of an object and is left just past its closing brace. Unlike populateUsingJsonObject, a null
     * or absent visitDate leaves that field unset instead of setting the epoch.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.StoreVisit obj, android.util.JsonReader reader)
        throws java.io.IOException {
        if (obj.realm == null) {

        }
        // beginObject and the matching endObject bracket the loop; every branch must consume
        // exactly one value after nextName, or the reader would meet a value where it expects the
        // next name.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("visitId")) {
                // skipValue consumes the JSON null, leaving the field unchanged.
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setVisitId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("employeeId")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setEmployeeId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setCustomerId((java.lang.String) reader.nextString());
                }
            } else if (name.equals("agentCode")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setAgentCode((java.lang.String) reader.nextString());
                }
            } else if (name.equals("signInPhoto")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setSignInPhoto((java.lang.String) reader.nextString());
                }
            } else if (name.equals("signInAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setSignInAddress((java.lang.String) reader.nextString());
                }
            } else if (name.equals("signInCoordinate")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setSignInCoordinate((java.lang.String) reader.nextString());
                }
            } else if (name.equals("visitDate")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setVisitDate(new Date(timestamp));
                    }
                } else {
                    // Any other token is read with nextString and parsed by
                    // JsonUtils.stringToDate; a boolean, object or array here makes nextString
                    // throw, since numbers were already taken by the branch above.
                    obj.setVisitDate((java.util.Date) JsonUtils.stringToDate((java.lang.String) reader.nextString()));
                }
            } else if (name.equals("signOutCoordinate")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setSignOutCoordinate((java.lang.String) reader.nextString());
                }
            } else if (name.equals("signOutAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setSignOutAddress((java.lang.String) reader.nextString());
                }
            } else if (name.equals("signOutPhoto")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setSignOutPhoto((java.lang.String) reader.nextString());
                }
            } else if (name.equals("inStoreMinutes")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setInStoreMinutes((int) reader.nextInt());
                }
            } else if (name.equals("isSignOut")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setIsSignOut((int) reader.nextInt());
                }
            } else if (name.equals("isMatchSignInCoordinate")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setIsMatchSignInCoordinate((int) reader.nextInt());
                }
            } else if (name.equals("isMatchSignOutCoordinate")) {
                if (reader.peek() == JsonToken.NULL) {
                     reader.skipValue();
                } else {
                    obj.setIsMatchSignOutCoordinate((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped, including nested objects or arrays as a whole, so
                // extra keys in the input do not disturb parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Returns the managed StoreVisit for object. When update is true and a row with the same
     * visitId exists, that row is wrapped in a new proxy and overwritten through update; otherwise
     * copy inserts a new row. The cache maps each source object to the managed object built from
     * it.
     */
    public static com.evsadex.mobile.bean.realm.StoreVisit copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.StoreVisit object, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.StoreVisit realmObject = null;
        // canUpdate starts as the caller's flag and is cleared when no matching row exists, so
        // update=true with an unseen visitId falls through to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.StoreVisit.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The search runs on the table's primary key column, which initTable sets to visitId;
            // findFirstString returns -1 when no row holds that value.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getVisitId());
            if (rowIndex != -1) {
                realmObject = new StoreVisitRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The proxy gets realm and row assigned directly instead of going through
                // createObject, because the row already exists.
                cache.put(object, realmObject);
            } else {
                canUpdate = false;
            }
        }

        // copy still receives the caller's original update flag, even when the lookup above found
        // nothing.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Inserts a new row through realm.createObject and copies every field from newObject, visitId
     * included; null strings are stored as "" and a null visitDate as the epoch, so these columns
     * never receive null from here.
     */
    public static com.evsadex.mobile.bean.realm.StoreVisit copy(Realm realm, com.evsadex.mobile.bean.realm.StoreVisit newObject, boolean update, Map<RealmObject,RealmObject> cache) {
        com.evsadex.mobile.bean.realm.StoreVisit realmObject = realm.createObject(com.evsadex.mobile.bean.realm.StoreVisit.class);
        // The source object enters the cache before any field is copied, so the mapping is already
        // in place if a setter below throws partway through.
        cache.put(newObject, realmObject);
        realmObject.setVisitId(newObject.getVisitId() != null ? newObject.getVisitId() : "");
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setSignInPhoto(newObject.getSignInPhoto() != null ? newObject.getSignInPhoto() : "");
        realmObject.setSignInAddress(newObject.getSignInAddress() != null ? newObject.getSignInAddress() : "");
        realmObject.setSignInCoordinate(newObject.getSignInCoordinate() != null ? newObject.getSignInCoordinate() : "");
        // The epoch default matches the one populateUsingJsonObject uses when visitDate is null or
        // absent.
        realmObject.setVisitDate(newObject.getVisitDate() != null ? newObject.getVisitDate() : new Date(0));
        realmObject.setSignOutCoordinate(newObject.getSignOutCoordinate() != null ? newObject.getSignOutCoordinate() : "");
        realmObject.setSignOutAddress(newObject.getSignOutAddress() != null ? newObject.getSignOutAddress() : "");
        realmObject.setSignOutPhoto(newObject.getSignOutPhoto() != null ? newObject.getSignOutPhoto() : "");
        // The int fields have no null case and are copied as they are.
        realmObject.setInStoreMinutes(newObject.getInStoreMinutes());
        realmObject.setIsSignOut(newObject.getIsSignOut());
        realmObject.setIsMatchSignInCoordinate(newObject.getIsMatchSignInCoordinate());
        realmObject.setIsMatchSignOutCoordinate(newObject.getIsMatchSignOutCoordinate());
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row except visitId, which already matches
     * newObject's key because copyOrUpdate found the row by it; null values get the same "" and
     * epoch defaults as in copy.
     */
    static com.evsadex.mobile.bean.realm.StoreVisit update(Realm realm, com.evsadex.mobile.bean.realm.StoreVisit realmObject, com.evsadex.mobile.bean.realm.StoreVisit newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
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
        return realmObject;
    }

    /**
     * Builds "StoreVisit = [{visitId:...},{employeeId:...},...]" with fields in column order,
     * reading each through the getters so the text shows what is stored in the row; visitDate
     * prints via Date.toString.
     */
    @Override
    public String toString() {
        // An invalid object returns a fixed string before any getter reads the row.
        if (!isValid()) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("StoreVisit = [");
        stringBuilder.append("{visitId:");
        stringBuilder.append(getVisitId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employeeId:");
        stringBuilder.append(getEmployeeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signInPhoto:");
        stringBuilder.append(getSignInPhoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signInAddress:");
        stringBuilder.append(getSignInAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signInCoordinate:");
        stringBuilder.append(getSignInCoordinate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visitDate:");
        stringBuilder.append(getVisitDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signOutCoordinate:");
        stringBuilder.append(getSignOutCoordinate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signOutAddress:");
        stringBuilder.append(getSignOutAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{signOutPhoto:");
        stringBuilder.append(getSignOutPhoto());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inStoreMinutes:");
        stringBuilder.append(getInStoreMinutes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSignOut:");
        stringBuilder.append(getIsSignOut());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMatchSignInCoordinate:");
        stringBuilder.append(getIsMatchSignInCoordinate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isMatchSignOutCoordinate:");
        stringBuilder.append(getIsMatchSignOutCoordinate());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Mixes the Realm file path, table name and row index with the usual 17/31 scheme, the same
     * three things equals compares, so equal proxies hash alike; field values play no part.
     */
    @Override
    public int hashCode() {
        // realm.getPath and row.getTable are called on the inherited fields, so hashing needs a
        // proxy whose realm and row are set.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR-ing its high and low halves: index 5
        // stays 5, and index 4294967296 (2^32) folds to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row index of
     * the same-named table in the Realm at the same path; a plain StoreVisit instance is a
     * different class and never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreVisitRealmProxy aStoreVisit = (StoreVisitRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aStoreVisit.realm.getPath();
        // The null-aware comparison treats two null paths as matching, and the table-name check
        // below does the same for two null names.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aStoreVisit.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aStoreVisit.row.getIndex()) return false;

        return true;
    }

}
