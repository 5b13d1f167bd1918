package com.ralrobex.spaceplus.junk.engine.util;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.report.JunkItemEvent;

/**
 * Reports an action on a junk item of the result pages (see JunkItemEvent).
 */
public class JunkReportUtil {

    public static void report(String action, APKModel apk) {
        if (apk != null) {
            report(action, apk.getType().name(), apk.getPackageName() != null ? apk.getPackageName() : apk.getName());
        }
    }

    /** position is the item's place in its list. */
    public static void report(String action, ItemModel item, int position) {
        if (item != null) {
            report(action, item.getType().name(), item.getName() + "#" + position);
        }
    }

    public static void report(String action, String category, String label) {
        DataReporter.getInstance().report(new JunkItemEvent(action, category, label));
    }
}
