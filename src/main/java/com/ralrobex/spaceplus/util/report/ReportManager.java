/*
 * Buffers analytics events in one process-wide list and sends them as a single batch. add and
 * flush both lock the instance, so events added from several threads are kept in arrival order.
 */
package com.ralrobex.spaceplus.util.report;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects report events while work runs and hands them to DataReporter together on flush.
 */
public class ReportManager {
    private static final ReportManager instance = new ReportManager();

    private final List<AnalyticsEvent> pending = new ArrayList<>();

    public static ReportManager getInstance() {
        return instance;
    }

    public synchronized void add(AnalyticsEvent event) {
        if (event != null) {
            pending.add(event);
        }
    }

    public void flush() {
        List<AnalyticsEvent> events;
        synchronized (this) {
            if (pending.isEmpty()) {
                return;
            }
            // The batch is copied and the buffer cleared under the lock, so events added while the
            // report runs wait for the next flush.
            events = new ArrayList<>(pending);
            pending.clear();
        }
        // The report call runs outside the lock, so it never holds up add.
        DataReporter.getInstance().report(events, true);
    }
}
