/*
 * Turns page events and special URLs from the ad page into AdWebView actions, and serves page
 * resources through a local file cache. onPageFinished tells the ad listener the ad was shown and
 * starts refresh for adType 1. shouldOverrideUrlLoading maps keywords in URLs to reports, clicks,
 * browser or store launches and close. shouldInterceptRequest stores each downloaded resource
 * under owner.cacheDir and reuses it on later loads.
 */
package com.zalvilor.android.adsdk.ads.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvilor.android.adsdk.ads.util.Logger;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

class AdWebViewClient extends WebViewClient {
    final AdWebView owner;

    AdWebViewClient(AdWebView adWebView) {
        owner = adWebView;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("onPageFinished url is %1$s", url);
        super.onPageFinished(view, url);
        if (owner.adListener != null) {
            owner.adListener.onAdShowed();
        }

        // The timer's first run comes one period after the page finishes; with getadFreq 0
        // startTimer schedules nothing.
        if (owner.adType == 1) {
            int refreshTime = SharedPrefs.getInt(owner.getContext(), "getadFreq", 0);
            long dealtRefreshTime = refreshTime * 1000;
            owner.startTimer(dealtRefreshTime);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("onPageStarted url is %1$s", url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug("onReceivedError loadUrl is %1$s,errorCode is %2$d", failingUrl, errorCode);
        // A failed page load closes the ad through the controller callback.
        if (owner.adStatusListener != null) {
            owner.adStatusListener.onClose();
        }
    }

    // Serves resources from a local file cache keyed by the URL's hash code
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.debug("shouldInterceptRequest url is %1$s", url);
        WebResourceResponse response = null;
        // WebViewClient.shouldInterceptRequest(WebView, String) exists only from API 11, so older
        // devices use the default behavior.
        if (Build.VERSION.SDK_INT > 10) {
            if (url != null) {
                URL imageUrl;
                try {
                    // The cache file name is the decimal hash code, which can be negative, for
                    // example "-1234567".
                    String fileName = String.valueOf(url.hashCode());
                    File localFile = new File(owner.cacheDir + File.separator + fileName);
                    if (!localFile.exists()) {
                        imageUrl = new URL(url);
                        URLConnection conn = imageUrl.openConnection();
                        InputStream imageStream = conn.getInputStream();

                        String mimeType = conn.getContentType();
                        String encoding = conn.getContentEncoding();
                        if (encoding == null) {
                            encoding = "utf-8";
                        }

                        FileOutputStream outStream = null;
                        // The download goes to a ".tmp" file and is renamed only when complete, so
                        // a partly written file is never served under the cache name.
                        File tempFile = new File(localFile.getPath() + ".tmp");
                        try {
                            outStream = new FileOutputStream(tempFile);
                            Logger.info("connection.getContentType() : " + conn.getContentType());
                            Logger.info("connection.getContentEncoding() : " + conn.getContentEncoding());
                            byte[] bytes = new byte[1024];
                            int len = 0;
                            while ((len = imageStream.read(bytes)) > 0) {
                                outStream.write(bytes, 0, len);
                            }
                        } finally {
                            try {
                                // The nested finally closes the output stream even when closing
                                // the input stream throws.
                                imageStream.close();
                            } finally {
                                if (outStream != null) {
                                    outStream.close();
                                }
                            }
                        }
                        if (!tempFile.renameTo(localFile)) {
                            tempFile.delete();
                            throw new IOException("Unable to store cached resource");
                        }
                        // The response reads from the stored copy rather than the network stream,
                        // which is already closed.
                        FileInputStream localStream = new FileInputStream(localFile);
                        response = new WebResourceResponse(mimeType, encoding, localStream);
                    } else {
                        try {
                            FileInputStream localStream = new FileInputStream(localFile);
                            // A cache hit updates the modification time; the MIME type is passed
                            // as null because it was not stored.
                            localFile.setLastModified(System.currentTimeMillis());
                            response = new WebResourceResponse(null, "utf-8", localStream);
                        } catch (FileNotFoundException e) {
                            response = super.shouldInterceptRequest(view, url);
                        }
                    }
                } catch (MalformedURLException e) {
                    // On any URL or I/O failure the WebView loads the resource itself.
                    response = super.shouldInterceptRequest(view, url);
                } catch (IOException e) {
                    response = super.shouldInterceptRequest(view, url);
                }
            }
        } else {
            response = super.shouldInterceptRequest(view, url);
        }

        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("shouldOverrideUrlLoading loadUrl is %1$s", url);
        // Keywords are checked in this order and only the first match acts; a URL containing both
        // "reportClick" and "closeAd" is handled only as a click.
        if (!TextUtils.isEmpty(url) && url.contains("reportExposure")) {
            // The end time is set before the type-3 report so that the "st" value reflects this
            // moment.
            owner.setEndTime(System.currentTimeMillis());
            owner.sendReport(3, url);
        } else if (!TextUtils.isEmpty(url) && url.contains("reportVShow")) {
            owner.sendReport(4, url);
        } else if (!TextUtils.isEmpty(url) && url.contains("reportClick")) {
            owner.sendReport(4, url);
            if (owner.adListener != null) {
                owner.adListener.onAdClicked();
            }
        } else if (!TextUtils.isEmpty(url) && url.contains("openBrowser")) {
            Uri _uri = Uri.parse(url);
            String openUrl = _uri.getQueryParameter("url");
            owner.openBrowser(openUrl);
        } else if (!TextUtils.isEmpty(url) && url.contains("openStore")) {
            owner.openStore(url);
        } else if (!TextUtils.isEmpty(url) && url.contains("closeAd")) {
            owner.sendReport(7, url);
            if (owner.adStatusListener != null) {
                owner.adStatusListener.onClose();
            }
        } else {
            // URLs without a keyword go to the default handling; the handled cases return true so
            // the WebView does not load them.
            return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
