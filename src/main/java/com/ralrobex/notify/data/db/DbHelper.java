package com.ralrobex.notify.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the notification box: the intercepted notifications ("notify") and the per-app
 * interception settings ("interception"). NotifyDao reads the rows by column position, so the
 * column order below is binding.
 * <p>
 * Calls come from the UI thread and from binder threads, so one connection is shared and counted:
 * every openDatabase must be paired with a closeDatabase, and the last close closes it.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "notify_box.db";
    private static final int DB_VERSION = 1;

    private static DbHelper instance;
    private static SQLiteDatabase database;
    private static int openCount;

    private DbHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static synchronized SQLiteDatabase openDatabase(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        if (openCount == 0 || database == null || !database.isOpen()) {
            database = instance.getWritableDatabase();
        }
        openCount++;
        return database;
    }

    public static synchronized void closeDatabase(SQLiteDatabase db) {
        if (openCount > 0) {
            openCount--;
        }
        if (openCount == 0 && database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists notify (_id integer primary key autoincrement, id integer, "
                + "key text, tag text, packageName text, title text, content text, groupKey text, postTime integer)");
        db.execSQL("create table if not exists interception (_id integer primary key autoincrement, "
                + "packageName text, switch integer, appName text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
