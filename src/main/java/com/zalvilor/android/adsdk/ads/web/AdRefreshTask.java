/*
 * A timer task that AdWebView schedules so that, once per refresh period, the controller callback
 * is told the view has focus.
 */
package com.zalvilor.android.adsdk.ads.web;

import java.util.TimerTask;

class AdRefreshTask extends TimerTask {
    final AdWebView owner;

    AdRefreshTask(AdWebView adWebView) {
        owner = adWebView;
    }

    @Override
    public void run() {
        // Runs on the java.util.Timer thread, not the UI thread; does nothing if no callback is
        // set.
        if (owner.adStatusListener != null) {
            owner.adStatusListener.onFocusChanged(true);
        }
    }
}
