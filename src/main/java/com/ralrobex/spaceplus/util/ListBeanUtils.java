package com.ralrobex.spaceplus.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Memory and storage figures as AppInfoBean: total, used and available bytes (storage also as
 * totalSize and freeSize).
 */
public class ListBeanUtils {

    /**
     * The device's memory (RAM).
     */
    public static AppInfoBean getMemoryInfo() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return bean(info.totalMem, info.availMem);
    }

    public static AppInfoBean buildMemoryInfo() {
        return getMemoryInfo();
    }

    /**
     * The internal storage that holds the app's data.
     */
    public static AppInfoBean getStorageInfo() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return bean(stat.getTotalBytes(), stat.getAvailableBytes());
    }

    public static AppInfoBean getSystemStorage() {
        return getStorageInfo();
    }

    /**
     * The storage volumes that hold these paths, added up (each volume once); null when no path
     * lies on a readable volume.
     */
    public static AppInfoBean toBean(List<String> paths) {
        long total = 0;
        long free = 0;
        Set<String> volumes = new HashSet<>();
        for (String path : paths) {
            File file = new File(path);
            while (file != null && !file.exists()) {
                file = file.getParentFile();
            }
            if (file == null) {
                continue;
            }
            try {
                StatFs stat = new StatFs(file.getPath());
                String volume = stat.getTotalBytes() + ":" + stat.getBlockCountLong();
                if (volumes.add(volume)) {
                    total += stat.getTotalBytes();
                    free += stat.getAvailableBytes();
                }
            } catch (IllegalArgumentException e) {
                // not a mounted volume
            }
        }
        return volumes.isEmpty() ? null : bean(total, free);
    }

    public static AppInfoBean toAppInfoBean(List<String> paths) {
        return toBean(paths);
    }

    private static AppInfoBean bean(long total, long free) {
        AppInfoBean bean = new AppInfoBean();
        bean.total = total;
        bean.available = free;
        bean.used = total - free;
        bean.totalSize = total;
        bean.freeSize = free;
        return bean;
    }
}
