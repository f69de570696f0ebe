/*
 * Stand-in for the app's backend server (not available here): a small HTTP server on loopback
 * that does the real work of the endpoints the app calls, on seed data from seed/*.json. Answers
 * use the app's envelope {"data":…,"errors":…}, with snake_case keys; a business error is
 * {"errors":{"err":"…"}} with status 200, a missing session is status 401.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** What one endpoint does with a request. */
    interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** A request as the handlers see it: query, body, and the session's user. */
    static final class Request {
        final Map<String, String> query;
        final JsonElement body;
        final JsonObject user;
        final String path;
        final String sessionId;
        final byte[] raw;
        final String contentType;
        final String range;

        Request(String path, Map<String, String> query, byte[] raw, String contentType, String range, JsonObject user, String sessionId) {
            this.path = path;
            this.range = range;
            this.raw = raw;
            this.contentType = contentType;
            this.sessionId = sessionId;
            this.query = query;
            this.body = parseBody(raw);
            this.user = user;
        }

        /** The "data" of a {"data":…} body. */
        JsonElement data() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject().get("data") : null;
        }

        String dataString(String key) {
            JsonElement data = data();
            JsonElement value = data != null && data.isJsonObject() ? data.getAsJsonObject().get(key) : null;
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** A business error, answered as {"errors":{"err":message}} or with the given errors, or a bare status. */
    static final class ApiException extends Exception {
        final int status;
        final JsonElement errors;

        ApiException(String message) {
            this(200, message);
        }

        ApiException(int status, String message) {
            super(message);
            this.status = status;
            this.errors = null;
        }

        /** Errors of single items, e.g. [{"flag":…,"err_code":…,"err_msg":…}]. */
        ApiException(JsonElement errors) {
            super(errors.toString());
            this.status = 200;
            this.errors = errors;
        }
    }

    /** An answer sent as it is, not in the envelope: a file or a part of it, a page, a bare JSON list. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;
        final String contentRange;

        Raw(String contentType, byte[] bytes) {
            this(contentType, bytes, null);
        }

        Raw(String contentType, byte[] bytes, String contentRange) {
            this.contentType = contentType;
            this.bytes = bytes;
            this.contentRange = contentRange;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private static final String SESSION_COOKIE = "EVSADEX_SID";

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> protectedRoutes = new LinkedHashMap<>();
    private final Map<String, Handler> protectedPrefixes = new LinkedHashMap<>();
    private final java.util.List<String> requestLog = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private volatile boolean offline;
    private final java.util.concurrent.atomic.AtomicInteger answering = new java.util.concurrent.atomic.AtomicInteger();
    final Accounts accounts;
    final Tables tables;
    final Reports reports;
    final Uploads uploads;
    final Stores stores;
    final Orders orders;
    final Barcodes barcodes;
    final ShopInfo shopInfo;

    public StubServer(int port) throws IOException {
        accounts = new Accounts(this);
        tables = new Tables(this);
        reports = new Reports(this);
        uploads = new Uploads(this);
        stores = new Stores(this);
        orders = new Orders(this);
        barcodes = new Barcodes(this);
        shopInfo = new ShopInfo(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.createContext("/", this::serve);
        accounts.register();
        tables.register();
        reports.register();
        uploads.register();
        stores.register();
        orders.register();
        barcodes.register();
        shopInfo.register();
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The texts sent to a phone number, oldest first: what its owner reads. */
    public java.util.List<String> messagesTo(String receiver) {
        return accounts.messagesTo(receiver);
    }

    /** Whether no request is being answered now; one that waits as {@link #delay} asks isn't. */
    public boolean idle() {
        return answering.get() == 0;
    }

    /** Every request so far, as "METHOD /path?query", oldest first. */
    public java.util.List<String> requests() {
        return new java.util.ArrayList<>(requestLog);
    }

    /** The next request for this "METHOD /path" fails with the HTTP status, as an outage would. */
    public void failNext(String methodAndPath, int status) {
        failures.put(methodAndPath, status);
    }

    /** Requests for this "METHOD /path" are answered after a while, as over a slow network; 0 ends it. */
    public void delay(String methodAndPath, long millis) {
        delays.put(methodAndPath, millis);
    }

    /** Every session ends, as when they expire on the server. */
    public void endSessions() {
        sessions.clear();
    }

    /** While offline, every connection is closed unanswered, as when the server can't be reached. */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /** Changes or adds rows of a business table, as the back office would; the table's change date moves on. */
    public void putRows(String table, String keyField, java.util.List<JsonObject> rows) {
        tables.put(table, keyField, rows);
    }

    /** Publishes a release of a client (e.g. "android.salesman") with its package, as the back office would. */
    public void release(String kind, String lastVersion, String minSupportedVersion, byte[] pack) {
        accounts.release(kind, lastVersion, minSupportedVersion, pack);
    }

    /** Changes a field of an account, as the back office would (e.g. its prohibited goods). */
    public void setUserField(String loginName, String field, JsonElement value) {
        accounts.setField(loginName, field, value);
    }

    /** A file uploaded to the repositories, by its name there; null when there is none. */
    public byte[] uploaded(String name) {
        return uploads.file(name);
    }

    /** The rows of a business table, as the server keeps them now. */
    public java.util.List<JsonObject> rows(String table) {
        return new java.util.ArrayList<>(tables.table(table).rows);
    }

    public String rootUrl() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    /** An endpoint open to everyone, e.g. "GET /api1/auth/secret". */
    void route(String methodAndPath, Handler handler) {
        routes.put(methodAndPath, handler);
    }

    /** Endpoints under a path prefix open to everyone, e.g. "GET /repo/img/" for /repo/img/{name}. */
    void routePrefix(String methodAndPrefix, Handler handler) {
        prefixes.put(methodAndPrefix, handler);
    }

    /** Endpoints under a path prefix that need a logged-in session, e.g. "GET /api1/x/" for /api1/x/{name}. */
    void routePrefixForUser(String methodAndPrefix, Handler handler) {
        protectedPrefixes.put(methodAndPrefix, handler);
    }

    /** An endpoint that needs a logged-in session. */
    void routeForUser(String methodAndPath, Handler handler) {
        protectedRoutes.put(methodAndPath, handler);
    }

    String openSession(String userId) {
        String sessionId = java.util.UUID.randomUUID().toString();
        sessions.put(sessionId, userId);
        return sessionId;
    }

    private String sessionId(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    void endSession(Request request) {
        sessions.remove(request.sessionId);
    }

    private void serve(HttpExchange exchange) throws IOException {
        answering.incrementAndGet();
        try {
            if (offline) {
                exchange.close();
                return;
            }
            String path = exchange.getRequestURI().getPath();
            String key = exchange.getRequestMethod() + " " + path;
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] raw = readBody(exchange.getRequestBody());
            String sessionId = sessionId(exchange);
            String userId = sessionId == null ? null : sessions.get(sessionId);
            JsonObject user = userId == null ? null : accounts.byId(userId);

            requestLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // a request slowed on purpose is not being answered while it waits
            answering.decrementAndGet();
            try {
                Thread.sleep(delays.getOrDefault(key, 0L));
            } finally {
                answering.incrementAndGet();
            }
            Integer failure = failures.remove(key);
            if (failure != null) {
                send(exchange, failure, "{\"data\":null,\"errors\":{\"err\":\"server error\"}}");
                return;
            }
            Handler handler = routes.get(key);
            for (Map.Entry<String, Handler> prefix : prefixes.entrySet()) {
                if (handler == null && key.startsWith(prefix.getKey())) {
                    handler = prefix.getValue();
                }
            }
            Handler guarded = protectedRoutes.get(key);
            for (Map.Entry<String, Handler> prefix : protectedPrefixes.entrySet()) {
                if (guarded == null && key.startsWith(prefix.getKey())) {
                    guarded = prefix.getValue();
                }
            }
            if (handler == null && guarded != null) {
                if (user == null) {
                    send(exchange, 401, "{\"data\":null,\"errors\":{\"err\":\"未登录\"}}");
                    return;
                }
                handler = guarded;
            }
            if (handler == null) {
                send(exchange, 404, "{\"data\":null,\"errors\":{\"err\":\"not found\"}}");
                return;
            }
            Object data = handler.handle(new Request(path, query, raw, exchange.getRequestHeaders().getFirst("Content-Type"),
                    exchange.getRequestHeaders().getFirst("Range"), user, sessionId));
            if (data instanceof Raw) {
                Raw answer = (Raw) data;
                if (answer.contentRange != null) {
                    exchange.getResponseHeaders().set("Content-Range", answer.contentRange);
                }
                send(exchange, answer.contentRange == null ? 200 : 206, answer.contentType, answer.bytes);
                return;
            }
            if (data instanceof Session) {
                Session session = (Session) data;
                exchange.getResponseHeaders().add("Set-Cookie",
                        SESSION_COOKIE + "=" + openSession(session.userId) + "; Path=/");
                data = session.data;
            }
            JsonObject envelope = new JsonObject();
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            envelope.add("errors", JsonNull.INSTANCE);
            send(exchange, 200, GSON.toJson(envelope));
        } catch (ApiException e) {
            JsonElement errors = e.errors;
            if (errors == null) {
                errors = new JsonObject();
                errors.getAsJsonObject().addProperty("err", e.getMessage());
            }
            JsonObject envelope = new JsonObject();
            envelope.add("data", JsonNull.INSTANCE);
            envelope.add("errors", errors);
            send(exchange, e.status, GSON.toJson(envelope));
        } catch (RuntimeException | InterruptedException e) {
            send(exchange, 500, "{\"data\":null,\"errors\":{\"err\":\"" + e + "\"}}");
        } finally {
            answering.decrementAndGet();
        }
    }

    /** Data to answer with, and the user whose session the answer opens. */
    static final class Session {
        final String userId;
        final Object data;

        Session(String userId, Object data) {
            this.userId = userId;
            this.data = data;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return query;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static JsonElement parseBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") || text.startsWith("[") ? JsonParser.parseString(text) : null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A seed file of this folder, as parsed JSON. */
    static JsonElement seed(String name) {
        InputStream in = StubServer.class.getResourceAsStream("seed/" + name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
