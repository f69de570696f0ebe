package com.evsadex.mobile.bean.data;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The server's envelope {"data":…,"errors":…}; also the body of requests that send data.
 * errors is an object such as {"err":"…"}, an array of error objects, or absent.
 */
public class DataBean<T> {
    private T data;
    private JsonElement errors;

    public DataBean() {
    }

    public DataBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public JsonElement getErrors() {
        return errors;
    }

    public boolean hasErrors() {
        return errors != null && !errors.isJsonNull();
    }

    /**
     * The error text under key, or with a null key the first one given; for an array, that of its
     * first element. Null when there is none.
     */
    public String getErrorsValue(String key) {
        return valueOf(errors, key);
    }

    private static String valueOf(JsonElement element, String key) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray().size() == 0 ? null
                    : valueOf(element.getAsJsonArray().get(0), key);
        }
        JsonObject object = element.getAsJsonObject();
        if (key != null) {
            return valueOf(object.get(key), null);
        }
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            return valueOf(entry.getValue(), null);
        }
        return null;
    }
}
