/*
 * Drives AppMgrActivity and AppMoveActivity under Robolectric. setUp resets AppManager and the
 * static AppAdapter.selectedPackages, installs three apps (only Small movable) and builds the
 * activity. It then waits until the activity holds 3 packages and the first tab's list shows 3
 * rows. Tab pages are fragments in activity.tabPages; list() reaches each page's RecyclerView
 * through its fragment view, and name() lays a list out before reading a row.
 */
package com.ralrobex.spaceplus.appmgr;

import static com.ralrobex.spaceplus.appmgr.AppManagerTest.installApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.appmgr.adapter.AppAdapter;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The app manager page over apps installed in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class AppMgrActivityTest {
    ActivityController<AppMgrActivity> controller;
    AppMgrActivity activity;

    /**
     * Polls up to 15 seconds, running main-looper tasks due within 50 ms on each pass.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    RecyclerView list(int tab) {
        // getView() is null until the tab's fragment has created its view, so this only works once
        // that page exists.
        return (RecyclerView) activity.tabPages.get(tab).getView().findViewById(R.id.appmgr_list_recycler);
    }

    /**
     * Lays the list out first so rows exist; the child index equals the adapter position only
     * while the list is unscrolled and every row fits.
     */
    static String name(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.getChildAt(row).findViewById(R.id.appmgr_item_name)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        AppManager.getInstance().cleanup();
        // Checks are kept in a static across activities, so one left from an earlier test would
        // change the selection.
        AppAdapter.selectedPackages.clear();
        // Big is 8000 bytes, updated 40 days ago, used 20 days ago; Small is 2000, updated 30,
        // used today, movable; Unused is 4000, updated 50, never used.
        installApp("org.sample.big", "Big", 8000, 40, 20);
        installApp("org.sample.small", "Small", 2000, 30, 0, true);
        installApp("org.sample.unused", "Unused", 4000, 50, -1);
        controller = Robolectric.buildActivity(AppMgrActivity.class).setup();
        activity = controller.get();
        waitFor(() -> activity.getInstalledPackages().size() == 3 && list(0).getAdapter().getItemCount() == 3);
    }

    @Test
    public void listsAppsWithSizeAndLastUseInEachTabsOrder() {
        assertEquals("3", ((TextView) activity.findViewById(R.id.app_num)).getText().toString());
        // Tab 0 orders by size: Big (8000), Unused (4000), Small (2000).
        assertEquals("Big", name(list(0), 0));
        assertEquals("Small", name(list(0), 2));
        // Tab 2 orders by last use, never-used first, so Small, used today, is last, and its info
        // line shows appmgr_last_used_today.
        activity.viewPager.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        assertEquals("Unused", name(list(2), 0));
        assertEquals("Small", name(list(2), 2));
        TextView lastUse = (TextView) list(2).getChildAt(2).findViewById(R.id.appmgr_item_info);
        assertEquals(activity.getString(R.string.appmgr_last_used_today), lastUse.getText().toString());
    }

    @Test
    public void uninstallsTheCheckedAppThroughTheSystemAndDropsIt() throws Exception {
        // Called only to lay out the list; in size order, child 1 is Unused.
        name(list(0), 0);
        list(0).getChildAt(1).findViewById(R.id.appmgr_item_check).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_uninstall_and_move).getVisibility());
        // Uninstall passes through a confirm dialog; dialog_button1 must start ACTION_DELETE for
        // the checked app.
        activity.findViewById(R.id.btn_move_uninstall).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.dialog_button1).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:org.sample.unused", delete.getDataString());

        // The shadow ignores the delete Intent, so the test removes the package and broadcasts
        // itself; the list then drops to 2 rows, the header reads "2", and Small moves up to row
        // 1.
        shadowOf(activity.getPackageManager()).deletePackage("org.sample.unused");
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.sample.unused")));
        waitFor(() -> list(0).getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        assertEquals("2", ((TextView) activity.findViewById(R.id.app_num)).getText().toString());
        assertEquals("Small", name(list(0), 1));
    }

    @Test
    public void movePageOpensTheSystemPageOfTheCheckedMovableApp() throws Exception {
        // Only Small was installed as movable, so the move page must list it alone; moving it
        // opens the system app-details settings for that package.
        Intent intent = new Intent(activity, AppMoveActivity.class);
        AppMoveActivity move = Robolectric.buildActivity(AppMoveActivity.class, intent).setup().get();
        RecyclerView moveList = (RecyclerView) move.findViewById(R.id.rv_app_move);
        waitFor(() -> moveList.getAdapter() != null && moveList.getAdapter().getItemCount() == 1);
        assertEquals("Small", name(moveList, 0));
        moveList.getChildAt(0).findViewById(R.id.appmgr_item_check).performClick();
        move.findViewById(R.id.btn_move_move).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(move).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:org.sample.small", settings.getDataString());
    }
}
