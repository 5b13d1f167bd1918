/*
 * Receives a successful result; AdConfigInitializer passes the response body text on the main
 * thread.
 */
package com.zalvilor.android.adsdk.ads.net;

public interface ResponseListener<T> {
    void onResponse(T response);
}
