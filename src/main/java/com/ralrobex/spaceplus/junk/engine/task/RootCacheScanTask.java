/*
 * When root is enabled, gets the dalvik-cache files through RootCacheHelper and posts each one
 * whose package is derivable, not installed and not white-listed. Each goes out as a checked
 * ItemModel (message 8 with ROOTCACHE's ordinal in arg1). Sizes come from the root helper rather
 * than from File.
 */
package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.base.utils.root.RootCacheHelper;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * With root only: the dalvik-cache files of apps that are no longer installed. Each goes out
 * checked as an ItemModel (8). Without root the stage ends at once.
 */
public class RootCacheScanTask extends ScanTask {
    public RootCacheScanTask(Context context, Handler handler, ScanCallback callback) {
        super(context, handler, callback);
    }

    @Override
    protected void scan() {
        RootCacheHelper root = RootCacheHelper.getInstance();
        if (!root.isRootEnabled()) {
            return;
        }
        Set<String> installed = installedPackages();
        // An empty set means the installed packages could not be read. Going on would treat every
        // cache file as belonging to a removed app.
        if (installed.isEmpty()) {
            return;
        }
        List<String> files = root.getDalvikCacheFiles();
        JunkRequest.EM_JUNK_DATA_TYPE type = JunkRequest.EM_JUNK_DATA_TYPE.ROOTCACHE;
        for (String path : files) {
            String pkg = RootCacheHelper.packageOfDalvikCache(path);
            // Files whose package cannot be derived (null) are skipped, as are files of installed
            // apps.
            if (pkg == null || installed.contains(pkg) || isWhiteListed(type, path)) {
                continue;
            }
            scanned(path);
            long size = root.getFileSize(path);
            ItemModel item = new ItemModel(type, new File(path).getName());
            item.setPackageName(pkg);
            // Each entry counts as a single file, with its size from the root helper and a time of
            // 0.
            item.addMeasuredPath(path, size, 1, 0, false);
            item.setChecked(true);
            post(8, type.ordinal(), item);
        }
    }
}
