package com.ralrobex.spaceplus.base.scan;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;
import com.ralrobex.spaceplus.junk.engine.junk.ScanResult;

/**
 * Callback of one scan request: the engine calls onScanningItem for each item it looks at,
 * onFoundItemSize for each junk item found and onScanEnd once with the request's result list.
 * The two item hooks do nothing here; subclasses add their own work after calling them.
 */
public abstract class ScanRequestCallback {
    /** When set, the callbacks print their result lists and post their list totals. */
    public static final boolean PRINT_RESULT = false;

    public void onScanningItem(String strItemName) {
    }

    /**
     * nDataType 1 is an item that counts toward the checked size when checked; 2 is an item
     * whose size is shown but never counted as checked.
     */
    public void onFoundItemSize(long nSize, boolean bChecked, int nDataType) {
    }

    public abstract void onScanEnd(JunkRequest junkRequest, ScanResult pBase);
}
