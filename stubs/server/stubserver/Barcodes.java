/*
 * Part of the stand-in for the app's backend server: the manufacturers' barcode library that the
 * salesmen fill (codes first, details later), and a stand-in of the public barcode lookup site the
 * app reads those details from: its result page, GB2312 HTML, for the products in
 * seed/barcode_site.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

class Barcodes {

    private final StubServer server;
    private final JsonObject site;

    Barcodes(StubServer server) {
        this.server = server;
        site = StubServer.seed("barcode_site.json").getAsJsonObject();
    }

    private static JsonObject succeed(boolean succeed) {
        JsonObject answer = new JsonObject();
        answer.addProperty("succeed", succeed);
        return answer;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The site's result page for a code: one result block, empty when the site doesn't know it. */
    private String resultPage(String code) {
        JsonObject product = site.has(code) ? site.getAsJsonObject(code) : null;
        StringBuilder page = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">"
                + "<title>条码查询</title></head><body><div class=\"result\">");
        if (product != null) {
            page.append("<dl class=\"p-supplier\"><dt>品牌</dt><dd>").append(escape(Stores.text(product, "brand"))).append("</dd></dl>")
                    .append("<a id=\"repList_ctl00_firmLink\" href=\"#\">").append(escape(Stores.text(product, "company"))).append("</a>")
                    .append("<a id=\"repList_ctl00_herl\" href=\"").append(escape(Stores.text(product, "image"))).append("\">图片</a>")
                    .append("<dl class=\"p-info\"><dd>").append(code).append("</dd><dd>").append(escape(Stores.text(product, "name")))
                    .append("</dd><dd>").append(escape(Stores.text(product, "spec"))).append("</dd><dd>")
                    .append(escape(Stores.text(product, "descrip"))).append("</dd></dl>");
        }
        return page.append("</div></body></html>").toString();
    }

    void register() {
        // codes the salesman collected; known codes stay as they are
        server.routeForUser("POST /api/salesman/barcodeLibrary/batch", request -> {
            List<JsonObject> added = new ArrayList<>();
            for (JsonElement code : request.body.getAsJsonObject().getAsJsonArray("barcodes")) {
                if (!code.getAsString().matches("[0-9]{6,30}")) {
                    return succeed(false);
                }
                if (server.stores.find("t_barcode_library", "barcode", code.getAsString(), request.user) == null) {
                    JsonObject entry = new JsonObject();
                    entry.add("barcode", code);
                    entry.add("collected_by", request.user.get("busi_user_id"));
                    entry.addProperty("complete", false);
                    added.add(entry);
                }
            }
            server.tables.put("t_barcode_library", "barcode", added);
            return succeed(true);
        });
        // details of collected codes make them complete
        server.routeForUser("PUT /api/salesman/barcodeLibrary/batch", request -> {
            List<JsonObject> changed = new ArrayList<>();
            for (JsonElement element : request.body.getAsJsonObject().getAsJsonArray("barcodeLibs")) {
                JsonObject detail = element.getAsJsonObject();
                JsonObject entry = server.stores.find("t_barcode_library", "barcode", Stores.text(detail, "barcode"), request.user);
                if (entry == null) {
                    return succeed(false);
                }
                JsonObject copy = entry.deepCopy();
                for (String field : new String[]{"name", "spec", "descrip", "brand", "company", "image"}) {
                    if (detail.has(field)) {
                        copy.add(field, detail.get(field));
                    }
                }
                copy.addProperty("complete", !Stores.text(copy, "name").isEmpty());
                changed.add(copy);
            }
            server.tables.put("t_barcode_library", "barcode", changed);
            return succeed(true);
        });
        server.routePrefixForUser("GET /api/salesman/barcodeLibrary/", request -> {
            String code = request.path.replace("/api/salesman/barcodeLibrary/", "").replace("/isComplete", "");
            JsonObject entry = server.stores.find("t_barcode_library", "barcode", code, request.user);
            JsonObject answer = succeed(true);
            answer.addProperty("complete", entry != null && entry.get("complete").getAsBoolean());
            return answer;
        });
        server.route("GET /searchResult2.aspx", request -> new StubServer.Raw("text/html; charset=gb2312",
                resultPage(request.query.getOrDefault("keyword", "")).getBytes(Charset.forName("GB2312"))));
    }
}
