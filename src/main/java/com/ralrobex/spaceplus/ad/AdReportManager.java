package com.ralrobex.spaceplus.ad;

import android.view.ViewGroup;

import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;

/**
 * The name under which the result page's install card binds its ad: the ad is bound (and its
 * showing reported) by NativeAdManager.bindAd.
 */
public class AdReportManager {

    private static final AdReportManager instance = new AdReportManager();

    public static AdReportManager getInstance() {
        return instance;
    }

    public void report(int adType, int layoutId, int position, ViewGroup adContainer, String fromPage, Entrys entryType, String eventCode, String who) {
        NativeAdManager.getInstance().bindAd(adType, layoutId, position, adContainer, fromPage, entryType, eventCode, who);
    }
}
