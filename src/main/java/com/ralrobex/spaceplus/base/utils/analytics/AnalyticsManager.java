package com.ralrobex.spaceplus.base.utils.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.event.EventLogger;
import com.ralrobex.spaceplus.base.event.EventLoggerFactory;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.analytics.AppsFlyerHelper;
import com.ralsadex.framework.log.NLog;

/**
 * Starts the analytics services (Google Analytics tracker, AppsFlyer, Facebook app events) and
 * hands each report event to them.
 */
public class AnalyticsManager {

    private static final String TAG = "AnalyticsManager";

    /** Category of the report events in Google Analytics. */
    static final String CATEGORY = "report";

    private static AnalyticsManager instance;

    private EventLogger eventLogger;

    private boolean initialized;

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Runs once; later calls do nothing.
     */
    public synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        initialized = true;
        AppsFlyerHelper.setDebugLog(DebugUtils.isDebug());
        AppsFlyerHelper.startTracking(context);
        eventLogger = EventLoggerFactory.create(1, context);
        if (SpaceApplication.getInstance() != null) {
            SpaceApplication.getInstance().getTracker();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * One report event: a Google Analytics event hit (category "report", action = the event's
     * name, label = its JSON) and, once started, a Facebook app event of that name.
     */
    public void track(String eventName, String json) {
        try {
            if (SpaceApplication.getInstance() != null) {
                Tracker tracker = SpaceApplication.getInstance().getTracker();
                if (tracker != null) {
                    tracker.send(new HitBuilders.EventBuilder()
                            .setCategory(CATEGORY)
                            .setAction(eventName)
                            .setLabel(json)
                            .build());
                }
            }
            if (eventLogger != null) {
                eventLogger.onEvent(eventName);
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }
}
