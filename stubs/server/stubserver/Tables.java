/*
 * Part of the stand-in for the app's backend server: the business tables the app syncs, with
 * their change dates (business_data_update), counts and pages filtered by the app's where
 * expressions (where[__exps][i][0..2], an "in" list as where[__exps][i][2][k]).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Tables {

    /** One table: its rows, the part of a row that filters apply to, and when it last changed. */
    static final class Table {
        final String name;
        final String filterOn;
        final List<JsonObject> rows = new CopyOnWriteArrayList<>();
        volatile String updateDate;

        Table(String name, String filterOn) {
            this.name = name;
            this.filterOn = filterOn;
        }

        JsonObject fields(JsonObject row) {
            return filterOn == null ? row : row.getAsJsonObject(filterOn);
        }
    }

    private static final Pattern RELATIVE_DATE = Pattern.compile("@(now|month)([+-]\\d+d)?([+-]\\d+h)?(:[A-Za-z]+)?");
    private static final Pattern WHERE_KEY = Pattern.compile("where\\[__exps]\\[(\\d+)]\\[(\\d+)](?:\\[(\\d+)])?");

    private final StubServer server;
    private final Map<String, Table> tables = new LinkedHashMap<>();

    Tables(StubServer server) {
        this.server = server;
        JsonObject seed = StubServer.seed("tables.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            JsonObject spec = entry.getValue().getAsJsonObject();
            Table table = new Table(entry.getKey(), spec.has("filter_on") ? spec.get("filter_on").getAsString() : null);
            table.updateDate = resolveDates(spec.get("update_date")).getAsString();
            for (JsonElement row : spec.getAsJsonArray("rows")) {
                table.rows.add(resolveDates(row).getAsJsonObject());
            }
            tables.put(table.name, table);
        }
    }

    static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
        return format;
    }

    static String now() {
        return dateFormat().format(new Date());
    }

    /**
     * Seed dates relative to today: "@now-2d", "@month+3d+9h" (the 1st of this month, 00:00); a
     * pattern after a colon gives a part of it, e.g. "@now:yyyy" the year, "@now:M" the month.
     */
    private static JsonElement resolveDates(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), resolveDates(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(resolveDates(item));
            }
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(element.getAsString());
            if (m.matches()) {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
                if (m.group(1).equals("month")) {
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                }
                if (m.group(2) != null) {
                    calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2).replace("+", "").replace("d", "")));
                }
                if (m.group(3) != null) {
                    calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(3).replace("+", "").replace("h", "")));
                }
                SimpleDateFormat format = m.group(4) == null ? dateFormat() : new SimpleDateFormat(m.group(4).substring(1));
                format.setTimeZone(calendar.getTimeZone());
                return new JsonPrimitive(format.format(calendar.getTime()));
            }
        }
        return element;
    }

    Table table(String name) {
        return tables.get(name);
    }

    /** The where expressions of a query: [field, operator, value or list of values]. */
    static List<Object[]> where(Map<String, String> query) {
        Map<Integer, Object[]> expressions = new TreeMap<>();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            Matcher m = WHERE_KEY.matcher(entry.getKey());
            if (!m.matches()) {
                continue;
            }
            Object[] expression = expressions.computeIfAbsent(Integer.parseInt(m.group(1)), i -> new Object[3]);
            int part = Integer.parseInt(m.group(2));
            if (m.group(3) == null) {
                expression[part] = entry.getValue();
            } else {
                if (!(expression[part] instanceof TreeMap)) {
                    expression[part] = new TreeMap<Integer, String>();
                }
                @SuppressWarnings("unchecked")
                TreeMap<Integer, String> values = (TreeMap<Integer, String>) expression[part];
                values.put(Integer.parseInt(m.group(3)), entry.getValue());
            }
        }
        List<Object[]> where = new ArrayList<>(expressions.values());
        for (Object[] expression : where) {
            if (expression[2] instanceof TreeMap) {
                expression[2] = new ArrayList<>(((TreeMap<?, ?>) expression[2]).values());
            }
        }
        return where;
    }

    private static int compare(JsonElement value, String wanted) {
        if (value.getAsJsonPrimitive().isNumber()) {
            return Double.compare(value.getAsDouble(), Double.parseDouble(wanted));
        }
        return value.getAsString().compareTo(wanted);
    }

    private static boolean matches(JsonObject fields, Object[] expression) throws StubServer.ApiException {
        String field = (String) expression[0];
        String operator = (String) expression[1];
        JsonElement value = fields.get(field);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (operator.equals("in") || operator.equals("not in")) {
            List<?> values = expression[2] instanceof List ? (List<?>) expression[2] : new ArrayList<>();
            boolean in = false;
            for (Object wanted : values) {
                in |= compare(value, (String) wanted) == 0;
            }
            return in == operator.equals("in");
        }
        String wanted = expression[2] == null ? "" : expression[2].toString();
        switch (operator) {
            case "=":
                return compare(value, wanted) == 0;
            case "!=":
                return compare(value, wanted) != 0;
            case ">":
                return compare(value, wanted) > 0;
            case ">=":
                return compare(value, wanted) >= 0;
            case "<":
                return compare(value, wanted) < 0;
            case "<=":
                return compare(value, wanted) <= 0;
            default:
                throw new StubServer.ApiException("不支持的条件: " + operator);
        }
    }

    /** The table's rows of the user's agent that meet every where expression, in order. */
    List<JsonObject> select(Table table, JsonObject user, Map<String, String> query) throws StubServer.ApiException {
        List<Object[]> where = where(query);
        String agent = user.getAsJsonObject("agent").get("code").getAsString();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table.rows) {
            JsonObject fields = table.fields(row);
            if (fields.has("agent_code") && !fields.get("agent_code").getAsString().equals(agent)) {
                continue;
            }
            boolean all = true;
            for (Object[] expression : where) {
                all &= matches(fields, expression);
            }
            if (all) {
                found.add(row);
            }
        }
        return found;
    }

    /** offset and limit of a page; a limit of -1, or none, is every row from offset on. */
    static List<JsonObject> page(List<JsonObject> rows, Map<String, String> query) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : -1;
        int end = limit < 0 ? rows.size() : Math.min(rows.size(), offset + limit);
        return offset >= end ? new ArrayList<JsonObject>() : new ArrayList<>(rows.subList(offset, end));
    }

    /** Adds or replaces rows (by the key field) and marks the table changed now. */
    void put(String name, String keyField, List<JsonObject> newRows) {
        Table table = tables.get(name);
        String now = now();
        for (JsonObject row : newRows) {
            JsonObject fields = table.fields(row);
            fields.addProperty("last_update_date", now);
            String key = fields.get(keyField).getAsString();
            table.rows.removeIf(old -> table.fields(old).get(keyField).getAsString().equals(key));
            table.rows.add(row);
        }
        table.updateDate = now;
    }

    private void routeTable(String path, String name) {
        server.routeForUser("GET " + path + "/count", request -> select(tables.get(name), request.user, request.query).size());
        server.routeForUser("GET " + path, request -> page(select(tables.get(name), request.user, request.query), request.query));
    }

    void register() {
        server.routePrefixForUser("GET /api1/common/business_data_update/", request -> {
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            Table table = tables.get(name);
            if (table == null) {
                return null;
            }
            JsonObject update = new JsonObject();
            update.addProperty("rec_id", name);
            update.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
            update.addProperty("table_name", name);
            update.addProperty("update_date", table.updateDate);
            return update;
        });
        routeTable("/api1/customer/emp_cust_rel", "t_employee_customer_relation");
        routeTable("/api1/customer/info", "t_customer");
        routeTable("/api1/goods/info", "t_goods");
        routeTable("/api1/goods/attribute", "t_goods_attribute");
        routeTable("/api1/promotion/recommend_goods", "t_recommend_goods");
        routeTable("/api1/price/goods_rel", "t_goods_price_set_relation");
        routeTable("/api1/sales/bill", "t_sales_bill");
        routeTable("/api1/promotion/activity", "t_sales_promotion_activity");
        routeTable("/api1/inventory/inv_org_rel", "t_inv_org_relation");
        routeTable("/api1/inventory/info", "t_inventory");
        routeTable("/api1/inventory/goods_amount", "t_inv_goods_available_amount");
        routeTable("/api1/store/task", "t_store_display_task");
        routeTable("/api1/store/feedback", "t_store_display_feedback");
        // the customers the user serves, by the employee-customer relations
        server.routeForUser("GET /api1/customer/info/owned", request -> {
            List<String> owned = new ArrayList<>();
            for (JsonObject relation : tables.get("t_employee_customer_relation").rows) {
                if (relation.get("employee_id").getAsString().equals(request.user.get("busi_user_id").getAsString())) {
                    owned.add(relation.get("customer_id").getAsString());
                }
            }
            List<JsonObject> customers = new ArrayList<>();
            for (JsonObject customer : select(tables.get("t_customer"), request.user, request.query)) {
                if (owned.contains(customer.get("customer_id").getAsString())) {
                    customers.add(customer);
                }
            }
            return customers;
        });
        server.routeForUser("GET /api1/goods/info/prohibit", request -> request.user.get("prohibit_goods"));
    }
}
