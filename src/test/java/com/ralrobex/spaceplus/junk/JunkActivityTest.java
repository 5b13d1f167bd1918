/*
 * Runs the junk page in Robolectric against zero-filled files written under the emulated external
 * storage. It checks the size the page shows for each type, that unchecking one row keeps that
 * folder through a clean, and what the page shows when nothing is found. The static helpers file
 * and waitFor are also used by the other junk tests: file makes the input, and waitFor drives the
 * main looper until the page's background work reaches the awaited state. Each test builds the
 * page with setup(), waits on its state field, and tears it down through pause, stop and destroy.
 */
package com.ralrobex.spaceplus.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The junk page scans files made on the storage, shows them by type, and cleans only the checked ones. */
@RunWith(RobolectricTestRunner.class)
public class JunkActivityTest {

    /**
     * Writes size zero bytes at path under the external storage root, replacing any existing file,
     * and returns the file so callers can take its parent when the scan reports a folder rather
     * than the file.
     */
    public static File file(String path, int size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the missing parent folders first, or the stream below would fail with
        // FileNotFoundException.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * Polls done for up to 30 seconds of real time, then fails with "timed out" if it is still
     * false.
     */
    public static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Advances the main looper's clock by 100 ms so posted and delayed tasks run, since
            // results from background threads arrive on the main thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real sleep gives the scan and clean threads time to make progress between
            // looper turns.
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that turned true at the deadline still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the row in the group with this id that lists path among its child entries, or null.
     * The match is exact string equality, so callers pass absolute paths.
     */
    static JunkChildItem itemWithPath(JunkActivity activity, int groupId, String path) {
        for (JunkGroupTitle group : activity.shownGroups) {
            if (group.groupId != groupId) {
                continue;
            }
            for (JunkChildItem item : group.getChildren()) {
                for (JunkChildInfo child : item.getChildren()) {
                    if (child.path.equals(path)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads a TextView's text by id; the cast throws if the id belongs to another kind of view.
     */
    static String text(JunkActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void scanShowsTypesAndCleanDeletesOnlyTheCheckedItems() throws Exception {
        // The scan reports folders for caches, temp and leftovers, so the parent is kept for cache
        // and temp and the grandparent (the whole package folder under Android/data) for the
        // leftover. The APK is reported as a single file.
        File cache = file("Android/data/com.apps.go.clean.boost.master/cache/a.bin", 3000).getParentFile();
        File temp = file("tmp/t.bin", 1000).getParentFile();
        File apk = file("Download/old.apk", 600);
        File leftover = file("Android/data/com.removed.app/files/r.bin", 4000).getParentFile().getParentFile();
        file("LOST.DIR/piece", 500); // system cache only, not also a leftover

        ActivityController<JunkActivity> controller = Robolectric.buildActivity(JunkActivity.class).setup();
        JunkActivity activity = controller.get();
        // The scan runs off the main thread; the result state is awaited before any size is read.
        waitFor(() -> activity.state == JunkActivity.STATE_RESULT);

        // Each type's total is compared with SizeFormatter output, so the test does not depend on
        // how the sizes are formatted.
        assertEquals(SizeFormatter.formatSize(3000), text(activity, com.apps.go.clean.boost.master.R.id.junk_type_size_app_cache));
        assertEquals(SizeFormatter.formatSize(4000), text(activity, com.apps.go.clean.boost.master.R.id.junk_type_size_residual));
        assertEquals(SizeFormatter.formatSize(500), text(activity, com.apps.go.clean.boost.master.R.id.junk_type_size_system_cache));
        assertEquals(SizeFormatter.formatSize(1000), text(activity, com.apps.go.clean.boost.master.R.id.junk_type_size_temp));
        assertEquals(SizeFormatter.formatSize(600), text(activity, com.apps.go.clean.boost.master.R.id.junk_type_size_apk));

        // uncheck the temp folder through its row's check box
        JunkChildItem tempItem = itemWithPath(activity, 2, temp.getAbsolutePath());
        // Group 2 is the group that holds the temp folder, and its row must start out checked for
        // the unchecking below to mean anything.
        assertNotNull(tempItem);
        assertTrue(tempItem.isChildChecked);
        // Group and child positions are looked up in shownGroups because getChildView takes
        // adapter positions, not ids.
        int group = activity.shownGroups.indexOf(findGroup(activity, 2));
        int child = activity.shownGroups.get(group).getChildren().indexOf(tempItem);
        // A fresh row is built with no view to reuse, so its check box is bound to tempItem by the
        // adapter itself.
        View row = activity.adapter.getChildView(group, child, false, null, new FrameLayout(activity));
        row.findViewById(JunkViewIds.checkbox_child).performClick();
        assertFalse(tempItem.isChildChecked);
        // The click must reach the scan bean as well as the row flag; the clean decides what to
        // delete from the checked beans.
        assertFalse(tempItem.junkItem.bean.isChecked());

        activity.findViewById(JunkViewIds.btn_clean).performClick();
        waitFor(() -> activity.state == JunkActivity.STATE_DONE);

        assertFalse(cache.exists());
        assertFalse(apk.exists());
        assertFalse(leftover.exists());
        assertTrue(temp.exists());
        // At least cache, leftover and APK must be counted. The bound is not exact because the
        // system cache entry and any other checked junk are cleaned too.
        assertTrue(activity.cleanedSize >= 3000 + 4000 + 600);
        // the clean's time, read by the "not cleaned for days" card and the junk reminder
        long cleanedAt = com.ralrobex.spaceplus.setting.recommend.RecommendCache.getInstance().getLastRefreshTime();
        // The stored clean time must be within the last minute, that is, written by this clean.
        assertTrue(System.currentTimeMillis() - cleanedAt < 60000);
        // Both stores must hold the same instant, so the card and the reminder agree.
        assertEquals(cleanedAt, com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager.getInstance().getLastJunkCleanTime());
        assertEquals(View.VISIBLE, activity.findViewById(JunkViewIds.complete_layout_view).getVisibility());
        controller.pause().stop().destroy();
    }

    /**
     * Returns the first shown group with this id, or null if that type has no group on screen.
     */
    static JunkGroupTitle findGroup(JunkActivity activity, int groupId) {
        for (JunkGroupTitle group : activity.shownGroups) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        return null;
    }

    @Test
    public void nothingFoundShowsTheResultPageAtOnce() throws Exception {
        ActivityController<JunkActivity> controller = Robolectric.buildActivity(JunkActivity.class).setup();
        JunkActivity activity = controller.get();
        // Waiting for any state other than scanning means a wrongly reached result state also ends
        // the wait, and the next assert then fails instead of timing out.
        waitFor(() -> activity.state != JunkActivity.STATE_SCANNING);

        assertEquals(JunkActivity.STATE_DONE, activity.state);
        assertEquals(View.VISIBLE, activity.findViewById(JunkViewIds.junkSug).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(JunkViewIds.complete_layout_view).getVisibility());
        // With nothing to clean, the clean button is hidden rather than left enabled.
        assertEquals(View.GONE, activity.findViewById(JunkViewIds.btn_clean).getVisibility());
        controller.pause().stop().destroy();
    }
}
