/*
 * Background task that watches a set of packages and reports each one that stops being installed.
 * On each pass pollLoop copies the watch list, sleeps 500 ms, checks every copied package through
 * UninstallManager, posts a removal callback to the main thread and drops the package from the
 * list. The loop ends when the timeout passes, when stop() is called, or when the watch list is
 * empty.
 */
package com.ralrobex.spaceplus.antivirus.uninstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

public class UninstallPoller implements Runnable {
    private static final String TAG = UninstallPoller.class.getSimpleName();
    private volatile boolean running = false;
    private long timeout;
    private long startTime;

    UninstallCallback listener;
    private List<String> watchedPackages = new ArrayList<String>();
    /**
     * Bound to the main looper, so onPackageRemoved runs on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private UninstallPoller() {}

    @Override
    public void run() {
        try {
            android.os.Process.setThreadPriority(1);
        } catch (Exception e) {}
        pollLoop();
    }

    private void pollLoop() {
        running = true;
        startTime = SystemClock.uptimeMillis();

        List<String> userPackagesList = null;
        Context context = SpaceApplication.getContext();
        while (!isTimedOut() && running) {
            // The copy is iterated while watchedPackages itself shrinks, so removals do not shift
            // the indexes being walked.
            userPackagesList = snapshotPackages();
            if(userPackagesList == null){
                break;
            }
            try {
                SystemClock.sleep(500);
                for (int i = 0, size = userPackagesList.size(); i < size; i++) {
                    String pkg = userPackagesList.get(i);
                    if (!UninstallManager.getInstance().isPackageInstalled(pkg, context)) {
                        notifyRemoved(pkg);
                        watchedPackages.remove(pkg);
                    }
                }
            } catch (Exception e) {
                // An exception ends only the current pass; the loop goes on until timeout, stop or
                // an empty list.
                if(DebugUtils.isDebug()){
                    NLog.e(TAG,e.toString());
                }
            }
        }
        running = false;

    }

    /**
     * Also drops removal notices that were posted but have not run yet.
     */
    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private List<String> snapshotPackages() {
        List<String> userPackagesList = null;
        if(watchedPackages != null && watchedPackages.size() >= 1){
            userPackagesList = new ArrayList<String>();
            userPackagesList.addAll(watchedPackages);
        }
        return userPackagesList;
    }

    /**
     * True once elapsed uptime exceeds timeout; with timeout 3000 and a start at 1000, it becomes
     * true at 4001.
     */
    private boolean isTimedOut() {
        return (SystemClock.uptimeMillis() - startTime) > timeout;
    }

    /**
     * Delivered 200 ms later on the main thread, and skipped if no listener is set at that moment.
     */
    private void notifyRemoved(final String pkgName) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPackageRemoved(pkgName);
                }
            }
        }, 200);
    }
}
