/*
 * Converts Date to and from JSON strings for Gson. serialize always writes the GMT+08:00
 * "yyyy-MM-dd HH:mm:ss" form, and deserialize picks one of two formatters from the shape of the
 * string. Both SimpleDateFormat instances are built once in the constructor and shared by every
 * call, and SimpleDateFormat keeps mutable state while formatting and parsing, so both entry
 * points synchronize on the instance.
 */
package com.evsadex.mobile.common;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date 与 json 字符串之间的序列化和反序列化转换类。
 * 序列化时按东八区输出 "yyyy-MM-dd HH:mm:ss" 格式的字符串；
 * 反序列化时同时支持该格式和 "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" 格式的 GMT 时间字符串。
 */
public class DateJsonTransformer implements JsonSerializer<Date>,
        JsonDeserializer<Date> {
    private final DateFormat defaultDateFormatter;

    private final DateFormat gmtDateFormatter;

    public DateJsonTransformer() {
        this.defaultDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A fixed offset makes the written text independent of the device's default time zone.
        this.defaultDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0800"));

        this.gmtDateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The pattern matches 'Z' only as literal text, so this zone setting is what makes the
        // parsed value UTC.
        this.gmtDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT+0000"));

    }

    @Override
    public synchronized JsonElement serialize(Date src, Type typeOfSrc,
                                              JsonSerializationContext context) {
        return new JsonPrimitive(defaultDateFormatter.format(src));
    }

    @Override
    public synchronized Date deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context) throws JsonParseException {
        try {
            String dateStr = json.getAsString();
            // 以 'Z' 结尾且包含 'T' 的视为 GMT 时间格式
            if ((!StringUtil.isEmpty(dateStr)) && dateStr.endsWith("Z") && dateStr.contains("T")) {
                return gmtDateFormatter.parse(dateStr);
            } else {
                // Any string failing the check above, an empty one included, goes here, and its
                // ParseException is rethrown below as JsonParseException.
                return defaultDateFormatter.parse(dateStr);
            }
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }
}
