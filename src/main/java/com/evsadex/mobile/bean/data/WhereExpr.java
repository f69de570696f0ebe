/*
 * Builds an ordered list of filter expressions, each a three-item list of field, operator and
 * value, and renders them in three forms. The forms are a query string with __exps[i][j] keys, a
 * map with where[__exps][i][j] keys, and a Gson JSON tree under where.__exps. The order of add
 * calls sets each index i. Values that are a List or an Object array are treated as multi-values
 * in every form.
 */
package com.evsadex.mobile.bean.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WhereExpr {
    private List<List<Object>> exprs;

    // lists and arrays are treated alike; anything else yields null
    private static List<Object> toList(Object value){
        if(value == null) return null;
        if(value instanceof List) return (List) value;
        if(value instanceof Object[]) return Arrays.asList((Object[])value);
        return null;
    }

    public WhereExpr(){
        exprs = new ArrayList<>();
    }

    public List<List<Object>> getExprs(){
        return exprs;
    }

    public WhereExpr add(String field, String op, Object value) {
        // Arrays.asList over three varargs keeps an array value as one third item rather than
        // spreading it, and the resulting list is fixed-size.
        List<Object> expr = Arrays.asList(field, op, value);
        exprs.add(expr);
        return this;
    }

    /**
     * E.g. add("name","=","a") followed by add("id","in",Arrays.asList(1,2)) yields
     * __exps[0][0]=name&__exps[0][1]==&__exps[0][2]=a&__exps[1][0]=id&__exps[1][1]=in&__exps[1][2]=[1,
     * 2].
     */
    public String toUrlParam() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < exprs.size(); ++i) {
            List<Object> expr = exprs.get(i);
            for (int j = 0; j < expr.size(); ++j) {
                sb.append("__exps[" + i + "]");
                sb.append("[" + j + "]=");

                List<Object> valueList = toList(expr.get(j));
                // A list or array is written as one bracketed, comma-separated item via
                // List.toString; a null scalar is appended as the text null.
                sb.append(valueList == null ? expr.get(j) : valueList.toString());
                sb.append("&");
            }
        }
        String param = sb.toString();
        // Every pair ends with &, so only the last one is trimmed; with no expressions the result
        // is an empty string.
        if (param.endsWith("&")) {
            param = param.substring(0, param.length() - 1);
        }
        return param;
    }

    /**
     * E.g. add("id","in",Arrays.asList(1,2)) maps where[__exps][0][0] to id, [0][1] to in, and
     * [0][2][0] and [0][2][1] to 1 and 2. Values keep their own types, and the HashMap has no key
     * order.
     */
    public Map toQueryMap(){
        Map ret = new HashMap();
        for (int i = 0; i < exprs.size(); ++i) {
            List<Object> expr = exprs.get(i);
            for (int j = 0; j < expr.size(); ++j) {
                String key = "where[__exps][" + i + "][" + j + "]";
                Object values = expr.get(j);
                if(values instanceof List) {
                    List vs = (List) values;
                    // An empty list or array adds no key for that slot, so that expression then
                    // has only field and operator keys.
                    for (int k = 0; k < vs.size(); ++k) {
                        String subKey = key + "[" + k + "]";
                        ret.put(subKey, vs.get(k));
                    }
                }else if(values instanceof Object[]) {
                    values = (Object[]) values;
                    Object[] objs = (Object[]) values;
                    for (int k = 0; k < objs.length; ++k) {
                        String subKey = key + "[" + k + "]";
                        ret.put(subKey, objs[k]);
                    }
                }else {
                    // A null scalar is still stored under its key, since HashMap accepts null
                    // values.
                    ret.put(key, values);
                }
            }
        }
        return ret;
    }

    /**
     * Once registered with Gson for WhereExpr, this produces
     * {"where":{"__exps":[["name","=","a"],...]}}.
     */
    public static class JsonSerializer implements com.google.gson.JsonSerializer<WhereExpr>{
        @Override
        public JsonElement serialize(WhereExpr src, Type typeOfSrc, JsonSerializationContext context) {
            List<List<Object>> exprs = src.getExprs();
            JsonArray jsonExprs = new JsonArray();
            for (List<Object> exp : exprs) {
                JsonArray jsonExpr = new JsonArray();
                for (Object value : exp) {
                    List<Object> valueList = toList(value);
                    if(valueList == null) {
                        // Null becomes "" and every other scalar becomes its toString text, so 5
                        // is written as "5"; unlike toQueryMap, this form does not keep value
                        // types.
                        jsonExpr.add(new JsonPrimitive(value == null ? "" : value.toString()));
                    }else{
                        JsonArray valueArray = new JsonArray();
                        for (Object v : valueList) {
                            valueArray.add(new JsonPrimitive(v == null ? "" : v.toString()));
                        }
                        jsonExpr.add(valueArray);
                    }
                }
                jsonExprs.add(jsonExpr);
            }
            JsonObject jsonWhere = new JsonObject();
            jsonWhere.add("__exps", jsonExprs);
            JsonObject jsonRoot = new JsonObject();
            jsonRoot.add("where", jsonWhere);
            return jsonRoot;
        }
    }
}
