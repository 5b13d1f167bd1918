package com.ralrobex.spaceplus.junk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;

import com.ralrobex.spaceplus.base.utils.monitor.MonitorManager;
import com.ralrobex.spaceplus.junk.ApkRemainItem;
import com.ralrobex.spaceplus.junk.MonitorInstallRemainActivity;
import com.ralrobex.spaceplus.junk.cleanmgr.CleanEngineUtils;
import com.ralrobex.spaceplus.junk.cloud.cache.AppNameCache;
import com.ralrobex.spaceplus.junk.view.uninstall.UninstallResidualHelper;

import java.io.File;

/**
 * Package changes. A removed app (not one being replaced) gets its leftovers looked up
 * (UninstallResidualHelper), which opens the leftover popup when there are any; the removal is
 * told twice on older systems (removed, then fully removed), so a package is looked up once. A
 * new app's name is kept (AppNameCache), so that its folders are known as its leftovers once it is
 * removed; when its installer APK is still on the storage it gets the leftover-APK popup. Added
 * and removed packages (replacements included; a full removal counts as a removal) are handed to
 * the package monitor first, which keeps the installed-package list current.
 */
public class PackageChangeReceiver extends BroadcastReceiver {
    /** Folders where installers are left, below the storage root ("" is the root itself). */
    static final String[] APK_DIRS = {"Download", "", "Bluetooth"};

    private static String lastRemoved;
    private static long lastRemovedTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        int event = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) ? MonitorManager.PACKAGE_ADDED
                : Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(intent.getAction()) ? MonitorManager.PACKAGE_REMOVED : 0;
        if (packageName != null && event != 0) {
            MonitorManager.getInstance().triggerMonitor(event, this, intent);
        }
        if (packageName == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action) || Intent.ACTION_PACKAGE_FULLY_REMOVED.equals(action)) {
            if (isRepeat(packageName)) {
                return;
            }
            new UninstallResidualHelper().scanuUninstallRemainFile(packageName);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            AppNameCache.getInstance().getAppName(packageName);
            if (!CleanEngineUtils.shouldShowCleanDialog(context)) {
                return;
            }
            ApkRemainItem item = findApk(context, packageName);
            if (item != null) {
                MonitorInstallRemainActivity.start(context, item);
            }
        }
    }

    static synchronized boolean isRepeat(String packageName) {
        long now = SystemClock.elapsedRealtime();
        boolean repeat = packageName.equals(lastRemoved) && now - lastRemovedTime < 60000;
        lastRemoved = packageName;
        lastRemovedTime = now;
        return repeat;
    }

    /** The installer of packageName left in one of APK_DIRS, or null. */
    static ApkRemainItem findApk(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        File root = Environment.getExternalStorageDirectory();
        for (String dir : APK_DIRS) {
            File[] files = new File(root, dir).listFiles();
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (!file.isFile() || !file.getName().toLowerCase().endsWith(".apk")) {
                    continue;
                }
                PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
                if (info == null || !packageName.equals(info.packageName)) {
                    continue;
                }
                ApkRemainItem item = new ApkRemainItem();
                item.path = file.getAbsolutePath();
                item.size = file.length();
                item.iconUri = packageName;
                item.appName = appName(pm, packageName);
                return item;
            }
        }
        return null;
    }

    private static String appName(PackageManager pm, String packageName) {
        try {
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(ai);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
