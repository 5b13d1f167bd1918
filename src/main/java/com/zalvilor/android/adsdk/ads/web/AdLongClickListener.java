/*
 * Stops long presses on the ad view from triggering their default handling; AdWebView installs it
 * during setup.
 */
package com.zalvilor.android.adsdk.ads.web;

import android.view.View;

class AdLongClickListener implements View.OnLongClickListener {
    final AdWebView owner;

    AdLongClickListener(AdWebView adWebView) {
        owner = adWebView;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long click as consumed.
        return true;
    }
}
