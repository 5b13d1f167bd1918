/*
 * Stand-in for the Google Analytics SDK logger (the SDK is not available): keeps the log level
 * that the app sets.
 */
package com.google.android.gms.analytics;

public class Logger {

    private int logLevel;

    public void setLogLevel(int level) {
        this.logLevel = level;
    }
}
