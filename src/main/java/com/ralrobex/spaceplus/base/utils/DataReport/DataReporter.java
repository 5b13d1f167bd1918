package com.ralrobex.spaceplus.base.utils.DataReport;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsManager;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.StartEvent;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the app's report events and hands them, written as JSON, to the analytics services
 * (AnalyticsManager). Until a report session is started (the main screen starts it once the user
 * is in the app) events wait in a queue kept in the preferences; starting the session is kept too,
 * and flushPending hands the queue on.
 */
public class DataReporter {

    private static final String TAG = "DataReporter";

    static final String PREFS = "data_report";
    static final String KEY_PENDING = "pending";
    static final String KEY_SESSION = "session_started";

    /** The queue keeps at most this many events; the oldest are dropped first. */
    static final int MAX_PENDING = 1000;

    private static DataReporter instance;

    private static final Gson gson = new GsonBuilder().create();

    public static synchronized DataReporter getInstance() {
        if (instance == null) {
            instance = new DataReporter();
        }
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public void report(AnalyticsEvent event) {
        if (event == null) {
            return;
        }
        List<String> one = new ArrayList<>();
        one.add(event.toJson());
        handle(one, false);
    }

    /**
     * Several events at once; sendNow hands them on at once even before a session is started.
     */
    public void report(List<? extends AnalyticsEvent> events, boolean sendNow) {
        if (events == null) {
            return;
        }
        List<String> all = new ArrayList<>();
        for (AnalyticsEvent event : events) {
            if (event != null) {
                all.add(event.toJson());
            }
        }
        handle(all, sendNow);
    }

    public void reportPageEvent(PageEvent event) {
        report(event);
    }

    public void reportFinishPageEvent(FinishPageEvent event) {
        report(event);
    }

    /**
     * From now on events are handed on as they are reported.
     */
    public static void startSession() {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean(KEY_SESSION, true).apply();
        }
    }

    public static boolean isSessionStarted() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean(KEY_SESSION, false);
    }

    /**
     * Hands every queued event to the analytics services and empties the queue.
     */
    public static void flushPending() {
        List<String> out;
        synchronized (DataReporter.class) {
            out = readPending();
            writePending(new ArrayList<String>());
        }
        send(out);
    }

    /**
     * The app was started from source ("1" launcher): reports it and marks the start as reported.
     */
    public static void reportSource(String source) {
        getInstance().report(new StartEvent(source));
        ReportSwitch.getInstance().setStartPending(false);
        ReportSwitch.reportEnabled = true;
    }

    /**
     * The app was opened from source ("2" a notification).
     */
    public static void reportOpen(String source) {
        getInstance().report(new OpenEvent(source));
    }

    /**
     * The total size of the installed apps, in bytes.
     */
    public static void report(long appSize) {
        getInstance().report(new AppSizeEvent(appSize));
    }

    /**
     * The queued events, oldest first, as JSON.
     */
    public List<String> getPendingEvents() {
        synchronized (DataReporter.class) {
            return readPending();
        }
    }

    private void handle(List<String> events, boolean sendNow) {
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "report %s", events);
        }
        if (sendNow || isSessionStarted()) {
            send(events);
            return;
        }
        synchronized (DataReporter.class) {
            List<String> pending = readPending();
            pending.addAll(events);
            while (pending.size() > MAX_PENDING) {
                pending.remove(0);
            }
            writePending(pending);
        }
    }

    private static void send(List<String> events) {
        for (String json : events) {
            AnalyticsManager.getInstance().track(eventName(json), json);
        }
    }

    static String eventName(String json) {
        try {
            return new JSONObject(json).optString("eventname", "");
        } catch (JSONException e) {
            return "";
        }
    }

    private static List<String> readPending() {
        List<String> pending = new ArrayList<>();
        SharedPreferences sp = prefs();
        if (sp == null) {
            return pending;
        }
        try {
            JSONArray array = new JSONArray(sp.getString(KEY_PENDING, "[]"));
            for (int i = 0; i < array.length(); i++) {
                pending.add(array.getString(i));
            }
        } catch (JSONException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return pending;
    }

    private static void writePending(List<String> pending) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_PENDING, new JSONArray(pending).toString()).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = BaseApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The app was opened from a notification or another outside source. */
    private static class OpenEvent extends AnalyticsEvent {
        final String source;

        OpenEvent(String source) {
            this.source = source;
        }

        @Override
        public String toJson() {
            return json("space_open", "source", source);
        }
    }

    /** Total size of the installed apps. */
    private static class AppSizeEvent extends AnalyticsEvent {
        final long size;

        AppSizeEvent(long size) {
            this.size = size;
        }

        @Override
        public String toJson() {
            return json("space_appsize", "size", String.valueOf(size));
        }
    }
}
