package com.ralrobex.spaceplus.base.utils.DataReport;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Whether the app-start report is still due. It is due again after the user leaves the app
 * (setEnabled(true)) and cleared once a start has been reported. The flag is kept in preferences;
 * startReported tells whether this process has sent one.
 */
public class ReportSwitch {

    private static final String PREFS = "report_switch";
    private static final String KEY_START_PENDING = "start_pending";

    /** A start event was sent by this process. */
    public static boolean startReported = false;

    /** A start report was made since the user last left the app. */
    public static boolean reportEnabled = false;

    private static ReportSwitch instance;

    private boolean startPending = true;

    private ReportSwitch() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            startPending = sp.getBoolean(KEY_START_PENDING, true);
        }
    }

    public static synchronized ReportSwitch getInstance() {
        if (instance == null) {
            instance = new ReportSwitch();
        }
        return instance;
    }

    public boolean isStartPending() {
        return startPending;
    }

    public void setStartPending(boolean pending) {
        startPending = pending;
        if (!pending) {
            startReported = true;
        }
        sync();
    }

    /**
     * True makes the next start report due again, for this process too.
     */
    public void setEnabled(boolean enabled) {
        if (enabled) {
            startReported = false;
            reportEnabled = false;
        }
        setStartPending(enabled);
    }

    public boolean isEnabled() {
        return startPending;
    }

    /**
     * Writes the flag to the preferences.
     */
    public void sync() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(KEY_START_PENDING, startPending).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
