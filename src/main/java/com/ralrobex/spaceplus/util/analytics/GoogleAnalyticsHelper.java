/*
 * Builds Google Analytics hit maps for button events and for timings, each tagged with the app
 * version under the "&av" key, and sends them through the application's tracker. Callers build a
 * map with one of the builders and pass it to sendHit.
 */
package com.ralrobex.spaceplus.util.analytics;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.AppVersionUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

public class GoogleAnalyticsHelper {

    /**
     * Every event uses the category "button" with the given action and no label.
     */
    public static Map<String, String> buildEvent(String action) {
        return new HitBuilders.EventBuilder()
                .set("&av", AppVersionUtils.getVersionName())
                .setCategory("button")
                .setAction(action)
                .build();
    }

    public static Map<String, String> buildEventWithLabel(String action, String label) {
        return new HitBuilders.EventBuilder()
                .set("&av", AppVersionUtils.getVersionName())
                .setCategory("button")
                .setAction(action)
                .setLabel(label)
                .build();
    }

    /**
     * Timing hits use a fixed category, with time as the value, eventVariable as the variable and
     * timerKy as the label.
     */
    public static Map<String, String> buildTiming(String eventVariable, long time, String timerKy) {
        return new HitBuilders.TimingBuilder()
                .set("&av", AppVersionUtils.getVersionName())
                .setCategory("清理计时")
                .setValue(time)
                .setVariable(eventVariable)
                .setLabel(timerKy)
                .build();
    }

    /**
     * 发送统计数据
     */
    public static void sendHit(Map<String, String> events) {
        // A null tracker drops the hit silently, and any exception is printed rather than thrown,
        // so analytics failures never reach the caller.
        try {
            Tracker tracker = SpaceApplication.getInstance().getTracker();
            if (tracker != null) {
                tracker.send(events);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
