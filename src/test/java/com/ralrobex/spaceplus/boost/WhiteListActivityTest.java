/*
 * Walks the white-list page through one add and one remove for a single launchable app. After each
 * tap it checks both the on-screen list and BoostRecordManager. The page begins empty, opens its
 * add list from the options menu, and returns to the white list on back press.
 */
package com.ralrobex.spaceplus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.ralrobex.spaceplus.boost.adapter.ProcessGroupAdapter;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.setting.whitelist.WhiteListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {

    /**
     * Installs a user app and gives it a MAIN activity with a LAUNCHER filter, so package-manager
     * queries for launcher activities return it.
     */
    private static void installLaunchable(String pkg, String label) {
        BoostHost.install(pkg, label, false);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    @Test
    public void anAppIsAddedToTheWhiteListAndRemovedAgain() {
        installLaunchable("com.example.alpha", "Alpha");
        WhiteListActivity activity = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        // With nothing white-listed yet, the page shows its empty-state text.
        assertEquals(View.VISIBLE, activity.findViewById(BoostViewIds.nothing_can_add_tv).getVisibility());

        // Choosing the add-to-white-list menu item shows the apps that can be added; here that is
        // only alpha.
        activity.onOptionsItemSelected(new RoboMenuItem(BoostViewIds.action_boost_add_white_list));
        ListView addList = (ListView) activity.findViewById(BoostViewIds.list);
        assertEquals(1, addList.getAdapter().getCount());
        // A row is built straight from the adapter so its add button can be clicked.
        View row = addList.getAdapter().getView(0, null, addList);
        row.findViewById(BoostViewIds.image_add).performClick();
        // Advances the main looper 300 ms so the work the click posted, delayed or not, has run
        // before the record and the list are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(BoostRecordManager.getInstance().isWhiteListed("com.example.alpha"));
        // Once white-listed, alpha leaves the add list.
        assertEquals(0, addList.getAdapter().getCount());

        // Back press leaves the add list and shows the white list again.
        activity.onBackPressed();
        StickyListHeadersListView whiteList = (StickyListHeadersListView) activity.findViewById(BoostViewIds.list_view);
        ProcessGroupAdapter adapter = (ProcessGroupAdapter) whiteList.getAdapter();
        assertEquals(1, adapter.getCount());
        // The sticky-header view wraps a plain list, which serves as the row's parent.
        View entry = adapter.getView(0, null, whiteList.getWrappedList());
        entry.findViewById(BoostViewIds.remove_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Removing the entry clears the record and empties the white-list adapter.
        assertFalse(BoostRecordManager.getInstance().isWhiteListed("com.example.alpha"));
        assertEquals(0, adapter.getCount());
    }
}
