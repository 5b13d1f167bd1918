/*
 * Reads system memory figures through ActivityManager.getMemoryInfo on BaseApplication's context.
 * Each getter makes its own read, so separate calls to getTotalMemory and getAvailableMemory may
 * see different moments, while getUsedMemory takes both from one read.
 */
package com.ralrobex.spaceplus.boost.accessibility;

import android.app.ActivityManager;
import android.content.Context;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The device's memory in bytes, from ActivityManager.getMemoryInfo.
 */
public class MemoryStats {

    private static ActivityManager.MemoryInfo read() {
        ActivityManager am = (ActivityManager) BaseApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory() {
        return read().totalMem;
    }

    public static long getAvailableMemory() {
        return read().availMem;
    }

    public static long getUsedMemory() {
        ActivityManager.MemoryInfo info = read();
        return info.totalMem - info.availMem;
    }
}
