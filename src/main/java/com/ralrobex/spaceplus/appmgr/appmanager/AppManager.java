/*
 * Keeps one process-wide list of the installed user apps, other than this app itself, with their
 * sizes. A load runs on a single daemon worker thread: queryPackages reads the packages and their
 * usage, resolveSizes fills sizes from AppMgrCache or a system size resolver, and the result is
 * posted back to the main thread, where the list and the loaded, loading and generation flags are
 * changed. PackageReceiver turns package broadcasts into single adds or removals and storage
 * broadcasts into a full reload, and each change is reported to the registered listeners. Raising
 * generation, in cleanup or in release during a load, makes any load or add already in flight
 * discard its result.
 */
package com.ralrobex.spaceplus.appmgr.appmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.cache.AppMgrCache;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;
import com.ralrobex.spaceplus.appmgr.util.AppInfoUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The installed user apps with their sizes and last use, loaded off the main thread and kept up
 * to date from the package broadcasts of the receivers it registers. Listeners hear every change
 * on the main thread. AppManagerHelper hands out this same instance.
 */
public class AppManager {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static AppManager instance;

    /**
     * List and flag updates are posted here so they happen on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs loads and single-package reads one after another; as a daemon it does
     * not keep the process alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "app-manager");
        t.setDaemon(true);
        return t;
    });
    /**
     * Copy-on-write, so a listener can add or remove listeners while being notified without
     * breaking the loop.
     */
    private final List<PackageChangeListener> listeners = new CopyOnWriteArrayList<>();
    /** Touched on the main thread only. */
    private final List<InstalledPackageInfo> packages = new ArrayList<>();
    /**
     * loaded means packages holds a finished load, and loading means one is running; the load
     * paths set both on the main thread.
     */
    private boolean loaded = false;
    private boolean loading = false;
    /** Raised by cleanup and release so that a load in flight is dropped. */
    private int generation = 0;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    private static Context context() {
        return SpaceApplication.getContext();
    }

    public void addListener(PackageChangeListener listener) {
        // Null and duplicate listeners are ignored, so each listener hears an event once however
        // often it was added.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PackageChangeListener listener) {
        listeners.remove(listener);
    }

    // ---- loading ----

    /**
     * Loads the installed user apps; with reload false a list already loaded is handed out again
     * without reading it anew. A load already running is not started twice.
     */
    public void loadPackages(final boolean reload) {
        // Posted so the flags are read on the main thread; the check happens when the post runs,
        // not when this is called.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // While a load runs, a new request returns at once even with reload true; the
                // running load will notify listeners itself.
                if (loading) {
                    return;
                }
                if (loaded && !reload) {
                    // A cached list is handed out again with no work on the worker thread.
                    deliverLoaded();
                    return;
                }
                startLoad();
            }
        });
    }

    /**
     * The next four methods are other names for loadPackages; refresh always forces a fresh read.
     */
    public void loadApps(boolean reload) {
        loadPackages(reload);
    }

    public void load(boolean reload) {
        loadPackages(reload);
    }

    public void refreshAppList(boolean reload) {
        loadPackages(reload);
    }

    public void refresh() {
        loadPackages(true);
    }

    private void startLoad() {
        // current records the generation at the start; if cleanup or release raises it before the
        // result arrives, the result is dropped.
        loading = true;
        final int current = generation;
        // Listeners hear the start on the main thread before any work is queued.
        for (PackageChangeListener l : listeners) {
            l.onLoadStarted();
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final List<InstalledPackageInfo> list;
                try {
                    // Only RuntimeExceptions are caught; on failure loading is cleared on the main
                    // thread and listeners get onLoadFailed.
                    list = queryPackages();
                } catch (RuntimeException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loading = false;
                            for (PackageChangeListener l : listeners) {
                                l.onLoadFailed();
                            }
                        }
                    });
                    return;
                }
                // resolveSizes may call done on the worker or on the resolver's thread, so the
                // result is posted to the main thread before shared state is touched.
                resolveSizes(list, new Runnable() {
                    @Override
                    public void run() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // loading is cleared even for a stale result, so later
                                // loadPackages calls are not blocked.
                                loading = false;
                                // Example: cleanup runs mid-load and raises generation from 0 to 1
                                // while current is still 0, so this list is thrown away and
                                // packages stays empty.
                                if (current != generation) {
                                    return;
                                }
                                // The list is refilled in place rather than replaced, so only the
                                // main thread ever changes it.
                                packages.clear();
                                packages.addAll(list);
                                loaded = true;
                                deliverLoaded();
                            }
                        });
                    }
                });
            }
        });
    }

    private void deliverLoaded() {
        for (PackageChangeListener l : listeners) {
            // Each listener gets its own copy of the list, so changing it affects neither the
            // other listeners nor the manager's list.
            l.onPackagesLoaded(new ArrayList<>(packages));
            l.onLoadFinished();
        }
    }

    /** The installed user apps, this app left out. */
    List<InstalledPackageInfo> queryPackages() {
        Context context = context();
        PackageManager pm = context.getPackageManager();
        // Usage is queried once for all packages, not once per app.
        Map<String, AppUsedFreqInfo> usage = new AppUsageManager().queryUsage();
        List<InstalledPackageInfo> list = new ArrayList<>();
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            // Keeps user apps only and skips this app's own package.
            if (AppInfoUtils.isUserApp(pi.applicationInfo) && !context.getPackageName().equals(pi.packageName)) {
                list.add(AppInfoUtils.toInstalledPackageInfo(context, pi, usage));
            }
        }
        return list;
    }

    /** Fills the sizes (from AppMgrCache where known) and then runs done, on any thread. */
    public void resolveSizes(final List<InstalledPackageInfo> list, final Runnable done) {
        // Apps with cached stats get their sizes at once; only the rest are asked of the system.
        final List<InstalledPackageInfo> unknown = new ArrayList<>();
        for (InstalledPackageInfo info : list) {
            PackageStats cached = AppMgrCache.getInstance().get(info.packageName);
            if (cached != null) {
                applyStats(info, cached);
            } else {
                unknown.add(info);
            }
        }
        // With every size cached, done runs at once on the calling thread.
        if (unknown.isEmpty()) {
            done.run();
            return;
        }
        // The callback caches each stat and copies it onto the matching records; onComplete then
        // runs done on whatever thread the resolver uses.
        SystemPkgSizeResolver resolver = new SystemPkgSizeResolver(context(), new PackageSizeCallback() {
            @Override
            public void onStats(List<PackageStats> pkgStats) {
                for (PackageStats stats : pkgStats) {
                    AppMgrCache.getInstance().put(stats);
                    // Records are matched by package name; a stat for a package outside unknown is
                    // still cached.
                    for (InstalledPackageInfo info : unknown) {
                        if (info.packageName.equals(stats.packageName)) {
                            applyStats(info, stats);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                done.run();
            }
        });
        // The list is handed to the resolver before start is called.
        resolver.resolve(unknown);
        resolver.start();
    }

    static void applyStats(InstalledPackageInfo info, PackageStats stats) {
        info.codeSize = stats.codeSize;
        info.dataSize = stats.dataSize;
        info.cacheSize = stats.cacheSize;
        // size is the sum of code, data and cache: 10,000 bytes of code, 4,000 of data and 1,000
        // of cache give 15,000, which totalSize and totalSizeText repeat.
        info.size = stats.codeSize + stats.dataSize + stats.cacheSize;
        info.totalSize = info.size;
        info.totalSizeText = SizeFormatter.format(info.size);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A page is done with the list: the next load reads it anew, while the counts stay as they
     * are until then.
     */
    public void release() {
        // Only a running load is cancelled, by raising generation; loaded is cleared so the next
        // loadPackages reads anew, while packages is kept so getAppCount and getAppSize still give
        // the old figures.
        if (loading) {
            generation++;
            loading = false;
        }
        loaded = false;
    }

    /** Drops the list altogether. */
    public void cleanup() {
        // Unlike release, this always raises generation, which also drops single-package adds in
        // flight, and it empties the list.
        generation++;
        loading = false;
        loaded = false;
        packages.clear();
        for (PackageChangeListener l : listeners) {
            l.onPackagesCleared();
        }
    }

    public int getAppCount() {
        return packages.size();
    }

    public long getAppSize() {
        // Sums the size field over the current list, which a finished load fills.
        long size = 0;
        for (InstalledPackageInfo info : packages) {
            size += info.size;
        }
        return size;
    }

    /** The summed size of the given apps, formatted. */
    public String getTotalSize(List<InstalledPackageInfo> list) {
        long size = 0;
        // A null list gives the formatted size of zero.
        if (list != null) {
            for (InstalledPackageInfo info : list) {
                size += info.size;
            }
        }
        return SizeFormatter.format(size);
    }

    public boolean isInstalled(String packageName) {
        try {
            // Existence is tested by asking for the package info; NameNotFoundException means the
            // package is not installed.
            context().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSystemApp(String packageName) {
        try {
            ApplicationInfo app = context().getPackageManager().getApplicationInfo(packageName, 0);
            // An unknown package counts as not a system app.
            return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- package changes ----

    /** These packages are gone (told by the uninstall flows): they leave the list. */
    public void removePackages(final List<String> packageNames) {
        // A null list is ignored; each name is then handled on the main thread like a removal
        // broadcast.
        if (packageNames == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (String name : packageNames) {
                    onPackageRemoved(name);
                }
            }
        });
    }

    /** Main thread. */
    void onPackageRemoved(String packageName) {
        InstalledPackageInfo removed = null;
        // Removes only the first record with that package name.
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals(packageName)) {
                removed = packages.remove(i);
                break;
            }
        }
        // With a finished load, a name not in the list reports nothing; before a load has
        // finished, listeners still hear of the removal through a bare record carrying only the
        // package name.
        if (removed == null) {
            if (loaded) {
                return;
            }
            removed = new InstalledPackageInfo();
            removed.packageName = packageName;
        }
        for (PackageChangeListener l : listeners) {
            l.onPackageRemoved(removed);
        }
    }

    /** Main thread: an app installed or updated is read (with its size) and added or refreshed. */
    void onPackageAdded(final String packageName) {
        // Captured as in startLoad, so cleanup, or release during a load, makes this add be
        // dropped.
        final int current = generation;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final InstalledPackageInfo info;
                Context context = context();
                try {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
                    // System apps and this app are skipped, as in queryPackages.
                    if (!AppInfoUtils.isUserApp(pi.applicationInfo) || context.getPackageName().equals(packageName)) {
                        return;
                    }
                    info = AppInfoUtils.toInstalledPackageInfo(context, pi, new AppUsageManager().queryUsage());
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                List<InstalledPackageInfo> one = new ArrayList<>();
                one.add(info);
                // The cached stats are dropped first so an updated app's new size is read from the
                // system and not from the cache.
                AppMgrCache.getInstance().remove(packageName);
                resolveSizes(one, new Runnable() {
                    @Override
                    public void run() {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (current == generation) {
                                    addOrUpdate(info);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private void addOrUpdate(InstalledPackageInfo info) {
        // indexOf finds the existing record through InstalledPackageInfo's equals.
        int index = packages.indexOf(info);
        if (index >= 0) {
            // The existing record is updated in place, so lists holding the same object see the
            // new values, and listeners only get onDataChanged.
            InstalledPackageInfo old = packages.get(index);
            old.appName = info.appName;
            old.updateTime = info.updateTime;
            old.movable = info.movable;
            old.codeSize = info.codeSize;
            old.dataSize = info.dataSize;
            old.cacheSize = info.cacheSize;
            old.size = info.size;
            old.totalSize = info.totalSize;
            old.totalSizeText = info.totalSizeText;
            for (PackageChangeListener l : listeners) {
                l.onDataChanged();
            }
            return;
        }
        // A new app is appended and reported with onPackageAdded.
        packages.add(info);
        for (PackageChangeListener l : listeners) {
            l.onPackageAdded(info);
        }
    }

    // ---- receivers (registered here; the caller unregisters what it gets) ----

    private BroadcastReceiver register(Context context, IntentFilter filter) {
        // Each call registers a new receiver, and the caller has to unregister the one returned.
        BroadcastReceiver receiver = new PackageReceiver();
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    private static IntentFilter addFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // The package scheme is needed for the filter to match package broadcasts, whose data is a
        // package URI.
        filter.addDataScheme("package");
        return filter;
    }

    private static IntentFilter removeFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        return filter;
    }

    /** Installs and updates. */
    public BroadcastReceiver registerPackageReceiver(Context context) {
        // Each addFilter method registers the same kind of receiver, so any one of them covers
        // installs and updates; removals need registerPackageRemoveReceiver or createAppReceiver.
        return register(context, addFilter());
    }

    public BroadcastReceiver registerPackageChangeReceiver(Context context) {
        return register(context, addFilter());
    }

    public BroadcastReceiver registerInstallReceiver(Context context) {
        return register(context, addFilter());
    }

    public BroadcastReceiver createReceiver(Context context) {
        return register(context, addFilter());
    }

    public BroadcastReceiver registerAppReceiver(Context context) {
        return register(context, addFilter());
    }

    /** Removals. */
    public BroadcastReceiver registerPackageRemoveReceiver(Context context) {
        return register(context, removeFilter());
    }

    public BroadcastReceiver createAppReceiver(Context context) {
        return register(context, removeFilter());
    }

    /** SD card mounted or gone: what is installed there and what can move changes. */
    public BroadcastReceiver registerStorageReceiver(Context context) {
        // The external-apps actions carry no data and get their own filter, while the media
        // actions carry a file URI and need the file scheme, so one receiver is registered for
        // both filters.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        BroadcastReceiver receiver = register(context, filter);
        IntentFilter media = new IntentFilter();
        media.addAction(Intent.ACTION_MEDIA_MOUNTED);
        media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        media.addAction(Intent.ACTION_MEDIA_REMOVED);
        media.addDataScheme("file");
        context.registerReceiver(receiver, media);
        return receiver;
    }

    /**
     * One receiver class serves every registration and calls the manager directly, relying on
     * onReceive running on the main thread.
     */
    class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // Storage broadcasts fall to the default branch, so this value matters only for the
            // package actions.
            String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            switch (action) {
                case Intent.ACTION_PACKAGE_REMOVED:
                    // A removal that is part of an update (EXTRA_REPLACING) is skipped; the
                    // REPLACED or ADDED broadcast that follows refreshes the record.
                    if (packageName != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        onPackageRemoved(packageName);
                    }
                    break;
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    if (packageName != null) {
                        onPackageAdded(packageName);
                    }
                    break;
                default:
                    // A storage change rereads the whole list, but only when one is loaded;
                    // otherwise the next load reads it anyway.
                    if (loaded) {
                        loadPackages(true);
                    }
                    break;
            }
        }
    }
}
