/*
 * Drives the deep clean page and the pages it opens in Robolectric. One test writes an app cache,
 * a leftover package folder and a large sparse video, checks each card's size, and deletes the
 * leftover from the leftovers list. The other installs two apps and checks that the uninstall list
 * sends a delete intent for each checked package. Pages started from a card are not launched by
 * Robolectric, so each test reads the recorded intent and builds the next page from it. Card and
 * row views exist only after the RecyclerView is measured and laid out.
 */
package com.ralrobex.spaceplus.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.util.SizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

/** The deep clean fills its cards from a deep scan; the leftovers card opens its list, which deletes the checked folder. */
@RunWith(RobolectricTestRunner.class)
public class JunkAdvancedActivityTest {

    /**
     * Returns the card whose groupId matches, or null; ids are type ids, not positions in the
     * list.
     */
    static JunkGroupTitle card(JunkAdvancedActivity activity, int groupId) {
        for (JunkGroupTitle group : activity.groupTitles) {
            if (group.groupId == groupId) {
                return group;
            }
        }
        return null;
    }

    @Test
    public void cardsShowTheDeepScanAndLeftoversAreDeleted() throws Exception {
        JunkActivityTest.file("Android/data/com.apps.go.clean.boost.master/cache/c.bin", 2000);
        // The grandparent is the package folder under Android/data, which is what the leftover
        // card reports and deletes.
        File leftover = JunkActivityTest.file("Android/data/com.gone.app/files/r.bin", 5000).getParentFile().getParentFile();
        File big = new File(android.os.Environment.getExternalStorageDirectory(), "Movies/big.mkv");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // setLength makes an 11 MiB file without writing data, large enough to count as a big
            // file.
            raf.setLength(11L * 1024 * 1024);
        }

        ActivityController<JunkAdvancedActivity> controller = Robolectric.buildActivity(JunkAdvancedActivity.class).setup();
        JunkAdvancedActivity activity = controller.get();
        // resultReady alone is not enough; the wait also needs the leftovers card to hold its one
        // row.
        JunkActivityTest.waitFor(() -> activity.resultReady && card(activity, 1).getChildren().size() == 1);

        // Four cards are shown; ids 0, 1 and 7 are checked here.
        assertEquals(4, activity.groupTitles.size());
        assertEquals(2000L, card(activity, 0).size);
        assertEquals(5000L, card(activity, 1).size);
        // 11 * 1024 * 1024 = 11534336 bytes, the exact length set above.
        assertEquals(11L * 1024 * 1024, card(activity, 7).size);
        RecyclerView cards = (RecyclerView) activity.findViewById(JunkViewIds.recycler_view_depth_clean);
        // A RecyclerView adds no child views until it is measured and laid out; the 1080 by 1920
        // box makes room for the cards used here.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        // Child index 1 is the second card on screen, which must be the leftovers card for this
        // lookup and the click below.
        TextView leftoverSize = (TextView) cards.getChildAt(1).findViewById(JunkViewIds.tv_depth_clean_sort_junk_size);
        assertEquals(SizeFormatter.formatSize(5000), leftoverSize.getText().toString());

        // the leftovers card opens its list
        cards.getChildAt(1).performClick();
        // The click only records an intent; it must name the residual list page.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JunkAdvancedResidualActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is passed on, so the list page receives whatever extras the card
        // click put on it.
        JunkAdvancedResidualActivity residual = Robolectric.buildActivity(JunkAdvancedResidualActivity.class, next).setup().get();
        assertEquals(1, residual.residualItems.size());
        JunkChildItem item = residual.residualItems.get(0);
        // Leftover rows start unchecked, so deleting without checking would remove nothing.
        assertFalse(item.isChildChecked);
        RecyclerView list = (RecyclerView) residual.findViewById(JunkViewIds.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(JunkViewIds.layout_checkBox).performClick();
        // Checking a leftover asks for confirmation first; it takes effect only after OK.
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.dialog_junk_ok).performClick();
        assertTrue(item.isChildChecked);

        Button delete = (Button) residual.findViewById(JunkViewIds.btn_clean);
        delete.performClick();
        // Delete also asks for confirmation before anything is removed.
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.dialog_junk_ok).performClick();
        JunkActivityTest.waitFor(() -> residual.residualItems.isEmpty());
        // Runs what is left on the main looper so the deep clean page's card gets the updated size
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(leftover.exists());
        // The big file lives in another card and must survive a leftovers delete.
        assertTrue(big.exists());
        // The leftovers card drops to zero once its only folder is gone.
        assertEquals(0L, card(activity, 1).size);
        controller.pause().stop().destroy();
    }

    @Test
    public void installedAppsShowTheUninstallBarAndUninstallTheCheckedApps() throws Exception {
        com.ralrobex.spaceplus.appmgr.AppManagerTest.installApp("org.sample.one", "One", 4000, 9, 9);
        com.ralrobex.spaceplus.appmgr.AppManagerTest.installApp("org.sample.two", "Two", 8000, 9, 9);
        JunkAdvancedActivity activity = Robolectric.buildActivity(JunkAdvancedActivity.class).setup().get();
        // Card 6 fills once the installed apps are counted; its size is awaited rather than
        // resultReady.
        JunkActivityTest.waitFor(() -> card(activity, 6).size > 0);
        RecyclerView cards = (RecyclerView) activity.findViewById(JunkViewIds.recycler_view_depth_clean);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        // The card's position in groupTitles is its adapter position, so the click hits card 6
        // wherever it sits.
        cards.getChildAt(activity.groupTitles.indexOf(card(activity, 6))).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();

        JunkAdvancedUninstallActivity page = Robolectric.buildActivity(JunkAdvancedUninstallActivity.class, next).setup().get();
        // The page loads its app list asynchronously; both installed apps must appear before rows
        // are clicked.
        JunkActivityTest.waitFor(() -> page.installedPackages.size() == 2);
        assertEquals(android.view.View.VISIBLE, page.findViewById(JunkViewIds.lay_uninstall_and_move).getVisibility());
        RecyclerView list = (RecyclerView) page.findViewById(JunkViewIds.recycler_view_uninstall_app);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Clicking a whole row checks that app; both rows are checked.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        page.findViewById(JunkViewIds.btn_move_uninstall).performClick();

        java.util.Set<String> uninstalled = new java.util.HashSet<>();
        // Drains every recorded intent; each must be a delete request whose package: URI names one
        // app.
        for (Intent i; (i = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, i.getAction());
            uninstalled.add(i.getData().getSchemeSpecificPart());
        }
        // Comparing sets ignores the order in which the uninstalls were started.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("org.sample.one", "org.sample.two")), uninstalled);
    }
}
