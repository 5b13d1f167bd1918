package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * A page shown or an action on it: the page it was entered from, the page, the action and the kind
 * ("1" shown, "2" clicked), with an optional extra value.
 */
public class PageEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_page";

    public String entry;
    public String page;
    public String action;
    public String type;
    public String extra;

    public PageEvent(String entry, String page, String action, String type) {
        this(entry, page, action, type, "");
    }

    public PageEvent(String entry, String page, String action, String type, String extra) {
        this.entry = entry;
        this.page = page;
        this.action = action;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "entry", entry, "page", page, "action", action, "type", type, "extra", extra);
    }
}
