/*
 * Stand-in for the Facebook app events logger (the SDK is not available). Events are kept in
 * memory; nothing is sent over the network.
 */
package com.facebook.appevents;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {

    private final List<String> events = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public synchronized void logEvent(String eventName) {
        events.add(eventName);
    }
}
