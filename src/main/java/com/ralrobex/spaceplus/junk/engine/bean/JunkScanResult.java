package com.ralrobex.spaceplus.junk.engine.bean;

import android.os.Environment;

import com.ralrobex.spaceplus.junk.engine.util.SdcardUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * What the storage pages and notices read of the engine: the volumes that hold junk and the
 * cache, and the storage volumes whose space the storage reminder checks.
 */
public class JunkScanResult {

    /** The shared storage, where the scans look for junk. */
    public ArrayList<String> getJunkPaths() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return paths;
    }

    /** The data partition, where the apps keep their caches; empty when it is the storage's own volume. */
    public ArrayList<String> getCachePaths() {
        ArrayList<String> paths = new ArrayList<>();
        if (!SdcardUtils.sdcardDataSame) {
            paths.add(Environment.getDataDirectory().getAbsolutePath());
        }
        return paths;
    }

    /**
     * A folder on each mounted removable volume (SD card), the app's own there: the storage
     * reminder reads those volumes' space through NotifyDataHelper.getRubbishPushInfo.
     */
    public ArrayList<String> getTopThreeCacheIcon() {
        ArrayList<String> paths = new ArrayList<>();
        for (File dir : SdcardUtils.removableDirs()) {
            paths.add(dir.getAbsolutePath());
        }
        return paths;
    }

    /**
     * The shared storage's root: the storage reminder reads its space through
     * NotifyDataHelper.getCachePushInfo (only when it is a volume of its own).
     */
    public ArrayList<String> getTopThreeRubbishIcon() {
        return getJunkPaths();
    }
}
