/*
 * Receives a request's failure as a NetError; AdConfigInitializer calls it on the main thread.
 */
package com.zalvilor.android.adsdk.ads.net;

public interface ErrorListener {
    void onError(NetError error);
}
