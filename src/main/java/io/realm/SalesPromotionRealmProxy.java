/*
 * Maps the SalesPromotion model onto one Realm table row, so every getter and setter reads or
 * writes a column of the inherited row after first checking that the realm is still usable. The
 * static methods manage the table: initTable creates the sixteen columns with activityId as
 * primary key, validateTable checks an existing table against that layout, and getFieldNames lists
 * the same names in the same order. JSON input goes through populateUsingJsonObject or
 * populateUsingJsonStream into the setters. copyOrUpdate looks up the primary key and then either
 * overwrites the matching row through update or adds a new row through copy. The cache map passed
 * along records each source object against its managed counterpart.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.SalesPromotion;

import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides every accessor of SalesPromotion so that values live in the database row rather than
 * in Java fields; the inherited realm and row fields must both be set before any accessor runs, as
 * copyOrUpdate does for a row it finds.
 */
public class SalesPromotionRealmProxy extends com.evsadex.mobile.bean.realm.SalesPromotion {

    @Override
    public String getActivityId() {
        // Every accessor starts with realm.checkIfValid so an unusable realm is reported before
        // the row is touched.
        realm.checkIfValid();
        // The column index is looked up on each call, first by class name and then by field name
        // in Realm.columnIndices, so that map must already hold an entry for SalesPromotion.
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("activityId"));
    }

    @Override
    public void setActivityId(String value) {
        realm.checkIfValid();
        // Writes straight into the row, so like any change to a managed Realm object it has to run
        // inside a write transaction.
        row.setString(Realm.columnIndices.get("SalesPromotion").get("activityId"), value);
    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("code"));
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("code"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("agentCode"), value);
    }

    @Override
    public String getActivityType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("activityType"));
    }

    @Override
    public void setActivityType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("activityType"), value);
    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("title"));
    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("title"), value);
    }

    @Override
    public String getCover() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("cover"));
    }

    @Override
    public void setCover(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("cover"), value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("status"));
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("status"), value);
    }

    @Override
    public java.util.Date getStartDate() {
        realm.checkIfValid();
        // Date columns are read back as java.util.Date objects built from the stored value.
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesPromotion").get("startDate"));
    }

    @Override
    public void setStartDate(java.util.Date value) {
        realm.checkIfValid();
        // Passing a Date here writes the row immediately; copy and update replace a null Date with
        // the epoch before calling this setter.
        row.setDate(Realm.columnIndices.get("SalesPromotion").get("startDate"), value);
    }

    @Override
    public java.util.Date getEndDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesPromotion").get("endDate"));
    }

    @Override
    public void setEndDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("SalesPromotion").get("endDate"), value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("SalesPromotion").get("remark"));
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesPromotion").get("remark"), value);
    }

    @Override
    public int getSpecialDiscount() {
        realm.checkIfValid();
        // The column holds a long, and the cast keeps only the low 32 bits, so a stored 4294967297
        // would read back as 1.
        return (int) row.getLong(Realm.columnIndices.get("SalesPromotion").get("specialDiscount"));
    }

    @Override
    public void setSpecialDiscount(int value) {
        realm.checkIfValid();
        // The int widens to long without loss, so any int value stored here reads back unchanged.
        row.setLong(Realm.columnIndices.get("SalesPromotion").get("specialDiscount"), value);
    }

    @Override
    public int getIsSelectCustomerType() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("SalesPromotion").get("isSelectCustomerType"));
    }

    @Override
    public void setIsSelectCustomerType(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("SalesPromotion").get("isSelectCustomerType"), value);
    }

    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        // createdBy is stored as a long and read back without narrowing, unlike the two int
        // fields.
        return (long) row.getLong(Realm.columnIndices.get("SalesPromotion").get("createdBy"));
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("SalesPromotion").get("createdBy"), value);
    }

    @Override
    public java.util.Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesPromotion").get("creationDate"));
    }

    @Override
    public void setCreationDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("SalesPromotion").get("creationDate"), value);
    }

    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("SalesPromotion").get("lastUpdatedBy"));
    }

    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        // Same INTEGER column type as createdBy, holding the full long range.
        row.setLong(Realm.columnIndices.get("SalesPromotion").get("lastUpdatedBy"), value);
    }

    @Override
    public java.util.Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesPromotion").get("lastUpdateDate"));
    }

    @Override
    public void setLastUpdateDate(java.util.Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("SalesPromotion").get("lastUpdateDate"), value);
    }

    /**
     * Creates the SalesPromotion table on first use and returns it; on later calls the existing
     * table is returned as is, and validateTable is the method that checks its layout.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_SalesPromotion")) {
            // With hasTable false, getTable returns a new empty table, which then receives its
            // columns in the same order as getFieldNames.
            Table table = transaction.getTable("class_SalesPromotion");
            table.addColumn(ColumnType.STRING, "activityId");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "activityType");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "cover");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.DATE, "startDate");
            table.addColumn(ColumnType.DATE, "endDate");
            table.addColumn(ColumnType.STRING, "remark");
            table.addColumn(ColumnType.INTEGER, "specialDiscount");
            table.addColumn(ColumnType.INTEGER, "isSelectCustomerType");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            // activityId gets a search index before it becomes the primary key, which serves the
            // findFirstString lookup in copyOrUpdate.
            table.setIndex(table.getColumnIndex("activityId"));
            table.setPrimaryKey("activityId");
            return table;
        }
        // An existing table is handed back without adding or checking any column.
        return transaction.getTable("class_SalesPromotion");
    }

    /**
     * Throws IllegalStateException at the first difference between the stored table and the
     * sixteen expected columns; if the table does not exist yet it returns without doing anything.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if(transaction.hasTable("class_SalesPromotion")) {
            Table table = transaction.getTable("class_SalesPromotion");
            // The count is checked first, so one column too many or too few fails here before any
            // name is looked at.
            if(table.getColumnCount() != 16) {
                throw new IllegalStateException("Column count does not match");
            }
            // Collecting name to type pairs makes the checks below independent of the physical
            // column order.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reading exactly indices 0 to 15 is only in range because the count check above
            // passed.
            for(long i = 0; i < 16; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Presence is tested before type so a missing column gets its own message; without it,
            // get would return null and the type error would be reported instead.
            if (!columnTypes.containsKey("activityId")) {
                throw new IllegalStateException("Missing column 'activityId'");
            }
            if (columnTypes.get("activityId") != ColumnType.STRING) {
                // The message names the Java type the model expects, not the type that was found.
                throw new IllegalStateException("Invalid type 'String' for column 'activityId'");
            }
            if (!columnTypes.containsKey("code")) {
                throw new IllegalStateException("Missing column 'code'");
            }
            if (columnTypes.get("code") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'code'");
            }
            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }
            if (!columnTypes.containsKey("activityType")) {
                throw new IllegalStateException("Missing column 'activityType'");
            }
            if (columnTypes.get("activityType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'activityType'");
            }
            if (!columnTypes.containsKey("title")) {
                throw new IllegalStateException("Missing column 'title'");
            }
            if (columnTypes.get("title") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'title'");
            }
            if (!columnTypes.containsKey("cover")) {
                throw new IllegalStateException("Missing column 'cover'");
            }
            if (columnTypes.get("cover") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'cover'");
            }
            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
            }
            if (!columnTypes.containsKey("startDate")) {
                throw new IllegalStateException("Missing column 'startDate'");
            }
            if (columnTypes.get("startDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'startDate'");
            }
            if (!columnTypes.containsKey("endDate")) {
                throw new IllegalStateException("Missing column 'endDate'");
            }
            if (columnTypes.get("endDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'endDate'");
            }
            if (!columnTypes.containsKey("remark")) {
                throw new IllegalStateException("Missing column 'remark'");
            }
            if (columnTypes.get("remark") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'remark'");
            }
            if (!columnTypes.containsKey("specialDiscount")) {
                throw new IllegalStateException("Missing column 'specialDiscount'");
            }
            if (columnTypes.get("specialDiscount") != ColumnType.INTEGER) {
                // int and long fields both use ColumnType.INTEGER, so this check cannot tell an
                // int column from a long one.
                throw new IllegalStateException("Invalid type 'int' for column 'specialDiscount'");
            }
            if (!columnTypes.containsKey("isSelectCustomerType")) {
                throw new IllegalStateException("Missing column 'isSelectCustomerType'");
            }
            if (columnTypes.get("isSelectCustomerType") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'isSelectCustomerType'");
            }
            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }
            if (!columnTypes.containsKey("creationDate")) {
                throw new IllegalStateException("Missing column 'creationDate'");
            }
            if (columnTypes.get("creationDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'creationDate'");
            }
            if (!columnTypes.containsKey("lastUpdatedBy")) {
                throw new IllegalStateException("Missing column 'lastUpdatedBy'");
            }
            if (columnTypes.get("lastUpdatedBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'lastUpdatedBy'");
            }
            if (!columnTypes.containsKey("lastUpdateDate")) {
                throw new IllegalStateException("Missing column 'lastUpdateDate'");
            }
            if (columnTypes.get("lastUpdateDate") != ColumnType.DATE) {
                // Last of the sixteen checks; passing them all means every expected name exists
                // with the expected storage type.
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }
        }
    }

    public static List<String> getFieldNames() {
        // Names appear in the order initTable adds the columns.
        return Arrays.asList("activityId", "code", "agentCode", "activityType", "title", "cover", "status", "startDate", "endDate", "remark", "specialDiscount", "isSelectCustomerType", "createdBy", "creationDate", "lastUpdatedBy", "lastUpdateDate");
    }

    /**
     * Copies values from an org.json object into obj through its setters, so a managed obj needs
     * an open write transaction.
     */
    public static void populateUsingJsonObject(com.evsadex.mobile.bean.realm.SalesPromotion obj, org.json.JSONObject json) throws org.json.JSONException {
        if (obj.realm == null) {
        }
        // isNull is true both for a missing key and for a JSON null, so such string and number
        // fields keep whatever value obj already holds.
        if (!json.isNull("activityId")) {
            obj.setActivityId((String) json.getString("activityId"));
        }
        if (!json.isNull("code")) {
            obj.setCode((String) json.getString("code"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("activityType")) {
            obj.setActivityType((String) json.getString("activityType"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("cover")) {
            obj.setCover((String) json.getString("cover"));
        }
        if (!json.isNull("status")) {
            obj.setStatus((String) json.getString("status"));
        }
        // Missing or null dates fall back to the epoch
        if (json.isNull("startDate")) {
            obj.setStartDate(new java.util.Date(0));
        } else {
            // A string value is parsed by JsonUtils.stringToDate, and anything else is read as
            // milliseconds since the epoch; for example, 86400000 gives a date one day after the
            // epoch.
            Object timestamp = json.get("startDate");
            if (timestamp instanceof String) {
                obj.setStartDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setStartDate(new java.util.Date(json.getLong("startDate")));
            }
        }
        if (json.isNull("endDate")) {
            obj.setEndDate(new java.util.Date(0));
        } else {
            Object timestamp = json.get("endDate");
            if (timestamp instanceof String) {
                obj.setEndDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setEndDate(new java.util.Date(json.getLong("endDate")));
            }
        }
        if (!json.isNull("remark")) {
            obj.setRemark((String) json.getString("remark"));
        }
        if (!json.isNull("specialDiscount")) {
            // getInt throws JSONException if the value cannot be read as a number, and fields set
            // before that point stay set on obj.
            obj.setSpecialDiscount((int) json.getInt("specialDiscount"));
        }
        if (!json.isNull("isSelectCustomerType")) {
            obj.setIsSelectCustomerType((int) json.getInt("isSelectCustomerType"));
        }
        if (!json.isNull("createdBy")) {
            // Read with getLong so the full long range of createdBy survives.
            obj.setCreatedBy((long) json.getLong("createdBy"));
        }
        if (json.isNull("creationDate")) {
            obj.setCreationDate(new java.util.Date(0));
        } else {
            Object timestamp = json.get("creationDate");
            if (timestamp instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreationDate(new java.util.Date(json.getLong("creationDate")));
            }
        }
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy((long) json.getLong("lastUpdatedBy"));
        }
        if (json.isNull("lastUpdateDate")) {
            obj.setLastUpdateDate(new java.util.Date(0));
        } else {
            // Same string-or-number handling as startDate, applied to the last field the method
            // reads.
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new java.util.Date(json.getLong("lastUpdateDate")));
            }
        }
    }

    /**
     * Reads one JSON object token by token and sets the fields it recognises; unlike the
     * JSONObject version, a null date leaves the field unchanged instead of setting it to the
     * epoch.
     */
    public static void populateUsingJsonStream(com.evsadex.mobile.bean.realm.SalesPromotion obj, JsonReader reader) throws java.io.IOException {
        if (obj.realm == null) {
        }
        // The reader must be positioned at the start of an object, and after endObject it is
        // positioned just past that object.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys can come in any order, and a key that appears twice is applied twice, so the
            // last value wins.
            String name = reader.nextName();
            if (name.equals("activityId")) {
                // A null token still has to be consumed with skipValue so the reader moves on to
                // the next name; the field is left as it was.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setActivityId((String) reader.nextString());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCode((String) reader.nextString());
                }
            } else if (name.equals("agentCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAgentCode((String) reader.nextString());
                }
            } else if (name.equals("activityType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setActivityType((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setTitle((String) reader.nextString());
                }
            } else if (name.equals("cover")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCover((String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStatus((String) reader.nextString());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // Numbers are taken as milliseconds since the epoch.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        // A negative number such as -5 is consumed but ignored, which leaves
                        // startDate unchanged; 0 passes and sets the epoch.
                        if (timestamp > -1) {
                            obj.setStartDate(new java.util.Date(timestamp));
                        }
                    } else {
                        // Any other token is read as text and parsed by JsonUtils.stringToDate.
                        obj.setStartDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            obj.setEndDate(new java.util.Date(timestamp));
                        }
                    } else {
                        obj.setEndDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setRemark((String) reader.nextString());
                }
            } else if (name.equals("specialDiscount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextInt fails when the number cannot be represented exactly as an int, for
                    // example 1.5.
                    obj.setSpecialDiscount((int) reader.nextInt());
                }
            } else if (name.equals("isSelectCustomerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setIsSelectCustomerType((int) reader.nextInt());
                }
            } else if (name.equals("createdBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // nextLong keeps the full long range of createdBy.
                    obj.setCreatedBy((long) reader.nextLong());
                }
            } else if (name.equals("creationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            obj.setCreationDate(new java.util.Date(timestamp));
                        }
                    } else {
                        obj.setCreationDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("lastUpdatedBy")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setLastUpdatedBy((long) reader.nextLong());
                }
            } else if (name.equals("lastUpdateDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            obj.setLastUpdateDate(new java.util.Date(timestamp));
                        }
                    } else {
                        obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else {
                // Unknown keys are skipped along with their whole value, including nested objects
                // or arrays, so extra server fields do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; it fails if the object still holds tokens that were never
        // read.
        reader.endObject();
    }

    /**
     * Returns the managed SalesPromotion for object: with update true and a row whose activityId
     * matches, that row is overwritten, and in every other case a new row is created.
     */
    public static com.evsadex.mobile.bean.realm.SalesPromotion copyOrUpdate(Realm realm, com.evsadex.mobile.bean.realm.SalesPromotion object, boolean update, Map<RealmObject, RealmObject> cache) {
        SalesPromotion realmObject = null;
        boolean canUpdate = update;
        // The primary key lookup happens only when the caller asks for update.
        if (canUpdate) {
            Table table = realm.getTable(com.evsadex.mobile.bean.realm.SalesPromotion.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstString searches the primary key column for the source object's activityId
            // and returns -1 when no row matches.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getActivityId());
            if (rowIndex != -1) {
                // The found row is wrapped in a fresh proxy by setting realm and row directly,
                // which is all the accessors need.
                realmObject = new SalesPromotionRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The cache maps the source object to the managed proxy, so later lookups of the
                // same source resolve to this row.
                cache.put(object, realmObject);
            } else {
                // No match turns the request into a plain copy, so a new row is created.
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
     * Creates a new row and copies every field of newObject into it, storing null strings as empty
     * strings and null dates as the epoch.
     */
    public static com.evsadex.mobile.bean.realm.SalesPromotion copy(Realm realm, com.evsadex.mobile.bean.realm.SalesPromotion newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        com.evsadex.mobile.bean.realm.SalesPromotion realmObject = realm.createObject(com.evsadex.mobile.bean.realm.SalesPromotion.class);
        // The mapping goes into the cache before any field is copied, so the new object can be
        // found from its source while the copy is still in progress.
        cache.put(newObject, realmObject);
        // activityId is the primary key, so a source with null activityId gets an empty string as
        // its key.
        realmObject.setActivityId(newObject.getActivityId()!= null ? newObject.getActivityId() : "");
        realmObject.setCode(newObject.getCode()!= null ? newObject.getCode() : "");
        realmObject.setAgentCode(newObject.getAgentCode()!= null ? newObject.getAgentCode() : "");
        realmObject.setActivityType(newObject.getActivityType()!= null ? newObject.getActivityType() : "");
        realmObject.setTitle(newObject.getTitle()!= null ? newObject.getTitle() : "");
        realmObject.setCover(newObject.getCover()!= null ? newObject.getCover() : "");
        realmObject.setStatus(newObject.getStatus()!= null ? newObject.getStatus() : "");
        // A null date becomes new Date(0), so copied rows hold no null dates.
        realmObject.setStartDate(newObject.getStartDate()!= null ? newObject.getStartDate() : new java.util.Date(0));
        realmObject.setEndDate(newObject.getEndDate()!= null ? newObject.getEndDate() : new java.util.Date(0));
        realmObject.setRemark(newObject.getRemark()!= null ? newObject.getRemark() : "");
        // Primitive fields have no null case and are copied as they are.
        realmObject.setSpecialDiscount(newObject.getSpecialDiscount());
        realmObject.setIsSelectCustomerType(newObject.getIsSelectCustomerType());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate()!= null ? newObject.getCreationDate() : new java.util.Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate()!= null ? newObject.getLastUpdateDate() : new java.util.Date(0));
        return realmObject;
    }

    /**
     * Overwrites every field of an existing managed row except activityId, which already matched
     * during the lookup in copyOrUpdate.
     */
    static com.evsadex.mobile.bean.realm.SalesPromotion update(Realm realm, com.evsadex.mobile.bean.realm.SalesPromotion realmObject, com.evsadex.mobile.bean.realm.SalesPromotion newObject, Map<RealmObject, RealmObject> cache) {
        // Same null rules as copy: an empty string for strings and the epoch for dates.
        realmObject.setCode(newObject.getCode()!= null ? newObject.getCode() : "");
        realmObject.setAgentCode(newObject.getAgentCode()!= null ? newObject.getAgentCode() : "");
        realmObject.setActivityType(newObject.getActivityType()!= null ? newObject.getActivityType() : "");
        realmObject.setTitle(newObject.getTitle()!= null ? newObject.getTitle() : "");
        realmObject.setCover(newObject.getCover()!= null ? newObject.getCover() : "");
        realmObject.setStatus(newObject.getStatus()!= null ? newObject.getStatus() : "");
        realmObject.setStartDate(newObject.getStartDate()!= null ? newObject.getStartDate() : new java.util.Date(0));
        realmObject.setEndDate(newObject.getEndDate()!= null ? newObject.getEndDate() : new java.util.Date(0));
        realmObject.setRemark(newObject.getRemark()!= null ? newObject.getRemark() : "");
        realmObject.setSpecialDiscount(newObject.getSpecialDiscount());
        realmObject.setIsSelectCustomerType(newObject.getIsSelectCustomerType());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate()!= null ? newObject.getCreationDate() : new java.util.Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        // Returns the same managed object it was given, now holding the new values.
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate()!= null ? newObject.getLastUpdateDate() : new java.util.Date(0));
        return realmObject;
    }

    @Override
    public String toString() {
        // Checking isValid first returns a fixed text rather than letting the getters'
        // checkIfValid fail on an unusable object.
        if (!isValid()) return "Invalid object";

        // Produces text such as "SalesPromotion = [{activityId:A1},{code:C7},...]", with each
        // field wrapped in braces in column order.
        return "SalesPromotion = [" +
                "{activityId:" + getActivityId() + "}," +
                "{code:" + getCode() + "}," +
                "{agentCode:" + getAgentCode() + "}," +
                "{activityType:" + getActivityType() + "}," +
                "{title:" + getTitle() + "}," +
                "{cover:" + getCover() + "}," +
                "{status:" + getStatus() + "}," +
                "{startDate:" + getStartDate() + "}," +
                "{endDate:" + getEndDate() + "}," +
                "{remark:" + getRemark() + "}," +
                "{specialDiscount:" + getSpecialDiscount() + "}," +
                "{isSelectCustomerType:" + getIsSelectCustomerType() + "}," +
                "{createdBy:" + getCreatedBy() + "}," +
                "{creationDate:" + getCreationDate() + "}," +
                "{lastUpdatedBy:" + getLastUpdatedBy() + "}," +
                "{lastUpdateDate:" + getLastUpdateDate() + "}]";
    }

    @Override
    public int hashCode() {
        // The hash depends only on the realm path, the table name and the row index, so two
        // proxies for the same row hash alike and a field change does not alter the hash.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the usual 17 and 31 multiply-and-add scheme over the three parts, with 0 standing
        // in for a null string.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; for example, index 4294967299 shifted right by 32
        // gives 1, the XOR gives 4294967298, and the int cast leaves 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference is equal at once, with no realm access.
        if (this == o) return true;
        // Exact class comparison means a plain SalesPromotion never equals a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        SalesPromotionRealmProxy aSalesPromotion = (SalesPromotionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSalesPromotion.realm.getPath();
        // Null-safe comparison of the realm paths: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSalesPromotion.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, so two proxies are equal only when realm path, table
        // name and row all match, which keeps equals consistent with hashCode.
        if (row.getIndex() != aSalesPromotion.row.getIndex()) return false;

        return true;
    }

}
