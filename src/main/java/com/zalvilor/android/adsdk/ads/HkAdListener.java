package com.zalvilor.android.adsdk.ads;

/**
 * Events of a web ad that the app hears.
 */
public interface HkAdListener {
    void onAdShowed();

    void onAdClicked();
}
