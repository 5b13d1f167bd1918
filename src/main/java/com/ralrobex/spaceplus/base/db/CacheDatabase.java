package com.ralrobex.spaceplus.base.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Small cached values in a local database: each value is stored under a table name, a key and a
 * slot number.
 */
public class CacheDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "value_cache.db";
    private static final String TABLE = "cache";

    private static CacheDatabase instance;

    private CacheDatabase(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized CacheDatabase getInstance() {
        if (instance == null) {
            instance = new CacheDatabase(BaseApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (tbl TEXT NOT NULL, name TEXT NOT NULL, slot INTEGER NOT NULL,"
                + " value TEXT, PRIMARY KEY (tbl, name, slot))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The value stored for (table, key, slot), or defaultValue when there is none; state, when
     * given, tells whether the key was stored at all.
     */
    public String query(String key, String table, int slot, String defaultValue, CacheState state) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"value"},
                "tbl=? AND name=? AND slot=?", new String[]{table, key, String.valueOf(slot)}, null, null, null);
        try {
            boolean found = cursor.moveToFirst();
            if (state != null) {
                state.setFound(found);
            }
            return found ? cursor.getString(0) : defaultValue;
        } finally {
            cursor.close();
        }
    }

}
