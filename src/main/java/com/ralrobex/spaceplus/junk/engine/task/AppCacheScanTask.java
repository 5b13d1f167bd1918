/*
 * Looks through the installed packages' cache folders under Android/data on the shared storage.
 * For each non-empty folder that is not white-listed, it posts one JunkBean (message 7) and
 * reports the folder to the stage callback as scanned. The type given at construction picks the
 * white list key and decides whether the bean starts checked.
 */
package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;

/**
 * The cache folders of the installed apps on the shared storage (Android/data/PACKAGE/cache).
 * Each non-empty one goes out as a JunkBean (7), checked for the regular scan and unchecked for
 * the deep clean (SDCACHE_ADV).
 */
public class AppCacheScanTask extends ScanTask {
    private final JunkRequest.EM_JUNK_DATA_TYPE type;

    public AppCacheScanTask(Context context, Handler handler, ScanCallback callback, JunkRequest.EM_JUNK_DATA_TYPE type) {
        super(context, handler, callback);
        this.type = type;
    }

    @Override
    protected void scan() {
        File dataRoot = new File(getStorageRoot(), "Android/data");
        PackageManager pm = context.getPackageManager();
        for (String pkg : installedPackages()) {
            // Cancelling is checked once per package, so a cancel takes effect between packages;
            // run still sends the end to the callback.
            if (isCancelled()) {
                return;
            }
            File dir = new File(new File(dataRoot, pkg), "cache");
            // The white list key is built from this task's type, so SDCACHE and SDCACHE_ADV keep
            // separate entries for the same folder.
            if (!dir.isDirectory() || isWhiteListed(type, dir.getAbsolutePath())) {
                continue;
            }
            scanned(dir.getAbsolutePath());
            long[] m = measure(dir);
            // m[0] is the byte count. A folder whose files total 0 bytes is skipped even if it
            // holds files or subfolders.
            if (m[0] <= 0) {
                continue;
            }
            String label = pkg;
            try {
                // If the app's info or label cannot be read, the package name is shown instead.
                label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)));
            } catch (Exception e) {
                // keep the package name
            }
            JunkBean bean = new JunkBean(type, pkg, label);
            // Passes bytes, then m[2] (files), then m[1] (folders), which is not the order of
            // measure's array.
            bean.addFolder(dir.getAbsolutePath(), m[0], m[2], m[1]);
            bean.setChecked(type == JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE);
            post(7, 0, bean);
        }
    }
}
