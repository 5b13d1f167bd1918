package com.ralrobex.spaceplus.base.utils.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.monitor.MonitorManager;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed packages, read through a CacheablePackageWrapper that the package monitor
 * keeps current between reads.
 */
public class InstalledPackageProvider {
    public static final String TAG = InstalledPackageProvider.class.getSimpleName();

    private static volatile InstalledPackageProvider instance;

    final Context context;
    private final CacheablePackageWrapper wrapper;

    public static InstalledPackageProvider getInstance() {
        if (instance == null) {
            synchronized (InstalledPackageProvider.class) {
                if (instance == null) {
                    instance = new InstalledPackageProvider(BaseApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    private InstalledPackageProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.wrapper = new CacheablePackageWrapper(this);
        MonitorManager.getInstance().addListener(MonitorManager.PACKAGE_ADDED, wrapper);
        MonitorManager.getInstance().addListener(MonitorManager.PACKAGE_REMOVED, wrapper);
    }

    /** A fresh copy of the installed packages, or null when the system could not be asked. */
    public List<PackageInfo> getInstalledPackages() {
        return wrapper.getInstalledPackages();
    }

    /** The installed packages among names, in the order of names; unknown names are left out. */
    public List<PackageInfo> getPackageInfos(List<String> names) {
        List<PackageInfo> infos = new ArrayList<>();
        if (names == null) {
            return infos;
        }
        PackageManager pm = context.getPackageManager();
        for (String name : names) {
            try {
                infos.add(pm.getPackageInfo(name, 0));
            } catch (Exception e) {
                // not installed
            }
        }
        return infos;
    }

    public boolean isInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isSystemApp(String packageName) {
        return wrapper.isSystemApp(packageName);
    }

    /** The activities that open from the launcher. */
    public List<ResolveInfo> queryLaunchableApps(PackageManager pm) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            return pm.queryIntentActivities(intent, 0);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Asks the system for the installed packages; null when the call fails. */
    static List<PackageInfo> queryPackages(InstalledPackageProvider provider, PackageManager pm, int flags) {
        try {
            return pm.getInstalledPackages(flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return info != null
                && (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /** System apps come first in the system-first listing. */
    static boolean isPriority(ApplicationInfo info) {
        return isSystemApp(info);
    }
}
