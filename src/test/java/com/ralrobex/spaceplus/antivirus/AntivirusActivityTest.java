/*
 * Drives the antivirus page under Robolectric over two fake installed packages and checks five
 * outcomes: the threat list, the no-virus page, the offline header, uninstalling a threat, and the
 * ignore list. setUp empties the saved ignore list and installs both packages before each test.
 * scan builds the activity and polls with waitFor until either a NoVirusFragment fills the content
 * frame or the result RecyclerView has an adapter. laidOut must run before any getChildAt call,
 * because a RecyclerView has no row views until it is measured and laid out.
 */
package com.ralrobex.spaceplus.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.view.helper.VirusCountStore;
import com.ralrobex.spaceplus.antivirus.fragment.NoVirusFragment;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntivirusPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The virus scan page over apps installed in Robolectric, one of them on the shipped signature list. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusActivityTest {
    /**
     * Package name the tests expect the scan to flag; the uninstall and ignore tests compare it
     * with the Intent data and the stored ignore list.
     */
    static final String THREAT = "com.eicar.antivirus.test";

    /**
     * Registers a bare PackageInfo with the shadow package manager; nonLocalizedLabel is the label
     * the row shows, read back as "Sample threat". No sourceDir is set, so no APK file backs these
     * packages.
     */
    static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Runs main-looper tasks due within the next 100 ms, then sleeps 10 ms so background work can
     * post back, until the condition holds; after 20 seconds the assert fails with "timed out". A
     * condition that is already true returns at once.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * A fixed 720 by 1280 pixel size makes the adapter bind rows into child views; without this,
     * getChildAt returns null.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    /** Scans and waits for the threats list (header and rows) or the no-virus page. */
    static AntivirusActivity scan() throws InterruptedException {
        AntivirusActivity activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        // noVirusShown is checked first, so the wait also ends when no list exists; the null check
        // covers the time before the list's view is attached.
        waitFor(() -> noVirusShown(activity) || (results(activity) != null && results(activity).getAdapter() != null));
        return activity;
    }

    static RecyclerView results(AntivirusActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    static boolean noVirusShown(AntivirusActivity activity) {
        // Returns true only when the fragment now in R.id.content_frame is a NoVirusFragment.
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return f instanceof NoVirusFragment;
    }

    @Before
    public void setUp() {
        // Clears any entry left by an earlier test, since an ignored THREAT would turn every
        // result into the no-virus page.
        AntivirusPrefs.setIgnoreList(new ArrayList<AntiVirusInfo>());
        install(THREAT, "Sample threat");
        install("org.sample.clean", "Clean app");
    }

    @Test
    public void showsTheThreatFound() throws Exception {
        AntivirusActivity activity = scan();
        RecyclerView list = laidOut(results(activity));
        // Two items means row 0 is the header and row 1 is the single threat, so child 1 holds the
        // threat's name.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView name = (TextView) list.getChildAt(1).findViewById(R.id.tv_anti_app_name);
        assertEquals("Sample threat", name.getText().toString());
    }

    @Test
    public void withNoThreatShowsTheNoVirusPage() throws Exception {
        // Removing THREAT before the scan leaves only the clean package, which must lead to the
        // no-virus page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(THREAT);
        assertTrue(noVirusShown(scan()));
    }

    @Test
    public void offlineSaysTheScanCouldNotRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to the page.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VirusCountStore.setVirusCount(1); // what the last scan that ran found
        ActivityController<AntivirusActivity> controller = Robolectric.buildActivity(AntivirusActivity.class).setup();
        AntivirusActivity activity = controller.get();
        waitFor(() -> noVirusShown(activity) || (results(activity) != null && results(activity).getAdapter() != null));
        // Offline, the page still shows the list and not the no-virus page; the list holds only
        // the header (one item), and that header carries the scan-failed title and the R.string.to
        // text.
        assertFalse(noVirusShown(activity));
        View header = laidOut(results(activity)).getChildAt(0);
        assertEquals(1, results(activity).getAdapter().getItemCount());
        assertTrue(texts(header).contains(app.getString(R.string.antivirus_scan_failed_title)));
        assertTrue(texts(header).contains(app.getString(R.string.to)));
        // leaving the page keeps that count for the result pages' threats card
        controller.pause();
        // The count of 1 seeded before the offline visit must survive pause, so a scan that never
        // ran does not overwrite it.
        assertEquals(1, VirusCountStore.getVirusCount());
    }

    /**
     * Collects, depth first, the text of every TextView under the view, each followed by a
     * newline, so contains() can find a string anywhere in the header; a view that is neither a
     * TextView nor a ViewGroup gives "".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // The instanceof check in the loop condition ends the loop at once for plain views, so the
        // cast only runs on ViewGroups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void uninstalledThreatLeavesTheList() throws Exception {
        AntivirusActivity activity = scan();
        // The uninstall button on the threat row must start the system ACTION_DELETE screen with a
        // "package:" URI for THREAT.
        laidOut(results(activity)).getChildAt(1).findViewById(R.id.tv_btn_uninstall).performClick();
        Intent delete = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + THREAT, delete.getDataString());

        // The shadow does not act on the delete Intent, so the test deletes the package and sends
        // ACTION_PACKAGE_REMOVED itself; the page must then drop its only threat and switch to the
        // no-virus page.
        shadowOf(activity.getPackageManager()).deletePackage(THREAT);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + THREAT)));
        waitFor(() -> noVirusShown(activity));
    }

    @Test
    public void ignoredThreatIsKeptOutOfTheNextScanUntilTakenBack() throws Exception {
        AntivirusActivity activity = scan();
        // The remove button on a threat row must add the threat to the saved ignore list and then,
        // with no threats left, show the no-virus page.
        laidOut(results(activity)).getChildAt(1).findViewById(R.id.tv_btn_remove).performClick();
        assertEquals(THREAT, AntivirusPrefs.getIgnoreList().get(0).packageName);
        waitFor(() -> noVirusShown(activity));

        // A fresh scan must leave out the ignored package.
        assertTrue(noVirusShown(scan()));

        // The ignore page lists the saved entries; its remove button must take the entry out of
        // both the prefs and the adapter.
        AntiVirusIgnoreActivity ignore = Robolectric.buildActivity(AntiVirusIgnoreActivity.class).setup().get();
        RecyclerView ignored = laidOut((RecyclerView) ignore.findViewById(R.id.recycler_view_antivirus_ignore));
        assertEquals(1, ignored.getAdapter().getItemCount());
        ignored.getChildAt(0).findViewById(R.id.tv_btn_remove).performClick();
        assertTrue(AntivirusPrefs.getIgnoreList().isEmpty());
        assertEquals(0, ignored.getAdapter().getItemCount());
        ignore.finish();
        // After finish, the result Intent must carry under "result_pkg_name" a serialized list
        // whose first entry is the taken-back package.
        ArrayList<?> returned = (ArrayList<?>) shadowOf(ignore).getResultIntent().getSerializableExtra("result_pkg_name");
        assertEquals(THREAT, ((AntiVirusInfo) returned.get(0)).packageName);

        // With the ignore list empty again, the next scan reports THREAT once more: header plus
        // one row.
        RecyclerView list = laidOut(results(scan()));
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
