package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * One installed app: its package and whether it is a system app ("1") or not ("2").
 */
public class AppEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_app";

    public String pkgname;
    public String system;

    public AppEvent(String pkgname, String system) {
        this.pkgname = pkgname;
        this.system = system;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "pkgname", pkgname, "system", system);
    }
}
