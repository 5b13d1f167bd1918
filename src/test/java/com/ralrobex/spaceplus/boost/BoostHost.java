package com.ralrobex.spaceplus.boost;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The host's side of a boost run: installed apps, running processes with their PSS (through this
 * ActivityManager shadow, which also records the stopped packages) and a wait for the boost
 * engine's threads.
 */
@Implements(ActivityManager.class)
public class BoostHost extends ShadowActivityManager {
    static final Map<Integer, Integer> pssKb = new HashMap<>();
    static final List<String> killed = new ArrayList<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            Integer kb = pssKb.get(pids[i]);
            infos[i].otherPss = kb == null ? 0 : kb;
        }
        return infos;
    }

    @Implementation
    protected void killBackgroundProcesses(String packageName) {
        synchronized (killed) {
            killed.add(packageName);
        }
    }

    static void clear() {
        pssKb.clear();
        killed.clear();
    }

    /** Installs an app; system marks it a system app. */
    static void install(String pkg, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs these apps, one process each, in the background with the given PSS in MB. */
    static void run(Object[][] apps) {
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        int pid = 100;
        for (Object[] app : apps) {
            ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
            info.pid = ++pid;
            info.processName = (String) app[0];
            info.pkgList = new String[]{(String) app[0]};
            info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            list.add(info);
            pssKb.put(pid, (Integer) app[1] * 1024);
        }
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(list);
    }

    /** Idles the main looper until the condition holds (the engine works on its own threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
