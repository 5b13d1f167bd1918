/*
 * Maps WebView page events onto a WebViewActivity's views. Page start shows the progress bar, and
 * page finish hides the loading layout. A load error shows the error layout with a fixed message
 * and hides the web view and the loading layout. Each callback first takes the activity from the
 * weak reference and does nothing once it is gone.
 */
package com.ralrobex.spaceplus.setting.privacy;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.net.http.SslError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.lang.ref.WeakReference;

/**
 * PrivacyWebViewClient's work for any WebViewActivity: the loading bar while a page loads, the
 * error text when it fails, and every certificate error refused. Holds the activity weakly.
 */
class GenericWebViewClient extends WebViewClient {

    /**
     * Weak so that the WebView holding this client does not keep a closed activity in memory.
     */
    private final WeakReference<WebViewActivity> activityRef;

    GenericWebViewClient(WebViewActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewActivity activity = activityRef.get();
        if (activity != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewActivity activity = activityRef.get();
        if (activity != null) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebViewActivity activity = activityRef.get();
        if (activity != null) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.errorText.setText(ResourceUtils.getString(R.string.tq));
            // The web view field may be null, so it is hidden only when present.
            if (activity.webView != null) {
                activity.webView.setVisibility(View.GONE);
            }
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel stops the load of the page that hit the certificate error, and the page then
        // counts as failed.
        if (handler != null) {
            handler.cancel();
        }
    }
}
