/*
 * Reads and writes values in a named private SharedPreferences file of the application context. A
 * type code chooses the typed getter or setter. Each call opens the file by name, and writes go
 * through apply, so they reach disk in the background.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Preference values by file, key and a type code: 1 string, 2 long, 3 boolean, 4 int (5 float).
 */
public class PrefUtil {

    /**
     * Callers pass these codes to get and put. A code outside 1 to 5 makes get return the default
     * and put write nothing.
     */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_LONG = 2;
    public static final int TYPE_BOOLEAN = 3;
    public static final int TYPE_INT = 4;
    public static final int TYPE_FLOAT = 5;

    private static SharedPreferences prefs(String name) {
        return BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or defValue when the key is missing or the type code is unknown.
     */
    public static Object get(String prefName, String key, Object defValue, int type) {
        SharedPreferences sp = prefs(prefName);
        // A missing key returns defValue exactly as given, even null, so none of the casts below
        // runs on it.
        if (!sp.contains(key)) {
            return defValue;
        }
        // defValue must match the type code, such as a Number for TYPE_LONG. A stored value of
        // another type makes the SharedPreferences getter throw ClassCastException.
        switch (type) {
            case TYPE_STRING:
                return sp.getString(key, (String) defValue);
            case TYPE_LONG:
                return sp.getLong(key, defValue == null ? 0L : ((Number) defValue).longValue());
            case TYPE_BOOLEAN:
                return sp.getBoolean(key, defValue != null && (Boolean) defValue);
            case TYPE_INT:
                return sp.getInt(key, defValue == null ? 0 : ((Number) defValue).intValue());
            case TYPE_FLOAT:
                return sp.getFloat(key, defValue == null ? 0f : ((Number) defValue).floatValue());
            default:
                return defValue;
        }
    }

    public static Object getValue(String prefName, String key, Object defValue, int type) {
        return get(prefName, key, defValue, type);
    }

    public static void put(String prefName, String key, Object value, int type) {
        SharedPreferences.Editor editor = prefs(prefName).edit();
        switch (type) {
            case TYPE_STRING:
                // A null string is passed through, and SharedPreferences treats putString with
                // null as removing the key.
                editor.putString(key, value == null ? null : value.toString());
                break;
            case TYPE_LONG:
                // Non-string types need a non-null value of the matching kind. An Integer works
                // for TYPE_LONG because any Number is widened, but a null value throws
                // NullPointerException.
                editor.putLong(key, ((Number) value).longValue());
                break;
            case TYPE_BOOLEAN:
                editor.putBoolean(key, (Boolean) value);
                break;
            case TYPE_INT:
                editor.putInt(key, ((Number) value).intValue());
                break;
            case TYPE_FLOAT:
                editor.putFloat(key, ((Number) value).floatValue());
                break;
            default:
                // Returns before apply, so an unknown type code writes nothing.
                return;
        }
        apply(editor);
    }

    public static void putValue(String prefName, String key, Object value, int type) {
        put(prefName, key, value, type);
    }

    /**
     * Writes the editor's changes in the background.
     */
    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }

    /**
     * Writes the editor's changes now; false when they could not be written.
     */
    public static boolean commitEditor(SharedPreferences.Editor editor) {
        return editor != null && editor.commit();
    }
}
