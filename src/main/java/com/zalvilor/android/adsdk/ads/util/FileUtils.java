package com.zalvilor.android.adsdk.ads.util;

import java.io.File;

public class FileUtils {

    /**
     * Bytes of all files under the folder, subfolders included; 0 for a missing folder.
     */
    public static long getFolderSize(File folder) {
        long size = 0;
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }
}
