/*
 * Part of the stand-in for the app's backend server: the shop-information pages the app opens in
 * its WebView. Each page asks the app's JavaScript bridge (appInfoDispose) who the user is, lists
 * the stores bound to that salesman or the agent's stores not bound to him, or takes a new store's
 * information; the page's back event and its close button go back to the app through the bridge.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ShopInfo {

    private static final String PATH = "/static/module/shopInfo/";

    private final StubServer server;

    ShopInfo(StubServer server) {
        this.server = server;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** A page that knows its user: without ?login= it asks the bridge and loads itself for that user. */
    private static StubServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>"
                + "var user = JSON.parse(window.appInfoDispose.getUser());"
                + "if (location.search.indexOf('login=') < 0) {"
                + " location.replace(location.pathname + '?login=' + encodeURIComponent(user.login_name)); }"
                + "function onBackEvent() { window.appInfoDispose.onBackAction(); }"
                + "</script></head><body><h1>" + title + "</h1>" + body
                + "<button onclick=\"window.appInfoDispose.onExitWebView()\">关闭</button></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject user(Map<String, String> query) {
        return server.accounts.by("login_name", query.getOrDefault("login", ""));
    }

    /** The agent's enabled stores that are, or are not, bound to the user. */
    private String stores(JsonObject user, boolean bound) {
        if (user == null) {
            return "";
        }
        List<String> mine = new ArrayList<>();
        for (JsonObject relation : server.tables.table("t_employee_customer_relation").rows) {
            if (Stores.text(relation, "employee_id").equals(Stores.text(user, "busi_user_id"))) {
                mine.add(Stores.text(relation, "customer_id"));
            }
        }
        StringBuilder list = new StringBuilder("<ul>");
        for (JsonObject customer : server.tables.table("t_customer").rows) {
            if (Stores.text(customer, "agent_code").equals(user.getAsJsonObject("agent").get("code").getAsString())
                    && Stores.text(customer, "status").equals("enable") && mine.contains(Stores.text(customer, "customer_id")) == bound) {
                list.append("<li>").append(escape(Stores.text(customer, "title"))).append(" · ")
                        .append(escape(Stores.text(customer, "address"))).append("</li>");
            }
        }
        return list.append("</ul>").toString();
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    void register() {
        server.route("GET " + PATH + "clientList.html", request -> page("已绑定商店", stores(user(request.query), true)));
        server.route("GET " + PATH + "shopList.html", request -> page("未绑定商店", stores(user(request.query), false)));
        server.route("GET " + PATH + "newAdd.html", request -> page("新增商店",
                "<form method=\"post\" action=\"newAdd.html?login=" + escape(request.query.getOrDefault("login", "")) + "\">"
                        + "<input name=\"title\" placeholder=\"商店名称\"><input name=\"address\" placeholder=\"地址\">"
                        + "<input name=\"contacts\" placeholder=\"联系人\"><input name=\"mobile\" placeholder=\"手机\">"
                        + "<button type=\"submit\">提交</button></form>"));
        // a new store's information, kept for the back office with who sent it
        server.route("POST " + PATH + "newAdd.html", request -> {
            JsonObject user = user(request.query);
            Map<String, String> fields = form(request.raw);
            if (user == null || fields.getOrDefault("title", "").isEmpty() || fields.getOrDefault("address", "").isEmpty()) {
                return page("新增商店", "<p>请填写商店名称和地址</p>");
            }
            JsonObject shop = new JsonObject();
            shop.addProperty("shop_id", "S_" + UUID.randomUUID());
            shop.add("agent_code", user.getAsJsonObject("agent").get("code"));
            shop.add("reported_by", user.get("busi_user_id"));
            for (Map.Entry<String, String> field : fields.entrySet()) {
                shop.addProperty(field.getKey(), field.getValue());
            }
            server.tables.put("t_shop_info", "shop_id", java.util.Collections.singletonList(shop));
            return page("新增商店", "<p>已提交: " + escape(fields.get("title")) + "</p>");
        });
    }
}
