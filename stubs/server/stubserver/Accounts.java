/*
 * Part of the stand-in for the app's backend server: accounts, login with a one-time secret,
 * sessions, phone and e-mail captchas, password changes and resets, binding a phone or an e-mail
 * address, the portrait, and the client version check with its published packages.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class Accounts {

    private final StubServer server;
    private final List<JsonObject> users = new CopyOnWriteArrayList<>();
    private final Map<String, String> passwordDigests = new ConcurrentHashMap<>();
    private final Set<String> secrets = ConcurrentHashMap.newKeySet();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> resetTokens = new ConcurrentHashMap<>();
    private final List<String[]> outbox = new CopyOnWriteArrayList<>();
    private final JsonObject clients;
    private final SecureRandom random = new SecureRandom();

    Accounts(StubServer server) {
        this.server = server;
        for (JsonElement element : StubServer.seed("users.json").getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            passwordDigests.put(user.get("id").getAsString(), sha256Hex(user.remove("password").getAsString()));
            users.add(user);
        }
        clients = StubServer.seed("clients.json").getAsJsonObject();
    }

    static String sha256Hex(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    JsonObject byId(String id) {
        for (JsonObject user : users) {
            if (user.get("id").getAsString().equals(id)) {
                return user;
            }
        }
        return null;
    }

    JsonObject by(String key, String value) {
        for (JsonObject user : users) {
            if (user.has(key) && !user.get(key).isJsonNull() && user.get(key).getAsString().equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }

    /** A new client release: its version, the oldest version still served, and its package in the file repository. */
    void release(String kind, String lastVersion, String minSupportedVersion, byte[] pack) {
        JsonObject client = new JsonObject();
        client.addProperty("last_version", lastVersion);
        client.addProperty("min_supported_version", minSupportedVersion);
        clients.add(kind, client);
        server.uploads.put("evsadex_app_" + lastVersion + ".apk", pack);
    }

    void setField(String loginName, String field, JsonElement value) {
        by("login_name", loginName).add(field, value);
    }

    /** The messages sent to a phone, newest last: what its owner would read. */
    List<String> messagesTo(String receiver) {
        List<String> texts = new ArrayList<>();
        for (String[] message : outbox) {
            if (message[0].equals(receiver)) {
                texts.add(message[1]);
            }
        }
        return texts;
    }

    /**
     * The client sends sha256(password) with sha256(secret) put in at some place; the secret is
     * one this server gave out and is good for one login.
     */
    private boolean passwordMatches(String userId, String loginPass) {
        String stored = passwordDigests.get(userId);
        for (String secret : secrets) {
            String secretDigest = sha256Hex(secret);
            int at = loginPass.indexOf(secretDigest);
            if (at >= 0 && (loginPass.substring(0, at) + loginPass.substring(at + secretDigest.length())).equals(stored)) {
                secrets.remove(secret);
                return true;
            }
        }
        return false;
    }

    private static String checkedPassword(String digest) throws StubServer.ApiException {
        if (digest == null || !digest.matches("[0-9a-f]{64}")) {
            throw new StubServer.ApiException("密码格式错误");
        }
        return digest;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    void register() {
        server.route("GET /api1/auth/secret", request -> {
            String secret = new BigInteger(130, random).toString(32);
            secrets.add(secret);
            return secret;
        });
        server.route("GET /api1/auth/token", request -> {
            String loginName = request.query.get("login_name");
            String loginPass = request.query.get("login_pass");
            JsonObject user = loginName == null ? null : by("login_name", loginName);
            if (user == null || loginPass == null || !passwordMatches(user.get("id").getAsString(), loginPass)) {
                throw new StubServer.ApiException("用户名或密码错误");
            }
            return new StubServer.Session(user.get("id").getAsString(), user);
        });
        server.routeForUser("DELETE /api1/auth/token", request -> {
            server.endSession(request);
            return true;
        });
        server.route("GET /api1/auth", request -> request.user != null);
        server.route("GET /api1/captcha/mobile", request -> {
            String receiver = request.query.get("receiver");
            if (receiver == null || !receiver.matches("1\\d{10}")) {
                throw new StubServer.ApiException("手机号码格式错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(receiver, code);
            outbox.add(new String[]{receiver, code});
            return "验证码已发送";
        });
        server.route("GET /api1/captcha/email", request -> {
            String receiver = request.query.get("receiver");
            if (receiver == null || !receiver.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new StubServer.ApiException("邮箱格式错误");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(receiver.toLowerCase(), code);
            outbox.add(new String[]{receiver.toLowerCase(), code});
            return "验证码已发送";
        });
        // a phone or an e-mail address is bound with the captcha sent to it, and only to one account
        for (String kind : new String[]{"mobile", "email"}) {
            server.routeForUser("PUT /api1/personal/user/bind/" + kind, request -> {
                String receiver = String.valueOf(request.dataString(kind)).toLowerCase();
                String code = captchas.get(receiver);
                if (code == null || !code.equals(request.dataString(kind + "_captcha"))) {
                    throw new StubServer.ApiException("验证码错误");
                }
                JsonObject owner = by(kind, receiver);
                if (owner != null && owner != request.user && owner.get(kind + "_bind").getAsBoolean()) {
                    throw new StubServer.ApiException("已绑定其他账号");
                }
                captchas.remove(receiver);
                request.user.addProperty(kind, receiver);
                request.user.addProperty(kind + "_bind", true);
                return request.user;
            });
            server.routeForUser("PUT /api1/personal/user/unbind/" + kind, request -> {
                request.user.add(kind, com.google.gson.JsonNull.INSTANCE);
                request.user.addProperty(kind + "_bind", false);
                return request.user;
            });
        }
        server.routeForUser("PUT /api1/personal/user/portrait", request -> {
            JsonElement name = request.data();
            if (name == null || !name.isJsonPrimitive() || server.uploads.file(name.getAsString()) == null) {
                throw new StubServer.ApiException("头像图片不存在");
            }
            request.user.add("portrait", name);
            return 1;
        });
        server.route("GET /api1/auth/operator", request -> {
            String mobile = request.query.get("mobile");
            String code = mobile == null ? null : captchas.get(mobile);
            if (code == null || !code.equals(request.query.get("mobile_captcha"))) {
                throw new StubServer.ApiException("验证码错误");
            }
            JsonObject user = by("mobile", mobile);
            if (user == null) {
                throw new StubServer.ApiException("该手机号码未绑定账号");
            }
            captchas.remove(mobile);
            String token = new BigInteger(130, random).toString(32);
            resetTokens.put(token, user.get("id").getAsString());
            JsonObject data = new JsonObject();
            data.add("login_name", user.get("login_name"));
            data.addProperty("token", token);
            return data;
        });
        server.route("PUT /api1/auth/password", request -> {
            String userId = resetTokens.remove(String.valueOf(request.dataString("token")));
            if (userId == null) {
                throw new StubServer.ApiException("重置密码已过期，请重新验证");
            }
            passwordDigests.put(userId, checkedPassword(request.dataString("password")));
            return true;
        });
        server.routeForUser("PUT /api1/personal/user/password", request -> {
            passwordDigests.put(request.user.get("id").getAsString(), checkedPassword(request.dataString("password")));
            request.user.addProperty("first_login", false);
            return true;
        });
        server.route("GET /api1/client/last_version", request -> {
            JsonObject client = clients.getAsJsonObject(String.valueOf(request.query.get("kind")));
            if (client == null) {
                throw new StubServer.ApiException("未知的客户端");
            }
            String current = request.query.get("current_version");
            JsonObject data = new JsonObject();
            data.add("last_version", client.get("last_version"));
            data.addProperty("current_version_support", current != null
                    && compareVersions(current, client.get("min_supported_version").getAsString()) >= 0);
            return data;
        });
    }
}
