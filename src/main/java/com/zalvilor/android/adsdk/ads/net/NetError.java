package com.zalvilor.android.adsdk.ads.net;

/**
 * A failed request: no answer, or an HTTP status other than 2xx.
 */
public class NetError extends Exception {

    public NetError(String message, Throwable cause) {
        super(message, cause);
    }
}
