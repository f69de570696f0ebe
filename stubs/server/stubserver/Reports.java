/*
 * Part of the stand-in for the app's backend server: the manager's report figures, computed from
 * the business tables of the user's agent.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Reports {

    private final StubServer server;

    Reports(StubServer server) {
        this.server = server;
    }

    private List<JsonObject> rows(String table, StubServer.Request request, Map<String, String> where) throws StubServer.ApiException {
        return server.tables.select(server.tables.table(table), request.user, where);
    }

    /** This month's bills: sale_date from the 1st of the month on. */
    private List<JsonObject> billsOfThisMonth(StubServer.Request request) throws StubServer.ApiException {
        Map<String, String> where = new HashMap<>();
        where.put("where[__exps][0][0]", "sale_date");
        where.put("where[__exps][0][1]", ">=");
        where.put("where[__exps][0][2]", Tables.now().substring(0, 8) + "01 00:00:00");
        return rows("t_sales_bill", request, where);
    }

    void register() {
        server.routeForUser("GET /api1/report/sales/month/current", request -> {
            double total = 0;
            for (JsonObject bill : billsOfThisMonth(request)) {
                total += bill.getAsJsonObject("main").get("total").getAsDouble();
            }
            return total;
        });
        server.routeForUser("GET /api1/report/store_order_count/month/current", request -> {
            Set<String> stores = new HashSet<>();
            for (JsonObject bill : billsOfThisMonth(request)) {
                stores.add(bill.getAsJsonObject("main").get("customer_id").getAsString());
            }
            return stores.size();
        });
        // the stock's worth at the default price set's prices
        server.routeForUser("GET /api1/report/inv/amount", request -> {
            Map<String, Double> prices = new HashMap<>();
            for (JsonObject relation : rows("t_goods_price_set_relation", request, new HashMap<>())) {
                if (relation.get("price_set_id").getAsString().equals("ps1")) {
                    prices.put(relation.get("goods_id").getAsString(), relation.get("sales_price").getAsDouble());
                }
            }
            double worth = 0;
            for (JsonObject amount : rows("t_inv_goods_available_amount", request, new HashMap<>())) {
                Double price = prices.get(amount.get("goods_id").getAsString());
                worth += price == null ? 0 : price * amount.get("available_amount").getAsInt();
            }
            return worth;
        });
        // stores ordered from in each month of this year so far
        server.routeForUser("GET /api1/report/store_order_count/month", request -> {
            String now = Tables.now();
            int month = Integer.parseInt(now.substring(5, 7));
            List<JsonObject> months = new java.util.ArrayList<>();
            for (int m = 1; m <= month; m++) {
                String yearMonth = now.substring(0, 5) + String.format("%02d", m);
                Set<String> stores = new HashSet<>();
                for (JsonObject bill : rows("t_sales_bill", request, new HashMap<>())) {
                    if (bill.getAsJsonObject("main").get("sale_date").getAsString().startsWith(yearMonth)) {
                        stores.add(bill.getAsJsonObject("main").get("customer_id").getAsString());
                    }
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("amount", stores.size());
                entry.addProperty("extract_date", yearMonth);
                months.add(entry);
            }
            return months;
        });
        // sales per month: all of last year, and this year so far
        server.routeForUser("GET /api1/report/sales/yoy", request -> {
            String now = Tables.now();
            int year = Integer.parseInt(now.substring(0, 4));
            int month = Integer.parseInt(now.substring(5, 7));
            double[] last = new double[12];
            double[] current = new double[month];
            for (JsonObject bill : rows("t_sales_bill", request, new HashMap<>())) {
                JsonObject main = bill.getAsJsonObject("main");
                String date = main.get("sale_date").getAsString();
                int billYear = Integer.parseInt(date.substring(0, 4));
                int billMonth = Integer.parseInt(date.substring(5, 7));
                if (billYear == year - 1) {
                    last[billMonth - 1] += main.get("total").getAsDouble();
                } else if (billYear == year && billMonth <= month) {
                    current[billMonth - 1] += main.get("total").getAsDouble();
                }
            }
            JsonObject yoy = new JsonObject();
            yoy.add("last", StubServer.GSON.toJsonTree(last));
            yoy.add("current", StubServer.GSON.toJsonTree(current));
            return yoy;
        });
    }
}
