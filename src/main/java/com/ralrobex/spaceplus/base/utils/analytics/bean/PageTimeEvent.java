/*
 * Records how long a page stayed open as a space_pagetime event, with entry, page and staytime
 * each passed to the inherited json helper under keys of the same name.
 */
package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * How long a page stayed open, in milliseconds.
 */
public class PageTimeEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_pagetime";

    public String entry;
    public String page;
    /**
     * The stay time is kept as text and sent exactly as the caller formatted it; nothing here
     * checks that it is a number.
     */
    public String staytime;

    public PageTimeEvent(String entry, String page, String staytime) {
        this.entry = entry;
        this.page = page;
        this.staytime = staytime;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "entry", entry, "page", page, "staytime", staytime);
    }
}
