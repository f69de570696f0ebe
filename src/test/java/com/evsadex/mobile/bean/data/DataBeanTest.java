/*
 * Parses JSON into DataBean<String> through Gson and checks how the bean reports errors. An absent
 * or null errors field means no errors, an errors object is read by key or by its first value, and
 * an errors array is read through its first element.
 */
package com.evsadex.mobile.bean.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DataBeanTest {

    /**
     * The anonymous TypeToken subclass keeps the String type argument, which a plain
     * DataBean.class would lose.
     */
    private static DataBean<String> parse(String json) {
        return new Gson().fromJson(json, new TypeToken<DataBean<String>>() { }.getType());
    }

    @Test
    public void dataWithoutErrors() {
        DataBean<String> bean = parse("{\"data\":\"secret\"}");
        assertFalse(bean.hasErrors());
        assertEquals("secret", bean.getData());
        assertNull(bean.getErrorsValue("err"));
        // An explicit JSON null counts the same as a missing errors field.
        assertFalse(parse("{\"data\":\"x\",\"errors\":null}").hasErrors());
    }

    @Test
    public void errorObjectByKeyAndFirstValue() {
        DataBean<String> bean = parse("{\"errors\":{\"err\":\"wrong password\",\"code\":\"401\"}}");
        assertTrue(bean.hasErrors());
        assertEquals("wrong password", bean.getErrorsValue("err"));
        // A null key falls back to the first value in the object's order, here "wrong password"
        // rather than "401".
        assertEquals("wrong password", bean.getErrorsValue(null));
        assertNull(bean.getErrorsValue("missing"));
    }

    @Test
    public void errorArrayUsesFirstElementAndEmptyArrayGivesNull() {
        DataBean<String> bean = parse("{\"errors\":[{\"err\":\"first\"},{\"err\":\"second\"}]}");
        assertTrue(bean.hasErrors());
        assertTrue(bean.getErrors().isJsonArray());
        assertEquals("first", bean.getErrorsValue("err"));
        assertEquals("first", bean.getErrorsValue(null));

        DataBean<String> empty = parse("{\"errors\":[]}");
        // An empty array still counts as having errors, yet gives no element to read a value from.
        assertTrue(empty.hasErrors());
        assertNull(empty.getErrorsValue(null));
    }
}
