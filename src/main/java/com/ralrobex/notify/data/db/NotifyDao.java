/*
 * Reads and writes two SQLite tables, notify and interception, getting a database from DbHelper
 * for each call and handing it back to DbHelper.closeDatabase before returning. Notify rows are
 * matched by their key column, and interception rows by packageName, which holds
 * Interception.text. Query methods catch failures and return null or false, while insert, update
 * and delete methods let exceptions reach the caller, which is why NotifyDataCenter wraps them.
 * Rows are mapped back by column position, so the reads depend on the table's column order.
 */
package com.ralrobex.notify.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database access for notify entities and interception settings.
 */
public class NotifyDao {
    private Context context;

    public NotifyDao(Context context) {
        this.context = context;
    }

    public void insertNotify(NotifyEntity item) {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        db.insert("notify", null, notifyToValues(item));
        DbHelper.closeDatabase(db);
    }

    public void deleteNotify(NotifyEntity item) {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        // Matches on key alone, so every row sharing that key is removed whatever its other
        // fields.
        db.delete("notify", "key = ?", new String[]{item.key});
        DbHelper.closeDatabase(db);
    }

    /**
     * Returns all notify rows in no set order; NotifyDataCenter sorts them. Null comes back if the
     * cursor is null or the query throws before the list exists; a failure while iterating returns
     * the rows read so far.
     */
    public List<NotifyEntity> queryNotifies() {
        Cursor cursor = null;
        SQLiteDatabase db = DbHelper.openDatabase(context);
        List<NotifyEntity> entities = null;

        try {
            cursor = db
                    .query("notify", null, null, null, null, null, null, null);
            if (cursor != null) {
                entities = new ArrayList<>();
                while (cursor.moveToNext()) {
                    entities.add(cursorToNotify(cursor));
                }
            }
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbHelper.closeDatabase(db);
        }
        return entities;
    }

    public void deleteAllNotifies() {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        // A null where clause removes every row in the table.
        db.delete("notify", null, null);
        DbHelper.closeDatabase(db);
    }

    public void insertInterception(Interception interception) {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        db.insert("interception", null, interceptionToValues(interception));
        DbHelper.closeDatabase(db);
    }

    public void deleteInterception(Interception interception) {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        // Only the text field of the argument is read, so a fresh Interception built from a
        // package name is enough, as removeInterception does.
        db.delete("interception", "packageName = ?", new String[]{interception.text});
        DbHelper.closeDatabase(db);
    }

    /**
     * Changes only the switch column; the stored app name stays as first inserted.
     */
    public void updateInterception(Interception interception) {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        ContentValues values = new ContentValues();
        values.put("switch", interception.enabled ? 1 : 0);
        db.update("interception", values, "packageName = ?", new String[]{interception.text});
        DbHelper.closeDatabase(db);
    }

    /**
     * Any matching row counts as present; saveInterception uses this to choose update over insert.
     */
    public boolean hasInterception(Interception interception) {
        boolean ret = false;
        SQLiteDatabase db = DbHelper.openDatabase(context);
        Cursor cursor = db.query("interception", null, "packageName = ?", new String[]{interception.text}, null, null, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        DbHelper.closeDatabase(db);
        ret = count > 0;
        return ret;
    }

    /**
     * Reads at most five enabled rows (limit 0,5 is offset 0, count 5, with no ordering) and
     * returns true at the first whose name is non-empty, is not com.xiaomi.xmsf and gets non-null
     * info from PackageUtils.getPackageInfo. If all five read fail those tests, the result is
     * false even when a later enabled row would pass. Any exception also yields false.
     */
    public boolean hasActiveInterception() {
        boolean ret = false;
        Cursor cursor = null;
        SQLiteDatabase db = DbHelper.openDatabase(context);
        try {
            cursor = db.rawQuery("select packageName from interception where switch=1 limit 0,5", null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String pkgName = cursor.getString(cursor.getColumnIndex("packageName"));
                    if (!TextUtils.isEmpty(pkgName) && !"com.xiaomi.xmsf".equalsIgnoreCase(pkgName)
                            && PackageUtils.getPackageInfo(SpaceApplication.getAppContext(), pkgName) != null) {
                        ret = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbHelper.closeDatabase(db);
        }
        return ret;

    }

    /**
     * Fetches at most one row regardless of switch, so this is true whenever the table has any row
     * and false when it is empty or the query fails.
     */
    public boolean hasAnyInterception() {
        Cursor cursor = null;
        SQLiteDatabase db = DbHelper.openDatabase(context);
        boolean ret = false;
        try {
            cursor = db.rawQuery("select packageName from interception limit 0,1", null);
            if (cursor != null && cursor.getCount() > 0) {
                ret = true;
            }
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbHelper.closeDatabase(db);
        }
        return ret;
    }

    /**
     * Keys the map by package name; if two rows share a name, the later one read wins. Returns
     * null if the query fails before the map is created.
     */
    public Map<String, Interception> queryInterceptions() {
        Cursor cursor = null;
        SQLiteDatabase db = DbHelper.openDatabase(context);
        Map<String, Interception> interceptions = null;

        try {
            cursor = db
                    .query("interception", null, null, null, null, null, null, null);
            if (cursor != null) {
                interceptions = new HashMap<>();
                while (cursor.moveToNext()) {
                    Interception interception = cursorToInterception(cursor);
                    interceptions.put(interception.text, interception);
                }
            }
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DbHelper.closeDatabase(db);
        }

        return interceptions;
    }

    /**
     * The entity's text field goes into the content column; id is written explicitly rather than
     * left to the database.
     */
    private ContentValues notifyToValues(NotifyEntity item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("key", item.key);
        values.put("tag", item.tag);
        values.put("packageName", item.packageName);
        values.put("title", item.title);
        values.put("content", item.text);
        values.put("postTime", item.postTime);
        return values;
    }

    /**
     * Reads positions 1 to 8 and skips column 0, so those positions must hold id, key, tag,
     * package name, title, text, group key and post time in that order.
     */
    private NotifyEntity cursorToNotify(Cursor cursor) {
        NotifyEntity item = new NotifyEntity();
        item.id = cursor.getInt(1);
        item.key = cursor.getString(2);
        item.tag = cursor.getString(3);
        item.packageName = cursor.getString(4);
        item.title = cursor.getString(5);
        item.text = cursor.getString(6);
        item.groupKey = cursor.getString(7);
        item.postTime = cursor.getLong(8);
        return item;
    }

    /**
     * The switch is stored as 1 or 0, matching the == 1 test that cursorToInterception applies
     * when reading it back.
     */
    private ContentValues interceptionToValues(Interception item) {
        ContentValues values = new ContentValues();
        values.put("packageName", item.text);
        values.put("switch", item.enabled ? 1 : 0);
        values.put("appName", item.title);
        return values;
    }

    /**
     * Positional reads: column 1 is the package name, column 2 the switch, stored as 1 or 0, and
     * column 3 the app name.
     */
    private Interception cursorToInterception(Cursor cursor) {
        Interception item = new Interception();
        item.text = cursor.getString(1);
        item.enabled = cursor.getInt(2) == 1;
        item.title = cursor.getString(3);
        return item;
    }

}
