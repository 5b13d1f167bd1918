package com.ralrobex.spaceplus.base.utils.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;

import com.ralrobex.spaceplus.base.strategy.CacheStrategy;
import com.ralrobex.spaceplus.base.strategy.NetStrategy;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Measures the apps' own caches ahead of a scan (preload), so their sizes are at hand; a clean
 * makes the measures stale (onCleanStart, with cleanStartTime the clean's uptime).
 */
public class SystemCacheManager {
    /** Uptime of the last clean's start. */
    public static volatile long cleanStartTime;

    private static final SystemCacheManager instance = new SystemCacheManager();

    private final Map<String, Long> sizes = new HashMap<>();
    private long preloadTime;

    public static SystemCacheManager getInstance() {
        return instance;
    }

    /** Drops the measures taken before the clean that starts now. */
    public static void onCleanStart() {
        synchronized (instance) {
            if (instance.preloadTime <= cleanStartTime) {
                instance.sizes.clear();
            }
        }
    }

    /** Measures every installed app's cache folder that can be read, then marks strategy done. */
    public void preload(CacheStrategy strategy) {
        try {
            long start = SystemClock.uptimeMillis();
            Context context = BaseApplication.getAppContext();
            List<PackageInfo> packages = InstalledPackageProvider.getInstance().getInstalledPackages();
            Map<String, Long> measured = new HashMap<>();
            if (context != null && packages != null) {
                for (PackageInfo info : packages) {
                    File dir = cacheDirOf(context, info);
                    if (dir != null && dir.isDirectory()) {
                        long[] m = new long[3];
                        FileSizeCalculator.computeSize(dir.getAbsolutePath(), m, null);
                        measured.put(info.packageName, m[0]);
                    }
                }
            }
            synchronized (this) {
                sizes.clear();
                if (start > cleanStartTime) {
                    sizes.putAll(measured);
                }
                preloadTime = start;
            }
        } finally {
            if (strategy != null) {
                strategy.setState(NetStrategy.StateValue.FINISH);
            }
        }
    }

    /** The preloaded cache size of an app; -1 when it was not measured. */
    public synchronized long getCacheSize(String packageName) {
        Long size = sizes.get(packageName);
        return size == null ? -1 : size;
    }

    private static File cacheDirOf(Context context, PackageInfo info) {
        if (context.getPackageName().equals(info.packageName)) {
            return context.getCacheDir();
        }
        ApplicationInfo ai = info.applicationInfo;
        return ai == null || ai.dataDir == null ? null : new File(ai.dataDir, "cache");
    }
}
