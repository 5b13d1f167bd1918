/*
 * Stand-in for the Google Analytics SDK entry point (the SDK is not available). It hands out
 * trackers that send nothing over the network.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * A tracker for the given tracker configuration (an xml resource id).
     */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
