package com.ralrobex.spaceplus.junk.report;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;

/**
 * Reports an app uninstalled from the deep clean's uninstall page: its size in bytes and how it
 * went (the step).
 */
public class uninstallReporter {
    public static void report(long size, String step) {
        DataReporter.getInstance().report(new PageEvent("2019", "2019", step, "2", String.valueOf(size)));
    }
}
