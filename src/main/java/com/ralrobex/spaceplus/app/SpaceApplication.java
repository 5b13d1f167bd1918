/*
 * Process-wide application object. attachBaseContext resolves the process name from
 * /proc/self/cmdline and hands it to ProcessHolder before onCreate runs. onCreate then stores the
 * static instance and wires debug flags, cache listeners, named module factories, boost modules,
 * language settings, the screen lock and the clean-screen receiver. It also keeps weak references
 * to open activities so they can be finished together, plus two lazily built shared objects: a
 * main-thread Handler and an analytics Tracker held in a static field.
 */
package com.ralrobex.spaceplus.app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.strategy.CleanScreenReceiver;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.boost.BoostModules;
import com.ralrobex.spaceplus.base.view.ViewInitializer;
import com.ralrobex.spaceplus.cache.CacheManager;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.screenlock.ScreenLockManager;
import com.ralrobex.spaceplus.setting.multilanguage.LanguageSettings;
import com.ralrobex.spaceplus.util.analytics.DefaultFirebaseApp;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import space.app.common.ProcessHolder;

public class SpaceApplication extends BaseApplication {

    private final static String logTag = SpaceApplication.class.getSimpleName();

    private String processName="";

    private static SpaceApplication instance;

    private WeakReference<Activity> currentActivity;

    private List<WeakReference<Activity>> activities = new LinkedList<>();

    private Handler mainHandler = null;

    private boolean foreground;

    private boolean needsCleanedSizeRefresh;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so anything in the steps below that calls getInstance() gets
        // this object rather than null.
        instance = this;
        DebugUtils.init(getApplicationContext());
        CacheManager.addListener(new ViewInitializer());
        // ViewInitializer is added before notifyListeners(this), so it is among the listeners
        // notified.
        CacheManager.notifyListeners(this);
        // Each feature module is reached through ModuleDelegate under its name.
        ModuleDelegate.getInstance().register("com.ralrobex.spaceplus.module.appmgr", "app.appmgr.delegate.DelegateFactory");
        ModuleDelegate.getInstance().register("com.ralrobex.spaceplus.module.cleaner", "com.ralrobex.spaceplus.main.CleanerDelegateFactory");
        ModuleDelegate.getInstance().register("com.ralrobex.spaceplus.module.junk", "com.ralrobex.spaceplus.junk.JunkDelegateFactory");
        ModuleDelegate.getInstance().register("com.ralrobex.spaceplus.module.quicknotifybar", "com.ralrobex.spaceplus.notify.quick.QuickNotifyDelegateFactory");
        BoostModules.register();
        LanguageSettings.install(this);
        ScreenLockManager.getInstance().initIfMainProcess(getPackageName());
        CleanScreenReceiver.register(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Android calls attachBaseContext before onCreate, so processName is already set when
        // onCreate's setup runs.
        processName = getCurrentProcessName();
        ProcessHolder.setProcessName(processName);
    }

    /**
     * 从 /proc/self/cmdline 读取当前进程名，读取失败时使用 ApplicationInfo 中的进程名
     */
    public String getCurrentProcessName() {
        // /proc/self/cmdline holds the process arguments separated by NUL bytes with no newline,
        // so readLine returns the name with trailing NULs; trim() strips them because it removes
        // every char up to U+0020.
        File file = new File("/proc/self/cmdline");
        if (file.exists() && !file.isDirectory()) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                String name = reader.readLine();
                // An empty read, an exception or a missing file all fall back to
                // ApplicationInfo.processName.
                if (TextUtils.isEmpty(name)) {
                    return getApplicationInfo().processName;
                } else {
                    return  name.trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return getApplicationInfo().processName;
        }
        return getApplicationInfo().processName;
    }

    /**
     * Synchronized lazy creation: the first caller builds one Handler on appContext's main looper,
     * and later callers on any thread get that same Handler.
     */
    public synchronized Handler getMainHandler(){
        if(mainHandler == null) {
            Looper mainLooper = appContext.getMainLooper();
            mainHandler = new Handler(mainLooper);
        }
        return mainHandler;
    }

    public static SpaceApplication getInstance() {
        return instance;
    }

    /**
     * Only a weak reference is kept, so a destroyed activity can be collected, after which
     * getCurrentActivity returns null.
     */
    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Scans for the activity, dropping references whose activity was collected, and appends a new
     * reference only if no live entry equals it, so repeated calls leave a single entry. The scan
     * stops at a match, so entries after it are not pruned.
     */
    public void registerActivity(Activity activity) {
        if (activity != null && activities != null) {
            Iterator<WeakReference<Activity>> it = activities.iterator();
            boolean bFound = false;
            try {
                while (it.hasNext()) {
                    WeakReference<Activity> wua =
                            it.next();
                    Activity ac = wua.get();
                    if (ac != null) {
                        if (ac.equals(activity)) {
                            bFound = true;
                            break;
                        }
                    } else {
                        it.remove();
                    }
                }
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.e(logTag, e.getMessage());
                }
            }
            if (!bFound) {
                activities.add(new WeakReference<Activity>(activity));
            }
        }
    }

    /**
     * Removes every entry whose activity equals the argument, plus any entry already cleared;
     * errors during the walk are logged only when debugging.
     */
    public void unregisterActivity(Activity activity) {
        if (activity != null && activities != null) {
            try {
                Iterator<WeakReference<Activity>> it =
                        activities.iterator();
                Activity ac = null;
                while (it.hasNext()) {
                    WeakReference<Activity> wua =
                            it.next();
                    if (wua != null) {
                        ac = wua.get();
                    }
                    if (ac == null  || ac.equals(activity)) it.remove();
                }
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.e(logTag, e.getMessage());
                }
            }
        }
    }

    public void checkActivities() {
        if (activities != null) {
            Iterator<WeakReference<Activity>> it =
                    activities.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> wua =
                        it.next();
                Activity cmpfa = wua.get();
            }
        }
    }

    /**
     * 关闭全部的界面，
     */
    public void finishAllActivities() {
        // Finishes each still-live activity, then empties the list, including references that were
        // already cleared.
        if (activities != null) {
            Iterator<WeakReference<Activity>> it =
                    activities.iterator();
            // 关闭全部的界面。
            while (it.hasNext()) {
                WeakReference<Activity> wua =
                        it.next();
                Activity cmpfa = wua.get();
                if (cmpfa != null) {
                    cmpfa.finish();
                }
            }

            activities.clear();
        }
    }

    public boolean getForeground() {
        return foreground;
    }

    public synchronized void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /**
     * Set when the cleaned size shown on the "me" tab must be animated again.
     */
    public boolean needsCleanedSizeRefresh() {
        return needsCleanedSizeRefresh;
    }

    public void setNeedsCleanedSizeRefresh(boolean needsRefresh) {
        needsCleanedSizeRefresh = needsRefresh;
    }

    private static Tracker tracker;

    /**
     * Built once and kept in a static field. Registering the default Firebase app comes first, and
     * any Exception or Error from it is swallowed so the tracker is still created.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            try{
                DefaultFirebaseApp.registerDefaultApp(this);
            }catch (Exception e){
                e.printStackTrace();
            }catch (Error e){

            }
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(0);
            tracker = analytics.newTracker(com.ralrobex.res.XmlResources.tracker_config);

            // Both the "&cs" and "&cd1" tracker fields carry the channel from ConfigKeys, so hits
            // sent through this tracker afterwards include it.
            tracker.set("&cs",ConfigKeys.getChannel());
            tracker.set("&cd1",ConfigKeys.getChannel());
        }
        return tracker;
    }
}
