package com.ralrobex.spaceplus.junk.report;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * An action on one junk item of the result pages (action "2": added to the white list): the
 * item's kind and its name or package.
 */
public class JunkItemEvent extends AnalyticsEvent {
    private final String action;
    private final String category;
    private final String label;

    public JunkItemEvent(String action, String category, String label) {
        this.action = action;
        this.category = category;
        this.label = label;
    }

    @Override
    public String toJson() {
        return json("junk_item", "action", action, "category", category, "label", label);
    }
}
