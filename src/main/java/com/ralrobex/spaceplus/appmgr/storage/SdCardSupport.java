/*
 * Walks the storage volumes and answers true at the first one that is both removable and mounted.
 * It answers false when the storage service is missing or when no volume qualifies.
 */
package com.ralrobex.spaceplus.appmgr.storage;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * Whether apps can be moved to an SD card: a removable storage volume is mounted.
 */
public class SdCardSupport {
    public static boolean isAvailable() {
        StorageManager storageManager = (StorageManager) SpaceApplication.getContext().getSystemService(Context.STORAGE_SERVICE);
        if (storageManager == null) {
            return false;
        }
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            // Only MEDIA_MOUNTED matches here, so a card mounted read-only does not count.
            if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                return true;
            }
        }
        return false;
    }
}
