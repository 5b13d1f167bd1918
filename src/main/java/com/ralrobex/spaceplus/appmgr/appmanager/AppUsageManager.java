/*
 * Builds per-package usage from UsageStatsManager: the latest use over the past year, and the
 * number of moves to the foreground in the last 30 days. queryUsage does the reading, and each
 * other query calls it afresh and joins its map against the installed user apps, treating an app
 * missing from the map as never used. hasUsageAccess checks the usage-stats permission through
 * AppOpsManager.
 */
package com.ralrobex.spaceplus.appmgr.appmanager;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;
import com.ralrobex.spaceplus.appmgr.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Last use and use count of the installed apps, from the system's usage stats (needs usage
 * access): the last time used over the past year, and the launches of the past 30 days.
 */
public class AppUsageManager {
    /**
     * Milliseconds in one day; the query windows below are whole multiples of it.
     */
    static final long DAY = 24L * 60 * 60 * 1000;

    private final Context context = SpaceApplication.getContext();

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        // Only MODE_ALLOWED counts as access; any other mode gives false.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Usage by package name; apps never seen in the stats are missing. */
    public Map<String, AppUsedFreqInfo> queryUsage() {
        // Each value is a two-slot array: slot 0 holds the last use in milliseconds, slot 1 the
        // launch count.
        Map<String, long[]> usage = new HashMap<>();
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager != null) {
            long now = System.currentTimeMillis();
            List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, now - 365 * DAY, now);
            if (stats != null) {
                for (UsageStats s : stats) {
                    long[] entry = entry(usage, s.getPackageName());
                    // A package can appear in more than one stats entry, and max keeps the latest
                    // time.
                    entry[0] = Math.max(entry[0], s.getLastTimeUsed());
                }
            }
            // The event stream can show a later use than the stats entries, so it also raises the
            // last time.
            UsageEvents events = manager.queryEvents(now - 30 * DAY, now);
            if (events != null) {
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.getNextEvent(event)) {
                    // Each move to the foreground counts once: opening an app three times in the
                    // month gives a count of 3.
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        long[] entry = entry(usage, event.getPackageName());
                        entry[0] = Math.max(entry[0], event.getTimeStamp());
                        entry[1]++;
                    }
                }
            }
        }
        Map<String, AppUsedFreqInfo> result = new HashMap<>();
        for (Map.Entry<String, long[]> e : usage.entrySet()) {
            result.put(e.getKey(), new AppUsedFreqInfo(e.getKey(), e.getValue()[0], (int) e.getValue()[1]));
        }
        return result;
    }

    /**
     * Creates a zeroed slot the first time a package is seen.
     */
    private static long[] entry(Map<String, long[]> usage, String packageName) {
        long[] entry = usage.get(packageName);
        if (entry == null) {
            entry = new long[2];
            usage.put(packageName, entry);
        }
        return entry;
    }

    /** Usage of every installed user app (0 and 0 for apps never used). */
    public List<AppUsedFreqInfo> getAllApps() {
        Map<String, AppUsedFreqInfo> usage = queryUsage();
        List<AppUsedFreqInfo> result = new ArrayList<>();
        for (PackageInfo info : userPackages()) {
            AppUsedFreqInfo used = usage.get(info.packageName);
            result.add(used != null ? used : new AppUsedFreqInfo(info.packageName, 0, 0));
        }
        return result;
    }

    /** 0 when the app has not been used as far as the stats go back. */
    public long getLastUsedTime(String packageName) {
        AppUsedFreqInfo used = queryUsage().get(packageName);
        return used != null ? used.getLastUsedTime() : 0;
    }

    /**
     * User apps neither used nor installed in the last days: an app installed yesterday and never
     * opened is not unused for a week.
     */
    public List<AppUsedFreqInfo> getUnusedApps(int days) {
        Map<String, AppUsedFreqInfo> usage = queryUsage();
        // DAY is a long, so days * DAY is computed in long: 7 days puts the threshold 604,800,000
        // ms before now.
        long threshold = System.currentTimeMillis() - days * DAY;
        List<AppUsedFreqInfo> result = new ArrayList<>();
        for (PackageInfo info : userPackages()) {
            AppUsedFreqInfo used = usage.get(info.packageName);
            long lastUsed = used != null ? used.getLastUsedTime() : 0;
            // An app counts as unused only if both its last use and its install are before the
            // threshold: installed 2 days ago and never opened, it stays off a 7-day list.
            if (Math.max(lastUsed, info.firstInstallTime) < threshold) {
                result.add(used != null ? used : new AppUsedFreqInfo(info.packageName, 0, 0));
            }
        }
        return result;
    }

    /**
     * Uses the same filter as the manager's queryPackages: user apps other than this one.
     */
    private List<PackageInfo> userPackages() {
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (AppInfoUtils.isUserApp(info.applicationInfo) && !context.getPackageName().equals(info.packageName)) {
                result.add(info);
            }
        }
        return result;
    }
}
