/*
 * Turns Realm-managed objects into plain model instances by reflection, and wraps query reads so
 * that each one opens a Realm, runs the caller's DbQueryAction, copies the results and closes the
 * Realm before returning. copyRealmObject and copyRealmObjects call each other for nested objects
 * and lists, and share an LRU cache of getter-to-setter pairs kept per model class name. The
 * append helpers add grouped equalTo, notEqualTo or contains conditions to a RealmQuery and return
 * it for chaining.
 */
package com.evsadex.mobile.common;

import android.util.LruCache;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtil  {

    private static final Logger logger = Logger
            .newInstance(DbUtil.class);

    /**
     * Keyed by model class name and holding at most 10 classes; each map pairs a field's getter
     * with the setter that takes the field's type.
     */
    private static final LruCache<String, Map<Method, Method>> modelClassInfoCache = new LruCache<String, Map<Method, Method>>(
            10);

    public static <T extends RealmObject> T copyRealmObject(RealmObject realmObject) {
        if(realmObject == null) return null;

        T newInstance;
        Class<T> clazz;
        String modelClassName;
        Map<Method, Method> classInfos = null;

        try{
            // Realm 的代理类位于 io.realm 包下，其父类才是真实的模型类
            clazz = (Class<T>) realmObject.getClass();
            modelClassName = clazz.getName();
            // Only one level is stripped, so a plain model instance keeps its own class.
            if (modelClassName.startsWith("io.realm")) {
                clazz = (Class<T>) clazz.getSuperclass();
                modelClassName = clazz.getName();
            }
        }catch (Exception e) {
            logger.w(e, "获取RealmObject'%s'对象类型时出错", realmObject.getClass().getName());
            return null;
        }

        try {
            // The model needs a public no-argument constructor, otherwise the whole copy yields
            // null.
            newInstance = clazz.getConstructor().newInstance();
        } catch (Exception e) {
            logger.w(e, "创建目标对象'%s'时出错", modelClassName);
            return null;
        }
        /**
         * 一个实体类涉及到的所有getter -> setter方法
         */
        classInfos = modelClassInfoCache.get(modelClassName);
        // The map is built once per class name and then reused, so a field without a matching
        // getter or setter is logged only the first time and left out of every later copy.
        if (classInfos == null) {
            classInfos = new HashMap<Method, Method>();
            /**
             * getDeclaredFields 不拿继承的属性
             */
            Field[] fields = clazz.getDeclaredFields();
            String fieldName;
            String capitalFieldName;
            String setMethodName;
            String getMethodName;
            /**
             * 循环查找当前clazz的所有属性
             */
            for (Field field : fields) {
                // 检查是否存在字段名对应的get/set方法
                fieldName = field.getName();
                capitalFieldName = StringUtil.capitalize(fieldName);
                setMethodName = "set" + capitalFieldName;
                getMethodName = "get" + capitalFieldName;
                // A primitive boolean uses an "is" getter where the class has one. Field "isValid"
                // gives isValid/setIsValid (or getIsValid/setIsValid), and field "valid" gives
                // isValid/setValid. A boxed Boolean still uses "get".
                if (field.getType().equals(boolean.class)) {
                    String isMethodName = fieldName.startsWith("is") ? fieldName : "is" + capitalFieldName;
                    try {
                        clazz.getMethod(isMethodName);
                        getMethodName = isMethodName;
                    } catch (NoSuchMethodException e) {
                        // keeps the "get" getter
                    }
                }

                Method setMethod = null;
                Method getMethod = null;
                try {
                    getMethod = clazz.getMethod(getMethodName);
                    setMethod = clazz.getMethod(setMethodName, field.getType());

                    // Only pairs where both methods exist are stored, and these pairs alone decide
                    // which properties get copied.
                    classInfos.put(getMethod, setMethod);
                } catch (NoSuchMethodException e) {
                    logger.w(
                            e,
                            "目标类'%s'没有此getter方法'%s'或setter方法'%s'",
                            modelClassName, getMethodName,
                            setMethodName);
                }
            }
            // 缓存，避免下次重复反射查找
            modelClassInfoCache.put(clazz.getName(), classInfos);
        }

        Set<Method> getMethods = classInfos.keySet();
        Method getterMethod;
        Method setterMethod;
        Object fieldValue;
        for (Method method : getMethods) {
            getterMethod = method;
            setterMethod = classInfos.get(method);
            try {
                fieldValue = getterMethod.invoke(realmObject);
                // Null values are skipped, so such properties keep whatever the new instance's
                // constructor set; nested RealmObject and RealmList values are copied by recursion
                // instead of being shared.
                if (fieldValue != null) {
                    if (fieldValue instanceof RealmObject) {
                        fieldValue = copyRealmObject((RealmObject) fieldValue);
                    } else if (fieldValue instanceof RealmList) {
                        fieldValue = copyRealmObjects((RealmList) fieldValue);
                    }
                    setterMethod.invoke(newInstance, fieldValue);
                }
            } catch (Exception e) {
                // A failure on one property is logged and the loop goes on, so the returned copy
                // can be partial.
                logger.w(e, "复制目标对象'%s'属性时出错", modelClassName);
            }
        }
        return newInstance;
    }

    public static <T extends RealmObject> List<T> copyRealmObjects(List<T> realmObjects) {
        // Always returns an unmanaged RealmList, empty for null or empty input; an element whose
        // copy returns null is dropped, so the result can be shorter than the input.
        List<T> newRealmObjects = new RealmList<>();
        if (realmObjects != null && !realmObjects.isEmpty()) {
            T newRealmObject;
            for (T realmObject : realmObjects) {
                newRealmObject = copyRealmObject(realmObject);
                if (newRealmObject != null) {
                    newRealmObjects.add(newRealmObject);
                }
            }
        }
        return newRealmObjects;
    }

    /**
     * Returns null when clazz or queryAction is null. A limit of -1 copies every result, any other
     * negative limit becomes 10, and a negative offset becomes 0. Example: with limit 5, offset 8
     * and 10 results, i runs 0 to 4, idx runs 8 to 12, and only indices 8 and 9 are copied.
     */
    public static <T extends RealmObject> List<T> findAll(Class<T> clazz, DbQueryAction<T> queryAction, int limit, int offset, String dbFilePrefix) {
        List<T> returnResult = null;

        if (clazz != null && queryAction != null) {
            Realm db = AppUtil.getDatabase(dbFilePrefix); //操作数据库的之前，要打开数据库
            try {
                RealmQuery<T> query = db.where(clazz);
                RealmResults<T> results = queryAction.runWithQuery(query);
                if (limit == -1) {
                    returnResult = copyRealmObjects(results);
                } else {
                    returnResult = new ArrayList<T>();
                    if (limit < 0) {
                        limit = 10;
                    }
                    if (offset < 0) {
                        offset = 0;
                    }
                    int idx;
                    for (int i = 0; i < limit; i++) {
                        idx = i + offset;
                        // Indices past the end are skipped, so the list holds at most limit items
                        // and is empty when the offset is beyond the results.
                        if (idx < results.size()) {
                            returnResult.add(copyRealmObject(results.get(idx)));
                        }
                    }
                }
            } finally {
                // Results are copied before this close, so the returned list holds only the copies
                // and no managed objects.
                db.close(); //关闭数据库
            }
        }
        return returnResult;
    }

    public static <T extends RealmObject> List<T> findAll(Class<T> clazz, DbQueryAction<T> queryAction, String dbFilePrefix) {
        return findAll(clazz, queryAction, -1, 0, dbFilePrefix);
    }

    /**
     * Receives a fresh query on the requested class and returns its results; findAll and getCount
     * use it so that callers only add conditions.
     */
    public interface DbQueryAction<T extends RealmObject> {
        public RealmResults<T> runWithQuery(RealmQuery<T> query);
    }

    public static <T1 extends RealmObject> RealmQuery<T1> appendInQueryCondition(RealmQuery<T1> query,
                                                                               String field, List<String> values) {
        if (query != null && field != null && values != null) {
            // An empty list still adds an equalTo condition against an empty string instead of
            // leaving the query unchanged. Otherwise values ["a", "b"] become the group (field ==
            // "a" OR field == "b").
            if (values.isEmpty()) {
                query = query.equalTo(field, "");
            } else {
                query.beginGroup();
                for (int i = 0; i < values.size(); i++) {
                    query.equalTo(field, values.get(i));
                    if (i != values.size() - 1) {
                        query.or();
                    }
                }
                query.endGroup();
            }
        }
        return query;
    }


    public static <T1 extends RealmObject> RealmQuery<T1> appendNotInQueryCondition(RealmQuery<T1> query,
                                                                              String field, List<String> values) {
        // Each notEqualTo is chained with Realm's implicit AND, so ["a", "b"] excludes both
        // values; a null or empty list leaves the query unchanged.
        if (query != null && field != null && values != null && !values.isEmpty()) {
            for (int i = 0; i < values.size(); i++) {
                query.notEqualTo(field, values.get(i));
            }
        }
        return query;
    }

    public static <T1 extends RealmObject> RealmQuery<T1> appendContainsQueryCondition(RealmQuery<T1> query,
                                                                                       List<String> field, String values) {
        // Matches when any listed field contains the value: fields ["name", "tel"] give the group
        // (name contains v OR tel contains v). A null value or an empty field list adds nothing.
        if (query != null  &&  values != null && field != null && !field.isEmpty()) {
            query.beginGroup();
            for (int i = 0; i < field.size(); i++) {
                query.contains(field.get(i), values , false);
                if (i != field.size() - 1) {
                    query.or();
                }
            }
            query.endGroup();
        }
        return query;
    }


    public static <T1 extends RealmObject> RealmQuery<T1> appendInQueryCondition(RealmQuery<T1> query,
                                                                               String field, String[] strArray) {
        // A null array passes a null list on, which leaves the query unchanged rather than adding
        // an empty-string match.
        List<String> values = null;
        if (strArray != null) {
            values = Arrays.asList(strArray);
        }
        return appendInQueryCondition(query, field, values);
    }

    public static boolean isNewId(String id) {
        // An id judged to be an email is never new; any other id counts as new only with the "A_"
        // prefix.
        if(StringUtil.isEmail(id)) return  false ;
        return id.startsWith("A_");
    }


    /**
     * Returns 0 when clazz or queryAction is null; only the size crosses the close, so nothing is
     * copied.
     */
    public static <T extends RealmObject> int getCount(Class<T> clazz, DbQueryAction<T> queryAction, String dbFilePrefix) {
        int count = 0;
        if (clazz != null && queryAction != null) {
            Realm db = AppUtil.getDatabase(dbFilePrefix);
            try {
                RealmQuery<T> query = db.where(clazz);
                RealmResults<T> results = queryAction.runWithQuery(query);
                count = results.size();
            } finally {
                db.close();
            }
        }
        return count;
    }

}
