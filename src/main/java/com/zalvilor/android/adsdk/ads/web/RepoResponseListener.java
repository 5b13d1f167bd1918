/*
 * Handles a successful report request from AdWebView.sendReport by logging the response body.
 */
package com.zalvilor.android.adsdk.ads.web;

import com.zalvilor.android.adsdk.ads.net.ResponseListener;
import com.zalvilor.android.adsdk.ads.util.Logger;

class RepoResponseListener implements ResponseListener<String> {
    final AdWebView owner;

    RepoResponseListener(AdWebView adWebView) {
        owner = adWebView;
    }

    @Override
    public void onResponse(String response) {
        // A null or empty response is ignored.
        if (response != null && !"".equals(response)) {
            Logger.info("repon response : %1$s", response);
        }

    }
}
