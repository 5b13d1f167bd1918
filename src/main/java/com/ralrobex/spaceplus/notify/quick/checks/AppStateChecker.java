/*
 * Looks for the given name among the system's running app processes and reports whether it is
 * there, in one static check that needs only a context.
 */
package com.ralrobex.spaceplus.notify.quick.checks;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class AppStateChecker {

    /**
     * True when a process named packageName (the app's main process) is running.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity service or a null name both give false instead of an exception.
        if (am == null || packageName == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The match is on the exact process name, so a secondary process such as
                // "name:remote" does not count.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
