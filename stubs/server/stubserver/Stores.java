/*
 * Part of the stand-in for the app's backend server: the store work of the salesmen. Visits,
 * address-correction requests, changes of a store's name, kind and contacts, the store kinds, and
 * display feedback, each checked and kept in the business tables.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

class Stores {

    private final StubServer server;

    Stores(StubServer server) {
        this.server = server;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The row of the table whose field has the value, in the user's agent, or null. */
    JsonObject find(String table, String field, String value, JsonObject user) {
        String agent = user.getAsJsonObject("agent").get("code").getAsString();
        for (JsonObject row : server.tables.table(table).rows) {
            JsonObject fields = server.tables.table(table).fields(row);
            if (text(fields, field).equals(value) && (!fields.has("agent_code") || text(fields, "agent_code").equals(agent))) {
                return row;
            }
        }
        return null;
    }

    /** One item's error, as the app's TaskUploadError reads it. */
    static JsonObject error(String flag, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("flag", flag);
        error.addProperty("err_code", code);
        error.addProperty("err_msg", message);
        return error;
    }

    private static List<JsonObject> items(StubServer.Request request) throws StubServer.ApiException {
        JsonElement data = request.data();
        if (data == null || !data.isJsonArray()) {
            throw new StubServer.ApiException("数据格式错误");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray()) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private static void answerErrors(JsonArray errors) throws StubServer.ApiException {
        if (errors.size() > 0) {
            throw new StubServer.ApiException(errors);
        }
    }

    void register() {
        // visits: a sign-in or sign-out away from the store (coordinate not matched) needs its photo; a
        // visit id is kept once
        server.routeForUser("POST /api2/store/visit", request -> {
            List<JsonObject> visits = items(request);
            JsonArray errors = new JsonArray();
            for (JsonObject visit : visits) {
                String id = text(visit, "visit_id");
                if (find("t_store_visit", "visit_id", id, request.user) != null) {
                    errors.add(error(id, "repeatVisitError", "拜访已存在"));
                } else if (find("t_customer", "customer_id", text(visit, "customer_id"), request.user) == null
                        || (text(visit, "is_match_sign_in_coordinate").equals("0") && server.uploads.file(text(visit, "sign_in_photo")) == null)
                        || (text(visit, "is_sign_out").equals("1") && text(visit, "is_match_sign_out_coordinate").equals("0")
                        && server.uploads.file(text(visit, "sign_out_photo")) == null)) {
                    errors.add(error(id, "illegalDataError", "拜访数据不合法"));
                }
            }
            answerErrors(errors);
            for (JsonObject visit : visits) {
                visit.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
            }
            server.tables.put("t_store_visit", "visit_id", visits);
            return visits;
        });
        // a request to correct a store's address, proved by an uploaded photo
        server.routeForUser("POST /api1/customer/update_apply", request -> {
            List<JsonObject> applies = items(request);
            for (JsonObject apply : applies) {
                if (find("t_customer", "customer_id", text(apply, "customer_id"), request.user) == null) {
                    throw new StubServer.ApiException("商店不存在");
                }
                if (server.uploads.file(text(apply, "photo")) == null) {
                    throw new StubServer.ApiException("请上传证明图片");
                }
                apply.addProperty("apply_id", UUID.randomUUID().toString());
                apply.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
                apply.addProperty("status", "submit");
            }
            server.tables.put("t_customer_update_apply", "apply_id", applies);
            return applies;
        });
        // changes of a store's name (unique in the agent), kind or contacts; the kind the
        // salesmen's relations carry follows the store's
        server.routeForUser("PUT /api1/customer/info", request -> {
            List<JsonObject> changes = new ArrayList<>();
            List<JsonObject> relations = new ArrayList<>();
            for (JsonObject change : items(request)) {
                JsonObject customer = find("t_customer", "customer_id", text(change, "customer_id"), request.user);
                if (customer == null) {
                    throw new StubServer.ApiException("商店不存在");
                }
                JsonObject same = change.has("title") ? find("t_customer", "title", text(change, "title"), request.user) : null;
                if (same != null && same != customer) {
                    throw new StubServer.ApiException("商店名称已存在");
                }
                JsonObject changed = customer.deepCopy();
                for (String field : Arrays.asList("title", "kind", "contacts", "email", "mobile")) {
                    if (change.has(field)) {
                        changed.add(field, change.get(field));
                    }
                }
                changed.add("last_updated_by", request.user.get("busi_user_id"));
                changes.add(changed);
                for (JsonObject relation : server.tables.table("t_employee_customer_relation").rows) {
                    if (change.has("kind") && text(relation, "customer_id").equals(text(customer, "customer_id"))) {
                        JsonObject copy = relation.deepCopy();
                        copy.add("customer_kind", change.get("kind"));
                        relations.add(copy);
                    }
                }
            }
            server.tables.put("t_customer", "customer_id", changes);
            if (!relations.isEmpty()) {
                server.tables.put("t_employee_customer_relation", "rel_id", relations);
            }
            return changes.size();
        });
        server.routeForUser("GET /api1/customer/info/kind", request ->
                server.tables.select(server.tables.table("t_customer_kind"), request.user, new java.util.HashMap<>()));
        // display feedback: photos are required, the task must be one of the agent's; a new
        // feedback gets its id, a known id is updated
        server.routeForUser("POST /api1/store/feedback/save", request -> {
            List<JsonObject> feedbacks = items(request);
            JsonArray errors = new JsonArray();
            for (JsonObject feedback : feedbacks) {
                String flag = text(feedback, "task_id");
                if (text(feedback, "photos").isEmpty()) {
                    errors.add(error(flag, "emptyPhotoError", "请添加反馈图片"));
                } else if (find("t_store_display_task", "task_id", flag, request.user) == null) {
                    errors.add(error(flag, "noTaskError", "陈列任务不存在"));
                } else if (find("t_store_display_feedback", "feedback_id", text(feedback, "feedback_id"), request.user) == null) {
                    for (JsonObject old : server.tables.table("t_store_display_feedback").rows) {
                        if (text(old, "task_id").equals(flag) && text(old, "customer_id").equals(text(feedback, "customer_id"))) {
                            errors.add(error(flag, "repeatFeedbackError", "该任务已反馈"));
                        }
                    }
                }
            }
            answerErrors(errors);
            for (JsonObject feedback : feedbacks) {
                if (text(feedback, "feedback_id").isEmpty()) {
                    feedback.addProperty("feedback_id", "F_" + UUID.randomUUID());
                }
                feedback.add("agent_code", request.user.getAsJsonObject("agent").get("code"));
                feedback.add("feedback_by", request.user.get("busi_user_id"));
                feedback.addProperty("feedback_date", Tables.now());
            }
            server.tables.put("t_store_display_feedback", "feedback_id", feedbacks);
            return feedbacks;
        });
    }
}
