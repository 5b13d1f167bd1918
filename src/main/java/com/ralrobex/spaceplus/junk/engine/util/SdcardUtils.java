package com.ralrobex.spaceplus.junk.engine.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * Whether the shared storage lives on the same volume as the data partition (an emulated
 * storage): then both report the same space, and that space must be counted once.
 */
public class SdcardUtils {
    public static boolean sdcardDataSame = isSameVolume();

    static boolean isSameVolume() {
        try {
            if (Environment.isExternalStorageEmulated()) {
                return true;
            }
            StatFs data = new StatFs(Environment.getDataDirectory().getPath());
            StatFs sd = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return data.getTotalBytes() == sd.getTotalBytes() && data.getAvailableBytes() == sd.getAvailableBytes();
        } catch (Exception e) {
            return false;
        }
    }
}
