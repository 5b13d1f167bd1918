/*
 * Reports an app start as a space_start event whose only value, source, is passed to the inherited
 * json helper unchanged.
 */
package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * The app was opened, and from where ("1" launcher, "2" notification, ...).
 */
public class StartEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_start";

    public String source;

    public StartEvent(String source) {
        this.source = source;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "source", source);
    }
}
