package com.ralrobex.spaceplus.screenlock.entity;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * An event of the charging lock: the scene it was enabled from, what happened and, where known,
 * whether the lock is on afterwards.
 */
public class ScreenLockEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_screen_lock";

    public String entry;
    public String event;
    public Boolean open;

    public ScreenLockEvent(String entry, String event, Boolean open) {
        this.entry = entry;
        this.event = event;
        this.open = open;
    }

    public static void report(String entry, String event, Boolean open) {
        DataReporter.getInstance().report(new ScreenLockEvent(entry, event, open));
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "entry", entry, "event", event, "open",
                open == null ? "" : (open ? "1" : "0"));
    }
}
