/*
 * Holds the seven fields of one CPU event as the constructor receives them, and writes each under
 * its own key into a JSON object named space_cpu through AnalyticsEvent.json, which writes "" for
 * any field that is null.
 */
package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * A CPU check or cooling: entry, action, the apps found, temperature before, time, degrees
 * cooled and the temperature level.
 */
public class CpuEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_cpu";

    public String entry;
    public String action;
    public String apps;
    public String temperature;
    public String time;
    public String cooled;
    public String level;

    public CpuEvent(String entry, String action, String apps, String temperature, String time,
                    String cooled, String level) {
        this.entry = entry;
        this.action = action;
        this.apps = apps;
        this.temperature = temperature;
        this.time = time;
        this.cooled = cooled;
        this.level = level;
    }

    @Override
    public String toJson() {
        // json reads the arguments two at a time as key then value, so adding or dropping one
        // argument would pair every later key with the wrong value.
        return json(EVENT_NAME, "entry", entry, "action", action, "apps", apps, "temperature", temperature,
                "time", time, "cooled", cooled, "level", level);
    }
}
