package com.ralrobex.spaceplus.junk.scan.cache.net;

import com.ralrobex.spaceplus.junk.engine.task.ScanTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Which cache folder each installed app has on the storage. The maker's server is not there;
 * the answer comes from the storage itself (Android/data/PACKAGE/cache).
 */
public class AppCacheNetQuery {
    public static final String TAG = AppCacheNetQuery.class.getSimpleName();

    /** Installed package to its cache folder, for the apps that have one. */
    public Map<String, String> query() {
        Map<String, String> folders = new HashMap<>();
        File data = new File(ScanTask.getStorageRoot(), "Android/data");
        for (String pkg : ScanTask.installedPackages()) {
            File cache = new File(new File(data, pkg), "cache");
            if (cache.isDirectory()) {
                folders.put(pkg, cache.getAbsolutePath());
            }
        }
        return folders;
    }
}
