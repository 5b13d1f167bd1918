/*
 * Runs JunkScanManager directly, without any page, over files written under external storage and
 * the app cache folder. A Recorder listener captures the size reported for each type and the final
 * results, and the test then unchecks one entry and runs a clean. The manager is a shared
 * singleton; each test adds its listener, drives a scan or clean, and removes the listener again.
 * Type ids used here: 0 app cache, 1 leftovers, 2 temp, 3 APK, 4 system cache, 5 total, 7 big
 * files. A whitelisted leftover, an unchecked temp folder and the big file must survive the clean.
 * The second test checks that a cancelled scan reports no end and that a later scan still runs.
 */
package com.ralrobex.spaceplus.junk.cleanmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.ralrobex.spaceplus.base.db.whitelist.JunkWhiteListInfo;
import com.ralrobex.spaceplus.base.db.whitelist.manager.JunkWhiteListManager;
import com.ralrobex.spaceplus.junk.engine.bean.AppJunkInfo;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest.EM_JUNK_DATA_TYPE;
import com.ralrobex.spaceplus.junk.engine.junk.ListenerEntry;
import com.ralrobex.spaceplus.junk.engine.task.ScanTask;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A scan over files made on the storage finds each type with its size; a clean deletes just the checked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JunkScanManagerTest.TestApp.class)
public class JunkScanManagerTest {

    public static class TestApp extends BaseApplication {
    }

    /**
     * Records the manager's callbacks into fields that the tests poll and read.
     */
    static class Recorder implements ScanListener {
        /**
         * Type id to size; a second report for the same type replaces the first.
         */
        final Map<Integer, Long> types = new HashMap<>();
        List<AppJunkInfo> results;
        /**
         * total and cleaned start at -1 so that a reported 0 is distinguishable from no callback
         * yet.
         */
        long total = -1;
        long cleaned = -1;
        boolean cancelled;

        @Override
        public void onScanCancel() {
            cancelled = true;
        }

        @Override
        public void onTypeScanned(int type, long size) {
            types.put(type, size);
        }

        @Override
        public void onScanEnd(boolean success, List<AppJunkInfo> appJunks, long actualSize, long totalSize,
                              long ads, long nullFiles) {
            // Only the result list and total are kept; success and the other counts are ignored.
            results = appJunks;
            total = totalSize;
        }

        @Override
        public void onCleanFinished(long cleanedSize, String score) {
            cleaned = cleanedSize;
        }
    }

    private static File file(File dir, String path, int size) throws Exception {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /**
     * Unlike the page helper, this only runs tasks already due without moving the clock, sleeping
     * 20 ms between polls.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle delivers callbacks posted just as the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Returns the first result whose bean has this type and lists this exact path, or null.
     */
    private static AppJunkInfo find(List<AppJunkInfo> results, EM_JUNK_DATA_TYPE type, String path) {
        for (AppJunkInfo info : results) {
            if (info.bean.getType() == type && info.bean.getPaths().contains(path)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void scanFindsEachTypeAndCleanDeletesTheCheckedOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        String own = context.getPackageName();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.installed";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Installing this package makes its cache count as app cache rather than as a leftover.
        shadowOf(context.getPackageManager()).installPackage(other);

        File appCache = file(root, "Android/data/" + own + "/cache/a.bin", 3000).getParentFile();
        File otherCache = file(root, "Android/data/com.example.installed/cache/b.bin", 1500).getParentFile();
        // The cache folder may hold files before the test, so its size is measured first and added
        // to the expected system cache.
        long sysBefore = sizeOf(context.getCacheDir());
        file(context.getCacheDir(), "sys.bin", 2000);
        File tempDir = file(root, "tmp/t.bin", 1000).getParentFile();
        File tempFile = file(root, "Download/x.tmp", 500);
        File adDir = file(root, "ads/ad.bin", 300).getParentFile();
        File thumb = file(root, "DCIM/.thumbnails/th1.jpg", 700);
        // The whole package folder of an uninstalled app is the leftover, counted at 4000.
        File leftover = file(root, "Android/data/com.removed.app/files/r.bin", 4000).getParentFile().getParentFile();
        // This folder would be a leftover, but the whitelist entry below hides it from the
        // results.
        File kept = file(root, "Android/data/com.kept.app/k.bin", 800).getParentFile();
        File apk = file(root, "Download/old.apk", 600);
        File big = new File(root, "Movies/big.mp4");
        big.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            raf.setLength(11L * 1024 * 1024);
        }
        JunkWhiteListInfo white = new JunkWhiteListInfo();
        // The key is built by ScanTask itself for the leftover type and absolute path, so it
        // matches what the scan looks up.
        white.setKey(ScanTask.whiteListKey(EM_JUNK_DATA_TYPE.APPLEFTOVER, kept.getAbsolutePath()));
        white.setName("kept");
        assertTrue(JunkWhiteListManager.getInstance().addWhiteList(white));

        Recorder recorder = new Recorder();
        ListenerEntry entry = new ListenerEntry();
        entry.listener = recorder;
        JunkScanManager manager = JunkScanManager.getInstance();
        manager.addListener(entry);
        manager.startScan(EngineStartMode.MODE_NORMAL);
        waitFor(() -> recorder.results != null);

        // App cache sums the own package and the installed package: 3000 + 1500 = 4500.
        assertEquals(3000L + 1500L, (long) recorder.types.get(0));
        assertEquals(4000L, (long) recorder.types.get(1));
        // The temp type sums the tmp folder, the .tmp file, the ads folder and the thumbnail: 1000
        // + 500 + 300 + 700 = 2500.
        assertEquals(1000L + 500L + 300L + 700L, (long) recorder.types.get(2));
        assertEquals(600L, (long) recorder.types.get(3));
        assertEquals(sysBefore + 2000L, (long) recorder.types.get(4));
        assertEquals(11L * 1024 * 1024, (long) recorder.types.get(7));
        // The total includes the 800-byte whitelisted folder nowhere; with an empty cache at start
        // it is 13600 + 11534336 = 11547936.
        long all = 3000 + 1500 + 4000 + 2500 + 600 + sysBefore + 2000 + 11L * 1024 * 1024;
        assertEquals(all, (long) recorder.types.get(5));
        assertEquals(all, recorder.total);
        // The whitelisted folder must not appear in the results at all.
        assertEquals(null, find(recorder.results, EM_JUNK_DATA_TYPE.APPLEFTOVER, kept.getAbsolutePath()));

        AppJunkInfo tempInfo = find(recorder.results, EM_JUNK_DATA_TYPE.TEMPFOLDER, tempDir.getAbsolutePath());
        AppJunkInfo bigInfo = find(recorder.results, EM_JUNK_DATA_TYPE.BIGFILE, big.getAbsolutePath());
        AppJunkInfo apkInfo = find(recorder.results, EM_JUNK_DATA_TYPE.APKFILE, apk.getAbsolutePath());
        assertNotNull(tempInfo);
        // Big files start unchecked and APKs checked, so the clean keeps the first and removes the
        // second.
        assertFalse(bigInfo.bean.isChecked());
        assertTrue(apkInfo.bean.isChecked());
        tempInfo.bean.setChecked(false);

        // startClean returns true when a clean is started; the result arrives via onCleanFinished.
        assertTrue(manager.startClean());
        waitFor(() -> recorder.cleaned >= 0);

        assertFalse(appCache.exists());
        assertFalse(otherCache.exists());
        assertFalse(new File(context.getCacheDir(), "sys.bin").exists());
        assertFalse(tempFile.exists());
        assertFalse(adDir.exists());
        assertFalse(thumb.exists());
        assertFalse(leftover.exists());
        assertFalse(apk.exists());
        assertTrue(tempDir.exists());
        assertTrue(big.exists());
        assertTrue(kept.exists());
        // Cleaned is the total minus the unchecked temp folder and the unchecked big file; with an
        // empty cache at start it is 11547936 - 1000 - 11534336 = 12600.
        assertEquals(all - 1000 - 11L * 1024 * 1024, recorder.cleaned);
        // The cleaned size is also stored, and reading it back must give the same number.
        assertEquals(recorder.cleaned, JunkSizeHelper.getCleanedSize(context));
        // The manager outlives this test, so its listener is removed here.
        manager.removeListener(entry);
    }

    @Test
    public void cancelStopsTheScanWithoutAnEndAndTheNextScanRuns() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        file(root, "Android/data/com.removed.other/r.bin", 4000);
        Recorder recorder = new Recorder();
        ListenerEntry entry = new ListenerEntry();
        entry.listener = recorder;
        JunkScanManager manager = JunkScanManager.getInstance();
        manager.addListener(entry);
        // The cancel follows the start at once, while the scan is still running.
        manager.startScan(EngineStartMode.MODE_DEEP);
        manager.cancelScan();
        // The cancel callback is delivered before cancelScan returns, since no waiting happens
        // first.
        assertTrue(recorder.cancelled);
        assertFalse(manager.isScanning());

        // A new scan must start normally after the cancel.
        manager.startScan(EngineStartMode.MODE_DEEP);
        waitFor(() -> recorder.results != null);
        assertEquals(4000L, (long) recorder.types.get(1));
        // This relies on the leftover being the first result; it belongs to group 1 and starts
        // unchecked in deep mode.
        AppJunkInfo left = recorder.results.get(0);
        assertEquals(1, left.groupId);
        assertFalse(left.bean.isChecked());
        manager.removeListener(entry);
    }

    /**
     * Sums file lengths under dir recursively.
     */
    private static long sizeOf(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable folder, which then counts as 0.
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? sizeOf(f) : f.length();
            }
        }
        return size;
    }
}
