package com.ralrobex.spaceplus.util.tracking;

import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;

import java.util.Map;

/**
 * Use of the app's features, as Google Analytics event hits ("Feature_" + name).
 */
public class FeatureTracker {

    public static Map<String, String> createEvent(String feature) {
        return GoogleAnalyticsHelper.buildEvent("Feature_" + feature);
    }

    public static void logEvent(Map<String, String> event) {
        GoogleAnalyticsHelper.sendHit(event);
    }
}
