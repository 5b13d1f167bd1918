/*
 * Runs NotifyDao against the database DbHelper opens under Robolectric. Each test starts with
 * empty notify and interception tables. The tests pin the exact columns of both tables and the
 * round trip and deletion of notification rows. They also check that updating an interception
 * changes only its switch, and that an active interception needs an app that is both enabled and
 * installed.
 */
package com.ralrobex.notify.data.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.notify.data.model.NotifyEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotifyDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wipes both tables before every test, so results never depend on rows left by another test or
     * on test order.
     */
    @Before
    public void emptyTables() {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        db.delete("notify", null, null);
        db.delete("interception", null, null);
        DbHelper.closeDatabase(db);
    }

    @Test
    public void tablesHaveTheColumnOrderTheDaoReads() {
        SQLiteDatabase db = DbHelper.openDatabase(context);
        Cursor notify = db.query("notify", null, null, null, null, null, null);
        Cursor interception = db.query("interception", null, null, null, null, null, null);
        // The finally closes both cursors and the database even when an assertion fails.
        try {
            assertArrayEquals(new String[]{"_id", "id", "key", "tag", "packageName", "title", "content",
                    "groupKey", "postTime"}, notify.getColumnNames());
            assertArrayEquals(new String[]{"_id", "packageName", "switch", "appName"}, interception.getColumnNames());
        } finally {
            notify.close();
            interception.close();
            DbHelper.closeDatabase(db);
        }
    }

    @Test
    public void notifyRowsRoundTripAndDeleteByKey() {
        NotifyDao dao = new NotifyDao(context);
        NotifyEntity first = entity(7, "0|com.shop|7|promo|1000", "promo", "com.shop", "Sale", "Half price", 1000L);
        // The second row has a null tag, so a null column must be stored and read without error.
        NotifyEntity second = entity(8, "0|com.chat|8|null|2000", null, "com.chat", "Ann", "Hi", 2000L);
        dao.insertNotify(first);
        dao.insertNotify(second);

        List<NotifyEntity> rows = dao.queryNotifies();
        assertEquals(2, rows.size());
        // Expects rows in insertion order, which here is also postTime order (1000 before 2000).
        NotifyEntity read = rows.get(0);
        assertEquals(7, read.id);
        assertEquals("0|com.shop|7|promo|1000", read.key);
        assertEquals("promo", read.tag);
        assertEquals("com.shop", read.packageName);
        assertEquals("Sale", read.title);
        assertEquals("Half price", read.text);
        // entity() never sets groupKey, so it must come back null.
        assertNull(read.groupKey);
        assertEquals(1000L, read.postTime);

        // Only the row with first's key goes; the com.chat row stays.
        dao.deleteNotify(first);
        rows = dao.queryNotifies();
        assertEquals(1, rows.size());
        assertEquals("com.chat", rows.get(0).packageName);

        dao.deleteAllNotifies();
        assertTrue(dao.queryNotifies().isEmpty());
    }

    @Test
    public void interceptionKeepsItsAppNameAndUpdatesOnlyTheSwitch() {
        NotifyDao dao = new NotifyDao(context);
        Interception shop = new Interception("com.shop");
        shop.title = "Shop";
        shop.enabled = true;
        assertFalse(dao.hasInterception(shop));
        dao.insertInterception(shop);
        assertTrue(dao.hasInterception(shop));
        assertTrue(dao.hasAnyInterception());

        Interception update = new Interception("com.shop");
        update.title = "Renamed";
        update.enabled = false;
        dao.updateInterception(update);

        // The map is keyed by package name; one package gives one entry.
        Map<String, Interception> stored = dao.queryInterceptions();
        assertEquals(1, stored.size());
        assertEquals("Shop", stored.get("com.shop").title);
        assertFalse(stored.get("com.shop").enabled);

        // A different object with the same package name removes the row, so deletion goes by
        // package.
        dao.deleteInterception(update);
        assertFalse(dao.hasAnyInterception());
    }

    @Test
    public void activeInterceptionNeedsAnEnabledInstalledApp() {
        NotifyDao dao = new NotifyDao(context);
        Interception missing = new Interception("com.not.installed");
        missing.enabled = true;
        dao.insertInterception(missing);
        Interception self = new Interception(context.getPackageName());
        self.enabled = false;
        dao.insertInterception(self);
        assertFalse(dao.hasActiveInterception());

        self.enabled = true;
        dao.updateInterception(self);
        assertTrue(dao.hasActiveInterception());
    }

    /**
     * Leaves groupKey unset on purpose; notifyRowsRoundTripAndDeleteByKey relies on it being null.
     */
    private static NotifyEntity entity(int id, String key, String tag, String pkg, String title, String text, long time) {
        NotifyEntity entity = new NotifyEntity();
        entity.id = id;
        entity.key = key;
        entity.tag = tag;
        entity.packageName = pkg;
        entity.title = title;
        entity.text = text;
        entity.postTime = time;
        return entity;
    }
}
