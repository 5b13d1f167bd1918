/*
 * Opens the junk, history and large-file screens, and reads cleaning sizes and storage figures for
 * callers. The junk and history launchers choose between a plain start and a result start by
 * whether a result id is given. The large-file launcher opens a permission screen while permission
 * is missing. The size methods combine memory, junk and cache figures and track the amount cleaned
 * today in private preferences. They also measure the data, shared and removable volumes with
 * StatFs.
 */
package app.shortcut;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.system.SystemCacheManager;
import com.ralrobex.spaceplus.junk.BigFileActivity;
import com.ralrobex.spaceplus.junk.BigFileRequestPermissionActivity;
import com.ralrobex.spaceplus.junk.JunkActivity;
import com.ralrobex.spaceplus.junk.bean.JunkStatistics;
import com.ralrobex.spaceplus.junk.cleanmgr.EngineStartMode;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkScanManager;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkSizeHelper;
import com.ralrobex.spaceplus.junk.engine.JunkUtils;
import com.ralrobex.spaceplus.junk.engine.junk.JunkEngine;
import com.ralrobex.spaceplus.junk.engine.util.JunkEngineUtil;
import com.ralrobex.spaceplus.junk.engine.util.SdcardUtils;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralrobex.spaceplus.main.bean.StorageInfo;
import com.ralrobex.spaceplus.setting.history.HistoryActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.FileCleaner;
import com.ralrobex.spaceplus.util.ListBeanUtils;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.io.File;
import java.util.List;

public class JunkLauncher {

    public static void launchJunk(final Context context, final String requestId, final String resultId, final String startFromModule) {
        // A null or empty result id opens the junk screen plainly; any other value starts it with
        // that result id.
        if (TextUtils.isEmpty(resultId)) {
            ActivityLauncher.start(context,
                    JunkActivity.class, requestId, startFromModule);
        } else {//结果页
            ActivityLauncher.startWithResult(context,
                    JunkActivity.class, requestId, resultId, startFromModule);
        }
    }


        /**
         * Follows the same rule as launchJunk, for the history screen.
         */
        public static void launchHistory(final Context context, final String requestId, final String resultId, final String startFromModule) {
        if (TextUtils.isEmpty(resultId)) {
            ActivityLauncher.start(context,
                    HistoryActivity.class, requestId, startFromModule);
        } else {//结果页
            ActivityLauncher.startWithResult(context,
                    HistoryActivity.class, requestId, resultId, startFromModule);
        }
    }

    public static long getCleanableSize(Context context) {
        return JunkSizeHelper.getCleanableSize(context);
    }

    public static long getCleanedSize(Context context) {
        return JunkSizeHelper.getCleanedSize(context);
    }

    /**
     * Adds the figures of each bean with a non-zero total and returns total minus free, which
     * comes to the sum of their used values. Memory's used value is first turned into max(0, used
     * minus the system threshold). For example, memory used 3000 of 4000 with threshold 500, plus
     * junk used 200 of 1000 and no cache, give 2500 + 200 = 2700.
     */
    public static long getMemoryGain() {
        AppInfoBean memory = ListBeanUtils.buildMemoryInfo();
        AppInfoBean junk = FileCleaner.buildJunkInfo();
        // When JunkEngineUtil.skipCacheInfo is set, cache stays null and adds nothing.
        AppInfoBean cache = !JunkEngineUtil.skipCacheInfo ? FileCleaner.buildCacheInfo() : null;

        long total = 0l;
        long freeTotal = 0l;
        if (memory != null && 0l != memory.total) {
            long threshold = SystemProperties.getLong("sys.memory.threshold.low", 0);
            long reserved = Math.min(memory.used, threshold);
            // This changes the used field of the bean returned by buildMemoryInfo itself. A
            // missing property gives threshold 0 and leaves it unchanged.
            memory.used -= reserved;

            total += memory.total;
            freeTotal += memory.total - memory.used;
        }
        if (junk != null && 0l != junk.total) {
            total += junk.total;
            freeTotal += junk.total - junk.used;
        }
        if (cache != null && 0l != cache.total) {
            total += cache.total;
            freeTotal += cache.total - cache.used;
        }

        return total - freeTotal;
    }

    public static void recordCleanStart() {
        // The start time is stored before onCleanStart, so it is already set when that call runs.
        SystemCacheManager.cleanStartTime = SystemClock.uptimeMillis();
        SystemCacheManager.onCleanStart();
    }

    public static void scanOnFirstInstall() {
        try {
            // Scans only when this start mode is enabled and DeviceStateUtils.hasPermission is
            // true. Any exception is swallowed and saved through saveCrashLog only when
            // ConfigKeys.isDebug is true.
            if (EngineStartMode.MODE_PRE_SCAN_FIRST_INSTALL.isEnabled() && DeviceStateUtils.hasPermission()) {
                JunkScanManager.getInstance().startScan(EngineStartMode.MODE_PRE_SCAN_FIRST_INSTALL);
            }
        } catch (Exception e) {
            if (ConfigKeys.isDebug()) {
                JunkActivity.saveCrashLog(e);
            }
        }
    }

    public static void pauseJunkEngine() {
        JunkScanManager.getInstance().pauseEngine();
    }

    public static long getJunkBytes() {
        return JunkStatistics.getInstance().getJunkBytes();
    }

    public static long getJunkCount() {
        return JunkStatistics.getInstance().getJunkCount();
    }

    public static void launchBigFile(Context context, String requestId) {

        // Without permission the request screen opens in place of the large-file screen; both pass
        // MainActivity's name as the module.
        if (!DeviceStateUtils.hasPermission()) {
            ActivityLauncher.start(context, BigFileRequestPermissionActivity.class, requestId, MainActivity.class.getName());
        } else {
            ActivityLauncher.start(context, BigFileActivity.class, requestId, MainActivity.class.getName());
        }
    }

    public static int calcPercent(long used, long total) {
        return FileCleaner.calcPercent(used, total);
    }


    public static AppInfoBean getMemoryInfo() {
        // Returns FileCleaner's junk bean, the same one getMemoryGain counts as junk;
        // getStorageInfo below returns the cache bean.
        return FileCleaner.buildJunkInfo();
    }

    public static AppInfoBean getStorageInfo() {
        return FileCleaner.buildCacheInfo();
    }

    public static String getDeleteFilePath() {
        return JunkUtils.deleteFilePath;
    }

    public static String getDeleteFileName() {
        return "fileDel.txt";
    }

    public static void resetJunkEngine() {
        JunkEngine.reset();
    }

    /**
     * The size cleaned today: the cleaned total now less the total first seen today (kept in the
     * "junk_launcher" preferences).
     */
    public static long getTodayCleanedSize() {
        Context context = SpaceApplication.getAppContext();
        long total = getCleanedSize(context);
        SharedPreferences prefs = context.getSharedPreferences("junk_launcher", Context.MODE_PRIVATE);
        String today = DateUtils.formatDate(System.currentTimeMillis());
        // On the first call of a new day, or the first call ever, the current total becomes that
        // day's start and 0 is returned. Later that day the result is the growth since then,
        // floored at 0. A start of 5000 and a total of 7200 give 2200; a total that shrank below
        // the start gives 0.
        if (!today.equals(prefs.getString("day", ""))) {
            prefs.edit().putString("day", today).putLong("day_start_total", total).apply();
            return 0L;
        }
        return Math.max(0L, total - prefs.getLong("day_start_total", total));
    }

    /**
     * The system's data volume.
     */
    public static StorageInfo getSystemStorageInfo() {
        AppInfoBean bean = ListBeanUtils.getSystemStorage();
        // This method and the two below can all return null, so callers must check for it.
        return bean == null ? null : new StorageInfo(bean.totalSize, bean.freeSize);
    }

    /**
     * The primary shared storage when it is a volume of its own (not emulated on the data
     * volume); null otherwise or when it is not mounted.
     */
    public static StorageInfo getInternalSdInfo() {
        if (Environment.isExternalStorageEmulated()
                || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return statOf(Environment.getExternalStorageDirectory());
    }

    /**
     * The first removable SD card that is mounted; null when there is none.
     */
    public static StorageInfo getRemovableSdcardInfo() {
        List<File> dirs = SdcardUtils.removableDirs();
        // Only the first directory from removableDirs is measured; any further card is ignored.
        return dirs.isEmpty() ? null : statOf(dirs.get(0));
    }

    /**
     * StatFs throws IllegalArgumentException for a path it cannot read, and this turns that into
     * null.
     */
    private static StorageInfo statOf(File dir) {
        try {
            StatFs stat = new StatFs(dir.getPath());
            return new StorageInfo(stat.getTotalBytes(), stat.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
