package com.ralrobex.spaceplus.junk.cleanmgr;

import com.ralrobex.spaceplus.junk.engine.bean.AppJunkInfo;

import java.util.List;

/**
 * Hears a scan of JunkScanManager and the clean after it, on the main thread. Each method does
 * nothing unless the listener takes it. Types of onTypeScanned: 0 app cache, 1 leftovers, 2 temp
 * files (temp and ad folders, thumbnails), 3 APK files, 4 system cache, 5 the total, 7 big files;
 * onGroupSize gets the same numbers as group ids.
 */
public interface ScanListener {
    default void onScanStart() {
    }

    default void onScanLog(String log) {
    }

    default void onGroupStart(int groupId) {
    }

    default void onGroupSize(int groupId, long size) {
    }

    default void onTypeScanned(int type, long size) {
    }

    default void onScanItem(String name) {
    }

    default void onScanProgress(int percent) {
    }

    /** The checked size as the scan page shows it, easing toward the real figure. */
    default void onCheckSize(long checkedSize) {
    }

    default void onItemSized(long itemSize, String title) {
    }

    default void onProgress(int progress, int max) {
    }

    /**
     * The scan ended: the items found (as AppJunkInfo, by group), the checked size, the total,
     * the size of the ad folders and the number of temp files.
     */
    default void onScanEnd(boolean success, List<AppJunkInfo> appJunks, long actualSize, long totalSize,
                           long ads, long nullFiles) {
    }

    default void onScanComplete() {
    }

    default void onScanCancel() {
    }

    default void onScanIdle() {
    }

    default void onError(int error) {
    }

    /** A clean ended: the size it freed and the share of used space it freed ("N%"). */
    default void onCleanFinished(long cleanedSize, String score) {
    }
}
