package com.ralrobex.spaceplus.junk.engine.util;

import android.os.Environment;
import android.os.StatFs;

import com.ralrobex.spaceplus.app.SpaceApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Whether the shared storage lives on the same volume as the data partition (an emulated
 * storage): then both report the same space, and that space must be counted once. Also the
 * mounted removable volumes (SD cards).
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

    /** The app's own folder on each mounted removable volume (SD card), in the system's order. */
    public static List<File> removableDirs() {
        List<File> dirs = new ArrayList<>();
        for (File dir : SpaceApplication.getAppContext().getExternalFilesDirs(null)) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)
                    && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                dirs.add(dir);
            }
        }
        return dirs;
    }
}
