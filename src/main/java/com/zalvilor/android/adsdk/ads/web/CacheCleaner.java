/*
 * Cleans AdWebView's resource cache folder when it grows too large; AdWebView calls run() while
 * setting up.
 */
package com.zalvilor.android.adsdk.ads.web;

import com.zalvilor.android.adsdk.ads.util.FileUtils;
import com.zalvilor.android.adsdk.ads.util.Logger;

import java.io.File;

class CacheCleaner extends Thread {
    final AdWebView owner;
    final File file;

    CacheCleaner(AdWebView adWebView, File cacheDir) {
        owner = adWebView;
        file = cacheDir;
    }

    // Deletes the cached files once the folder grows beyond 8 MB
    @Override
    public void run() {
        long folderSize = FileUtils.getFolderSize(file);
        boolean isDelete;
        // The limit is 8 × 1024 × 1024 = 8,388,608 bytes; past it, every regular file is removed,
        // not just enough to get under the limit.
        if (folderSize > 8L * 1024 * 1024) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Subdirectories are skipped, and each delete result is logged.
                if (files[i].isFile()) {
                    isDelete = files[i].delete();
                    Logger.info("delete :" + isDelete);
                }
            }
        }
    }
}
