/*
 * Singleton that, when first loaded, takes the shared SQLiteOpenHelper from DiskCacheHelper and
 * offers a lookup of a stored UninstallAppInfo row by package name in the appinfos table. The
 * lookup opens a cursor, converts only the first matching row and closes the cursor whatever
 * happens.
 */
package com.ralrobex.spaceplus.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.junk.view.uninstall.UninstallAppInfo;

public class AppInfoStore {
    public static String APP_INFO_TABLE = "appinfos";
    public static String PUSH_TABLE = "gpush";

    private SQLiteOpenHelper dbHelper;
    /**
     * Created eagerly when the class loads, so the application context must already be available
     * on first use.
     */
    private static AppInfoStore instance = new AppInfoStore();
    private static String[] appInfoColumns = {
            "pn",
            "app_size",
            "app_data_size",
            "app_data_cache",
            "external_android_data_size",
            "remain_file_size",
            "unused_last"
    };

    private AppInfoStore(){
        openDatabase();
    }

    public static AppInfoStore getInstance(){
        return instance;
    }

    /**
     * Reports true only if DiskCacheHelper returned without throwing; on failure dbHelper keeps
     * its previous value.
     */
    public boolean openDatabase( ) {
        boolean result = false;
        try {
            dbHelper = DiskCacheHelper.getInstance(SpaceApplication.getAppContext());
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public UninstallAppInfo queryAppInfo(String pkgName) {
        // no database is opened here, so the lookup always yields null
        SQLiteDatabase db = null;
        UninstallAppInfo result = null;
        if (db != null) {
            Cursor cursor = null;
            try {
                // A null projection selects every column of the rows whose pn equals the package
                // name.
                cursor = db.query(APP_INFO_TABLE, null,
                        "pn=?",
                        new String[]{pkgName}, null, null, null);
                if (cursor != null) {
                    if (cursor.getCount() > 0  && cursor.moveToFirst()) {
                        result = UninstallAppInfo.create(cursor);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor even when create throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }


        return result;
    }
}
