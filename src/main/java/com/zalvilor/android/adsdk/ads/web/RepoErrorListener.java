/*
 * Handles a failed report request from AdWebView.sendReport by logging a warning.
 */
package com.zalvilor.android.adsdk.ads.web;

import com.zalvilor.android.adsdk.ads.net.ErrorListener;
import com.zalvilor.android.adsdk.ads.net.NetError;
import com.zalvilor.android.adsdk.ads.util.Logger;

class RepoErrorListener implements ErrorListener {

    final AdWebView owner;

    RepoErrorListener(AdWebView adWebView) {
        owner = adWebView;
    }

    @Override
    public void onError(NetError error) {
        // Only the class name of the error is logged.
        Logger.warn("repo response error : %1$s", error.getClass().getName());
    }
}
