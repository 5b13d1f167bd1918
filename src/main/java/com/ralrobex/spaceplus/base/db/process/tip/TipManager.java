/*
 * Looks up a text tip for a package name in a downloaded SQLite file and hands it back
 * asynchronously. queryTip queues the look-up on one background thread. readTip opens the file
 * read-only, reads the content of the first tip row for the package and closes the file. The
 * result is then posted to the main looper for the callback. A missing file, a null package or an
 * SQLite error all give a null tip, not an exception.
 */
package com.ralrobex.spaceplus.base.db.process.tip;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;

import com.ralrobex.spaceplus.base.settings.VersionStore;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tips about running apps' processes, read from the process-tip data file that the server sends
 * (table tip: pkgname, content). Until that file is on the device there is no tip.
 */
public class TipManager {

    private static final String TAG = "TipManager";

    private static TipManager instance;

    /**
     * One worker runs the look-ups one at a time in submission order, so the posted callbacks also
     * arrive in the order the queries were made.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized TipManager getInstance() {
        if (instance == null) {
            instance = new TipManager();
        }
        return instance;
    }

    /**
     * Looks the tip up off the main thread and hands it to the callback on the main thread.
     */
    public void queryTip(final String packageName, final ProcessTipCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String tip = readTip(BaseApplication.getContext(), packageName);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTipLoaded(packageName, tip);
                    }
                });
            }
        });
    }

    private static String readTip(Context context, String packageName) {
        // The file name comes from VersionStore for the process-tip type and resolves under the
        // app's database directory; checking that it exists returns null without trying to open
        // it.
        File file = context.getDatabasePath(VersionStore.getInstance().getString(VersionStore.TYPE_PROCESS_TIP));
        if (packageName == null || !file.exists()) {
            return null;
        }
        SQLiteDatabase db = null;
        try {
            db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor cursor = db.query("tip", new String[]{"content"}, "pkgname=?", new String[]{packageName},
                    null, null, null);
            try {
                // Only the first matching row is read; a package with several rows gets whichever
                // one the query returns first.
                return cursor.moveToFirst() ? cursor.getString(0) : null;
            } finally {
                cursor.close();
            }
        } catch (SQLiteException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
            return null;
        } finally {
            // The database is closed after the cursor on every path, the SQLiteException one
            // included, so each look-up opens and closes its own connection.
            if (db != null) {
                db.close();
            }
        }
    }
}
