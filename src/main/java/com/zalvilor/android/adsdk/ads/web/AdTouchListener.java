/*
 * Records where the user last touched the ad and keeps drag gestures away from the WebView, so the
 * coordinates are available when a report is built.
 */
package com.zalvilor.android.adsdk.ads.web;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

class AdTouchListener implements View.OnTouchListener {
    final AdWebView owner;

    AdTouchListener(AdWebView adWebView) {
        owner = adWebView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean isEvent = false;
        // ACTION_MOVE returns true, so the WebView never receives moves and does not scroll; every
        // other action returns false and reaches the WebView.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isEvent = true;
        } else {
            ((WebView) v).getHitTestResult();
            // Raw screen coordinates, later sent as the "cxy" report parameter.
            owner.touchX = event.getRawX();
            owner.touchY = event.getRawY();
            isEvent = false;
        }
        return isEvent;
    }
}
