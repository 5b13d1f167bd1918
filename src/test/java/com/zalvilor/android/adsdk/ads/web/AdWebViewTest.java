/*
 * Robolectric tests of AdWebView that drive it through its WebViewClient and window-focus calls.
 * Before each test the view is built with an app id, a loopback ad address and a refresh frequency
 * of 1 already stored in SharedPrefs. One test gives the view focus and waits for two
 * onFocusChanged callbacks. One checks that an openBrowser link starts an ACTION_VIEW intent for
 * its decoded url parameter. One checks that a reportClick link calls onAdClicked and posts a
 * report to a local HttpServer.
 */
package com.zalvilor.android.adsdk.ads.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;
import com.zalvilor.android.adsdk.ads.HkAdListener;
import com.zalvilor.android.adsdk.ads.controller.ControllerCallback;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The web ad, with its ad and report addresses set to this machine. */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {
    private Activity activity;
    private AdWebView web;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPrefs.putString(activity, "app_id", "app7");
        SharedPrefs.putString(activity, "getadUrl", "http://127.0.0.1:9/view/getad");
        // The focus test waits at most 5 s for two callbacks, so this frequency must let two
        // refreshes happen in that time.
        SharedPrefs.putInt(activity, "getadFreq", 1);
        web = new AdWebView(activity, 1);
    }

    @Test
    public void inFocus_theAdIsRefreshedAtTheSetFrequency_untilFocusIsLost() throws Exception {
        // Each onFocusChanged call counts down once, so 2 means the first callback plus one
        // repeat.
        final CountDownLatch refreshes = new CountDownLatch(2);
        web.setAdStatusListener(new ControllerCallback() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                refreshes.countDown();
            }

            @Override
            public void onClose() {
            }
        });
        web.onWindowFocusChanged(true);
        assertTrue(refreshes.await(5, TimeUnit.SECONDS));
        // Drops focus after the wait, ending the focused state that the refreshes depend on.
        web.onWindowFocusChanged(false);
    }

    @Test
    public void aTappedLinkOpensInTheBrowser() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The target address is passed through Uri.encode, yet the intent is expected to carry it
        // decoded, so the view must decode the url parameter.
        client.shouldOverrideUrlLoading(web, "http://127.0.0.1:9/ad?openBrowser=1&url=" + Uri.encode("http://127.0.0.1:9/landing"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:9/landing", intent.getDataString());
    }

    @Test
    public void aClickIsToldToTheApp_andReportedToTheSetReportAddress() throws Exception {
        final List<String> bodies = new ArrayList<>();
        final CountDownLatch reported = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is written into repoUrl only after
        // binding.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/repo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            // Copies the request body until read returns -1.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            bodies.add(body.toString("UTF-8"));
            // A length of 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2);
            OutputStream out = exchange.getResponseBody();
            out.write("ok".getBytes());
            out.close();
            // Counts down after the body is stored, so once await returns, bodies holds it.
            reported.countDown();
        });
        server.start();
        try {
            // Set after setUp and before the click, so the report goes to this server's port.
            SharedPrefs.putString(activity, "repoUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/repo");
            final List<String> events = new ArrayList<>();
            web.setUnitId("unit9");
            web.setHkAdListener(new HkAdListener() {
                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdClicked() {
                    events.add("click");
                }
            });
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:9/ad?reportClick=1&adId=42");
            // Checked right after the call, with no waiting, so onAdClicked must run inside
            // shouldOverrideUrlLoading. The report may arrive later, which is why it uses the
            // latch.
            assertEquals(1, events.size());
            assertTrue(reported.await(5, TimeUnit.SECONDS));
            String body = bodies.get(0);
            // Passes the body as the failure message so that a mismatch shows what was posted.
            assertTrue(body, body.contains("appId=app7") && body.contains("repoType=4")
                    && body.contains("spaceId=unit9") && body.contains("adId=42"));
        } finally {
            // Stops the server in finally, so its port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
