/*
 * Wraps org.json lookups and parsing so that a missing key, a value of the wrong type, malformed
 * text or a null argument yields a fallback instead of an exception: an empty string, null, 0 or
 * false. Callers cannot tell a fallback from a stored value of the same kind, such as a real 0 or
 * a real false.
 */
package com.ralsadex.mediator.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    public static String optString(JSONObject jb, String key) {
        try {
            return jb.getString(key);
        } catch (JSONException | NullPointerException e) {
            return "";
        }
    }

    public static JSONObject parseObject(String jb) {
        try {
            return new JSONObject(jb);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static JSONObject optJSONObject(JSONArray array, int index) {
        try {
            // An index outside the array, or an element that is not an object, gives null.
            return array.getJSONObject(index);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static int optInt(JSONObject object, String key) {
        try {
            return object.getInt(key);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    public static JSONArray parseArray(String jb) {
        try {
            return new JSONArray(jb);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static boolean optBoolean(JSONObject object, String key) {
        try {
            return object.getBoolean(key);
        } catch (JSONException | NullPointerException e) {
            return false;
        }
    }
}
