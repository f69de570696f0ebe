/*
 * Stand-in for Realm 0.80's io.realm.internal.RealmJson: filling a model from JSON, which the
 * generated RealmJsonImpl implements.
 */
package io.realm.internal;

import android.util.JsonReader;

import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public interface RealmJson {
    <E extends RealmObject> void populateUsingJsonObject(E obj, JSONObject json) throws JSONException;

    <E extends RealmObject> void populateUsingJsonStream(E obj, JsonReader reader) throws IOException;
}
