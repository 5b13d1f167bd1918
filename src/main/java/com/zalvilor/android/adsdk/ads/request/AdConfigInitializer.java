/*
 * Sends one form POST to a given URL and hands the outcome back on the main thread. The form is
 * built from the app id, width, height and any extra params. start spawns a worker thread that
 * runs post, then posts either the body or a NetError to the listeners through a main-looper
 * Handler. Call setParams before start, because the worker reads params only when it builds the
 * form. Any failure, including a non-2xx status, reaches errorListener as a NetError.
 */
package com.zalvilor.android.adsdk.ads.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalvilor.android.adsdk.ads.net.ErrorListener;
import com.zalvilor.android.adsdk.ads.net.NetError;
import com.zalvilor.android.adsdk.ads.net.ResponseListener;
import com.zalvilor.android.adsdk.ads.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the ad server: posts the app id, the ad's width and height and the given params
 * as a form, off the main thread, and answers the body (or the error) on the main thread.
 */
public class AdConfigInitializer {

    /**
     * Used for both connect and read, so each gives up after 15 seconds; the timeout exception
     * then goes to errorListener.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * LinkedHashMap keeps insertion order, so the form begins appId, w, h. Re-putting an existing
     * key replaces its value in place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public AdConfigInitializer(String appId, int width, int height) {
        params.put("appId", appId);
        params.put("w", String.valueOf(width));
        params.put("h", String.valueOf(height));
    }

    /**
     * A null map is ignored. Extra keys named appId, w or h overwrite the constructor's values.
     */
    public void setParams(Map<String, String> extra) {
        if (extra != null) {
            params.putAll(extra);
        }
    }

    public void start(Context context, final String url, final ResponseListener<String> responseListener,
                      final ErrorListener errorListener) {
        // The Handler is bound to the main looper, not the caller's, so both callbacks run on the
        // main thread whichever thread calls start.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // With a null listener the body is simply dropped.
                            if (responseListener != null) responseListener.onResponse(body);
                        }
                    });
                } catch (final Exception e) {
                    Logger.errorWithMessage(e, "request failed: " + url);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // A NetError from a bad status is passed on unchanged; any other
                            // exception, such as an IOException or timeout, is wrapped with its
                            // toString as the message.
                            if (errorListener != null) errorListener.onError(e instanceof NetError
                                    ? (NetError) e : new NetError(e.toString(), e));
                        }
                    });
                }
            }
        }, "hk-ad-request").start();
    }

    /**
     * For example, appId "a b", width 320 and height 50 give "appId=a+b&w=320&h=50". A null value
     * is sent as "key=".
     */
    private String post(String url) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        byte[] out = form.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream os = conn.getOutputStream();
            os.write(out);
            // The request body must be fully written before getResponseCode, which sends the
            // request and waits for the status.
            os.close();
            int code = conn.getResponseCode();
            // Only 200 to 299 pass. A 404 throws "HTTP 404" before the body is read; a 204 returns
            // an empty string.
            if (code < 200 || code >= 300) {
                throw new NetError("HTTP " + code, null);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, releasing the connection in both cases.
            conn.disconnect();
        }
    }
}
