/*
 * Maps DirtySalesBill objects onto rows of the "class_DirtySalesBill" table in a Realm database.
 * The accessors read and write the bound row directly, and they find each column's position
 * through Realm.columnIndices, keyed first by class name and then by field name. initTable creates
 * the 23-column schema keyed on billId, and validateTable checks an existing table against that
 * schema. Two JSON paths fill objects through their setters: one from an org.json JSONObject and
 * one from a streaming android.util.JsonReader. copyOrUpdate either copies a detached object into
 * a new row or updates the row whose billId matches, recording each pair in a caller-supplied
 * cache.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.evsadex.mobile.bean.realm.DirtySalesBill;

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
 * The proxy holds no field values of its own. An instance becomes usable once its inherited realm
 * and row fields are set, as copyOrUpdate does, and from then on every accessor goes straight to
 * that stored row. Changes are therefore visible through any other proxy bound to the same row.
 */
public class DirtySalesBillRealmProxy extends DirtySalesBill {


    /**
     * Each getter follows the same three steps: check the Realm with checkIfValid, resolve the
     * column index through two map lookups, then read the typed cell from the row. The index is
     * looked up on every call rather than cached in the proxy, so these accessors depend on
     * Realm.columnIndices holding an entry for "DirtySalesBill" and for each field name.
     */
    @Override
    public String getBillId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("billId"));
    }

    /**
     * Writes the billId column, which initTable indexes and makes the primary key. copyOrUpdate
     * finds existing rows by this value, so changing it changes which row a later update will
     * match.
     */
    @Override
    public void setBillId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("billId"), value);
    }

    @Override
    public String getAgentCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("agentCode"));
    }

    @Override
    public void setAgentCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("agentCode"), value);
    }

    @Override
    public String getCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("code"));
    }

    @Override
    public void setCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("code"), value);
    }

    @Override
    public String getCustomerId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("customerId"));
    }

    @Override
    public void setCustomerId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("customerId"), value);
    }

    @Override
    public String getCustomerCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("customerCode"));
    }

    @Override
    public void setCustomerCode(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("customerCode"), value);
    }

    @Override
    public String getCustomerTitle() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("customerTitle"));
    }

    @Override
    public void setCustomerTitle(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("customerTitle"), value);
    }

    @Override
    public String getReceiveAddress() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("receiveAddress"));
    }

    @Override
    public void setReceiveAddress(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("receiveAddress"), value);
    }

    @Override
    public String getReceiveContactor() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("receiveContactor"));
    }

    @Override
    public void setReceiveContactor(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("receiveContactor"), value);
    }

    @Override
    public String getReceiveContactInfo() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("receiveContactInfo"));
    }

    @Override
    public void setReceiveContactInfo(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("receiveContactInfo"), value);
    }

    @Override
    public String getOrgId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("orgId"));
    }

    @Override
    public void setOrgId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("orgId"), value);
    }

    @Override
    public String getInvId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("invId"));
    }

    @Override
    public void setInvId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("invId"), value);
    }

    @Override
    public String getEmployeeId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("employeeId"));
    }

    @Override
    public void setEmployeeId(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("employeeId"), value);
    }

    /**
     * The total and originalTotal columns are DOUBLE cells and come back as primitive doubles, so
     * they have no null state. A row that was never given a value reads whatever the table holds
     * by default.
     */
    @Override
    public double getTotal() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("DirtySalesBill").get("total"));
    }

    @Override
    public void setTotal(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("DirtySalesBill").get("total"), value);
    }

    @Override
    public double getOriginalTotal() {
        realm.checkIfValid();
        return (double) row.getDouble(Realm.columnIndices.get("DirtySalesBill").get("originalTotal"));
    }

    @Override
    public void setOriginalTotal(double value) {
        realm.checkIfValid();
        row.setDouble(Realm.columnIndices.get("DirtySalesBill").get("originalTotal"), value);
    }

    @Override
    public String getStatus() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("status"));
    }

    @Override
    public void setStatus(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("status"), value);
    }

    @Override
    public String getRemark() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("remark"));
    }

    @Override
    public void setRemark(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("remark"), value);
    }

    @Override
    public String getCreatorType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("creatorType"));
    }

    @Override
    public void setCreatorType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("creatorType"), value);
    }

    /**
     * createdBy and lastUpdatedBy are stored in INTEGER columns and read back as a primitive long.
     */
    @Override
    public long getCreatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("DirtySalesBill").get("createdBy"));
    }

    @Override
    public void setCreatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("DirtySalesBill").get("createdBy"), value);
    }

    /**
     * Dates are stored in DATE columns and converted to java.util.Date on each read. The copy,
     * update and JSONObject paths write new Date(0) in place of null, so rows filled through those
     * paths hold the epoch rather than null.
     */
    @Override
    public Date getCreationDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("DirtySalesBill").get("creationDate"));
    }

    /**
     * Stores the given Date in the row. The JSON paths and copy/update pass either a parsed
     * timestamp or the epoch placeholder here.
     */
    @Override
    public void setCreationDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("DirtySalesBill").get("creationDate"), value);
    }

    @Override
    public long getLastUpdatedBy() {
        realm.checkIfValid();
        return (long) row.getLong(Realm.columnIndices.get("DirtySalesBill").get("lastUpdatedBy"));
    }

    @Override
    public void setLastUpdatedBy(long value) {
        realm.checkIfValid();
        row.setLong(Realm.columnIndices.get("DirtySalesBill").get("lastUpdatedBy"), value);
    }

    @Override
    public Date getLastUpdateDate() {
        realm.checkIfValid();
        return (java.util.Date) row.getDate(Realm.columnIndices.get("DirtySalesBill").get("lastUpdateDate"));
    }

    @Override
    public void setLastUpdateDate(Date value) {
        realm.checkIfValid();
        row.setDate(Realm.columnIndices.get("DirtySalesBill").get("lastUpdateDate"), value);
    }

    @Override
    public String getBillType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("billType"));
    }

    @Override
    public void setBillType(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("billType"), value);
    }

    @Override
    public String getCustomerSignPicture() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(Realm.columnIndices.get("DirtySalesBill").get("customerSignPicture"));
    }

    @Override
    public void setCustomerSignPicture(String value) {
        realm.checkIfValid();
        row.setString(Realm.columnIndices.get("DirtySalesBill").get("customerSignPicture"), value);
    }

    /**
     * Returns the table for DirtySalesBill, creating it on first use. The column order set here
     * matches getFieldNames and the 23-column count that validateTable expects, so adding,
     * removing or reordering a field means changing all three together.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // The schema is built only when the table is absent. An existing table is returned as it
        // is, without any check of its columns.
        if (!transaction.hasTable("class_DirtySalesBill")) {
            Table table = transaction.getTable("class_DirtySalesBill");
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
            table.addColumn(ColumnType.INTEGER, "lastUpdatedBy");
            table.addColumn(ColumnType.DATE, "lastUpdateDate");
            table.addColumn(ColumnType.STRING, "billType");
            table.addColumn(ColumnType.STRING, "customerSignPicture");
            // billId gets a search index before it is declared primary key. copyOrUpdate relies on
            // findFirstString over this column to locate an existing row.
            table.setIndex(table.getColumnIndex("billId"));
            table.setPrimaryKey("billId");
            return table;
        }
        // For an existing table, no columns are added and no primary key is set. Any mismatch with
        // the expected schema is left for validateTable to report.
        return transaction.getTable("class_DirtySalesBill");
    }

    /**
     * Checks an existing table against the schema that initTable builds, and throws
     * IllegalStateException at the first mismatch. If the table does not exist, the method returns
     * without doing anything. Column positions are not compared, only names and types, so a table
     * whose 23 columns are in another order still passes.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_DirtySalesBill")) {
            Table table = transaction.getTable("class_DirtySalesBill");
            // Requires exactly 23 columns, one per field. This check comes first, so the loop
            // below can read indices 0 to 22 without going past the end of the table.
            if (table.getColumnCount() != 23) {
                throw new IllegalStateException("Column count does not match");
            }
            // Collects each column's name and type into a map. The per-field checks that follow
            // can then look columns up by name rather than by position.
            Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
            for (long i = 0; i < 23; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Each field gets two checks in turn: first that its column exists, then that its
            // ColumnType matches the Java type of the field. The message names the expected Java
            // type, for example 'String' for a STRING column.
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

            // total and originalTotal must be DOUBLE columns to match the double getters and
            // setters.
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

            // A Java long field corresponds to an INTEGER column, so createdBy and lastUpdatedBy
            // are checked against ColumnType.INTEGER.
            if (!columnTypes.containsKey("createdBy")) {
                throw new IllegalStateException("Missing column 'createdBy'");
            }
            if (columnTypes.get("createdBy") != ColumnType.INTEGER) {
                throw new IllegalStateException("Invalid type 'long' for column 'createdBy'");
            }

            // Date fields require ColumnType.DATE. That is the column type that row.getDate and
            // row.setDate in the accessors read and write.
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
                throw new IllegalStateException("Invalid type 'Date' for column 'lastUpdateDate'");
            }

            if (!columnTypes.containsKey("billType")) {
                throw new IllegalStateException("Missing column 'billType'");
            }
            if (columnTypes.get("billType") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'billType'");
            }

            if (!columnTypes.containsKey("customerSignPicture")) {
                throw new IllegalStateException("Missing column 'customerSignPicture'");
            }
            if (columnTypes.get("customerSignPicture") != ColumnType.STRING) {
                throw new IllegalStateException("Invalid type 'String' for column 'customerSignPicture'");
            }

        }
    }

    /**
     * Lists the 23 persisted field names in the same order that initTable adds the columns. The
     * list comes from Arrays.asList, so it has a fixed size.
     */
    public static List<String> getFieldNames() {
        return Arrays.asList("billId", "agentCode", "code", "customerId", "customerCode", "customerTitle", "receiveAddress", "receiveContactor", "receiveContactInfo", "orgId", "invId", "employeeId", "total", "originalTotal", "status", "remark", "creatorType", "createdBy", "creationDate", "lastUpdatedBy", "lastUpdateDate", "billType", "customerSignPicture");
    }

    /**
     * Copies values from a JSONObject into obj by calling its setters, so on a proxy each value is
     * written straight to the row. A key that is missing or holds JSON null leaves the matching
     * string or number field untouched. The two date fields are the exception: they are set to the
     * epoch in that case. A value of the wrong JSON type makes the getter throw JSONException, and
     * fields already set by then stay set.
     */
    public static void populateUsingJsonObject(DirtySalesBill obj, JSONObject json) throws JSONException {
        if (obj.realm == null) {
        }
        // JSONObject.isNull returns true both for a missing key and for an explicit null. Either
        // way, the field is skipped.
        if (json.isNull("billId")) {
        } else {
            obj.setBillId(json.getString("billId"));
        }
        if (json.isNull("agentCode")) {
        } else {
            obj.setAgentCode(json.getString("agentCode"));
        }
        if (json.isNull("code")) {
        } else {
            obj.setCode(json.getString("code"));
        }
        if (json.isNull("customerId")) {
        } else {
            obj.setCustomerId(json.getString("customerId"));
        }
        if (json.isNull("customerCode")) {
        } else {
            obj.setCustomerCode(json.getString("customerCode"));
        }
        if (json.isNull("customerTitle")) {
        } else {
            obj.setCustomerTitle(json.getString("customerTitle"));
        }
        if (json.isNull("receiveAddress")) {
        } else {
            obj.setReceiveAddress(json.getString("receiveAddress"));
        }
        if (json.isNull("receiveContactor")) {
        } else {
            obj.setReceiveContactor(json.getString("receiveContactor"));
        }
        if (json.isNull("receiveContactInfo")) {
        } else {
            obj.setReceiveContactInfo(json.getString("receiveContactInfo"));
        }
        if (json.isNull("orgId")) {
        } else {
            obj.setOrgId(json.getString("orgId"));
        }
        if (json.isNull("invId")) {
        } else {
            obj.setInvId(json.getString("invId"));
        }
        if (json.isNull("employeeId")) {
        } else {
            obj.setEmployeeId(json.getString("employeeId"));
        }
        // getDouble fills the primitive total. A present but non-numeric value raises
        // JSONException rather than storing a default.
        if (json.isNull("total")) {
        } else {
            obj.setTotal(json.getDouble("total"));
        }
        if (json.isNull("originalTotal")) {
        } else {
            obj.setOriginalTotal(json.getDouble("originalTotal"));
        }
        if (json.isNull("status")) {
        } else {
            obj.setStatus(json.getString("status"));
        }
        if (json.isNull("remark")) {
        } else {
            obj.setRemark(json.getString("remark"));
        }
        if (json.isNull("creatorType")) {
        } else {
            obj.setCreatorType(json.getString("creatorType"));
        }
        // createdBy is read with getLong. For example, {"createdBy": 42} stores 42.
        if (json.isNull("createdBy")) {
        } else {
            obj.setCreatedBy(json.getLong("createdBy"));
        }
        // A missing or null creationDate becomes new Date(0), the epoch, instead of being left
        // unchanged as the non-date fields are.
        if (json.isNull("creationDate")) {
            obj.setCreationDate(new Date(0));
        } else {
            // A date may come either as a string or as a number. A string is handed to
            // JsonUtils.stringToDate. Any other value is read with getLong and treated as
            // milliseconds since the epoch.
            Object timestamp = json.get("creationDate");
            if (timestamp instanceof String) {
                obj.setCreationDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                // Numeric form: for example, 1000 becomes new Date(1000), one second after the
                // epoch.
                obj.setCreationDate(new Date(json.getLong("creationDate")));
            }
        }
        if (json.isNull("lastUpdatedBy")) {
        } else {
            obj.setLastUpdatedBy(json.getLong("lastUpdatedBy"));
        }
        // lastUpdateDate follows the same rules as creationDate: the epoch when missing or null,
        // otherwise a string parsed by stringToDate or a millisecond count.
        if (json.isNull("lastUpdateDate")) {
            obj.setLastUpdateDate(new Date(0));
        } else {
            Object timestamp = json.get("lastUpdateDate");
            if (timestamp instanceof String) {
                obj.setLastUpdateDate(JsonUtils.stringToDate((String) timestamp));
            } else {
                obj.setLastUpdateDate(new Date(json.getLong("lastUpdateDate")));
            }
        }
        if (json.isNull("billType")) {
        } else {
            obj.setBillType(json.getString("billType"));
        }
        if (json.isNull("customerSignPicture")) {
        } else {
            obj.setCustomerSignPicture(json.getString("customerSignPicture"));
        }
    }

    /**
     * Reads one JSON object from reader and applies each recognised key through obj's setters, in
     * the order the keys appear. A repeated key is applied again, so the last occurrence wins.
     * Null values are consumed and skipped, leaving the field unchanged; unlike the JSONObject
     * path, this applies to the dates too. The reader must be positioned at the start of an
     * object, and on return it is positioned just past that object's end.
     */
    public static void populateUsingJsonStream(DirtySalesBill obj, JsonReader reader) throws IOException {
        if (obj.realm == null) {
        }
        // beginObject consumes the opening brace. If the next token is not an object start, it
        // throws.
        reader.beginObject();
        // Each pass reads one name and must consume exactly one value. Otherwise the next nextName
        // call would land on a value token and fail.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("billId")) {
                // A null token still has to be consumed with skipValue so that the reader moves on
                // to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setBillId((String) reader.nextString());
                }
            } else if (name.equals("agentCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setAgentCode((String) reader.nextString());
                }
            } else if (name.equals("code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCode((String) reader.nextString());
                }
            } else if (name.equals("customerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCustomerId((String) reader.nextString());
                }
            } else if (name.equals("customerCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCustomerCode((String) reader.nextString());
                }
            } else if (name.equals("customerTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCustomerTitle((String) reader.nextString());
                }
            } else if (name.equals("receiveAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setReceiveAddress((String) reader.nextString());
                }
            } else if (name.equals("receiveContactor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setReceiveContactor((String) reader.nextString());
                }
            } else if (name.equals("receiveContactInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setReceiveContactInfo((String) reader.nextString());
                }
            } else if (name.equals("orgId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setOrgId((String) reader.nextString());
                }
            } else if (name.equals("invId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setInvId((String) reader.nextString());
                }
            } else if (name.equals("employeeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setEmployeeId((String) reader.nextString());
                }
            } else if (name.equals("total")) {
                // total is read with nextDouble into the primitive field.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setTotal((double) reader.nextDouble());
                }
            } else if (name.equals("originalTotal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setOriginalTotal((double) reader.nextDouble());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setStatus((String) reader.nextString());
                }
            } else if (name.equals("remark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setRemark((String) reader.nextString());
                }
            } else if (name.equals("creatorType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCreatorType((String) reader.nextString());
                }
            } else if (name.equals("createdBy")) {
                // createdBy is read with nextLong. A fractional number such as 1.5 cannot be
                // represented as a long, and the reader throws.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCreatedBy((long) reader.nextLong());
                }
            } else if (name.equals("creationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    // A numeric date is read as epoch milliseconds. Any other token is treated as
                    // a string and handed to JsonUtils.stringToDate.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        // Only timestamps of zero or more are stored. A negative number such as -5
                        // is consumed but ignored, so creationDate keeps its previous value.
                        if (timestamp > -1) {
                            obj.setCreationDate(new Date(timestamp));
                        }
                    } else {
                        // String form of creationDate. The parsed Date goes straight to the
                        // setter.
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
                    // lastUpdateDate uses the same number-or-string handling as creationDate,
                    // including ignoring negative timestamps.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        if (timestamp > -1) {
                            obj.setLastUpdateDate(new Date(timestamp));
                        }
                    } else {
                        obj.setLastUpdateDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("billType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setBillType((String) reader.nextString());
                }
            } else if (name.equals("customerSignPicture")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                } else {
                    obj.setCustomerSignPicture((String) reader.nextString());
                }
            } else {
                reader.skipValue(); // Ignore unknown fields
            }
        }
        // Consumes the closing brace, leaving the reader after this object. That lets a caller
        // read the next element of an enclosing array.
        reader.endObject();
    }

    /**
     * Returns a managed DirtySalesBill for the contents of object. When update is true and a row
     * with the same billId already exists, that row is overwritten. In every other case a new row
     * is created. The cache maps each source object to its managed counterpart.
     */
    public static DirtySalesBill copyOrUpdate(Realm realm, DirtySalesBill object, boolean update, Map<RealmObject, RealmObject> cache) {
        DirtySalesBill realmObject = null;
        boolean canUpdate = update;
        // Only with update requested does the method search the table by primary key. With update
        // false, a new row is always created through copy.
        if (canUpdate) {
            Table table = realm.getTable(DirtySalesBill.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row whose primary key column equals object.getBillId(). The column
            // index comes from the table's declared primary key, which initTable sets to billId.
            long rowIndex = table.findFirstString(pkColumnIndex, object.getBillId());
            // A result of -1 means no row matched. Otherwise a fresh proxy is bound to the matched
            // row by setting its realm and row fields directly.
            if (rowIndex != -1) {
                realmObject = new DirtySalesBillRealmProxy();
                realmObject.realm = realm;
                realmObject.row = table.getRow(rowIndex);
                // Records the source-to-managed pair before update runs, so the cache already
                // holds it while the fields are being written.
                cache.put(object, (RealmObject) realmObject);
            } else {
                // No matching row, so the method falls back to creating a new row even though
                // update was requested.
                canUpdate = false;
            }
        }

        // By this point canUpdate is true only when a matching row was found and bound to
        // realmObject.
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        }
        else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with realm.createObject and copies every field of newObject into it. Null
     * strings are stored as "" and null dates as new Date(0), so the managed row never receives
     * null from this path. The update flag is accepted but not read in this body.
     */
    public static DirtySalesBill copy(Realm realm, DirtySalesBill newObject, boolean update, Map<RealmObject, RealmObject> cache) {
        DirtySalesBill realmObject = realm.createObject(DirtySalesBill.class);
        // The cache entry is added before any field is set, so the mapping exists even if a later
        // setter throws.
        cache.put(newObject, (RealmObject) realmObject);
        // The primary key is written first. A null billId becomes "" rather than null; for
        // example, two source objects with null ids would both get "".
        realmObject.setBillId(newObject.getBillId() != null ? newObject.getBillId() : "");
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setCustomerCode(newObject.getCustomerCode() != null ? newObject.getCustomerCode() : "");
        realmObject.setCustomerTitle(newObject.getCustomerTitle() != null ? newObject.getCustomerTitle() : "");
        realmObject.setReceiveAddress(newObject.getReceiveAddress() != null ? newObject.getReceiveAddress() : "");
        realmObject.setReceiveContactor(newObject.getReceiveContactor() != null ? newObject.getReceiveContactor() : "");
        realmObject.setReceiveContactInfo(newObject.getReceiveContactInfo() != null ? newObject.getReceiveContactInfo() : "");
        realmObject.setOrgId(newObject.getOrgId() != null ? newObject.getOrgId() : "");
        realmObject.setInvId(newObject.getInvId() != null ? newObject.getInvId() : "");
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        // Primitive double and long fields have no null state and are copied as they are.
        realmObject.setTotal(newObject.getTotal());
        realmObject.setOriginalTotal(newObject.getOriginalTotal());
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        realmObject.setCreatorType(newObject.getCreatorType() != null ? newObject.getCreatorType() : "");
        realmObject.setCreatedBy(newObject.getCreatedBy());
        // A null date is replaced by the epoch, matching the default used by the JSONObject path.
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        realmObject.setBillType(newObject.getBillType() != null ? newObject.getBillType() : "");
        realmObject.setCustomerSignPicture(newObject.getCustomerSignPicture() != null ? newObject.getCustomerSignPicture() : "");
        return realmObject;
    }

    /**
     * Overwrites an already-managed row with the values from newObject, applying the same
     * null-to-"" and null-to-epoch substitutions as copy, and returns the same realmObject. The
     * cache parameter is not used in this body.
     */
    static DirtySalesBill update(Realm realm, DirtySalesBill realmObject, DirtySalesBill newObject, Map<RealmObject, RealmObject> cache) {
        // billId is not rewritten, because the row was found by that value in copyOrUpdate and its
        // primary key already matches newObject.
        realmObject.setAgentCode(newObject.getAgentCode() != null ? newObject.getAgentCode() : "");
        realmObject.setCode(newObject.getCode() != null ? newObject.getCode() : "");
        realmObject.setCustomerId(newObject.getCustomerId() != null ? newObject.getCustomerId() : "");
        realmObject.setCustomerCode(newObject.getCustomerCode() != null ? newObject.getCustomerCode() : "");
        realmObject.setCustomerTitle(newObject.getCustomerTitle() != null ? newObject.getCustomerTitle() : "");
        realmObject.setReceiveAddress(newObject.getReceiveAddress() != null ? newObject.getReceiveAddress() : "");
        realmObject.setReceiveContactor(newObject.getReceiveContactor() != null ? newObject.getReceiveContactor() : "");
        realmObject.setReceiveContactInfo(newObject.getReceiveContactInfo() != null ? newObject.getReceiveContactInfo() : "");
        realmObject.setOrgId(newObject.getOrgId() != null ? newObject.getOrgId() : "");
        realmObject.setInvId(newObject.getInvId() != null ? newObject.getInvId() : "");
        realmObject.setEmployeeId(newObject.getEmployeeId() != null ? newObject.getEmployeeId() : "");
        realmObject.setTotal(newObject.getTotal());
        realmObject.setOriginalTotal(newObject.getOriginalTotal());
        realmObject.setStatus(newObject.getStatus() != null ? newObject.getStatus() : "");
        realmObject.setRemark(newObject.getRemark() != null ? newObject.getRemark() : "");
        realmObject.setCreatorType(newObject.getCreatorType() != null ? newObject.getCreatorType() : "");
        realmObject.setCreatedBy(newObject.getCreatedBy());
        realmObject.setCreationDate(newObject.getCreationDate() != null ? newObject.getCreationDate() : new Date(0));
        realmObject.setLastUpdatedBy(newObject.getLastUpdatedBy());
        realmObject.setLastUpdateDate(newObject.getLastUpdateDate() != null ? newObject.getLastUpdateDate() : new Date(0));
        realmObject.setBillType(newObject.getBillType() != null ? newObject.getBillType() : "");
        realmObject.setCustomerSignPicture(newObject.getCustomerSignPicture() != null ? newObject.getCustomerSignPicture() : "");
        return realmObject;
    }

    /**
     * Builds a one-line description by calling every getter, so each field costs one column lookup
     * and one row read.
     */
    @Override
    public String toString() {
        // Checks isValid before any getter runs. An invalid object therefore produces a fixed
        // placeholder instead of reaching the getters.
        if (!isValid()) { return "Invalid object"; }

        // The format is "DirtySalesBill = [{billId:B1},{agentCode:A7},...]". Entries are joined by
        // commas and appear in schema order, and a null string prints as "null".
        return "DirtySalesBill = [" +
                "{billId:" + getBillId() + "}" +
                "," +
                "{agentCode:" + getAgentCode() + "}" +
                "," +
                "{code:" + getCode() + "}" +
                "," +
                "{customerId:" + getCustomerId() + "}" +
                "," +
                "{customerCode:" + getCustomerCode() + "}" +
                "," +
                "{customerTitle:" + getCustomerTitle() + "}" +
                "," +
                "{receiveAddress:" + getReceiveAddress() + "}" +
                "," +
                "{receiveContactor:" + getReceiveContactor() + "}" +
                "," +
                "{receiveContactInfo:" + getReceiveContactInfo() + "}" +
                "," +
                "{orgId:" + getOrgId() + "}" +
                "," +
                "{invId:" + getInvId() + "}" +
                "," +
                "{employeeId:" + getEmployeeId() + "}" +
                "," +
                "{total:" + getTotal() + "}" +
                "," +
                "{originalTotal:" + getOriginalTotal() + "}" +
                "," +
                "{status:" + getStatus() + "}" +
                "," +
                "{remark:" + getRemark() + "}" +
                "," +
                "{creatorType:" + getCreatorType() + "}" +
                "," +
                "{createdBy:" + getCreatedBy() + "}" +
                "," +
                "{creationDate:" + getCreationDate() + "}" +
                "," +
                "{lastUpdatedBy:" + getLastUpdatedBy() + "}" +
                "," +
                "{lastUpdateDate:" + getLastUpdateDate() + "}" +
                "," +
                "{billType:" + getBillType() + "}" +
                "," +
                "{customerSignPicture:" + getCustomerSignPicture() + "}" +
                "]";
    }

    /**
     * The hash is built from where the row lives, not from its field values: the Realm file path,
     * the table name and the row index. Two proxies for the same row therefore hash alike, which
     * keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Worked example: starting at 17, each step multiplies by 31 and adds the next part. The
        // long row index is folded into an int by XOR-ing its high and low 32 bits, so an index of
        // 5 contributes 5.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever their field values are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same runtime class. A plain DirtySalesBill is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        DirtySalesBillRealmProxy aDirtySalesBill = (DirtySalesBillRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aDirtySalesBill.realm.getPath();
        // Compares the Realm paths in a null-safe way: two null paths count as equal, and one null
        // path counts as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aDirtySalesBill.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the final check. Same path and same table with a different index means
        // a different row.
        if (row.getIndex() != aDirtySalesBill.row.getIndex()) return false;

        return true;
    }

}
