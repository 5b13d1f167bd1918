/*
 * Reports how long a page stayed open: report fills an event and hands it to the DataReporter
 * singleton, and toJson turns the event into a JSON object named space_pagetime.
 */
package com.ralrobex.spaceplus.antivirus.bean;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;
import com.ralsadex.framework.log.NLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AntivirusPageTimeEvent extends AnalyticsEvent {
    public final String eventname = "space_pagetime";
    public String entry;
    public String page;
    public String staytime;

    public static void report(String entry, String page, long time) {
        AntivirusPageTimeEvent event = new AntivirusPageTimeEvent();
        event.entry = entry;
        event.page = page;
        // Stored as text, so a time of 1500 becomes "1500"; the unit is whatever the caller
        // passes.
        event.staytime = "" + time;
        DataReporter.getInstance().report(event);
    }

    @Override
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventname", eventname);
            obj.put("entry", entry);
            obj.put("page", page);
            obj.put("staytime", staytime);
        } catch (JSONException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return obj.toString();
    }
}
