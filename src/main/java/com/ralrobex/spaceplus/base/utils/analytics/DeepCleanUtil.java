package com.ralrobex.spaceplus.base.utils.analytics;

import android.os.SystemClock;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;

/**
 * The deep-clean page's visit: entered, left by back or by leaving the app (with the time spent
 * since entering), and the end of its scan.
 */
public class DeepCleanUtil {

    static final String EVENT_NAME = "space_deepclean";

    private static long enterTime;

    public static void onEnter() {
        enterTime = SystemClock.elapsedRealtime();
        report("enter", 0);
    }

    public static void onBack() {
        report("back", spent());
    }

    public static void onLeave() {
        report("leave", spent());
    }

    /**
     * The scan ended: whether the app list was still loading, its time, the groups' sizes
     * ("flag-size,...") and times ("flag-time,..."), and the total size.
     */
    public static void reportScanEnd(final boolean appInfoPending, final long spent, final String sizes,
                                     final long totalSize, final String times) {
        DataReporter.getInstance().report(new AnalyticsEvent() {
            @Override
            public String toJson() {
                return json(EVENT_NAME, "action", "scan_end", "pending", appInfoPending ? "1" : "2",
                        "spent", String.valueOf(spent), "sizes", sizes, "total", String.valueOf(totalSize),
                        "times", times);
            }
        });
    }

    private static long spent() {
        return enterTime == 0 ? 0 : SystemClock.elapsedRealtime() - enterTime;
    }

    private static void report(final String action, final long spent) {
        DataReporter.getInstance().report(new AnalyticsEvent() {
            @Override
            public String toJson() {
                return json(EVENT_NAME, "action", action, "spent", String.valueOf(spent));
            }
        });
    }
}
