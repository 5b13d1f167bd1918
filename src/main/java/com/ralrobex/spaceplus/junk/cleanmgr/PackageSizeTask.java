/*
 * Runs a loop on an AsyncTask that, every 50 ms, moves a displayed junk size one step closer to
 * the manager's preCheckedSize and picks a package name to show with it. Names come first from
 * priorityPackages, which MessageDispatcher fills, and then from pendingPackages, a rotating list
 * of every installed package loaded in the constructor. Each step is published to the UI thread,
 * where onProgressUpdate stores the size, calls updateScanSize and posts code 0 with the name for
 * ScanMessageHandler. The loop ends when the weakly held manager is collected, its scan stops, or
 * the task is cancelled.
 */
package com.ralrobex.spaceplus.junk.cleanmgr;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralsadex.framework.log.NLog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

class PackageSizeTask extends AsyncTask<Object, Object, Boolean> {
    /**
     * Set in onCancelled and checked by both the loop and onProgressUpdate, so progress that
     * arrives late is ignored.
     */
    private boolean cancelled = false;
    /**
     * Weak, so this task does not keep the manager alive; a cleared reference ends the loop.
     */
    WeakReference<JunkScanManager> managerRef;
    LinkedBlockingQueue<String> pendingPackages = new LinkedBlockingQueue<>();
    /**
     * Filled from another thread by MessageDispatcher, hence a concurrent queue. Each name in it
     * is published once.
     */
    ConcurrentLinkedQueue<String> priorityPackages = new ConcurrentLinkedQueue<>();

    @Override
    protected Boolean doInBackground(Object... params) {
        return scanInBackground(params);
    }

    PackageSizeTask(JunkScanManager scanManager) {
        managerRef = new WeakReference<>(scanManager);
        // A null list leaves pendingPackages empty, and the loop then publishes an empty name on
        // every step.
        List<PackageInfo> pkgInfos = InstalledPackageProvider.getInstance().getInstalledPackages();
        if (pkgInfos != null) {
            int size = pkgInfos.size();
            for (int i = 0; i < size; i++) {
                String packageName = pkgInfos.get(i).packageName;
                this.pendingPackages.add(packageName);
            }
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // cancel(true) interrupts the worker thread, so a sleeping loop exits through the catch
        // below. Clearing priorityPackages drops names queued for a scan that has ended.
        cancelled = true;
        this.cancel(true);
        this.priorityPackages.clear();
        if (DebugUtils.isDebug()) {
            NLog.d(JunkScanManager.TAG, "JunkSizeControlTask onCancel");
        }
    }

    protected Boolean scanInBackground(Object... params) {
        // Local to each run, so every execution starts the displayed size at 0.
        long preJunkSizeTotal = 0L;
        while (!this.cancelled) {
            JunkScanManager manager = null;
            if (managerRef != null) {
                manager = managerRef.get();
            }
            if (manager == null || manager.isScanStopped) {
                break;
            }
            //按差值比例逐步逼近预检大小
            long currentJunkSize = manager.preCheckedSize;
            // Each step is a fraction of the remaining gap: 2% when the gap is over 2^30 bytes,
            // 10% when over 2^20, and 25% otherwise. For example, with a 104857600 target from 0,
            // the first step adds 10485760, and the next gap of 94371840 brings the total to
            // 19922944. A negative gap, after the target is lowered, falls to the 25% branch and
            // moves the value down.
            currentJunkSize = currentJunkSize - preJunkSizeTotal;
            if (currentJunkSize > 1073741824L) {
                preJunkSizeTotal = (long) (preJunkSizeTotal + currentJunkSize * 0.02d);
            } else if (currentJunkSize > 1048576L) {
                preJunkSizeTotal = (long) (preJunkSizeTotal + currentJunkSize * 0.1d);
            } else {
                preJunkSizeTotal = (long) (preJunkSizeTotal + currentJunkSize * 0.25d);
            }
            String pkgName;
            if (this.priorityPackages != null && !this.priorityPackages.isEmpty()) {
                pkgName = priorityPackages.poll();
            } else {
                // Polled and then re-added at the tail, so the installed packages cycle for as
                // long as the loop runs.
                pkgName = this.pendingPackages.poll();
                if (pkgName != null) {
                    this.pendingPackages.add(pkgName);
                }
            }
            if (pkgName == null) {
                // Empty rather than null, since onProgressUpdate casts values[1] to String and
                // sends it on.
                pkgName = "";
            }
            publishProgress(preJunkSizeTotal, pkgName);
            try {
                Thread.sleep(50);
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.d(JunkScanManager.TAG, "cancel task");
                }
                // Clears the interrupt status before leaving; any exception from the sleep ends
                // the loop.
                Thread.interrupted();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
        if (!cancelled) {
            JunkScanManager manager = null;
            if (managerRef != null) {
                manager = managerRef.get();
            }
            if (manager != null && !manager.isScanStopped) {
                // A static field, so the last published size remains readable through
                // JunkScanManager after this task ends.
                JunkScanManager.displayedJunkSize = (Long) values[0];
                manager.updateScanSize((Long) values[0], false);
                // Code 0 goes straight to the handler and bypasses MessageDispatcher, whose branch
                // for the same code only queues names.
                manager.handler.sendMessage(
                        manager.handler.obtainMessage(
                                0, 0, 0, (String) values[1]));
            }
        }
    }
}
