/*
 * Builds WhereExpr conditions and checks the three forms they turn into: a flat query map with
 * indexed keys, a URL parameter string, and a nested JSON object from its own Gson serializer.
 */
package com.evsadex.mobile.bean.data;

import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class WhereExprTest {

    @Test
    public void queryMapSpreadsListsAndArraysOverIndexedKeys() {
        Map map = new WhereExpr()
                .add("agent_code", "=", "A01")
                .add("id", "in", Arrays.asList("c1", "c2"))
                .add("brand", "in", new Object[]{"b1"})
                .toQueryMap();
        // Ten keys in all: three for the first expression, field and operator plus two list items
        // for the second, and field and operator plus one array item for the third.
        assertEquals(10, map.size());
        assertEquals("agent_code", map.get("where[__exps][0][0]"));
        assertEquals("=", map.get("where[__exps][0][1]"));
        assertEquals("A01", map.get("where[__exps][0][2]"));
        assertEquals("c1", map.get("where[__exps][1][2][0]"));
        assertEquals("c2", map.get("where[__exps][1][2][1]"));
        assertEquals("b1", map.get("where[__exps][2][2][0]"));
    }

    @Test
    public void urlParamAndJsonForms() {
        WhereExpr expr = new WhereExpr().add("qty", ">", 5).add("id", "in", Arrays.asList(1, 2));
        // A list value is written by its toString, so [1, 2] appears as is rather than spread over
        // indexes.
        assertEquals("__exps[0][0]=qty&__exps[0][1]=>&__exps[0][2]=5"
                + "&__exps[1][0]=id&__exps[1][1]=in&__exps[1][2]=[1, 2]", expr.toUrlParam());
        assertEquals("", new WhereExpr().toUrlParam());
        // disableHtmlEscaping keeps ">" literal, and the expected string shows every value,
        // numbers included, written as a JSON string.
        String json = new GsonBuilder().disableHtmlEscaping()
                .registerTypeAdapter(WhereExpr.class, new WhereExpr.JsonSerializer())
                .create().toJson(expr);
        assertEquals("{\"where\":{\"__exps\":[[\"qty\",\">\",\"5\"],[\"id\",\"in\",[\"1\",\"2\"]]]}}", json);
    }
}
