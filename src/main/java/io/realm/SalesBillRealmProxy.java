/*
 * Maps a SalesBill onto one row of the Realm table class_SalesBill. Each getter and setter reads
 * or writes a column of the proxy's row, finding the column index by field name in
 * Realm.columnIndices. Static helpers handle the table itself: initTable creates the 24 columns
 * with billId as the indexed primary key, validateTable rejects a stored table whose columns or
 * types differ, and getFieldNames lists the same names in the same order. JSON input flows through
 * populateUsingJsonObject or populateUsingJsonStream into the setters of an object the caller
 * supplies. copyOrUpdate overwrites the row with a matching billId through update, or inserts a
 * new row through copy; both replace null strings with "" and null dates with the epoch.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.SalesBill;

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
 * The accessors depend on the inherited realm and row fields, so a proxy only works once both are
 * set, as copyOrUpdate does by hand before it calls any setter. Equality and hashing use the row's
 * location, not the field values.
 */
public class SalesBillRealmProxy extends SalesBill {

    /**
     * Every accessor follows the same two steps: it calls realm.checkIfValid() before touching the
     * row, then resolves the column index by class key "SalesBill" and field name. The lookup is
     * repeated on every call, so Realm.columnIndices must already hold an entry for each of the 24
     * field names used here.
     */
    @Override
    public String getBillId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("billId"));
    }

    /**
     * billId is the primary key set by initTable and the value copyOrUpdate searches with
     * findFirstString. Changing it means a later lookup by the old value no longer finds this row.
     */
    @Override
    public void setBillId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("billId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("agentCode"));
    }

    /**
     * copy and update never pass null to string setters like this one, because they substitute the
     * empty string. Both JSON paths skip the call when the value is JSON null, so the stored value
     * stays as it was.
     */
    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("agentCode"), value);
    }

    /**
     * code is a plain string column. Only billId gets an index in initTable, so lookups on code
     * have no index to use.
     */
    @Override
    public String getCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("code"));
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("code"), value);
    }

    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("customerId"));
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("customerId"), value);
    }

    @Override
    public String getCustomerCode() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("customerCode"));
    }

    @Override
    public void setCustomerCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("customerCode"), value);
    }

    @Override
    public String getCustomerTitle() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("customerTitle"));
    }

    @Override
    public void setCustomerTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("customerTitle"), value);
    }

    @Override
    public String getReceiveAddress() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("receiveAddress"));
    }

    @Override
    public void setReceiveAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("receiveAddress"), value);
    }

    @Override
    public String getReceiveContactor() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("receiveContactor"));
    }

    @Override
    public void setReceiveContactor(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("receiveContactor"), value);
    }

    @Override
    public String getReceiveContactInfo() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("receiveContactInfo"));
    }

    @Override
    public void setReceiveContactInfo(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("receiveContactInfo"), value);
    }

    @Override
    public String getOrgId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("orgId"));
    }

    @Override
    public void setOrgId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("orgId"), value);
    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("invId"));
    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("invId"), value);
    }

    @Override
    public String getEmployeeId() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("employeeId"));
    }

    @Override
    public void setEmployeeId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("employeeId"), value);
    }

    /**
     * total and originalTotal are DOUBLE columns, the type validateTable requires. The cast to
     * double changes nothing, and there is no null case, so copy and update pass the value through
     * without substitution.
     */
    @Override
    public double getTotal() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("SalesBill").get("total"));
    }

    /**
     * JSON input reaches this setter already parsed: getDouble in the object path and nextDouble
     * in the stream path.
     */
    @Override
    public void setTotal(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("SalesBill").get("total"), (double) value);
    }

    @Override
    public double getOriginalTotal() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("SalesBill").get("originalTotal"));
    }

    @Override
    public void setOriginalTotal(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("SalesBill").get("originalTotal"), (double) value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("status"));
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("status"), value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("remark"));
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("remark"), value);
    }

    @Override
    public String getCreatorType() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("creatorType"));
    }

    @Override
    public void setCreatorType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("creatorType"), value);
    }

    /**
     * createdBy and lastUpdatedBy are stored in INTEGER columns and read back as 64-bit longs. As
     * primitives they have no null substitution in copy or update.
     */
    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("SalesBill").get("createdBy"));
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("SalesBill").get("createdBy"), (long) value);
    }

    /**
     * Rows written by copy, update or populateUsingJsonObject hold new Date(0) where the source
     * date was null or missing. Callers therefore get the epoch (0 ms), not null, for those rows.
     */
    @Override
    public Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesBill").get("creationDate"));
    }

    @Override
    public void setCreationDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("SalesBill").get("creationDate"), (java.util.Date) value);
    }

    @Override
    public Date getSaleDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesBill").get("saleDate"));
    }

    /**
     * populateUsingJsonStream calls this only for strings and for numeric timestamps of 0 or more.
     * A JSON value such as -1 leaves the earlier sale date in place.
     */
    @Override
    public void setSaleDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("SalesBill").get("saleDate"), (java.util.Date) value);
    }

    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("SalesBill").get("lastUpdatedBy"));
    }

    /**
     * Same INTEGER column handling as createdBy. The value is written as given, with no range
     * check.
     */
    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("SalesBill").get("lastUpdatedBy"), (long) value);
    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("SalesBill").get("lastUpdateDate"));
    }

    /**
     * populateUsingJsonObject writes the epoch here when lastUpdateDate is absent or null. The
     * stream path does not call this setter in that case.
     */
    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("SalesBill").get("lastUpdateDate"), (java.util.Date) value);
    }

    @Override
    public String getCustomerSignPicture() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("customerSignPicture"));
    }

    @Override
    public void setCustomerSignPicture(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("customerSignPicture"), value);
    }

    @Override
    public String getBillType() {
        realm.checkIfValid();
        return row.getString(Realm.columnIndices.get("SalesBill").get("billType"));
    }

    /**
     * billType is the last of the 24 columns initTable adds and the last name in getFieldNames.
     */
    @Override
    public void setBillType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("SalesBill").get("billType"), value);
    }

    /**
     * Creates class_SalesBill on first use and returns it. An existing table is returned as found,
     * without checking its columns; that check belongs to validateTable. The column list here,
     * getFieldNames and validateTable must stay in step: same 24 names, same types.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_SalesBill")) {
            // In this branch the table does not exist yet, so getTable yields the new, empty table
            // that the columns below are added to.
            Table table = transaction.getTable("class_SalesBill");
            table.addColumn(ColumnType.STRING, "billId");
            table.addColumn(ColumnType.STRING, "agentCode");
            table.addColumn(ColumnType.STRING, "code");
            table.addColumn(ColumnType.STRING, "customerId");
            table.addColumn(ColumnType.STRING, "customerCode");
            table.addColumn(ColumnType.STRING, "customerTitle");
            table.addColumn(ColumnType.STRING, "receiveAddress");
            table.addColumn(ColumnType.STRING, "receiveContactor");
            table.addColumn(ColumnType.STRING, "receiveContactInfo");
            table.addColumn(ColumnType.STRING, "orgId");
            table.addColumn(ColumnType.STRING, "invId");
            table.addColumn(ColumnType.STRING, "employeeId");
            table.addColumn(ColumnType.DOUBLE, "total");
            table.addColumn(ColumnType.DOUBLE, "originalTotal");
            table.addColumn(ColumnType.STRING, "status");
            table.addColumn(ColumnType.STRING, "remark");
            table.addColumn(ColumnType.STRING, "creatorType");
            table.addColumn(ColumnType.INTEGER, "createdBy");
            table.addColumn(ColumnType.DATE, "creationDate");
            table.addColumn(ColumnType.DATE, "saleDate");
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            table.addColumn(ColumnType.STRING, "customerSignPicture");
            table.addColumn(ColumnType.STRING, "billType");
            // Indexing billId serves the findFirstString lookup that copyOrUpdate runs on this
            // column.
            table.setIndex(table.getColumnIndex("billId"));
            // copyOrUpdate reads this key back through table.getPrimaryKey() to know which column
            // to search.
            table.setPrimaryKey("billId");
            return table;
        }
        return transaction.getTable("class_SalesBill");
    }

    /**
     * Checks a stored class_SalesBill against the schema initTable writes and throws
     * IllegalStateException at the first mismatch. If the table does not exist yet, it returns
     * without doing anything.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_SalesBill")) {
            Table table = transaction.getTable("class_SalesBill");
            // Requiring exactly 24 columns lets the loop below read indices 0 to 23 without going
            // out of range. Combined with the 24 name checks, it proves the stored column set is
            // exactly the expected one: an extra column fails here, and a missing or renamed one
            // fails below.
            if (table.getColumnCount() != 24) {
                throw new IllegalStateException("Column count does not match");
            }
            // The map is keyed by name, so the checks below ignore column position. A table whose
            // columns are in a different order from initTable's still passes.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 24; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each field gets two checks in turn, presence and then type. The type messages name
            // the Java field type (String, double, long, Date), not the ColumnType actually found.
            if (!columnTypes.containsKey("billId")) {
                throw new IllegalStateException("Missing column 'billId'");
            }
            if (columnTypes.get("billId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'billId'");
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
            if (!columnTypes.containsKey("customerId")) {
                throw new IllegalStateException("Missing column 'customerId'");
            }
            if (columnTypes.get("customerId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerId'");
            }
            if (!columnTypes.containsKey("customerCode")) {
                throw new IllegalStateException("Missing column 'customerCode'");
            }
            if (columnTypes.get("customerCode") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerCode'");
            }
            if (!columnTypes.containsKey("customerTitle")) {
                throw new IllegalStateException("Missing column 'customerTitle'");
            }
            if (columnTypes.get("customerTitle") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerTitle'");
            }
            if (!columnTypes.containsKey("receiveAddress")) {
                throw new IllegalStateException("Missing column 'receiveAddress'");
            }
            if (columnTypes.get("receiveAddress") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'receiveAddress'");
            }
            if (!columnTypes.containsKey("receiveContactor")) {
                throw new IllegalStateException("Missing column 'receiveContactor'");
            }
            if (columnTypes.get("receiveContactor") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'receiveContactor'");
            }
            if (!columnTypes.containsKey("receiveContactInfo")) {
                throw new IllegalStateException("Missing column 'receiveContactInfo'");
            }
            if (columnTypes.get("receiveContactInfo") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'receiveContactInfo'");
            }
            if (!columnTypes.containsKey("orgId")) {
                throw new IllegalStateException("Missing column 'orgId'");
            }
            if (columnTypes.get("orgId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'orgId'");
            }
            if (!columnTypes.containsKey("invId")) {
                throw new IllegalStateException("Missing column 'invId'");
            }
            if (columnTypes.get("invId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'invId'");
            }
            if (!columnTypes.containsKey("employeeId")) {
                throw new IllegalStateException("Missing column 'employeeId'");
            }
            if (columnTypes.get("employeeId") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'employeeId'");
            }
            // total must be DOUBLE exactly. A column of this name with any other ColumnType is
            // rejected, even if its values could be converted.
            if (!columnTypes.containsKey("total")) {
                throw new IllegalStateException("Missing column 'total'");
            }
            if (columnTypes.get("total") != ColumnType.DOUBLE) {
                throw new IllegalStateException("Invalid type 'double' for column 'total'");
            }
            if (!columnTypes.containsKey("originalTotal")) {
                throw new IllegalStateException("Missing column 'originalTotal'");
            }
            if (columnTypes.get("originalTotal") != ColumnType.DOUBLE) {
                throw new IllegalStateException("Invalid type 'double' for column 'originalTotal'");
            }
            if (!columnTypes.containsKey("status")) {
                throw new IllegalStateException("Missing column 'status'");
            }
            if (columnTypes.get("status") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'status'");
            }
            if (!columnTypes.containsKey("remark")) {
                throw new IllegalStateException("Missing column 'remark'");
            }
            if (columnTypes.get("remark") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'remark'");
            }
            if (!columnTypes.containsKey("creatorType")) {
                throw new IllegalStateException("Missing column 'creatorType'");
            }
            if (columnTypes.get("creatorType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'creatorType'");
            }
            // A Java long field corresponds to ColumnType.INTEGER, which is why the message says
            // 'long'.
            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }
            // All three date fields must be DATE columns. A date stored as a number or string
            // under this name fails here.
            if (!columnTypes.containsKey("creationDate")) {
                throw new IllegalStateException("Missing column 'creationDate'");
            }
            if (columnTypes.get("creationDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'creationDate'");
            }
            if (!columnTypes.containsKey("saleDate")) {
                throw new IllegalStateException("Missing column 'saleDate'");
            }
            if (columnTypes.get("saleDate") != ColumnType.DATE) {
                throw new IllegalStateException("Invalid type 'Date' for column 'saleDate'");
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
            if (!columnTypes.containsKey("customerSignPicture")) {
                throw new IllegalStateException("Missing column 'customerSignPicture'");
            }
            if (columnTypes.get("customerSignPicture") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerSignPicture'");
            }
            if (!columnTypes.containsKey("billType")) {
                throw new IllegalStateException("Missing column 'billType'");
            }
            if (columnTypes.get("billType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'billType'");
            }
        }
    }

    /**
     * Names are in initTable's column order. Arrays.asList gives a fixed-size list, so add or
     * remove on it throws UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("billId", "agentCode", "code", "customerId", "customerCode", "customerTitle", "receiveAddress", "receiveContactor", "receiveContactInfo", "orgId", "invId", "employeeId", "total", "originalTotal", "status", "remark", "creatorType", "createdBy", "creationDate", "saleDate", "lastUpdatedBy", "lastUpdateDate", "customerSignPicture", "billType");
    }

    /**
     * Copies values from json into obj through its setters. obj can be a managed proxy, in which
     * case each write goes to its row. For string, double and long fields, a key that is absent or
     * JSON null (both make isNull true) is skipped and the old value is kept. A wrong-typed value,
     * such as a non-numeric total, makes the getter throw JSONException.
     */
    public static void populateUsingJsonObject(SalesBill obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {}
        if (!json.isNull("billId")) {
            // Android's JSONObject.getString also accepts non-string values and stores their text,
            // so "billId": 42 becomes "42".
            obj.setBillId(json.getString("billId"));
        }
        if (!json.isNull("agentCode")) {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (!json.isNull("code")) {
            obj.setCode(json.getString("code"));
        }
        if (!json.isNull("customerId")) {
            obj.setCustomerId(json.getString("customerId"));
        }
        if (!json.isNull("customerCode")) {
            obj.setCustomerCode(json.getString("customerCode"));
        }
        if (!json.isNull("customerTitle")) {
            obj.setCustomerTitle(json.getString("customerTitle"));
        }
        if (!json.isNull("receiveAddress")) {
            obj.setReceiveAddress(json.getString("receiveAddress"));
        }
        if (!json.isNull("receiveContactor")) {
            obj.setReceiveContactor(json.getString("receiveContactor"));
        }
        if (!json.isNull("receiveContactInfo")) {
            obj.setReceiveContactInfo(json.getString("receiveContactInfo"));
        }
        if (!json.isNull("orgId")) {
            obj.setOrgId(json.getString("orgId"));
        }
        if (!json.isNull("invId")) {
            obj.setInvId(json.getString("invId"));
        }
        if (!json.isNull("employeeId")) {
            obj.setEmployeeId(json.getString("employeeId"));
        }
        // getDouble also accepts a numeric string: "12.50" becomes 12.5.
        if (!json.isNull("total")) {
            obj.setTotal(json.getDouble("total"));
        }
        if (!json.isNull("originalTotal")) {
            obj.setOriginalTotal(json.getDouble("originalTotal"));
        }
        if (!json.isNull("status")) {
            obj.setStatus(json.getString("status"));
        }
        if (!json.isNull("remark")) {
            obj.setRemark(json.getString("remark"));
        }
        if (!json.isNull("creatorType")) {
            obj.setCreatorType(json.getString("creatorType"));
        }
        if (!json.isNull("createdBy")) {
            obj.setCreatedBy(json.getLong("createdBy"));
        }
        // Dates come either as a formatted string or as epoch millis; missing ones fall back to the epoch
        if (!json.isNull("creationDate")) {
            // json.get returns the raw value. A String is parsed by JsonUtils.stringToDate;
            // anything else is read with getLong as epoch milliseconds, so 1500000000000 becomes
            // new Date(1500000000000L). A value that is neither, such as true, makes getLong throw
            // JSONException.
            Object value = json.get("creationDate");
            if (value instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) value));
            } else {
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        } else {
            // Unlike the string and numeric fields, which are left alone when missing, an absent
            // or null creationDate overwrites whatever the field held.
            obj.setCreationDate(new Date(0));
        }
        if (!json.isNull("saleDate")) {
            Object value = json.get("saleDate");
            if (value instanceof String) {
                obj.setSaleDate(JsonUtils.stringToDate((String) value));
            } else {
                obj.setSaleDate(new Date(json.getLong("saleDate")));
            }
        } else {
            obj.setSaleDate(new Date(0));
        }
        if (!json.isNull("lastUpdatedBy")) {
            obj.setLastUpdatedBy(json.getLong("lastUpdatedBy"));
        }
        if (!json.isNull("lastUpdateDate")) {
            Object value = json.get("lastUpdateDate");
            if (value instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) value));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        } else {
            obj.setLastUpdateDate(new Date(0));
        }
        if (!json.isNull("customerSignPicture")) {
            obj.setCustomerSignPicture(json.getString("customerSignPicture"));
        }
        if (!json.isNull("billType")) {
            obj.setBillType(json.getString("billType"));
        }
    }

    /**
     * Reads one JSON object from its opening to its closing brace and applies each recognised key
     * through obj's setters, in input order, so a repeated key keeps its last value. Unknown keys
     * and JSON null values fall through to skipValue, so null never clears a field. The reader
     * must be positioned at an object, otherwise beginObject throws.
     */
    public static void populateUsingJsonStream(SalesBill obj, JsonReader reader)
        throws IOException {
        if (obj.realm == null) {}
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The peek test is part of every condition. A known key with a null value therefore
            // matches no branch and reaches the final skipValue, which consumes the null token and
            // keeps the reader aligned.
            if (name.equals("billId") && reader.peek() != JsonToken.NULL) {
                obj.setBillId(reader.nextString());
            } else if (name.equals("agentCode") && reader.peek() != JsonToken.NULL) {
                obj.setAgentCode(reader.nextString());
            } else if (name.equals("code") && reader.peek() != JsonToken.NULL) {
                obj.setCode(reader.nextString());
            } else if (name.equals("customerId") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerId(reader.nextString());
            } else if (name.equals("customerCode") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerCode(reader.nextString());
            } else if (name.equals("customerTitle") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerTitle(reader.nextString());
            } else if (name.equals("receiveAddress") && reader.peek() != JsonToken.NULL) {
                obj.setReceiveAddress(reader.nextString());
            } else if (name.equals("receiveContactor") && reader.peek() != JsonToken.NULL) {
                obj.setReceiveContactor(reader.nextString());
            } else if (name.equals("receiveContactInfo") && reader.peek() != JsonToken.NULL) {
                obj.setReceiveContactInfo(reader.nextString());
            } else if (name.equals("orgId") && reader.peek() != JsonToken.NULL) {
                obj.setOrgId(reader.nextString());
            } else if (name.equals("invId") && reader.peek() != JsonToken.NULL) {
                obj.setInvId(reader.nextString());
            } else if (name.equals("employeeId") && reader.peek() != JsonToken.NULL) {
                obj.setEmployeeId(reader.nextString());
            } else if (name.equals("total") && reader.peek() != JsonToken.NULL) {
                // nextDouble takes a JSON number or a numeric string ("12.5" gives 12.5). A
                // non-numeric string throws NumberFormatException.
                obj.setTotal(reader.nextDouble());
            } else if (name.equals("originalTotal") && reader.peek() != JsonToken.NULL) {
                obj.setOriginalTotal(reader.nextDouble());
            } else if (name.equals("status") && reader.peek() != JsonToken.NULL) {
                obj.setStatus(reader.nextString());
            } else if (name.equals("remark") && reader.peek() != JsonToken.NULL) {
                obj.setRemark(reader.nextString());
            } else if (name.equals("creatorType") && reader.peek() != JsonToken.NULL) {
                obj.setCreatorType(reader.nextString());
            } else if (name.equals("createdBy") && reader.peek() != JsonToken.NULL) {
                obj.setCreatedBy(reader.nextLong());
            } else if (name.equals("creationDate") && reader.peek() != JsonToken.NULL) {
                // A number is taken as epoch milliseconds. 0 passes the timestamp > -1 test and
                // stores the epoch. A negative value such as -1 is still consumed but then
                // discarded, leaving creationDate unchanged. Any other token goes to nextString
                // and then JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setCreationDate(new Date(timestamp));
                    }
                } else {
                    obj.setCreationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("saleDate") && reader.peek() != JsonToken.NULL) {
                // Unlike populateUsingJsonObject, an absent or null saleDate here leaves the field
                // as it was rather than setting it to the epoch.
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setSaleDate(new Date(timestamp));
                    }
                } else {
                    obj.setSaleDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("lastUpdatedBy") && reader.peek() != JsonToken.NULL) {
                obj.setLastUpdatedBy(reader.nextLong());
            } else if (name.equals("lastUpdateDate") && reader.peek() != JsonToken.NULL) {
                if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        obj.setLastUpdateDate(new Date(timestamp));
                    }
                } else {
                    obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("customerSignPicture") && reader.peek() != JsonToken.NULL) {
                obj.setCustomerSignPicture(reader.nextString());
            } else if (name.equals("billType") && reader.peek() != JsonToken.NULL) {
                obj.setBillType(reader.nextString());
            } else {
                // Consumes the value of an unrecognised key or a null, including a whole nested
                // object or array, so the next iteration starts at a name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace and leaves the reader just past this object for the caller.
        reader.endObject();
    }

    /**
     * Writes object into realm and returns the managed result. When update is false it always
     * inserts through copy. When update is true it looks for object's billId in the primary key
     * column: on a hit it wraps that row in a fresh proxy and overwrites it through update, and on
     * a miss it falls back to copy. cache receives the source-to-managed pair on both paths.
     */
    public static SalesBill copyOrUpdate(Realm realm, SalesBill object, boolean update,
        Map<RealmObject, RealmObject> cache) {
        if (update) {
            Table table = realm.getTable(SalesBill.class);
            long pkColumnIndex = table.getPrimaryKey();
            // findFirstString returns -1 when no row holds this billId, which sends control to
            // copy below.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getBillId());
            if (rowIndex != -1) {
                // realm and row must both be set before update runs, because every setter it calls
                // dereferences them.
                SalesBillRealmProxy resultProxy = new SalesBillRealmProxy();
                resultProxy.realm = realm;
                resultProxy.row = table.getRow(rowIndex);
                // The pair is recorded before the fields are overwritten, so the cache maps object
                // to the row it ended up in even while that row is still being written.
                cache.put(object, resultProxy);
                return update(realm, resultProxy, object, cache);
            }
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with realm.createObject and copies all 24 fields from newObject. Null
     * strings become "", null dates become new Date(0), and primitives pass through unchanged.
     */
    public static SalesBill copy(Realm realm, SalesBill newObject, boolean update,
        Map<RealmObject, RealmObject> cache) {
        SalesBill realmObject = realm.createObject(SalesBill.class);
        // The mapping is recorded before any field is copied, so the cache already points at the
        // new row while it is being filled.
        cache.put(newObject, (RealmObject) realmObject);
        // billId is treated like any other string field, so a null billId is written as the empty
        // string.
        realmObject.setBillId((String) (newObject.getBillId()!=null?newObject.getBillId():""));
        realmObject.setAgentCode((String) (newObject.getAgentCode()!=null?newObject.getAgentCode():""));
        realmObject.setCode((String) (newObject.getCode()!=null?newObject.getCode():""));
        realmObject.setCustomerId((String) (newObject.getCustomerId()!=null?newObject.getCustomerId():""));
        realmObject.setCustomerCode((String) (newObject.getCustomerCode()!=null?newObject.getCustomerCode():""));
        realmObject.setCustomerTitle((String) (newObject.getCustomerTitle()!=null?newObject.getCustomerTitle():""));
        realmObject.setReceiveAddress((String) (newObject.getReceiveAddress()!=null?newObject.getReceiveAddress():""));
        realmObject.setReceiveContactor((String) (newObject.getReceiveContactor()!=null?newObject.getReceiveContactor():""));
        realmObject.setReceiveContactInfo((String) (newObject.getReceiveContactInfo()!=null?newObject.getReceiveContactInfo():""));
        realmObject.setOrgId((String) (newObject.getOrgId()!=null?newObject.getOrgId():""));
        realmObject.setInvId((String) (newObject.getInvId()!=null?newObject.getInvId():""));
        realmObject.setEmployeeId((String) (newObject.getEmployeeId()!=null?newObject.getEmployeeId():""));
        // Numeric fields have no null case and are copied as they are.
        realmObject.setTotal((double) newObject.getTotal());
        realmObject.setOriginalTotal((double) newObject.getOriginalTotal());
        realmObject.setStatus((String) (newObject.getStatus()!=null?newObject.getStatus():""));
        realmObject.setRemark((String) (newObject.getRemark()!=null?newObject.getRemark():""));
        realmObject.setCreatorType((String) (newObject.getCreatorType()!=null?newObject.getCreatorType():""));
        realmObject.setCreatedBy((long) newObject.getCreatedBy());
        // A null date becomes the epoch, the same value populateUsingJsonObject writes for a
        // missing date.
        realmObject.setCreationDate((java.util.Date) (newObject.getCreationDate()!=null?newObject.getCreationDate():new Date(0)));
        realmObject.setSaleDate((java.util.Date) (newObject.getSaleDate()!=null?newObject.getSaleDate():new Date(0)));
        realmObject.setLastUpdatedBy((long) newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate((java.util.Date) (newObject.getLastUpdateDate()!=null?newObject.getLastUpdateDate():new Date(0)));
        realmObject.setCustomerSignPicture((String) (newObject.getCustomerSignPicture()!=null?newObject.getCustomerSignPicture():""));
        realmObject.setBillType((String) (newObject.getBillType()!=null?newObject.getBillType():""));
        return realmObject;
    }

    /**
     * Overwrites every field except billId, with the same null substitutions as copy. billId is
     * left alone because copyOrUpdate calls this only after finding the row by that very value, so
     * the two already match.
     */
    static SalesBill update(Realm realm, SalesBill realmObject, SalesBill newObject, Map<RealmObject, RealmObject> cache) {
        realmObject.setAgentCode((String) (newObject.getAgentCode()!=null?newObject.getAgentCode():""));
        realmObject.setCode((String) (newObject.getCode()!=null?newObject.getCode():""));
        realmObject.setCustomerId((String) (newObject.getCustomerId()!=null?newObject.getCustomerId():""));
        realmObject.setCustomerCode((String) (newObject.getCustomerCode()!=null?newObject.getCustomerCode():""));
        realmObject.setCustomerTitle((String) (newObject.getCustomerTitle()!=null?newObject.getCustomerTitle():""));
        realmObject.setReceiveAddress((String) (newObject.getReceiveAddress()!=null?newObject.getReceiveAddress():""));
        realmObject.setReceiveContactor((String) (newObject.getReceiveContactor()!=null?newObject.getReceiveContactor():""));
        realmObject.setReceiveContactInfo((String) (newObject.getReceiveContactInfo()!=null?newObject.getReceiveContactInfo():""));
        realmObject.setOrgId((String) (newObject.getOrgId()!=null?newObject.getOrgId():""));
        realmObject.setInvId((String) (newObject.getInvId()!=null?newObject.getInvId():""));
        realmObject.setEmployeeId((String) (newObject.getEmployeeId()!=null?newObject.getEmployeeId():""));
        realmObject.setTotal((double) newObject.getTotal());
        realmObject.setOriginalTotal((double) newObject.getOriginalTotal());
        realmObject.setStatus((String) (newObject.getStatus()!=null?newObject.getStatus():""));
        realmObject.setRemark((String) (newObject.getRemark()!=null?newObject.getRemark():""));
        realmObject.setCreatorType((String) (newObject.getCreatorType()!=null?newObject.getCreatorType():""));
        realmObject.setCreatedBy((long) newObject.getCreatedBy());
        realmObject.setCreationDate((java.util.Date) (newObject.getCreationDate()!=null?newObject.getCreationDate():new Date(0)));
        realmObject.setSaleDate((java.util.Date) (newObject.getSaleDate()!=null?newObject.getSaleDate():new Date(0)));
        realmObject.setLastUpdatedBy((long) newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate((java.util.Date) (newObject.getLastUpdateDate()!=null?newObject.getLastUpdateDate():new Date(0)));
        realmObject.setCustomerSignPicture((String) (newObject.getCustomerSignPicture()!=null?newObject.getCustomerSignPicture():""));
        realmObject.setBillType((String) (newObject.getBillType()!=null?newObject.getBillType():""));
        return realmObject;
    }

    /**
     * Returns "Invalid object" when isValid() fails, and then calls none of the getters. Otherwise
     * it builds text such as SalesBill = [{billId:B1},{agentCode:A7},...] in initTable's field
     * order; a null string prints as null, and dates use Date.toString.
     */
    @Override
    public String toString() {
        if (!isValid()) { return "Invalid object"; }
        StringBuilder stringBuilder = new StringBuilder("SalesBill = [");
        stringBuilder.append("{billId:");
        stringBuilder.append(getBillId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{agentCode:");
        stringBuilder.append(getAgentCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerId:");
        stringBuilder.append(getCustomerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerCode:");
        stringBuilder.append(getCustomerCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerTitle:");
        stringBuilder.append(getCustomerTitle());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveAddress:");
        stringBuilder.append(getReceiveAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveContactor:");
        stringBuilder.append(getReceiveContactor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveContactInfo:");
        stringBuilder.append(getReceiveContactInfo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orgId:");
        stringBuilder.append(getOrgId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invId:");
        stringBuilder.append(getInvId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{employeeId:");
        stringBuilder.append(getEmployeeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total:");
        stringBuilder.append(getTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{originalTotal:");
        stringBuilder.append(getOriginalTotal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(getStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(getRemark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatorType:");
        stringBuilder.append(getCreatorType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdBy:");
        stringBuilder.append(getCreatedBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate:");
        stringBuilder.append(getCreationDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saleDate:");
        stringBuilder.append(getSaleDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdatedBy:");
        stringBuilder.append(getLastUpdatedBy());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdateDate:");
        stringBuilder.append(getLastUpdateDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customerSignPicture:");
        stringBuilder.append(getCustomerSignPicture());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billType:");
        stringBuilder.append(getBillType());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's location, not its contents, so it agrees with equals below. A null path or
     * table name contributes 0. The long index is folded to 32 bits by XOR-ing its halves: index 5
     * gives 5 ^ 0 = 5, and index 4294967297 (2^32 + 1) gives 0x100000001 ^ 1, whose low 32 bits
     * are 0.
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
     * Two objects are equal only when both are SalesBillRealmProxy instances with the same realm
     * path, table name and row index. Field values are never compared, so a plain SalesBill never
     * equals a proxy, even with identical data.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof keeps the relation symmetric and excludes
        // objects of any other class.
        if (o == null || getClass() != o.getClass()) return false;

        SalesBillRealmProxy aSalesBill = (SalesBillRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aSalesBill.realm.getPath();
        // This comparison handles null: two null paths count as equal, and a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aSalesBill.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aSalesBill.row.getIndex()) return false;

        return true;
    }

}
