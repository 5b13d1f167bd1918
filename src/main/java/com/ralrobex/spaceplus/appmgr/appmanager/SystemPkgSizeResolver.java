/*
 * Gathers package names with resolve, then start hands a snapshot of them to a daemon thread that
 * queries each package in turn. query first asks StorageStatsManager on Android 8 and later, and
 * otherwise falls back to the APK file's length as the code size. Packages the package manager no
 * longer knows are left out. All stats found go to the callback in a single onStats call, followed
 * by onComplete, both on that worker thread. Call resolve before start.
 */
package com.ralrobex.spaceplus.appmgr.appmanager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageStats;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Looks up the code, data and cache sizes of packages on its own thread. From Android 8 the
 * system's StorageStatsManager gives them (with usage access); where it cannot, the APK file's
 * size stands for the code size.
 */
public class SystemPkgSizeResolver {
    private final Context context;
    private final PackageSizeCallback callback;
    /**
     * Until resolve is called this stays empty, so start alone runs a thread that reports an empty
     * list and then completes.
     */
    private List<String> packageNames = Collections.emptyList();

    public SystemPkgSizeResolver(Context context, PackageSizeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void resolve(List<InstalledPackageInfo> packages) {
        List<String> names = new ArrayList<>(packages.size());
        for (InstalledPackageInfo info : packages) {
            names.add(info.packageName);
        }
        // The whole list is replaced, not added to; a thread already started keeps the list it
        // captured.
        this.packageNames = names;
    }

    public void start() {
        // The reference is read once here, so a later resolve cannot change the names a running
        // thread walks.
        final List<String> names = packageNames;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                List<PackageStats> stats = new ArrayList<>(names.size());
                for (String name : names) {
                    PackageStats s = query(name);
                    if (s != null) {
                        stats.add(s);
                    }
                }
                // onStats gets everything at once, possibly an empty list, and only then does
                // onComplete follow; neither runs on the main thread.
                callback.onStats(stats);
                callback.onComplete();
            }
        }, "pkg-size-resolver");
        thread.setDaemon(true);
        thread.start();
    }

    PackageStats query(String packageName) {
        PackageStats stats = new PackageStats(packageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            if (manager != null) {
                try {
                    StorageStats s = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
                    stats.codeSize = s.getAppBytes();
                    stats.cacheSize = s.getCacheBytes();
                    // The data bytes from StorageStats include the cache, so the cache is
                    // subtracted to avoid counting it twice; for example data 50 MB and cache 20
                    // MB give dataSize 30 MB, and max keeps the result from going below 0.
                    stats.dataSize = Math.max(0, s.getDataBytes() - s.getCacheBytes());
                    return stats;
                } catch (Exception e) {
                    // no stats for it (no usage access, or not known): the APK size below
                }
            }
        }
        try {
            // In the fallback only codeSize is filled; dataSize and cacheSize keep PackageStats'
            // initial 0.
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (app.sourceDir != null) {
                stats.codeSize = new File(app.sourceDir).length();
            }
            return stats;
        } catch (Exception e) {
            // A package that cannot be found, for example one removed after the list was made,
            // gives null, and start skips it.
            return null;
        }
    }
}
