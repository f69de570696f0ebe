/*
 * Stand-in for Realm 0.80's io.realm.internal.android.JsonUtils: dates in JSON as milliseconds
 * since 1970, optionally as "/Date(ms)/", or as ISO-8601 text.
 */
package io.realm.internal.android;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class JsonUtils {

    public static Date stringToDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        String digits = date.startsWith("/Date(") ? date.substring(6, date.indexOf(')')) : date;
        try {
            return new Date(Long.parseLong(digits));
        } catch (NumberFormatException notMillis) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return iso.parse(date);
            } catch (ParseException e) {
                throw new IllegalArgumentException("Not a date: " + date, e);
            }
        }
    }
}
