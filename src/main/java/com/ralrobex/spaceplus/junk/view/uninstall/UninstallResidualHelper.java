/*
 * Scans the leftover files of uninstalled packages on background threads, using
 * UninstallRemainInfo for the scan itself. The single-package path scans one package, shows any
 * result through MonitorUninstallActivity and reports an UninstallEvent that includes the scan's
 * duration. The list path scans and cleans each package in turn through doRemianFileScan and sums
 * the amounts cleaned. If the sum reaches 10, it shows a toast. Each scan calls the static
 * UninstallRemainInfo.recycle() after its info object has been used, whether or not anything was
 * found.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.Context;
import android.os.SystemClock;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.appmgr.util.FileSizeFormatter;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.UninstallEvent;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.MonitorUninstallActivity;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ToastUtils;
import com.ralsadex.framework.log.NLog;

import java.util.List;

public class UninstallResidualHelper {
    public static final String TAG = UninstallResidualHelper.class.getSimpleName();

    /**
     * 扫描某个应用程序的残留
     */
    public void scanuUninstallRemainFile(final String packageName) {
        final Context context = SpaceApplication.getAppContext();

        final UninstallRemainInfo info = new UninstallRemainInfo(packageName, context);
        Thread uninstallScan = new Thread() {
            @Override
            public void run() {
                // The alert flag is set before getUninstallRemainInfo runs, so the scan uses it.
                info.setIncludeALert(true);
                // uptimeMillis is read on both sides of the scan. Their difference, for example
                // 1250 − 1000 = 250, goes into the event as the string "250".
                long startTimeMillis = SystemClock.uptimeMillis();
                boolean result = info.getUninstallRemainInfo();
                long endTimeMillis = SystemClock.uptimeMillis();
                if (DebugUtils.isDebug()) {
                    NLog.d(TAG, "result = %b, info = %s", result, info);
                }
                if (result) {
                    if (info.mFoldersCount <= 0 && info.mFileSize > 0) {
                    }
                    MonitorUninstallActivity.showRemainResult(packageName, info, -1, false);
                    boolean isAccessibilityEnable = AccessibilityHelper.isAccessibilityServiceEnabled(context, DeviceUtils.getAppPackageName(), MonitorAccessibilityService.class.getName());
                    // A system app is reported as "1" and any other app as "2". The accessibility
                    // flag on the next line maps enabled to "2" and disabled to "1".
                    String isSystemApp = AppManagerHelper.getInstance().isSystemApp(packageName) ? "1" : "2";
                    final UninstallEvent uninstallEvent = new UninstallEvent(isSystemApp, packageName, info.mFileSize + "", (endTimeMillis - startTimeMillis) + "", "2", isAccessibilityEnable ? "2" : "1");
                    DataReporter.getInstance().report(uninstallEvent);
                }
                // Runs whether or not the scan found leftovers.
                UninstallRemainInfo.recycle();
            }
        };
        uninstallScan.start();
    }

    /**
     * All packages are handled one after another on a single new thread, so the total is a plain
     * sum. An empty list gives 0 and shows no toast.
     */
    public void scanUninstallRemainFile(final List<String> packageNames) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = packageNames.size();
                long remainSize = 0;
                for (int i = 0; i < size; i++) {
                    remainSize += doRemianFileScan(packageNames.get(i));
                }
                if (DebugUtils.isDebug()) {
                    NLog.i(TAG, "scan uninstall remian file finished, size:" + remainSize);
                }
                // The threshold applies to the summed return values of cleanRemainFiles, which are
                // also formatted for the toast. Returns of 4, 0 and 8 give 12, which is at least
                // 10, so the toast shows.
                if (remainSize >= 10) {
                    ToastUtils.showToast(ResourceUtils.getString(JunkStringIds.junk_appmgr_uninstall_clean_tips, ResourceUtils.getString(JunkStringIds.junk_app_name), FileSizeFormatter.formatSize(remainSize)));
                }
            }
        }).start();
    }

    /**
     * Runs synchronously on the caller's thread. It returns 0 when the scan reports nothing, and
     * otherwise returns the value from cleanRemainFiles.
     */
    final long doRemianFileScan(String packageName) {
        long ret = 0L;
        final Context context = SpaceApplication.getAppContext();
        UninstallRemainInfo info = new UninstallRemainInfo(packageName, context);
        info.setIncludeALert(true);
        boolean result = info.getUninstallRemainInfo();
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "result = %b, info = %s", result, info);
        }
        if (result) {
            ret = MonitorUninstallActivity.cleanRemainFiles(info, -1);
        }
        UninstallRemainInfo.recycle();
        return ret;
    }

}
