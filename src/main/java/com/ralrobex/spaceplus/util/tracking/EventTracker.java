package com.ralrobex.spaceplus.util.tracking;

import android.content.Context;

import com.ralrobex.spaceplus.util.analytics.AppsFlyerHelper;

/**
 * Named user actions for the install-attribution service (AppsFlyer).
 */
public class EventTracker {

    public static void logEvent(Context context, String eventName) {
        AppsFlyerHelper.trackEvent(context, eventName);
    }
}
