package com.ralrobex.spaceplus.appmgr.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.PackageSizeCallback;
import com.ralrobex.spaceplus.appmgr.appmanager.SystemPkgSizeResolver;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.AppMgrEvent;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.util.AppInfoUtils;
import com.ralsadex.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sizes of the installed user apps, looked up ahead (start) so that the app manager's lists need
 * not wait for them. AppManager reads and adds to it; clear drops what is known.
 */
public class AppMgrCache {
    private static final AppMgrCache instance = new AppMgrCache();

    private final Map<String, PackageStats> sizes = new ConcurrentHashMap<>();
    private volatile boolean running = false;
    private volatile int generation = 0;

    public static AppMgrCache getInstance() {
        return instance;
    }

    /**
     * Looks up the sizes of all user apps in the background, unless a lookup runs already, and
     * tells "event_appmgr" (type 1) how many there are: the uninstall pages show their bar then.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        final int current = ++generation;
        Context context = SpaceApplication.getContext();
        List<InstalledPackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (AppInfoUtils.isUserApp(info.applicationInfo)) {
                InstalledPackageInfo pkg = new InstalledPackageInfo();
                pkg.packageName = info.packageName;
                packages.add(pkg);
            }
        }
        SystemPkgSizeResolver resolver = new SystemPkgSizeResolver(context, new PackageSizeCallback() {
            @Override
            public void onStats(List<PackageStats> pkgStats) {
                if (current == generation) {
                    for (PackageStats stats : pkgStats) {
                        put(stats);
                    }
                }
            }

            @Override
            public void onComplete() {
                if (current == generation) {
                    running = false;
                }
            }
        });
        resolver.resolve(packages);
        resolver.start();
        AppMgrEvent event = new AppMgrEvent();
        event.type = 1;
        event.count = packages.size();
        event.accessibilityEnabled = event.count > 0;
        NotificationCenter.defaultCenter().publish("event_appmgr", event);
    }

    /** A lookup in progress keeps running but its results are dropped. */
    public synchronized void stop() {
        generation++;
        running = false;
    }

    public void clear() {
        sizes.clear();
    }

    public PackageStats get(String packageName) {
        return sizes.get(packageName);
    }

    public void remove(String packageName) {
        sizes.remove(packageName);
    }

    public void put(PackageStats stats) {
        sizes.put(stats.packageName, stats);
    }
}
