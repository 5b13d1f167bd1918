/*
 * Opens the local SQLite database that stores per-app records in the AppInfoStore app info table,
 * with one row per package name. The schema is built in onCreate. Any version change drops the
 * tables and rebuilds them, so stored rows do not survive an upgrade. Callers share one helper
 * through getInstance.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DiskCacheHelper extends SQLiteOpenHelper {
    private static DiskCacheHelper instance = null;

    /**
     * Synchronized so that concurrent first calls build a single helper; the context from the
     * first call is the one kept.
     */
    public static synchronized DiskCacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCacheHelper(context);
        }
        return instance;
    }

    public DiskCacheHelper(Context context) {
        // Raising version 26 makes onUpgrade wipe and recreate the schema on existing installs.
        super(context, "diskcache.db", null, 26);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE "
                + AppInfoStore.APP_INFO_TABLE
                + "(_id INTEGER PRIMARY KEY,pn TEXT,app_name TEXT,version_name TEXT,version_code INTEGER,remain_file_size INTEGER,remain_file_junk_path TEXT,rfss INTEGER,rfps TEXT,app_size INTEGER,external_android_data_size INTEGER,app_data_size INTEGER,app_data_cache INTEGER,install_date DATE,install_time_str TEXT,is_checked INTEGER,is_location_auto INTEGER,is_installation_sd INTEGER,android_data_path TEXT,external_android_data_path TEXT,is_cm_moved INTEGER,has_moved INTEGER,flasgs INTEGER,uninstallable_type INTEGER,description TEXT,obb_size INTEGER,position INTEGER,mtime INTEGER,expired INTEGER DEFAULT 1,dirty INTEGER, unused INTEGER DEFAULT 1, is_advanced_remain INTEGER DEFAULT 1, unused_period INTEGER,unused_last INTEGER DEFAULT 0,is_auto_start INTEGER DEFAULT 0,recommended_uninstall_status INTEGER DEFAULT 0, first_checkout_time LONG DEFAULT 0);");
        // The unique index on pn allows at most one row per pn value. Its name, idx_ followed by
        // the table name, is the name onUpgrade drops.
        db.execSQL(String.format("CREATE UNIQUE INDEX IF NOT EXISTS idx_%s ON %s(pn);", AppInfoStore.APP_INFO_TABLE, AppInfoStore.APP_INFO_TABLE));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for every version change, whatever oldVersion is. The push table is dropped, but
        // onCreate recreates only the app info table and its index.
        db.execSQL("DROP TABLE IF EXISTS " + AppInfoStore.APP_INFO_TABLE);
        db.execSQL("DROP INDEX IF EXISTS idx_" + AppInfoStore.APP_INFO_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + AppInfoStore.PUSH_TABLE);
        onCreate(db);
    }
}
