/*
 * Base for preference stores: subclasses supply the SharedPreferences file, and the typed put and
 * get helpers read and write single keys in it.
 */
package com.ralrobex.spaceplus.main.prefs;

import android.content.SharedPreferences;

import com.ralrobex.spaceplus.util.PrefUtil;

public abstract class PrefsBase {
    public abstract SharedPreferences getPrefs();

    /**
     * Each put opens its own editor and applies one key, so several puts are separate writes
     * rather than one batch.
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        PrefUtil.apply(editor);
    }

    /**
     * The get helpers return defaultValue when the key is absent; a key stored as another type
     * makes SharedPreferences throw ClassCastException.
     */
    public boolean getBoolean2(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        PrefUtil.apply(editor);
    }

    public long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    public void putInt(String key, int  value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        PrefUtil.apply(editor);
    }

    public int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        PrefUtil.apply(editor);
    }

    public String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }
}
