/*
 * Tests how AppManager loads installed packages and handles removals. installApp sets up fake apps
 * in the Robolectric shadows of the package manager, StorageStatsManager and UsageStatsManager.
 * setUp calls cleanup on the AppManager singleton, installs three sample apps and adds listener,
 * which keeps the latest loaded list and every removed package. Results arrive by way of the main
 * looper, so tests poll waitFor, which idles it, until the expected count appears.
 */
package com.ralrobex.spaceplus.appmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.sort.AppSortUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** AppManager over apps installed in Robolectric, with sizes from StorageStatsManager and last use from the usage events. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Milliseconds in a day; as a long it keeps the day products below from overflowing int.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * onPackagesLoaded replaces this list each time, so it holds only the latest load; removed
     * only grows.
     */
    final List<InstalledPackageInfo> loaded = new ArrayList<>();
    final List<InstalledPackageInfo> removed = new ArrayList<>();
    final AppManagerListener listener = new AppManagerListener() {
        @Override
        public void onPackagesLoaded(List<InstalledPackageInfo> packages) {
            loaded.clear();
            loaded.addAll(packages);
        }

        @Override
        public void onPackageRemoved(InstalledPackageInfo info) {
            removed.add(info);
        }
    };

    /** Installs a user app of the given size, updated and last used the given days ago (-1: never used). */
    public static void installApp(String packageName, String label, long bytes, int updatedDaysAgo, int usedDaysAgo) {
        installApp(packageName, label, bytes, updatedDaysAgo, usedDaysAgo, false);
    }

    /**
     * movable picks INSTALL_LOCATION_AUTO instead of INTERNAL_ONLY; AppMgrActivityTest uses it for
     * the one app its move page should list.
     */
    static void installApp(String packageName, String label, long bytes, int updatedDaysAgo, int usedDaysAgo, boolean movable) {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // All apps share a first install 100 days back; only the update time differs between them.
        info.firstInstallTime = now - 100 * DAY;
        info.lastUpdateTime = now - updatedDaysAgo * DAY;
        info.installLocation = movable ? PackageInfo.INSTALL_LOCATION_AUTO : PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // StorageStats has no public constructor, hence reflection. Code and data are each half of
        // bytes, and cache is a quarter: 8000 gives 4000 + 4000 + 2000. The tests expect size 8000
        // and cacheSize 2000, so cache is not added into size.
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", bytes / 2);
        ReflectionHelpers.setField(stats, "dataBytes", bytes / 2);
        ReflectionHelpers.setField(stats, "cacheBytes", bytes / 4);
        shadowOf((StorageStatsManager) app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
        // A negative usedDaysAgo adds no event, and the app must then report lastUsedTime 0.
        if (usedDaysAgo >= 0) {
            shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                    .addEvent(packageName, now - usedDaysAgo * DAY - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
    }

    /**
     * Same polling as in the page tests, but with a 10 second limit and running every queued
     * main-looper task each pass.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Fails with the package name instead of returning null when it is missing.
     */
    static InstalledPackageInfo find(List<InstalledPackageInfo> list, String packageName) {
        for (InstalledPackageInfo info : list) {
            if (info.packageName.equals(packageName)) {
                return info;
            }
        }
        throw new AssertionError(packageName + " not listed");
    }

    @Before
    public void setUp() {
        // cleanup clears packages and state left in the singleton by earlier tests.
        AppManager.getInstance().cleanup();
        installApp("org.sample.big", "Big", 8000, 1, 20);
        installApp("org.sample.small", "Small", 2000, 30, 0);
        installApp("org.sample.unused", "Unused", 4000, 10, -1);
        AppManager.getInstance().addListener(listener);
    }

    @Test
    public void loadsSizesAndLastUseAndSortsEachWay() throws Exception {
        AppManager.getInstance().loadPackages(true);
        waitFor(() -> loaded.size() == 3);

        InstalledPackageInfo big = find(loaded, "org.sample.big");
        assertEquals(8000, big.size);
        assertEquals(2000, big.cacheSize);
        assertEquals("Big", big.appName);
        // Used 20 days ago, so its last use must be later than 21 days ago.
        assertTrue(big.lastUsedTime > System.currentTimeMillis() - 21 * DAY);
        assertEquals(0, find(loaded, "org.sample.unused").lastUsedTime);

        // Size order puts Big (8000) first and Small (2000) last; update order puts Big (1 day)
        // before Small (30 days); last-used order puts Unused (never, 0) first and Small (today)
        // last.
        Collections.sort(loaded, AppSortUtils.getComparator(AppSortUtils.SORT_BY_SIZE));
        assertEquals("org.sample.big", loaded.get(0).packageName);
        assertEquals("org.sample.small", loaded.get(2).packageName);
        Collections.sort(loaded, AppSortUtils.getComparator(AppSortUtils.SORT_BY_UPDATE_TIME));
        assertEquals("org.sample.big", loaded.get(0).packageName);
        assertEquals("org.sample.small", loaded.get(2).packageName);
        Collections.sort(loaded, AppSortUtils.getComparator(AppSortUtils.SORT_BY_LAST_USED));
        assertEquals("org.sample.unused", loaded.get(0).packageName);
        assertEquals("org.sample.small", loaded.get(2).packageName);
    }

    @Test
    public void uninstalledPackageLeavesTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is registered before loading, so removal broadcasts reach the manager.
        AppManager.getInstance().registerPackageRemoveReceiver(app);
        AppManager.getInstance().loadPackages(true);
        waitFor(() -> loaded.size() == 3);

        shadowOf(app.getPackageManager()).deletePackage("org.sample.small");
        // EXTRA_REPLACING marks an update of Big, which must not count as a removal; only Small
        // ends up in removed, and the count drops from 3 to 2.
        Intent replaced = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.sample.big"))
                .putExtra(Intent.EXTRA_REPLACING, true);
        app.sendBroadcast(replaced);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:org.sample.small")));
        // Delivers the queued broadcasts before the assertions run.
        ShadowLooper.idleMainLooper();

        assertEquals(1, removed.size());
        assertEquals("org.sample.small", removed.get(0).packageName);
        assertEquals(2, AppManager.getInstance().getAppCount());
    }
}
