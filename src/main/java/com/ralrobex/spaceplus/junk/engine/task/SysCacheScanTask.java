package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.List;

/**
 * The apps' own cache folders (the folder named cache in each app's data folder; this app's is
 * its cache dir). Folders this process cannot read are skipped. Posts 122 at the start and 121
 * for each app; each non-empty cache goes out as a checked JunkBean (7).
 */
public class SysCacheScanTask extends ScanTask {
    private final List<PackageInfo> packages;

    public SysCacheScanTask(Context context, Handler handler, ScanCallback callback, List<PackageInfo> packages) {
        super(context, handler, callback);
        this.packages = packages;
    }

    @Override
    protected void scan() {
        post(122, 0, null);
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : packages) {
            if (isCancelled()) {
                return;
            }
            File dir = cacheDirOf(context, info);
            if (dir != null && dir.isDirectory()
                    && !isWhiteListed(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE, dir.getAbsolutePath())) {
                scanned(dir.getAbsolutePath());
                long[] m = measure(dir);
                if (m[0] > 0) {
                    ApplicationInfo ai = info.applicationInfo;
                    String label = ai == null ? info.packageName : String.valueOf(pm.getApplicationLabel(ai));
                    JunkBean bean = new JunkBean(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE, info.packageName, label);
                    bean.addFolder(dir.getAbsolutePath(), m[0], m[2], m[1]);
                    bean.setChecked(true);
                    post(7, 0, bean);
                }
            }
            post(121, 0, null);
        }
    }

    /** This app's cache dir, or the cache folder in another app's data folder (null if unknown). */
    static File cacheDirOf(Context context, PackageInfo info) {
        if (context.getPackageName().equals(info.packageName)) {
            return context.getCacheDir();
        }
        ApplicationInfo ai = info.applicationInfo;
        if (ai == null || ai.dataDir == null) {
            return null;
        }
        return new File(ai.dataDir, "cache");
    }
}
