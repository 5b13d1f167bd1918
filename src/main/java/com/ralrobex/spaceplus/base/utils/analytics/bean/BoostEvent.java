package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * A boost: where it was started, what was done, the super-boost and auto-boost states, the size
 * freed and the scan time.
 */
public class BoostEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_boost";

    public String mEntry;
    public String mAction;
    public String mSuperboost;
    public String mAutoBoost;
    public String mSuggestSize;
    public String mScantime;

    @Override
    public String toJson() {
        return json(EVENT_NAME, "entry", mEntry, "action", mAction, "superboost", mSuperboost,
                "autoboost", mAutoBoost, "size", mSuggestSize, "scantime", mScantime);
    }
}
