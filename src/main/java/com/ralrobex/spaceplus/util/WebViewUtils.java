package com.ralrobex.spaceplus.util;

import android.webkit.WebView;

/**
 * WebView housekeeping.
 */
public class WebViewUtils {

    /**
     * Frees what a page holds before the WebView is destroyed: stops it, clears its history and
     * cache and loads a blank page, so no script keeps running.
     */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.clearHistory();
        webView.clearCache(false);
        webView.loadUrl("about:blank");
    }
}
