/*
 * Keeps a set of excluded item keys in a SQLite table and mirrors them in memory, loading the set
 * lazily on first use. Adding and removing write to the table first and change the in-memory set
 * only when that write did not throw. isWhiteListed answers from the set alone. The public methods
 * and the loader are all synchronized on the instance, so the set is never read and changed at
 * once.
 */
package com.ralrobex.spaceplus.base.db.whitelist.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrobex.spaceplus.base.db.whitelist.JunkWhiteListInfo;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The junk white list: items the user keeps out of the scans, stored in a database table by key
 * and held in memory for the scans' look-ups.
 */
public class JunkWhiteListManager {
    private static final String DB_NAME = "junk_whitelist.db";
    private static final String TABLE = "whitelist";

    /**
     * volatile lets the double-checked getInstance publish a fully built manager to other threads.
     */
    private static volatile JunkWhiteListManager instance;

    private final SQLiteOpenHelper helper;
    private Set<String> keys;

    public static JunkWhiteListManager getInstance() {
        if (instance == null) {
            synchronized (JunkWhiteListManager.class) {
                if (instance == null) {
                    instance = new JunkWhiteListManager(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private JunkWhiteListManager(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE
                        + " (key TEXT PRIMARY KEY, name TEXT, last_modify_time INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * When the read fails, the field is reset to null and an empty set that is not kept is
     * returned, so the next call tries the load again.
     */
    private synchronized Set<String> keys() {
        if (keys == null) {
            keys = new HashSet<>();
            try (Cursor c = helper.getReadableDatabase().query(TABLE, new String[]{"key"},
                    null, null, null, null, null)) {
                while (c.moveToNext()) {
                    keys.add(c.getString(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
                keys = null;
                return new HashSet<>();
            }
        }
        return keys;
    }

    public synchronized boolean addWhiteList(JunkWhiteListInfo info) {
        if (info == null || info.getKey() == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("key", info.getKey());
        values.put("name", info.getName());
        values.put("last_modify_time", info.lastModifyTime);
        try {
            // CONFLICT_REPLACE makes adding an existing key overwrite its name and time instead of
            // failing, so adding the same key twice leaves one row.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // If the set is not loaded yet, keys() reads the table, which already holds the new row;
        // adding the key again to the set changes nothing.
        keys().add(info.getKey());
        return true;
    }

    public synchronized boolean removeWhiteList(String key) {
        if (key == null) {
            return false;
        }
        int rows;
        try {
            rows = helper.getWritableDatabase().delete(TABLE, "key = ?", new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The key is dropped from memory even when no row matched, but the result is true only
        // when a row was deleted; removing an unknown key, for example, returns false.
        keys().remove(key);
        return rows > 0;
    }

    public synchronized boolean isWhiteListed(String key) {
        // A null key is never listed, and once the set is loaded, look-ups do not touch the
        // database.
        return key != null && keys().contains(key);
    }
}
