package com.zalvilor.android.adsdk.ads.controller;

/**
 * The controller of a web ad: told when the ad comes into focus (and on each refresh tick) and
 * when it must close.
 */
public interface ControllerCallback {
    void onFocusChanged(boolean hasFocus);

    void onClose();
}
