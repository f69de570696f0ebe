/*
 * Maps the Customer model onto a Realm table of 25 columns named "class_Customer", so each
 * accessor reads or writes one column of the backing row instead of a Java field. Each getter and
 * setter first checks that the realm is still valid, then resolves the column index through
 * Realm.columnIndices, keyed by "Customer" and the field name. Static helpers create the table
 * with its indexes and its customerId primary key, check an existing table's shape, fill a
 * Customer from a JSONObject or a streaming JsonReader, and copy or merge an unmanaged Customer
 * into the realm. copyOrUpdate picks between copy and update by looking up customerId, and all
 * three record each source object against its managed counterpart in the caller's cache map.
 * equals and hashCode identify an object by realm path, table name and row index, never by field
 * values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.Customer;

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
 * Managed form of Customer: it holds no field values of its own, and every accessor goes through
 * the inherited realm and row, which must be set before any accessor runs, as copyOrUpdate does
 * explicitly and copy gets from realm.createObject.
 */
public class CustomerRealmProxy extends Customer
{

    /**
     * Calls checkIfValid before touching the row, so a closed or invalid realm fails here rather
     * than reading stale native memory; the column index is looked up through two map gets on
     * every call rather than cached.
     */
    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        // The name passed to the inner lookup must match the column name added in initTable
        // exactly, or the index lookup will not find the column.
        return row.getString(Realm.columnIndices.get("Customer").get("customerId"));

    }

    /**
     * customerId is the table's primary key; this setter writes it directly with no uniqueness
     * check of its own, and update never calls it, so changing a key goes only through here or
     * copy.
     */
    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("customerId"), value);

    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("agentCode"));

    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("agentCode"), value);

    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("code"));

    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("code"), value);

    }

    @Override
    public String getTitle() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("title"));

    }

    @Override
    public void setTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("title"), value);

    }

    @Override
    public String getKind() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("kind"));

    }

    @Override
    public void setKind(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("kind"), value);

    }

    @Override
    public String getOperId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("operId"));

    }

    @Override
    public void setOperId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("operId"), value);

    }

    @Override
    public String getPriceSetId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("priceSetId"));

    }

    @Override
    public void setPriceSetId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("priceSetId"), value);

    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("invId"));

    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("invId"), value);

    }

    @Override
    public String getOrgId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("orgId"));

    }

    @Override
    public void setOrgId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("orgId"), value);

    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("status"));

    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("status"), value);

    }

    @Override
    public String getContacts() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("contacts"));

    }

    @Override
    public void setContacts(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("contacts"), value);

    }

    @Override
    public String getMobile() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("mobile"));

    }

    @Override
    public void setMobile(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("mobile"), value);

    }

    @Override
    public String getTel() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("tel"));

    }

    @Override
    public void setTel(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("tel"), value);

    }

    @Override
    public String getEmail() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("email"));

    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("email"), value);

    }

    @Override
    public String getAddress() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("address"));

    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("address"), value);

    }

    @Override
    public String getCoordinate() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("coordinate"));

    }

    @Override
    public void setCoordinate(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("coordinate"), value);

    }

    @Override
    public String getReceiveContacts() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("receiveContacts"));

    }

    @Override
    public void setReceiveContacts(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("receiveContacts"), value);

    }

    @Override
    public String getReceiveAddress() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("receiveAddress"));

    }

    @Override
    public void setReceiveAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("receiveAddress"), value);

    }

    @Override
    public String getReceiveTel() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("receiveTel"));

    }

    @Override
    public void setReceiveTel(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("receiveTel"), value);

    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("Customer").get("remark"));

    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("Customer").get("remark"), value);

    }

    /**
     * The column stores a long, and this cast keeps only its low 32 bits: a stored 4294967297
     * (2^32 + 1) reads back as 1.
     */
    @Override
    public int getSeq() {
        realm.checkIfValid();
        return (int) row.getLong(Realm.columnIndices.get("Customer").get("seq"));

    }

    /**
     * Widening the int to long is lossless, so any value written here reads back unchanged through
     * getSeq.
     */
    @Override
    public void setSeq(int value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Customer").get("seq"), (long) value);

    }

    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("Customer").get("createdBy"));

    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Customer").get("createdBy"), value);

    }

    /**
     * Date columns are read as java.util.Date through row.getDate; the JSON and copy paths below
     * put Date(0), the epoch, in place of a missing date.
     */
    @Override
    public Date getCreationDate() {
        realm.checkIfValid();
        return row.getDate(Realm.columnIndices.get("Customer").get("creationDate"));

    }

    @Override
    public void setCreationDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Customer").get("creationDate"), value);

    }

    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return row.getLong(Realm.columnIndices.get("Customer").get("lastUpdatedBy"));

    }

    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("Customer").get("lastUpdatedBy"), value);

    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return row.getDate(Realm.columnIndices.get("Customer").get("lastUpdateDate"));

    }

    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("Customer").get("lastUpdateDate"), value);

    }

    /**
     * Creates and defines the table only when the transaction does not already hold it; otherwise
     * the existing table is returned as is, with no schema check, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_Customer")) {
            // getTable on a name that hasHasTable just reported absent yields a fresh empty table,
            // which the following calls fill with columns in the same order getFieldNames lists.
            table = transaction.getTable("class_Customer");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "title");
            table.addColumn(ColumnType.STRING, "kind");
            table.addColumn(ColumnType.STRING, "operId");
            table.addColumn(ColumnType.STRING, "priceSetId");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.STRING, "orgId");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.STRING, "contacts");
            table.addColumn(ColumnType.STRING, "mobile");
            table.addColumn(ColumnType.STRING, "tel");
            table.addColumn(ColumnType.STRING, "email");
            table.addColumn(ColumnType.STRING, "address");
            table.addColumn(ColumnType.STRING, "coordinate");
            table.addColumn(ColumnType.STRING, "receiveContacts");
            table.addColumn(ColumnType.STRING, "receiveAddress");
            table.addColumn(ColumnType.STRING, "receiveTel");
            table.addColumn(ColumnType.STRING, "remark");
            // seq, createdBy and lastUpdatedBy all use INTEGER even though seq is an int in Java;
            // the int/long difference is bridged by the casts in getSeq and setSeq.
            table.addColumn(ColumnType.INTEGER, "seq");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            // Indexes on customerId and title speed lookups by those columns; the customerId index
            // backs findFirstString in copyOrUpdate.
            table.setIndex(table.getColumnIndex("customerId"));
            table.setIndex(table.getColumnIndex("title"));
            // Must name customerId, because copyOrUpdate searches table.getPrimaryKey() using
            // getCustomerId(); a different key column would make that search compare the wrong
            // column.
            table.setPrimaryKey("customerId");
        } else {
            table = transaction.getTable("class_Customer");
        }
        return table;
    }

    /**
     * Does nothing when the table is absent; otherwise throws IllegalStateException at the first
     * mismatch, checking the count, then each field's presence and column type in getFieldNames
     * order.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_Customer")) {
            Table table = transaction.getTable("class_Customer");
            // An exact count is required, so a table with 26 columns fails here even if all 25
            // expected columns are present, and one with 24 fails before any name is checked.
            if (table.getColumnCount() != 25) {
                throw new IllegalStateException("Column count does not match");
            }
            // Names and types are gathered into a map so the checks below go by column name, not
            // position; columns in a different order still pass as long as names and types match.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            // Reading indices 0 to 24 is in range only because the count was just checked to equal
            // 25.
            for (long i = 0; i < 25; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            // The message names the Java type of the field, while the test compares the stored
            // ColumnType; STRING is expected for every String field.
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }

            if (!columnTypes.containsKey("agentCode")) {
                throw new IllegalStateException("Missing column 'agentCode'");
            }
            if (columnTypes.get("agentCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'agentCode'");
            }

            if (!columnTypes.containsKey("code")) {
                throw new IllegalStateException("Missing column 'code'");
            }
            if (columnTypes.get("code") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'code'");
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

            if (!columnTypes.containsKey("operId")) {
                throw new IllegalStateException("Missing column 'operId'");
            }
            if (columnTypes.get("operId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'operId'");
            }

            if (!columnTypes.containsKey("priceSetId")) {
                throw new IllegalStateException("Missing column 'priceSetId'");
            }
            if (columnTypes.get("priceSetId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'priceSetId'");
            }

            if (!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if (columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }

            if (!columnTypes.containsKey("orgId")) {
                throw new IllegalStateException("Missing column 'orgId'");
            }
            if (columnTypes.get("orgId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'orgId'");
            }

            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
            }

            if (!columnTypes.containsKey("contacts")) {
                throw new IllegalStateException("Missing column 'contacts'");
            }
            if (columnTypes.get("contacts") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'contacts'");
            }

            if (!columnTypes.containsKey("mobile")) {
                throw new IllegalStateException("Missing column 'mobile'");
            }
            if (columnTypes.get("mobile") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'mobile'");
            }

            if (!columnTypes.containsKey("tel")) {
                throw new IllegalStateException("Missing column 'tel'");
            }
            if (columnTypes.get("tel") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'tel'");
            }

            if (!columnTypes.containsKey("email")) {
                throw new IllegalStateException("Missing column 'email'");
            }
            if (columnTypes.get("email") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'email'");
            }

            if (!columnTypes.containsKey("address")) {
                throw new IllegalStateException("Missing column 'address'");
            }
            if (columnTypes.get("address") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'address'");
            }

            if (!columnTypes.containsKey("coordinate")) {
                throw new IllegalStateException("Missing column 'coordinate'");
            }
            if (columnTypes.get("coordinate") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'coordinate'");
            }

            if (!columnTypes.containsKey("receiveContacts")) {
                throw new IllegalStateException("Missing column 'receiveContacts'");
            }
            if (columnTypes.get("receiveContacts") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'receiveContacts'");
            }

            if (!columnTypes.containsKey("receiveAddress")) {
                throw new IllegalStateException("Missing column 'receiveAddress'");
            }
            if (columnTypes.get("receiveAddress") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'receiveAddress'");
            }

            if (!columnTypes.containsKey("receiveTel")) {
                throw new IllegalStateException("Missing column 'receiveTel'");
            }
            if (columnTypes.get("receiveTel") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'receiveTel'");
            }

            if (!columnTypes.containsKey("remark")) {
                throw new IllegalStateException("Missing column 'remark'");
            }
            if (columnTypes.get("remark") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'remark'");
            }

            // seq is an int in Java but stored as INTEGER, the same column type as the long
            // fields, so the message says 'int' while the check is for INTEGER.
            if (!columnTypes.containsKey("seq")) {
                throw new IllegalStateException("Missing column 'seq'");
            }
            if (columnTypes.get("seq") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'int' for column 'seq'");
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
            // Both date fields must be DATE columns; an INTEGER column holding milliseconds fails
            // here.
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
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }
        }
    }

    /**
     * Returns the 25 field names in the same order initTable adds columns; Arrays.asList gives a
     * fixed-size list, so callers cannot add or remove entries.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("customerId", "agentCode", "code", "title", "kind", "operId", "priceSetId", "invId", "orgId", "status", "contacts", "mobile", "tel", "email", "address", "coordinate", "receiveContacts", "receiveAddress", "receiveTel", "remark", "seq", "createdBy", "creationDate", "lastUpdatedBy", "lastUpdateDate");
    }

    /**
     * Copies each present, non-null key from the JSON object through the setters; org.json isNull
     * is true both for a missing key and an explicit null, so such string and number fields keep
     * their current values, while the two dates are reset to the epoch.
     */
    public static void populateUsingJsonObject(Customer obj, JSONObject json) throws JSONException {
        if (obj.realm == null) { }
        if (!json.isNull("customerId")) {
            // getString returns the key's value as a string, so a numeric JSON value here is
            // stored as its text form rather than rejected.
            obj.setCustomerId((String) json.getString("customerId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode((String) json.getString("agentCode"));
        }
        if (!json.isNull("code")) {
            obj.setCode((String) json.getString("code"));
        }
        if (!json.isNull("title")) {
            obj.setTitle((String) json.getString("title"));
        }
        if (!json.isNull("kind")) {
            obj.setKind((String) json.getString("kind"));
        }
        if (!json.isNull("operId")) {
            obj.setOperId((String) json.getString("operId"));
        }
        if (!json.isNull("priceSetId")) {
            obj.setPriceSetId((String) json.getString("priceSetId"));
        }
        if (!json.isNull("invId")) {
            obj.setInvId((String) json.getString("invId"));
        }
        if (!json.isNull("orgId")) {
            obj.setOrgId((String) json.getString("orgId"));
        }
        if (!json.isNull("status")) {
            obj.setStatus((String) json.getString("status"));
        }
        if (!json.isNull("contacts")) {
            obj.setContacts((String) json.getString("contacts"));
        }
        if (!json.isNull("mobile")) {
            obj.setMobile((String) json.getString("mobile"));
        }
        if (!json.isNull("tel")) {
            obj.setTel((String) json.getString("tel"));
        }
        if (!json.isNull("email")) {
            obj.setEmail((String) json.getString("email"));
        }
        if (!json.isNull("address")) {
            obj.setAddress((String) json.getString("address"));
        }
        if (!json.isNull("coordinate")) {
            obj.setCoordinate((String) json.getString("coordinate"));
        }
        if (!json.isNull("receiveContacts")) {
            obj.setReceiveContacts((String) json.getString("receiveContacts"));
        }
        if (!json.isNull("receiveAddress")) {
            obj.setReceiveAddress((String) json.getString("receiveAddress"));
        }
        if (!json.isNull("receiveTel")) {
            obj.setReceiveTel((String) json.getString("receiveTel"));
        }
        if (!json.isNull("remark")) {
            obj.setRemark((String) json.getString("remark"));
        }
        if (!json.isNull("seq")) {
            // getInt throws JSONException when the value cannot be read as an int, aborting
            // population partway with earlier fields already set.
            obj.setSeq((int) json.getInt("seq"));
        }
        if (!json.isNull("createdBy")) {
            obj.setCreatedBy((long) json.getLong("createdBy"));
        }
        if (!json.isNull("creationDate")) {
            // The raw value is fetched first so its type decides parsing: a string goes through
            // JsonUtils.stringToDate, anything else through getLong as epoch milliseconds; for
            // example {"creationDate": 1000} gives Date(1000).
            Object timestamp = json.get("creationDate");
            if (timestamp instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        } else {
            // Unlike the other fields, a missing or null date is not left alone but overwritten
            // with Date(0), so populating from JSON without creationDate clears any earlier value
            // to the epoch.
            obj.setCreationDate(new Date(0));
        }
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy((long) json.getLong("lastUpdatedBy"));
        }
        if (!json.isNull("lastUpdateDate")) {
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        } else {
            // Same rule as creationDate: an absent or null lastUpdateDate becomes Date(0).
            obj.setLastUpdateDate(new Date(0));
        }
    }

    /**
     * Streams one JSON object from the reader, consuming it from beginObject to endObject; keys
     * may come in any order, and each known key with a non-null value is passed to its setter as
     * it is read.
     */
    public static void populateUsingJsonStream(Customer obj, JsonReader reader) throws IOException {
        if (obj.realm == null) { }
        // beginObject throws IOException-family errors if the next token is not an object start,
        // so the reader must sit right before the Customer object when this is called.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // When the value is JSON null the peek test fails, every later branch fails too
            // because the name does not match them, and control reaches skipValue, which consumes
            // the null and leaves the field unchanged.
            if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId((String) reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode((String) reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode((String) reader.nextString());
            } else if (name.equals("title") && reader.peek() != JsonToken.NULL) {
                obj.setTitle((String) reader.nextString());
            } else if (name.equals("kind") && reader.peek() != JsonToken.NULL) {
                obj.setKind((String) reader.nextString());
            } else if (name.equals("operId") && reader.peek() != JsonToken.NULL) {
                obj.setOperId((String) reader.nextString());
            } else if (name.equals("priceSetId") && reader.peek() != JsonToken.NULL) {
                obj.setPriceSetId((String) reader.nextString());
            } else if (name.equals("invId") && reader.peek() != JsonToken.NULL) {
                obj.setInvId((String) reader.nextString());
            } else if (name.equals("orgId") && reader.peek() != JsonToken.NULL) {
                obj.setOrgId((String) reader.nextString());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus((String) reader.nextString());
            } else if (name.equals("contacts") && reader.peek() != JsonToken.NULL) {
                obj.setContacts((String) reader.nextString());
            } else if (name.equals("mobile") && reader.peek() != JsonToken.NULL) {
                obj.setMobile((String) reader.nextString());
            } else if (name.equals("tel") && reader.peek() != JsonToken.NULL) {
                obj.setTel((String) reader.nextString());
            } else if (name.equals("email") && reader.peek() != JsonToken.NULL) {
                obj.setEmail((String) reader.nextString());
            } else if (name.equals("address") && reader.peek() != JsonToken.NULL) {
                obj.setAddress((String) reader.nextString());
            } else if (name.equals("coordinate") && reader.peek() != JsonToken.NULL) {
                obj.setCoordinate((String) reader.nextString());
            } else if (name.equals("receiveContacts") && reader.peek() != JsonToken.NULL) {
                obj.setReceiveContacts((String) reader.nextString());
            } else if (name.equals("receiveAddress") && reader.peek() != JsonToken.NULL) {
                obj.setReceiveAddress((String) reader.nextString());
            } else if (name.equals("receiveTel") && reader.peek() != JsonToken.NULL) {
                obj.setReceiveTel((String) reader.nextString());
            } else if (name.equals("remark") && reader.peek() != JsonToken.NULL) {
                obj.setRemark((String) reader.nextString());
            } else if (name.equals("seq") && reader.peek() != JsonToken.NULL) {
                // nextInt throws when the number does not fit an int or is not numeric, leaving
                // the reader mid-object and the Customer partly filled.
                obj.setSeq((int) reader.nextInt());
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedBy((long) reader.nextLong());
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                // A numeric token is read as epoch milliseconds; any other non-null token is read
                // as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative timestamps are ignored rather than stored: -5 leaves creationDate
                    // unchanged, while 0 is accepted and gives the epoch. This differs from the
                    // JSONObject path, which stores negative numbers as given.
                    if (timestamp > -1) {
                        obj.setCreationDate(new Date(timestamp));
                    }
                } else {
                    obj.setCreationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                obj.setLastUpdatedBy((long) reader.nextLong());
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                // Same handling as creationDate: a number goes through the negative check,
                // anything else is parsed as a date string.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else {
                // Unknown keys and null values are skipped whole, including nested objects or
                // arrays, so the loop stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller's next read.
        reader.endObject();
    }

    /**
     * With update false this always creates a new row through copy. With update true it searches
     * the primary key column for the object's customerId: a hit wraps that row in a new proxy and
     * overwrites it through update, and a miss falls back to copy. findFirstString returns -1 when
     * no row matches, which is the miss case.
     */
    public static Customer copyOrUpdate(Realm realm, Customer object, boolean update, Map<RealmObject, RealmObject> cache) {
        Customer realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Customer.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The key is taken from the incoming object as is, so a null customerId is searched as
            // given; copy would later store it as "".
            long rowIndex = table.findFirstString(pkColumnIndex, object.getCustomerId());
            if (rowIndex != -1) {
                // A fresh proxy is bound by hand to the realm and the found row, the same state
                // copy gets from createObject, so its accessors can work immediately.
                realmObject = new CustomerRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // The pairing is recorded before any fields are written, so the cache already maps
                // the source object to this row while update runs.
                cache.put(object, realmObject);
            } else {
                // Falling back to copy means an update request for a key not yet stored inserts a
                // new row instead of failing.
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
     * Adds a new row through realm.createObject and fills every column from newObject: null
     * strings become "", null dates become Date(0), and primitive fields are copied as they are.
     */
    public static Customer copy(Realm realm, Customer newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        Customer realmObject = realm.createObject(Customer.class);
        // The cache entry is added right after the row exists, before any field is set, matching
        // the order used in copyOrUpdate.
        cache.put(newObject, realmObject);
        // The primary key is written first; a null customerId is stored as "", so two objects with
        // null keys would both map to the key "".
        realmObject.setCustomerId(newObject.getCustomerId()!= null ? newObject.getCustomerId() : "");
        realmObject.setAgentCode(newObject.getAgentCode()!= null ? newObject.getAgentCode() : "");
        realmObject.setCode(newObject.getCode()!= null ? newObject.getCode() : "");
        realmObject.setTitle(newObject.getTitle()!= null ? newObject.getTitle() : "");
        realmObject.setKind(newObject.getKind()!= null ? newObject.getKind() : "");
        realmObject.setOperId(newObject.getOperId()!= null ? newObject.getOperId() : "");
        realmObject.setPriceSetId(newObject.getPriceSetId()!= null ? newObject.getPriceSetId() : "");
        realmObject.setInvId(newObject.getInvId()!= null ? newObject.getInvId() : "");
        realmObject.setOrgId(newObject.getOrgId()!= null ? newObject.getOrgId() : "");
        realmObject.setStatus(newObject.getStatus()!= null ? newObject.getStatus() : "");
        realmObject.setContacts(newObject.getContacts()!= null ? newObject.getContacts() : "");
        realmObject.setMobile(newObject.getMobile()!= null ? newObject.getMobile() : "");
        realmObject.setTel(newObject.getTel()!= null ? newObject.getTel() : "");
        realmObject.setEmail(newObject.getEmail()!= null ? newObject.getEmail() : "");
        realmObject.setAddress(newObject.getAddress()!= null ? newObject.getAddress() : "");
        realmObject.setCoordinate(newObject.getCoordinate()!= null ? newObject.getCoordinate() : "");
        realmObject.setReceiveContacts(newObject.getReceiveContacts()!= null ? newObject.getReceiveContacts() : "");
        realmObject.setReceiveAddress(newObject.getReceiveAddress()!= null ? newObject.getReceiveAddress() : "");
        realmObject.setReceiveTel(newObject.getReceiveTel()!= null ? newObject.getReceiveTel() : "");
        realmObject.setRemark(newObject.getRemark()!= null ? newObject.getRemark() : "");
        realmObject.setSeq(newObject.getSeq());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        // Date(0) replaces a null date because the column cannot be left as null here; reading it
        // back gives the epoch, not null.
        realmObject.setCreationDate(newObject.getCreationDate()!= null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate()!= null ? newObject.getLastUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * Overwrites every column except customerId, which already matched the existing row; the same
     * null rules as copy apply, so null in newObject does not mean "keep the stored value". For
     * example, a null remark clears the stored remark to "", and a null lastUpdateDate resets it
     * to Date(0).
     */
    static Customer update(Realm realm, Customer realmObject, Customer newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode(newObject.getAgentCode()!= null ? newObject.getAgentCode() : "");
        realmObject.setCode(newObject.getCode()!= null ? newObject.getCode() : "");
        realmObject.setTitle(newObject.getTitle()!= null ? newObject.getTitle() : "");
        realmObject.setKind(newObject.getKind()!= null ? newObject.getKind() : "");
        realmObject.setOperId(newObject.getOperId()!= null ? newObject.getOperId() : "");
        realmObject.setPriceSetId(newObject.getPriceSetId()!= null ? newObject.getPriceSetId() : "");
        realmObject.setInvId(newObject.getInvId()!= null ? newObject.getInvId() : "");
        realmObject.setOrgId(newObject.getOrgId()!= null ? newObject.getOrgId() : "");
        realmObject.setStatus(newObject.getStatus()!= null ? newObject.getStatus() : "");
        realmObject.setContacts(newObject.getContacts()!= null ? newObject.getContacts() : "");
        realmObject.setMobile(newObject.getMobile()!= null ? newObject.getMobile() : "");
        realmObject.setTel(newObject.getTel()!= null ? newObject.getTel() : "");
        realmObject.setEmail(newObject.getEmail()!= null ? newObject.getEmail() : "");
        realmObject.setAddress(newObject.getAddress()!= null ? newObject.getAddress() : "");
        realmObject.setCoordinate(newObject.getCoordinate()!= null ? newObject.getCoordinate() : "");
        realmObject.setReceiveContacts(newObject.getReceiveContacts()!= null ? newObject.getReceiveContacts() : "");
        realmObject.setReceiveAddress(newObject.getReceiveAddress()!= null ? newObject.getReceiveAddress() : "");
        realmObject.setReceiveTel(newObject.getReceiveTel()!= null ? newObject.getReceiveTel() : "");
        realmObject.setRemark(newObject.getRemark()!= null ? newObject.getRemark() : "");
        // Primitive fields carry no null marker, so a newObject whose seq was never set writes 0
        // over the stored value.
        realmObject.setSeq(newObject.getSeq());
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate()!= null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate()!= null ? newObject.getLastUpdateDate() : new Date(0));
        return realmObject;
    }

    /**
     * An invalid object returns a fixed text without touching the row; otherwise every getter
     * runs, each repeating checkIfValid and the column lookup.
     */
    @Override
    public String toString() {
        if (!isValid()) return "Invalid object";
        return "Customer = [" +
                "{customerId:" + getCustomerId() + "}," +
                "{agentCode:" + getAgentCode() + "}," +
                "{code:" + getCode() + "}," +
                "{title:" + getTitle() + "}," +
                "{kind:" + getKind() + "}," +
                "{operId:" + getOperId() + "}," +
                "{priceSetId:" + getPriceSetId() + "}," +
                "{invId:" + getInvId() + "}," +
                "{orgId:" + getOrgId() + "}," +
                "{status:" + getStatus() + "}," +
                "{contacts:" + getContacts() + "}," +
                "{mobile:" + getMobile() + "}," +
                "{tel:" + getTel() + "}," +
                "{email:" + getEmail() + "}," +
                "{address:" + getAddress() + "}," +
                "{coordinate:" + getCoordinate() + "}," +
                "{receiveContacts:" + getReceiveContacts() + "}," +
                "{receiveAddress:" + getReceiveAddress() + "}," +
                "{receiveTel:" + getReceiveTel() + "}," +
                "{remark:" + getRemark() + "}," +
                "{seq:" + getSeq() + "}," +
                "{createdBy:" + getCreatedBy() + "}," +
                "{creationDate:" + getCreationDate() + "}," +
                "{lastUpdatedBy:" + getLastUpdatedBy() + "}," +
                "{lastUpdateDate:" + getLastUpdateDate() + "}" +
                "]";
    }

    /**
     * Hashes the same three values equals compares, namely realm path, table name and row index,
     * so proxies on the same row in the same realm hash alike whatever their field values.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the 17/31 multiply-and-add scheme, with a null path or table name counting as 0;
        // the long row index is folded to an int by XOR of its high and low 32 bits, so row index
        // 5 contributes 5 and 2^32 + 5 contributes 1 XOR 5 = 4.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are backed by the same row: the same realm path, table
     * name and row index. Two rows with identical field values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact runtime class is compared, so a plain unmanaged Customer is never equal to a
        // proxy, even with matching fields.
        if (o == null || getClass() != o.getClass()) return false;

        CustomerRealmProxy aCustomer = (CustomerRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aCustomer.realm.getPath();
        // Compares the paths while allowing either one to be null: two null paths count as equal,
        // and null against non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aCustomer.row.getTable().getName();
        // Table names are compared with the same null rule as paths before the row index is
        // checked.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after the path and table name have been found equal.
        if (row.getIndex() != aCustomer.row.getIndex()) return false;

        return true;
    }

}
