package com.ralrobex.spaceplus.junk.stats;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.junk.bean.JunkStatistics;
import com.ralsadex.framework.log.NLog;

/**
 * Records a cleaned app cache into the app's cleaned totals (JunkStatistics).
 */
public class JunkStats {
    private static final String TAG = "JunkStats";

    public static void add(String name, String packageName, long size) {
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "cleaned %s (%s): %d", name, packageName, size);
        }
        JunkStatistics.getInstance().add(size);
    }
}
