package com.ralrobex.spaceplus.junk.report;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * The end of a junk scan: its mode, how long it took and the sizes found by type ("key-size"
 * pairs, comma separated).
 */
public class ScanReportEvent extends AnalyticsEvent {
    private final String mode;
    private final long spentMs;
    private final String sizes;

    public ScanReportEvent(String mode, long spentMs, String sizes) {
        this.mode = mode;
        this.spentMs = spentMs;
        this.sizes = sizes;
    }

    @Override
    public String toJson() {
        return json("junk_scan_end", "mode", mode, "spent", String.valueOf(spentMs), "sizes", sizes);
    }
}
