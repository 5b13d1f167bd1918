/*
 * Stand-in for the AppsFlyer attribution SDK (the SDK is not available), under the SDK's member
 * names, but for the renamed c(String), which takes the install referrer and matches no public
 * member of the SDK. It keeps what the app hands it and records events once tracking has been
 * started; nothing is sent over the network.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyerLib";

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String androidId;

    private String installReferrer;

    private String devKey;

    private boolean debugLog;

    private final List<String> events = new ArrayList<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setAndroidIdData(String androidId) {
        this.androidId = androidId;
    }

    /** install referrer */
    public void c(String referrer) {
        this.installReferrer = referrer;
    }

    public synchronized void startTracking(Context context, String devKey) {
        this.devKey = devKey;
        if (debugLog) {
            Log.d(TAG, "tracking started");
        }
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /**
     * Recorded only after tracking was started.
     */
    public synchronized void trackEvent(Context context, String eventName, Map<String, Object> values) {
        if (devKey == null) {
            return;
        }
        events.add(eventName);
        if (debugLog) {
            Log.d(TAG, "event " + eventName);
        }
    }
}
