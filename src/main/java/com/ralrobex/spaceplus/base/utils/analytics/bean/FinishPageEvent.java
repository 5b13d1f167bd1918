/*
 * Describes one shown-or-clicked card event on a result page as public fields set by the
 * constructor. toJson hands them to the inherited json helper under the name space_finishpage.
 */
package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * A card on a result page: shown or clicked, with the card's content id and code.
 */
public class FinishPageEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_finishpage";

    public String entry;
    public String page;
    public String contentId;
    public String action;
    public int code;

    public FinishPageEvent(String entry, String page, String contentId, String action, int code) {
        this.entry = entry;
        this.page = page;
        this.contentId = contentId;
        this.action = action;
        this.code = code;
    }

    @Override
    public String toJson() {
        // The int code goes out as decimal text, so 3 is sent as "3". contentId is written under
        // the key "contentid".
        return json(EVENT_NAME, "entry", entry, "page", page, "contentid", contentId, "action", action,
                "code", String.valueOf(code));
    }
}
