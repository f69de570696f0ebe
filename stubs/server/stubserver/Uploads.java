/*
 * Part of the stand-in for the app's backend server: file uploads (multipart, checked against the
 * rule the client sends) and the image and file repositories that serve them back, whole or a
 * byte range at a time; and the offline package of the goods' images, a zip of a picture for each
 * goods' main picture name.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class Uploads {

    /** One part of a multipart body: its file name (null for a plain field) and content. */
    static final class Part {
        final String fileName;
        final byte[] content;

        Part(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        String text() {
            String text = new String(content, StandardCharsets.UTF_8).trim();
            // the client's converter sends plain values as JSON ("jpg,png", 1024, true)
            return text.startsWith("\"") ? JsonParser.parseString(text).getAsString() : text;
        }
    }

    private final StubServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Uploads(StubServer server) {
        this.server = server;
    }

    byte[] file(String name) {
        return name == null ? null : files.get(name);
    }

    /** Keeps a file in the repository, e.g. one the back office published. */
    void put(String name, byte[] content) {
        files.put(name, content);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    /** The parts of a multipart/form-data body by field name. */
    static Map<String, Part> parts(StubServer.Request request) throws StubServer.ApiException {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = request.contentType;
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            throw new StubServer.ApiException(400, "需要 multipart/form-data");
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = request.raw;
        int at = indexOf(raw, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(raw, boundary, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            parts.put(name, new Part(attribute(headers, "filename"), Arrays.copyOfRange(raw, headersEnd + 4, next - 2)));
            at = next;
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        return at < 0 ? null : headers.substring(at + marker.length(), headers.indexOf('"', at + marker.length()));
    }

    private static final long PACKAGE_ENTRY_TIME = 1577836800000L;

    /** A zip with a picture (a coloured square, JPEG) under each main picture name of the agent's goods. */
    private byte[] goodsImagePackage(JsonObject user) throws StubServer.ApiException {
        java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
            for (JsonObject goods : server.tables.select(server.tables.table("t_goods"), user, new java.util.HashMap<>())) {
                String name = Stores.text(goods, "main_pictures").split(";")[0];
                if (name.isEmpty()) {
                    continue;
                }
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D pen = picture.createGraphics();
                pen.setColor(new java.awt.Color(name.hashCode() & 0xffffff));
                pen.fillRect(0, 0, 200, 200);
                pen.dispose();
                // a fixed time, so the package's bytes (and name) change only with the pictures
                java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(name);
                entry.setTime(PACKAGE_ENTRY_TIME);
                zip.putNextEntry(entry);
                javax.imageio.ImageIO.write(picture, "jpg", zip);
                zip.closeEntry();
            }
        } catch (java.io.IOException e) {
            throw new StubServer.ApiException(500, e.toString());
        }
        return zipped.toByteArray();
    }

    void register() {
        // the answer is a bare list of {name, originalname, truncated}; a file over the rule's
        // maximum is cut off (truncated) and not kept
        server.routeForUser("POST /api1/file/upload", request -> {
            Map<String, Part> parts = parts(request);
            Part file = parts.get("files");
            if (file == null || file.fileName == null) {
                throw new StubServer.ApiException(400, "没有文件");
            }
            String extension = file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.') + 1).toLowerCase() : "";
            if (parts.containsKey("rule[type]") && !Arrays.asList(parts.get("rule[type]").text().split(",")).contains(extension)) {
                throw new StubServer.ApiException(400, "文件类型不允许: " + extension);
            }
            if (parts.containsKey("rule[min]") && file.content.length < Long.parseLong(parts.get("rule[min]").text())) {
                throw new StubServer.ApiException(400, "文件太小");
            }
            boolean truncated = parts.containsKey("rule[max]") && file.content.length > Long.parseLong(parts.get("rule[max]").text());
            String name = UUID.randomUUID().toString().replace("-", "") + "." + extension;
            if (!truncated) {
                files.put(name, file.content);
            }
            JsonObject info = new JsonObject();
            info.addProperty("name", name);
            info.addProperty("originalname", file.fileName);
            info.addProperty("truncated", truncated);
            JsonArray answer = new JsonArray();
            answer.add(info);
            return new StubServer.Raw("application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        StubServer.Handler repository = request -> {
            byte[] content = files.get(request.path.substring(request.path.lastIndexOf('/') + 1));
            if (content == null) {
                throw new StubServer.ApiException(404, "没有这个文件");
            }
            String type = request.path.endsWith(".png") ? "image/png" : request.path.endsWith(".zip") ? "application/zip" : "image/jpeg";
            java.util.regex.Matcher range = java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(request.range));
            if (!range.matches()) {
                return new StubServer.Raw(type, content);
            }
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? content.length - 1 : Math.min(content.length - 1, Integer.parseInt(range.group(2)));
            if (from > to) {
                throw new StubServer.ApiException(416, "范围错误");
            }
            return new StubServer.Raw(type, Arrays.copyOfRange(content, from, to + 1), "bytes " + from + "-" + to + "/" + content.length);
        };
        server.routeForUser("GET /api1/image/zip/goods", request -> {
            byte[] pack = goodsImagePackage(request.user);
            JsonObject info = new JsonObject();
            info.addProperty("name", "goods_" + Integer.toHexString(Arrays.hashCode(pack)) + ".zip");
            info.addProperty("size", pack.length);
            files.put(info.get("name").getAsString(), pack);
            return info;
        });
        server.routePrefix("GET /repo/img/", repository);
        server.routePrefix("GET /repo/file/", repository);
    }
}
