package com.ralrobex.spaceplus.base.utils.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * How long each junk scan task took in this process, by task class, for the deep-clean reports.
 * A task records its time when it ends (record).
 */
public class ScanTaskStats {

    private static final ScanTaskStats instance = new ScanTaskStats();

    private final Map<Class<?>, Long> durations = new HashMap<>();

    public static ScanTaskStats getInstance() {
        return instance;
    }

    public synchronized void record(Class<?> task, long millis) {
        durations.put(task, millis);
    }

    /** The task's last duration in milliseconds; null when it has not run. */
    public synchronized Long get(Class<?> task) {
        return durations.get(task);
    }

    /** The duration as the reports write it; "0" when the task has not run. */
    public static String format(Long millis) {
        return millis == null ? "0" : String.valueOf(millis);
    }
}
