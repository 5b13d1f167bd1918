/*
 * Runnable that reports its stored timestamp through DataReporter and swallows any Exception, so a
 * failing report does not throw out of run().
 */
package com.ralrobex.spaceplus.main.home;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;

class ReportRunnable implements Runnable {
    final MainFragment page;
    final long timestamp;

    ReportRunnable(MainFragment fragment, long stamp) {
        this.page = fragment;
        this.timestamp = stamp;
    }

    @Override
    public void run() {
        try {
            DataReporter.report(timestamp);
        } catch (Exception ignored) {
        }
    }
}
