/*
 * Part of the stand-in for the app's backend server: the manager's report figures, computed from
 * the business tables of the user's agent. Sales come from the bills (their totals, their lines'
 * goods and brands, their salesmen and branches), targets from t_sales_target, visits from
 * t_store_visit, and the stock's health from the stock against each goods' sales of the last 30
 * days.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.function.Predicate;

class Reports {

    /** The days of sales that the stock's days are measured against. */
    private static final int SALES_DAYS = 30;

    private final StubServer server;

    Reports(StubServer server) {
        this.server = server;
    }

    private List<JsonObject> rows(String table, StubServer.Request request) throws StubServer.ApiException {
        return server.tables.select(server.tables.table(table), request.user, new HashMap<>());
    }

    private static String text(JsonObject row, String field) {
        return Stores.text(row, field);
    }

    private static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** A day ("yyyy-MM-dd") or month ("yyyy-MM") this many days or months from now, in the agent's time zone. */
    private static String date(int field, int amount, String pattern) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
        calendar.add(field, amount);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    private static Predicate<String> thisMonth() {
        String month = date(Calendar.MONTH, 0, "yyyy-MM");
        return date -> date.startsWith(month);
    }

    private static Predicate<String> sameMonthLastYear() {
        String month = date(Calendar.YEAR, -1, "yyyy-MM");
        return date -> date.startsWith(month);
    }

    private static Predicate<String> daysAgo(int days) {
        String day = date(Calendar.DAY_OF_MONTH, -days, "yyyy-MM-dd");
        return date -> date.startsWith(day);
    }

    /** The mains of the agent's bills sold in the period. */
    private List<JsonObject> bills(StubServer.Request request, Predicate<String> period) throws StubServer.ApiException {
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject bill : rows("t_sales_bill", request)) {
            if (period.test(text(bill.getAsJsonObject("main"), "sale_date"))) {
                bills.add(bill);
            }
        }
        return bills;
    }

    private static double total(List<JsonObject> bills) {
        double total = 0;
        for (JsonObject bill : bills) {
            total += bill.getAsJsonObject("main").get("total").getAsDouble();
        }
        return round(total);
    }

    /** Bill totals summed by a key of the bill, largest first. */
    private static Map<String, Double> totalsBy(List<JsonObject> bills, Function<JsonObject, String> key) {
        Map<String, Double> totals = new HashMap<>();
        for (JsonObject bill : bills) {
            totals.merge(key.apply(bill.getAsJsonObject("main")), bill.getAsJsonObject("main").get("total").getAsDouble(), Double::sum);
        }
        return sorted(totals);
    }

    /** Largest first; equal ones by their keys. */
    private static <N extends Number> Map<String, N> sorted(Map<String, N> values) {
        Map<String, N> sorted = new LinkedHashMap<>();
        values.entrySet().stream().sorted((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey())
                : Double.compare(b.getValue().doubleValue(), a.getValue().doubleValue())).forEach(entry -> sorted.put(entry.getKey(), entry.getValue()));
        return sorted;
    }

    private String name(StubServer.Request request, String table, String idField, String id) throws StubServer.ApiException {
        for (JsonObject row : rows(table, request)) {
            if (text(row, idField).equals(id)) {
                return text(row, "name");
            }
        }
        return id;
    }

    /** This month's target of a branch or salesman (kind "org" or "employee"), 0 when none is set. */
    private double target(StubServer.Request request, String kind, String refId) throws StubServer.ApiException {
        for (JsonObject target : rows("t_sales_target", request)) {
            if (text(target, "kind").equals(kind) && text(target, "ref_id").equals(refId)
                    && text(target, "year").equals(date(Calendar.MONTH, 0, "yyyy")) && text(target, "month").equals(date(Calendar.MONTH, 0, "M"))) {
                return target.get("target_amount").getAsDouble();
            }
        }
        return 0;
    }

    /** Sales by branch or salesman: name, gross, and with targets the target and its completion (%). */
    private List<JsonObject> sales(StubServer.Request request, List<JsonObject> bills, String by, boolean targets) throws StubServer.ApiException {
        List<JsonObject> sales = new ArrayList<>();
        for (Map.Entry<String, Double> entry : totalsBy(bills, main -> text(main, by.equals("org") ? "org_id" : "employee_id")).entrySet()) {
            JsonObject row = new JsonObject();
            if (by.equals("org")) {
                row.addProperty("org_id", entry.getKey());
                row.addProperty("org_name", name(request, "t_org", "org_id", entry.getKey()));
            } else {
                row.addProperty("employee_name", name(request, "t_employee", "employee_id", entry.getKey()));
            }
            row.addProperty("gross_amount", round(entry.getValue()));
            if (targets) {
                double target = target(request, by, entry.getKey());
                row.addProperty("target_amount", target);
                row.addProperty("complete_rate", target > 0 ? round(entry.getValue() * 100 / target) : 0);
            }
            sales.add(row);
        }
        return sales;
    }

    private static JsonObject lastTwo(Object today, Object yesterday) {
        JsonObject days = new JsonObject();
        days.add("today", StubServer.GSON.toJsonTree(today));
        days.add("yesterday", StubServer.GSON.toJsonTree(yesterday));
        return days;
    }

    private List<JsonObject> brandSales(StubServer.Request request, Predicate<String> period) throws StubServer.ApiException {
        Map<String, String> brands = new HashMap<>();
        for (JsonObject goods : rows("t_goods", request)) {
            brands.put(text(goods, "goods_id"), text(goods, "brand"));
        }
        Map<String, Double> sums = new HashMap<>();
        for (JsonObject bill : bills(request, period)) {
            for (JsonElement element : bill.getAsJsonArray("details")) {
                JsonObject detail = element.getAsJsonObject();
                sums.merge(brands.getOrDefault(text(detail, "goods_id"), ""), detail.get("amount").getAsDouble() * detail.get("price").getAsDouble(), Double::sum);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Double> entry : sorted(sums).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("brand", entry.getKey());
            row.addProperty("gross_amount", round(entry.getValue()));
            list.add(row);
        }
        return list;
    }

    /** The number of different stores each salesman ordered for or visited in the period, most first. */
    private List<JsonObject> storesBy(StubServer.Request request, String table, Predicate<String> period) throws StubServer.ApiException {
        Map<String, Set<String>> stores = new HashMap<>();
        for (JsonObject row : rows(table, request)) {
            JsonObject fields = server.tables.table(table).fields(row);
            if (period.test(text(fields, table.equals("t_store_visit") ? "visit_date" : "sale_date"))) {
                stores.computeIfAbsent(text(fields, "employee_id"), id -> new HashSet<>()).add(text(fields, "customer_id"));
            }
        }
        Map<String, Integer> counts = new HashMap<>();
        stores.forEach((employee, customers) -> counts.put(employee, customers.size()));
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : sorted(counts).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("employee_name", name(request, "t_employee", "employee_id", entry.getKey()));
            row.addProperty("amount", entry.getValue());
            list.add(row);
        }
        return list;
    }

    private Map<String, Double> prices(StubServer.Request request) throws StubServer.ApiException {
        Map<String, Double> prices = new HashMap<>();
        for (JsonObject relation : rows("t_goods_price_set_relation", request)) {
            if (text(relation, "price_set_id").equals("ps1")) {
                prices.put(text(relation, "goods_id"), relation.get("sales_price").getAsDouble());
            }
        }
        return prices;
    }

    /** Each goods in stock: [goods id, amount in stock, days the stock lasts at its last 30 days' sales]. */
    private List<Object[]> stock(StubServer.Request request) throws StubServer.ApiException {
        String since = date(Calendar.DAY_OF_MONTH, -SALES_DAYS, "yyyy-MM-dd");
        Map<String, Double> sold = new HashMap<>();
        for (JsonObject bill : bills(request, date -> date.compareTo(since) >= 0)) {
            for (JsonElement detail : bill.getAsJsonArray("details")) {
                sold.merge(text(detail.getAsJsonObject(), "goods_id"), detail.getAsJsonObject().get("amount").getAsDouble(), Double::sum);
            }
        }
        Map<String, Integer> amounts = new LinkedHashMap<>();
        for (JsonObject amount : rows("t_inv_goods_available_amount", request)) {
            amounts.merge(text(amount, "goods_id"), amount.get("available_amount").getAsInt(), Integer::sum);
        }
        List<Object[]> stock = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : amounts.entrySet()) {
            double perDay = sold.getOrDefault(entry.getKey(), 0.0) / SALES_DAYS;
            stock.add(new Object[]{entry.getKey(), entry.getValue(), perDay > 0 ? round(entry.getValue() / perDay) : Double.MAX_VALUE});
        }
        return stock;
    }

    void register() {
        server.routeForUser("GET /api1/report/sales/month/current", request -> total(bills(request, thisMonth())));
        server.routeForUser("GET /api1/report/sales/day/last2", request ->
                lastTwo(total(bills(request, daysAgo(0))), total(bills(request, daysAgo(1)))));
        server.routeForUser("GET /api1/report/target", request -> {
            List<JsonObject> targets = new ArrayList<>();
            for (JsonObject target : server.tables.select(server.tables.table("t_sales_target"), request.user, request.query)) {
                JsonObject row = new JsonObject();
                row.add("target_amount", target.get("target_amount"));
                targets.add(row);
            }
            return targets;
        });
        server.routeForUser("GET /api1/report/sales/org/month/current", request ->
                sales(request, bills(request, thisMonth()), "org", "1".equals(request.query.get("target"))));
        server.routeForUser("GET /api1/report/sales/org/day/last2", request ->
                lastTwo(sales(request, bills(request, daysAgo(0)), "org", false), sales(request, bills(request, daysAgo(1)), "org", false)));
        server.routeForUser("GET /api1/report/sales/employee/month/current", request ->
                sales(request, bills(request, thisMonth()), "employee", "1".equals(request.query.get("target"))));
        server.routeForUser("GET /api1/report/sales/employee/day/last2", request -> lastTwo(
                sales(request, bills(request, daysAgo(0)), "employee", false), sales(request, bills(request, daysAgo(1)), "employee", false)));
        server.routeForUser("GET /api1/report/sales/brand/month/current", request -> brandSales(request, thisMonth()));
        server.routeForUser("GET /api1/report/sales/brand/month/last_year_current", request -> brandSales(request, sameMonthLastYear()));
        server.routeForUser("GET /api1/report/store_order_count/month/current", request -> {
            Set<String> stores = new HashSet<>();
            for (JsonObject bill : bills(request, thisMonth())) {
                stores.add(text(bill.getAsJsonObject("main"), "customer_id"));
            }
            return stores.size();
        });
        // stores ordered from in each month of this year so far
        server.routeForUser("GET /api1/report/store_order_count/month", request -> {
            List<JsonObject> months = new ArrayList<>();
            int month = Integer.parseInt(date(Calendar.MONTH, 0, "M"));
            for (int m = 1; m <= month; m++) {
                String yearMonth = date(Calendar.MONTH, 0, "yyyy-") + String.format("%02d", m);
                Set<String> stores = new HashSet<>();
                for (JsonObject bill : bills(request, date -> date.startsWith(yearMonth))) {
                    stores.add(text(bill.getAsJsonObject("main"), "customer_id"));
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("amount", stores.size());
                entry.addProperty("extract_date", yearMonth);
                months.add(entry);
            }
            return months;
        });
        server.routeForUser("GET /api1/report/store_order_count/employee/month/current", request -> storesBy(request, "t_sales_bill", thisMonth()));
        server.routeForUser("GET /api1/report/store_order_count/employee/day/last2", request ->
                lastTwo(storesBy(request, "t_sales_bill", daysAgo(0)), storesBy(request, "t_sales_bill", daysAgo(1))));
        server.routeForUser("GET /api1/report/store_visit_count/employee/month/current", request -> storesBy(request, "t_store_visit", thisMonth()));
        server.routeForUser("GET /api1/report/store_visit_count/employee/day/last2", request ->
                lastTwo(storesBy(request, "t_store_visit", daysAgo(0)), storesBy(request, "t_store_visit", daysAgo(1))));
        // sales per month: all of last year, and this year so far
        server.routeForUser("GET /api1/report/sales/yoy", request -> {
            int month = Integer.parseInt(date(Calendar.MONTH, 0, "M"));
            double[] last = new double[12];
            double[] current = new double[month];
            for (int m = 1; m <= 12; m++) {
                String lastYear = date(Calendar.YEAR, -1, "yyyy-") + String.format("%02d", m);
                last[m - 1] = total(bills(request, date -> date.startsWith(lastYear)));
                if (m <= month) {
                    String thisYear = date(Calendar.MONTH, 0, "yyyy-") + String.format("%02d", m);
                    current[m - 1] = total(bills(request, date -> date.startsWith(thisYear)));
                }
            }
            JsonObject yoy = new JsonObject();
            yoy.add("last", StubServer.GSON.toJsonTree(last));
            yoy.add("current", StubServer.GSON.toJsonTree(current));
            return yoy;
        });
        // the stock's worth at the default price set's prices
        server.routeForUser("GET /api1/report/inv/amount", request -> {
            Map<String, Double> prices = prices(request);
            double worth = 0;
            for (Object[] goods : stock(request)) {
                worth += prices.getOrDefault((String) goods[0], 0.0) * (Integer) goods[1];
            }
            return round(worth);
        });
        // the stock's worth by health: poor from the poor days on, slow from the slow days on
        server.routeForUser("GET /api1/report/inv/health/info", request -> {
            double poorDays = Double.parseDouble(request.query.getOrDefault("poor_sales_inv_day", "60"));
            double slowDays = Double.parseDouble(request.query.getOrDefault("slow_sales_inv_day", "30"));
            Map<String, Double> prices = prices(request);
            JsonObject health = new JsonObject();
            double[] worth = new double[3];
            for (Object[] goods : stock(request)) {
                double days = (Double) goods[2];
                worth[days >= poorDays ? 2 : days >= slowDays ? 1 : 0] += prices.getOrDefault((String) goods[0], 0.0) * (Integer) goods[1];
            }
            health.addProperty("normal", round(worth[0]));
            health.addProperty("slow", round(worth[1]));
            health.addProperty("poor", round(worth[2]));
            return health;
        });
        // the goods whose stock lasts the given days or more, longest first
        server.routePrefixForUser("GET /api1/report/inv/goods/poor_sales/", request -> {
            double days = Double.parseDouble(request.path.substring(request.path.lastIndexOf('/') + 1));
            List<Object[]> poor = new ArrayList<>();
            for (Object[] goods : stock(request)) {
                if ((Double) goods[2] >= days) {
                    poor.add(goods);
                }
            }
            poor.sort((a, b) -> Double.compare((Double) b[2], (Double) a[2]));
            List<JsonObject> list = new ArrayList<>();
            for (Object[] goods : poor) {
                JsonObject row = new JsonObject();
                row.addProperty("goods_title", titleOf(request, (String) goods[0]));
                row.addProperty("sum", (Integer) goods[1]);
                row.addProperty("inv_days", (Double) goods[2] == Double.MAX_VALUE ? 9999 : (Double) goods[2]);
                list.add(row);
            }
            return list;
        });
    }

    private String titleOf(StubServer.Request request, String goodsId) throws StubServer.ApiException {
        for (JsonObject goods : rows("t_goods", request)) {
            if (text(goods, "goods_id").equals(goodsId)) {
                return text(goods, "title");
            }
        }
        return goodsId;
    }
}
