package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * A notification of the app: what happened to it (shown, clicked, cancelled), which one, its
 * title, when, and the reported type and value.
 */
public class NotificationEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_notification";

    public String action;
    public String notifyType;
    public String title;
    public String time;
    public String reportType;
    public String reportValue;

    public NotificationEvent(String action, String notifyType, String title, String time,
                             String reportType, String reportValue) {
        this.action = action;
        this.notifyType = notifyType;
        this.title = title;
        this.time = time;
        this.reportType = reportType;
        this.reportValue = reportValue;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "action", action, "notify", notifyType, "title", title, "time", time,
                "type", reportType, "value", reportValue);
    }
}
