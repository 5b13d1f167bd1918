/*
 * Start times are kept per name in one synchronized map and measured with elapsedRealtime, so
 * wall-clock changes do not skew them.
 */
package com.ralrobex.spaceplus.util;

import android.os.SystemClock;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Times a named step in debug builds: start(name) ... end(name) logs how long it took.
 */
public class TraceUtils {

    private static final String TAG = "TraceUtils";

    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void start(String name) {
        if (DebugUtils.isDebug()) {
            starts.put(name, SystemClock.elapsedRealtime());
        }
    }

    public static synchronized void end(String name) {
        // The entry is removed even outside debug builds, and a second start with the same name
        // replaces the first time.
        Long start = starts.remove(name);
        if (start != null && DebugUtils.isDebug()) {
            NLog.d(TAG, "%s took %d ms", name, SystemClock.elapsedRealtime() - start);
        }
    }
}
