/*
 * Builds PrivacyActivity with an entry extra and checks its title, the WebView placed in its
 * container, and the policy address it chooses. buildPolicyUrl returns the English fallback
 * address by default and the Chinese one under the zh qualifier. With a local server running, the
 * WebView's last loaded URL is polled until it becomes the server's privacy/en.html. Without an
 * active network, the error views show instead.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.setting.privacy.PrivacyActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import appserver.AppServerStandIn;

/** The privacy page opens with its layout, title, WebView and the policy address. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * Every test opens the page through here, with "1001" in ActivityLauncher's entry extra.
     */
    private static PrivacyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra(ActivityLauncher.EXTRA_ENTRY, "1001");
        return Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithLayoutTitleAndPolicyUrl() {
        PrivacyActivity activity = open();
        assertEquals("Privacy Policy", activity.getTitle().toString());
        assertEquals("Privacy Policy", activity.getSupportActionBar().getTitle().toString());
        FrameLayout container = activity.findViewById(R.id.x6);
        // The page adds its WebView as the first child of the container.
        assertTrue(container.getChildAt(0) instanceof WebView);
        // the fallback address: the server's base url and the English page
        assertEquals("http://127.0.0.1:8765/policyen.html", activity.buildPolicyUrl());
    }

    @Test
    public void policyAddressComesFromTheServer() throws Exception {
        // The expected address is the server base url followed directly by privacy/en.html.
        String expected = RuntimeEnvironment.getApplication().getString(R.string.server_base_url) + "privacy/en.html";
        try (AppServerStandIn server = LocalAppServer.start()) {
            WebView web = (WebView) ((FrameLayout) open().findViewById(R.id.x6)).getChildAt(0);
            long giveUp = System.currentTimeMillis() + 10000;
            // The address arrives from an asynchronous request. Each pass sleeps 50 ms and idles
            // the main looper so posted loads run, for up to ten seconds.
            while (!expected.equals(shadowOf(web).getLastLoadedUrl()) && System.currentTimeMillis() < giveUp) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(expected, shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseDevicesGetTheChinesePage() {
        assertEquals("http://127.0.0.1:8765/policycn.html", open().buildPolicyUrl());
    }

    @Test
    public void offlineShowsTheNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the page treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        PrivacyActivity activity = open();
        // Offline, one view turns visible, another gone, and the text view holds the expected
        // string resource.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.x7).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ui).getVisibility());
        assertEquals(activity.getString(R.string.to), ((TextView) activity.findViewById(R.id.x8)).getText().toString());
    }
}
