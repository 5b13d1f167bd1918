package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * An app uninstalled through the app: system or not, package, size, time taken, the way it was
 * removed and whether the accessibility service did it.
 */
public class UninstallEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_uninstall";

    public String system;
    public String pkgname;
    public String size;
    public String time;
    public String way;
    public String accessibility;

    public UninstallEvent(String system, String pkgname, String size, String time, String way, String accessibility) {
        this.system = system;
        this.pkgname = pkgname;
        this.size = size;
        this.time = time;
        this.way = way;
        this.accessibility = accessibility;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "system", system, "pkgname", pkgname, "size", size, "time", time,
                "way", way, "accessibility", accessibility);
    }
}
