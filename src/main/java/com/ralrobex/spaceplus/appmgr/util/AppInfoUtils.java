/*
 * Classifies ApplicationInfo as a user app or a protected app, and builds InstalledPackageInfo
 * list entries from PackageInfo. The one-argument builder queries usage on every call. The map
 * overload lets a caller query usage once for a whole list. Sizes start from the APK file's length
 * alone.
 */
package com.ralrobex.spaceplus.appmgr.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;

import java.io.File;
import java.util.Map;

public class AppInfoUtils {

    /** Installed by the user, or a system app the user has updated. */
    public static boolean isUserApp(ApplicationInfo info) {
        // A system app the user has updated counts as a user app; for example, flags carrying both
        // FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP give true.
        return info != null && ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                || (info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
    }

    /** Apps never offered for cleaning: this app, persistent apps and the home screen. */
    public static boolean isProtectedApp(ApplicationInfo info) {
        if (info == null) {
            // A null info is treated as protected, so it is never offered.
            return true;
        }
        Context context = SpaceApplication.getContext();
        if (info.packageName.equals(context.getPackageName()) || (info.flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
            return true;
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // Finds the activity that answers the home intent and protects its package.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        return launcher != null && launcher.activityInfo != null && info.packageName.equals(launcher.activityInfo.packageName);
    }

    /**
     * The list entry of an installed package: name, times, flags, last use, and the APK file's
     * size until the full sizes are resolved.
     */
    public static InstalledPackageInfo toInstalledPackageInfo(Context context, PackageInfo packageInfo) {
        // Builds a new AppUsageManager and queries usage on every call; for many packages, the map
        // overload avoids repeating that query.
        return toInstalledPackageInfo(context, packageInfo, new AppUsageManager().queryUsage());
    }

    /** The same with the usage already queried (usage by package name). */
    public static InstalledPackageInfo toInstalledPackageInfo(Context context, PackageInfo packageInfo, Map<String, AppUsedFreqInfo> usage) {
        InstalledPackageInfo info = new InstalledPackageInfo();
        info.packageName = packageInfo.packageName;
        info.installTime = packageInfo.firstInstallTime;
        info.updateTime = packageInfo.lastUpdateTime;
        ApplicationInfo app = packageInfo.applicationInfo;
        if (app != null) {
            CharSequence label = app.loadLabel(context.getPackageManager());
            // With no label, the package name stands in as the app name.
            info.appName = label != null ? label.toString() : packageInfo.packageName;
            info.systemApp = !isUserApp(app);
            // A package can move only if it is a user app, its install location is not
            // internal-only, and it does not already carry FLAG_EXTERNAL_STORAGE.
            info.movable = !info.systemApp
                    && packageInfo.installLocation != PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY
                    && (app.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == 0;
            if (app.sourceDir != null) {
                info.codeSize = new File(app.sourceDir).length();
            }
        } else {
            info.appName = packageInfo.packageName;
        }
        // size and totalSize start equal to the APK length; dataSize and cacheSize stay 0 here.
        info.size = info.codeSize;
        info.totalSize = info.size;
        // The usage map must not be null. A package missing from it keeps lastUsedTime and
        // usedCount at 0.
        AppUsedFreqInfo used = usage.get(packageInfo.packageName);
        if (used != null) {
            info.lastUsedTime = used.getLastUsedTime();
            info.usedCount = used.getUsedCount();
        }
        return info;
    }
}
