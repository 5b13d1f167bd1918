/*
 * Reports whether the MD5 hash of a package name has no row in the default_interception_pkg table
 * of the local SQLite database.
 */
package com.ralrobex.notify.setting;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.hash.Md5Util;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Implementation class for looking up the application which should be added by default.
 */
public class InterceptionDao {
    private InterceptionDbHelper dbHelper = new InterceptionDbHelper(BaseApplication.getContext());

    public boolean isPackageAbsent(String packageName) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query("default_interception_pkg",
                    new String[] { "pkgname" },
                    "pkgname=?",
                    new String[] { Md5Util.md5(packageName) }, null, null, null);
            // moveToFirst is false on an empty result, so true means no stored row holds this
            // hash.
            return !cursor.moveToFirst();
        } catch (Exception ex) {
            if (DebugUtils.isDebugMode()) {
                NLog.printStackTrace(ex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        // Reached only when the query throws, so a failed lookup counts as absent. The finally
        // block closes the database after each lookup, so every call reopens it.
        return true;
    }
}
