/*
 * Scans running apps for a BoostRequest. start runs the scan on a new thread between onScanStart
 * and onScanFinish, and skips it, delivering an empty list, when the request's config does not ask
 * for one. scan first maps each package to its pids, from running processes and then running
 * services, while noting which packages run in the background. It then drops kept and system
 * packages, builds one ProcessModel per remaining package with the summed PSS of its pids, and
 * sorts them by memory.
 */
package com.ralrobex.spaceplus.boost.engine.scan;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralrobex.spaceplus.boost.engine.core.BoostListener;
import com.ralrobex.spaceplus.boost.engine.core.BoostRequest;
import com.ralrobex.spaceplus.boost.engine.core.BoostResult;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Scans the running apps for a BoostRequest on its own thread and hands a BoostResult to the
 * listener. Apps come from ActivityManager's running processes and services, grouped by package,
 * with the PSS of their processes as memory. This app, system apps, the launcher and the input
 * method are left out. With the request's filter on, white-listed apps are marked ignored and
 * apps running in the background are marked recommended (and checked).
 */
public class BoostEngine {
    private final Context context;
    private final BoostRequest request;

    public BoostEngine(Context context, BoostRequest request) {
        // Holds the application context when there is one, so the scan thread does not keep the
        // passed context alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.request = request;
    }

    /**
     * Each call starts its own thread named boost-scan, and nothing stops an earlier one; with a
     * null listener the scan still runs but no one hears it.
     */
    public void start(final BoostListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int type = request.type;
                if (listener != null) {
                    listener.onScanStart(type);
                }
                // With no config stored for request.type, or with scanning off, the listener still
                // gets a BoostResult with an empty list.
                List<ProcessModel> models = request.isScanOn() ? scan() : new ArrayList<ProcessModel>();
                if (listener != null) {
                    listener.onScanFinish(type, new BoostResult(type, models));
                }
            }
        }, "boost-scan").start();
    }

    /**
     * The scan itself, on the caller's thread; largest memory first.
     */
    public List<ProcessModel> scan() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        // LinkedHashMap keeps the order in which packages were first seen; the stable sort at the
        // end keeps that order only among equal sizes.
        Map<String, List<Integer>> pids = new LinkedHashMap<String, List<Integer>>();
        Set<String> background = new HashSet<String>();

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                String[] pkgs = info.pkgList;
                if (pkgs == null || pkgs.length == 0) {
                    // Without a package list, the package is the process name up to its first
                    // colon, e.g. com.example:remote gives com.example; a null process name gives
                    // null, which addPid skips.
                    pkgs = new String[]{info.processName == null ? null : info.processName.split(":")[0]};
                }
                for (String pkg : pkgs) {
                    addPid(pids, pkg, info.pid);
                    // A larger importance value means less important, so service, cached and gone
                    // processes count as background, and foreground and visible ones do not.
                    if (info.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                        background.add(pkg);
                    }
                }
            }
        }
        List<ActivityManager.RunningServiceInfo> services = null;
        try {
            // Asks for up to 200 services; if the call throws or returns null, services add
            // nothing.
            services = am.getRunningServices(200);
        } catch (Exception e) {
            services = null;
        }
        if (services != null) {
            for (ActivityManager.RunningServiceInfo service : services) {
                if (service.service != null) {
                    String pkg = service.service.getPackageName();
                    // A package with a service but no process seen above counts as background; a
                    // package already seen keeps the verdict from its process importance.
                    if (!pids.containsKey(pkg)) {
                        background.add(pkg);
                    }
                    // A pid of 0 or less still lists the package, just with no pid, so its memory
                    // comes out as 0.
                    addPid(pids, pkg, service.pid);
                }
            }
        }

        Set<String> kept = getKeptPackages(pm);
        boolean filter = request.isFilterOn();
        List<ProcessModel> models = new ArrayList<ProcessModel>();
        for (Map.Entry<String, List<Integer>> entry : pids.entrySet()) {
            String pkg = entry.getKey();
            // Kept packages are skipped before any PackageManager lookup.
            if (kept.contains(pkg)) {
                continue;
            }
            ApplicationInfo appInfo;
            try {
                // A package that PackageManager no longer knows under that name is dropped.
                appInfo = pm.getApplicationInfo(pkg, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            // Apps flagged as system or persistent are left out of the list.
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || (appInfo.flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
                continue;
            }
            ProcessModel model = new ProcessModel(pkg, String.valueOf(appInfo.loadLabel(pm)));
            model.type = ProcessModel.TYPE_USER;
            model.memory = getMemory(am, entry.getValue());
            // Social-category apps get socialScene 1; every other app keeps 0.
            if (appInfo.category == ApplicationInfo.CATEGORY_SOCIAL) {
                model.socialScene = 1;
            }
            // Example: a background app off the white list ends up recommended and checked; a
            // white-listed background app is recommended but ignored and unchecked; a foreground
            // app is neither recommended nor checked.
            if (filter) {
                model.inProcessWhiteList = BoostRecordManager.getInstance().isWhiteListed(pkg);
                model.ignored = model.inProcessWhiteList;
                model.recommended = background.contains(pkg);
                model.checked = model.recommended && !model.ignored;
            } else {
                // Without the filter every listed app is checked, and none is marked ignored or
                // recommended.
                model.checked = true;
            }
            models.add(model);
        }
        Collections.sort(models, new Comparator<ProcessModel>() {
            @Override
            public int compare(ProcessModel a, ProcessModel b) {
                // Compares instead of subtracting, so large byte counts cannot overflow the int
                // result; larger memory comes first.
                return a.memory < b.memory ? 1 : (a.memory > b.memory ? -1 : 0);
            }
        });
        return models;
    }

    private static void addPid(Map<String, List<Integer>> pids, String pkg, int pid) {
        // Null or empty package names never become keys.
        if (TextUtils.isEmpty(pkg)) {
            return;
        }
        List<Integer> list = pids.get(pkg);
        if (list == null) {
            list = new ArrayList<Integer>();
            pids.put(pkg, list);
        }
        // Skips a pid already listed for the package, e.g. one that hosts a service and was also
        // seen as a process.
        if (pid > 0 && !list.contains(pid)) {
            list.add(pid);
        }
    }

    /**
     * Total PSS of the processes in bytes; 0 when the system gives no figures.
     */
    private static long getMemory(ActivityManager am, List<Integer> pidList) {
        if (pidList.isEmpty()) {
            return 0;
        }
        // getProcessMemoryInfo takes an int array, hence the copy.
        int[] pids = new int[pidList.size()];
        for (int i = 0; i < pids.length; i++) {
            pids[i] = pidList.get(i);
        }
        long total = 0;
        try {
            Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(pids);
            if (infos != null) {
                for (Debug.MemoryInfo info : infos) {
                    if (info != null) {
                        // getTotalPss is in kilobytes and the 1024L multiplier gives bytes in long
                        // arithmetic, e.g. 2048 KB becomes 2,097,152 bytes.
                        total += info.getTotalPss() * 1024L;
                    }
                }
            }
        } catch (Exception e) {
            // On any failure the partial sum is dropped and 0 is reported.
            total = 0;
        }
        return total;
    }

    /**
     * This app, the home launcher and the current input method are never boosted.
     */
    private Set<String> getKeptPackages(PackageManager pm) {
        Set<String> kept = new HashSet<String>();
        kept.add(context.getPackageName());
        try {
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            // MATCH_DEFAULT_ONLY limits the match to activities that accept CATEGORY_DEFAULT, as a
            // home launch does.
            ResolveInfo launcher = pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
            if (launcher != null && launcher.activityInfo != null) {
                kept.add(launcher.activityInfo.packageName);
            }
            String ime = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (!TextUtils.isEmpty(ime)) {
                // The setting holds a component as package/class, and the part before the slash is
                // the package.
                kept.add(ime.split("/")[0]);
            }
        } catch (Exception e) {
            // the launcher and input method stay unknown
        }
        return kept;
    }
}
