/*
 * Part of the stand-in for the app's backend server: the salesmen's orders. Sales bills are
 * checked (store, goods, amounts, prices), numbered, given the stock they lack, and kept with the
 * synced bills; a salesman's new stores get their relation; each bill is drawn once for an award
 * by the agent's reward rule (seed/rewards.json), which goes to the salesman's reward account; a
 * bill's download link gives its lines as CSV on the day it was asked for. The reward account:
 * its balance, its records, and withdrawals of the whole balance from 100 on.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

class Orders {

    private final StubServer server;
    private final JsonObject rule;
    private final AtomicInteger billNumbers = new AtomicInteger(1000);
    private final java.util.Map<String, String[]> links = new java.util.concurrent.ConcurrentHashMap<>();

    Orders(StubServer server) {
        this.server = server;
        rule = StubServer.seed("rewards.json").getAsJsonObject();
    }

    private static String text(JsonObject row, String field) {
        return Stores.text(row, field);
    }

    /** The error of one bill: of its transaction, its main part, or its first bad detail. */
    private static JsonObject billError(String part, JsonObject error) {
        JsonObject bill = new JsonObject();
        if (part.equals("details")) {
            JsonArray details = new JsonArray();
            details.add(error);
            bill.add(part, details);
        } else {
            bill.add(part, error);
        }
        return bill;
    }

    /** The stock of the goods in the inventory, or 0. */
    private int available(String invId, String goodsId, JsonObject user) throws StubServer.ApiException {
        for (JsonObject amount : server.tables.select(server.tables.table("t_inv_goods_available_amount"), user, new java.util.HashMap<>())) {
            if (text(amount, "inv_id").equals(invId) && text(amount, "goods_id").equals(goodsId)) {
                return amount.get("available_amount").getAsInt();
            }
        }
        return 0;
    }

    private JsonObject check(JsonObject combination, JsonObject user) throws StubServer.ApiException {
        JsonObject main = combination.getAsJsonObject("main");
        String svtx = text(combination, "svtx_id");
        if (server.stores.find("t_sales_bill", "bill_id", text(main, "bill_id"), user) != null) {
            return billError("svtx", Stores.error(svtx, "succSvtxError", "订单已提交"));
        }
        JsonObject customer = server.stores.find("t_customer", "customer_id", text(main, "customer_id"), user);
        if (customer == null || !text(customer, "status").equals("enable")) {
            return billError("main", Stores.error(text(main, "bill_id"), "customerError", "商店不存在或已停用"));
        }
        if (server.stores.find("t_inventory", "inv_id", text(main, "inv_id"), user) == null) {
            return billError("main", Stores.error(text(main, "bill_id"), "inventoryError", "仓库不存在"));
        }
        JsonArray details = combination.getAsJsonArray("details");
        if (details == null || details.size() == 0) {
            return billError("main", Stores.error(text(main, "bill_id"), "emptyBillError", "订单没有商品"));
        }
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject goods = server.stores.find("t_goods", "goods_id", text(detail, "goods_id"), user);
            String problem = goods == null || !text(goods, "status").equals("enable") ? "商品不存在或已下架"
                    : user.getAsJsonArray("prohibit_goods").toString().matches(".*\\b" + text(goods, "goods_id") + "\\b.*") ? "商品禁止销售"
                    : detail.get("amount").getAsInt() <= 0 ? "商品数量错误"
                    : detail.get("price").getAsDouble() < 0 ? "商品价格错误" : null;
            if (problem != null) {
                return billError("details", Stores.error(text(detail, "detail_id"), "goodsError", problem));
            }
        }
        return null;
    }

    /** The bill's lines as CSV: its code and store, then goods, amount, price and missing stock. */
    private String export(JsonObject bill) {
        JsonObject main = bill.getAsJsonObject("main");
        StringBuilder csv = new StringBuilder("订单,商店,商品,数量,单价,缺货\n");
        for (JsonElement element : bill.getAsJsonArray("details")) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject goods = null;
            for (JsonObject row : server.tables.table("t_goods").rows) {
                goods = text(row, "goods_id").equals(text(detail, "goods_id")) ? row : goods;
            }
            csv.append(text(main, "code")).append(',').append(text(main, "customer_title")).append(',')
                    .append(goods == null ? text(detail, "goods_id") : text(goods, "title")).append(',').append(text(detail, "amount"))
                    .append(',').append(text(detail, "price")).append(',').append(text(detail, "short_amount")).append('\n');
        }
        return csv.toString();
    }

    /** The user's reward records, newest first; withdrawals that failed are not counted. */
    private List<JsonObject> records(JsonObject user) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : server.tables.table("t_reward_record").rows) {
            if (text(record, "employee_id").equals(text(user, "busi_user_id"))) {
                records.add(record);
            }
        }
        records.sort((a, b) -> text(b, "date").compareTo(text(a, "date")));
        return records;
    }

    private double balance(JsonObject user) {
        double balance = 0;
        for (JsonObject record : records(user)) {
            boolean in = text(record, "type").equals("in");
            balance += in ? record.get("amount").getAsDouble() : text(record, "status").equals("failed") ? 0 : -record.get("amount").getAsDouble();
        }
        return BigDecimal.valueOf(balance).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    void register() {
        server.routeForUser("GET /api1/reward/account/total", request -> {
            double won = 0;
            for (JsonObject record : records(request.user)) {
                won += text(record, "type").equals("in") ? record.get("amount").getAsDouble() : 0;
            }
            JsonObject total = new JsonObject();
            total.addProperty("amouny", won);
            total.addProperty("paying_amount", balance(request.user));
            return total;
        });
        server.routeForUser("GET /api1/reward/account/history", request -> {
            List<JsonObject> period = new ArrayList<>();
            for (JsonObject record : records(request.user)) {
                String date = text(record, "date");
                if (date.compareTo(request.query.getOrDefault("from", "")) >= 0 && date.compareTo(request.query.getOrDefault("to", "9")) <= 0) {
                    period.add(record);
                }
            }
            return period;
        });
        // the whole balance is paid out to the given account once it reaches 100
        server.routeForUser("POST /api1/reward/account/pay_apply", request -> {
            String mobile = request.dataString("mobile");
            String account = request.dataString("account");
            String type = request.dataString("account_type");
            double balance = balance(request.user);
            if (mobile == null || !mobile.matches("1\\d{10}") || account == null || account.isEmpty() || !("wx".equals(type) || "zfb".equals(type))) {
                throw new StubServer.ApiException("提现信息不完整");
            }
            if (balance < 100) {
                throw new StubServer.ApiException("余额不足100元");
            }
            JsonObject record = new JsonObject();
            record.addProperty("record_id", "W_" + UUID.randomUUID());
            record.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
            record.add("employee_id", request.user.get("busi_user_id"));
            record.addProperty("type", "out");
            record.addProperty("title", "提现到" + ("wx".equals(type) ? "微信" : "支付宝") + " " + account);
            record.addProperty("amount", balance);
            record.addProperty("status", "submit");
            record.addProperty("mobile", mobile);
            record.addProperty("date", Tables.now());
            server.tables.put("t_reward_record", "record_id", java.util.Collections.singletonList(record));
            return balance;
        });
        server.routeForUser("GET /api1/sales/bill/link", request -> {
            if (server.stores.find("t_sales_bill", "bill_id", request.query.getOrDefault("id", ""), request.user) == null) {
                throw new StubServer.ApiException("订单不存在");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            links.put(token, new String[]{request.query.get("id"), Tables.now().substring(0, 10), text(request.user, "id")});
            return server.rootUrl() + "/share/sales_bill/" + token + ".csv";
        });
        server.routePrefix("GET /share/sales_bill/", request -> {
            String[] link = links.get(request.path.substring(request.path.lastIndexOf('/') + 1).replace(".csv", ""));
            if (link == null || !link[1].equals(Tables.now().substring(0, 10))) {
                throw new StubServer.ApiException(404, "链接已失效");
            }
            JsonObject bill = server.stores.find("t_sales_bill", "bill_id", link[0], server.accounts.byId(link[2]));
            return new StubServer.Raw("text/csv; charset=utf-8", export(bill).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        server.routeForUser("POST /api2/sales/bill", request -> {
            JsonElement data = request.data();
            if (data == null || !data.isJsonArray()) {
                throw new StubServer.ApiException("数据格式错误");
            }
            JsonArray errors = new JsonArray();
            List<JsonObject> bills = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray()) {
                JsonObject combination = element.getAsJsonObject();
                JsonObject error = check(combination, request.user);
                if (error != null) {
                    errors.add(error);
                }
                bills.add(combination);
            }
            if (errors.size() > 0) {
                throw new StubServer.ApiException(errors);
            }
            String now = Tables.now();
            List<JsonObject> mains = new ArrayList<>();
            for (JsonObject bill : bills) {
                JsonObject main = bill.getAsJsonObject("main");
                main.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
                main.addProperty("code", "SB" + billNumbers.incrementAndGet());
                main.addProperty("status", "submit");
                main.addProperty("creator_type", "salesman");
                main.add("created_by", request.user.get("busi_user_id"));
                main.add("last_updated_by", request.user.get("busi_user_id"));
                main.addProperty("creation_date", now);
                main.addProperty("sale_date", now);
                for (JsonElement element : bill.getAsJsonArray("details")) {
                    JsonObject detail = element.getAsJsonObject();
                    int lacking = detail.get("amount").getAsInt() - available(text(main, "inv_id"), text(detail, "goods_id"), request.user);
                    detail.addProperty("short_amount", Math.max(0, lacking));
                    detail.add("agent_code", main.get("agent_code"));
                }
                mains.add(main);
            }
            server.tables.put("t_sales_bill", "bill_id", bills);
            return mains;
        });
        // the relation of a salesman to a store he ordered for, at the store's price set and kind
        server.routeForUser("POST /api1/customer/emp_cust_rel", request -> {
            List<JsonObject> relations = new ArrayList<>();
            for (JsonElement element : request.data().getAsJsonArray()) {
                JsonObject relation = element.getAsJsonObject();
                JsonObject customer = server.stores.find("t_customer", "customer_id", text(relation, "customer_id"), request.user);
                if (customer == null) {
                    throw new StubServer.ApiException("商店不存在");
                }
                relation.addProperty("rel_id", "R_" + UUID.randomUUID());
                relation.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
                relation.add("employee_id", request.user.get("busi_user_id"));
                relation.add("price_set_id", customer.get("price_set_id"));
                relation.add("customer_kind", customer.get("kind"));
                relation.addProperty("status", "enable");
                relations.add(relation);
            }
            server.tables.put("t_employee_customer_relation", "rel_id", relations);
            return relations;
        });
        // each of the salesman's bills is drawn once: a bill of at least the rule's total wins the
        // rule's share of it, which is paid into his reward account
        server.routeForUser("POST /api1/reward/sales_bill/draw", request -> {
            List<JsonObject> awards = new ArrayList<>();
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement id : request.data().getAsJsonArray()) {
                JsonObject bill = server.stores.find("t_sales_bill", "bill_id", id.getAsString(), request.user);
                if (bill == null || !text(bill.getAsJsonObject("main"), "employee_id").equals(text(request.user, "busi_user_id"))) {
                    continue;
                }
                JsonObject drawn = server.stores.find("t_reward_record", "draw_ticket", id.getAsString(), request.user);
                JsonObject main = bill.getAsJsonObject("main");
                double total = main.get("total").getAsDouble();
                double price = total >= rule.get("min_bill_total").getAsDouble()
                        ? BigDecimal.valueOf(total * rule.get("rate").getAsDouble()).setScale(2, RoundingMode.HALF_UP).doubleValue() : 0;
                if (drawn == null && price > 0) {
                    JsonObject record = new JsonObject();
                    record.addProperty("record_id", "W_" + UUID.randomUUID());
                    record.add("agent_code", main.get("agent_code"));
                    record.add("employee_id", request.user.get("busi_user_id"));
                    record.addProperty("draw_ticket", id.getAsString());
                    record.addProperty("type", "in");
                    record.addProperty("title", "订单奖励 " + text(main, "code"));
                    record.add("customer_title", main.get("customer_title"));
                    record.addProperty("amount", price);
                    record.addProperty("status", "ok");
                    record.addProperty("date", Tables.now());
                    records.add(record);
                }
                JsonObject award = new JsonObject();
                award.addProperty("draw_ticket", id.getAsString());
                award.addProperty("is_win", drawn == null && price > 0 ? 1 : 0);
                JsonObject detail = new JsonObject();
                detail.addProperty("price", drawn == null ? price : 0);
                award.add("award", detail);
                awards.add(award);
            }
            server.tables.put("t_reward_record", "record_id", records);
            return awards;
        });
    }
}
