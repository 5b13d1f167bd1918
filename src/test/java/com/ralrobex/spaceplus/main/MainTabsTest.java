/*
 * Clicks the rows on each of the main activity's three tabs and checks which page each one starts,
 * including the storage-permission detours and the feedback entry of NotifyInterceptActivity.
 * setUp fixes the memory state, grants READ_EXTERNAL_STORAGE and builds one MainActivity that all
 * helpers act on. showTab selects a tab and lays the window out, and clickAndFollow clears earlier
 * starts, clicks, and reports the one new page.
 */
package com.ralrobex.spaceplus.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.intercept.NotifyInterceptActivity;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Each row of each main tab opens its page (MainShellTest covers the device info row). */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Package prefix joined to the expected class names.
     */
    private static final String P = "com.ralrobex.spaceplus.";

    private MainActivity main;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 2048L << 20 and 512L << 20 are 2 GiB total and 512 MiB free in bytes.
        info.totalMem = 2048L << 20;
        info.availMem = 512L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        // Granted up front so the junk card and the big-file row open their own pages; tests deny
        // it later to reach the permission pages instead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void homeCardsOpenTheirPages() {
        // Each row pairs a card's view id with the class name its click must start.
        Object[][] rows = {{R.id.v7, P + "junk.JunkActivity"}, {R.id.v8, P + "boost.BoostActivity"},
                {R.id.v9, P + "antivirus.AntivirusActivity"}, {R.id.v_, P + "cpu.CPUCheckActivity"}};
        showTab(0);
        for (Object[] row : rows) {
            assertEquals(row[1], clickAndFollow(main.findViewById((Integer) row[0])));
        }
        // without the storage permission the junk card opens the permission gate
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(P + "setting.PermissionRequestActivity", clickAndFollow(main.findViewById(R.id.v7)));
    }

    @Test
    public void toolsRowsOpenTheirPages() {
        // list positions: spacer, header, device info, notifications, anti-theft, spacer, header, ...
        Object[][] rows = {{3, "com.ralrobex.notify.guide.NotifyGuideActivity"}, {4, P + "lock.LockScreen"},
                {7, P + "appmgr.AppMgrActivity"}, {8, P + "junk.BigFileActivity"}};
        // Rows at positions 3, 4, 7 and 8 must exist, so the tab is selected and laid out before
        // the list is read.
        showTab(1);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.l_);
        for (Object[] row : rows) {
            assertEquals(row[1], clickAndFollow(list.findViewHolderForAdapterPosition((Integer) row[0]).itemView));
        }
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Position 8 is clicked again after the denial, so the same row now starts
        // BigFileRequestPermissionActivity instead of BigFileActivity.
        assertEquals(P + "junk.BigFileRequestPermissionActivity",
                clickAndFollow(list.findViewHolderForAdapterPosition(8).itemView));
    }

    @Test
    public void meRowsOpenTheirPages() {
        // ve starts an implicit view intent, so its expected value is a store address built from
        // the package name; clickAndFollow returns the data string for such intents.
        Object[][] rows = {{R.id.vc, P + "setting.history.HistoryActivity"}, {R.id.vd, P + "setting.SettingActivity"},
                {R.id.ve, "https://play.google.com/store/apps/details?id=" + main.getPackageName()},
                {R.id.vf, P + "setting.feedback.FeedbackActivity"}, {R.id.vg, P + "setting.about.AboutActivity"}};
        showTab(2);
        for (Object[] row : rows) {
            assertEquals(row[1], clickAndFollow(main.findViewById((Integer) row[0])));
        }
    }

    @Test
    public void meTabShowsTheCleanedSizeInMegabytes() {
        // 8L << 20 is 8,388,608 bytes, which the Me tab must show as "8 MB cleaned".
        RuntimeEnvironment.getApplication().getSharedPreferences("junk_size", Context.MODE_PRIVATE).edit()
                .putLong("cleaned_size", 8L << 20).commit();
        showTab(2);
        // Three seconds of main-looper time let updates posted with a delay up to that long run
        // before the text is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("8 MB cleaned", ((TextView) main.findViewById(R.id.vb)).getText().toString());
    }

    @Test
    public void cleanerModuleOpensFeedback() {
        // drain clears whatever the intercept activity started during setup, so the feedback
        // intent is the next one in its queue.
        NotifyInterceptActivity intercept = Robolectric.buildActivity(NotifyInterceptActivity.class).setup().get();
        drain(intercept);
        // The menu item is passed straight to onOptionsItemSelected; the started page must carry
        // FEEDBACK_NOTIFY_ACTION and the intercept class name under extra_backkey.
        intercept.onOptionsItemSelected(new RoboMenuItem(SpaceCleanResourceIds.iv_toolbar_feedback));
        Intent feedback = shadowOf(intercept).getNextStartedActivity();
        assertEquals(P + "setting.feedback.FeedbackActivity", feedback.getComponent().getClassName());
        assertEquals("FEEDBACK_NOTIFY_ACTION", feedback.getAction());
        assertEquals(NotifyInterceptActivity.class.getName(), feedback.getStringExtra("extra_backkey"));
    }

    /**
     * Clicks child index of t9, then measures and lays out the decor at 1080 by 1920 so the page's
     * views and list rows exist before tests look them up.
     */
    private void showTab(int index) {
        ((ViewGroup) main.findViewById(R.id.t9)).getChildAt(index).performClick();
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** Clicks the view; the page started (its class, or the address of a view intent). */
    private String clickAndFollow(View view) {
        // Draining first means the intent read below can only come from this click, not from setup
        // or an earlier row.
        drain(main);
        view.performClick();
        // One second of main-looper time lets starts posted with a short delay happen before the
        // queue is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(main).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        // Explicit intents report their class name; implicit ones, such as the store link, report
        // their data string.
        return started.getComponent() != null ? started.getComponent().getClassName() : started.getDataString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calling it until it yields null
     * empties the queue; the loop needs no body.
     */
    private static void drain(android.app.Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
    }
}
