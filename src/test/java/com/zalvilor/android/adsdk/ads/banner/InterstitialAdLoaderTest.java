/*
 * Drives InterstitialAdLoader with one AdMob platform, logging loaded, failed, opened and closed
 * callbacks in order. Each load names AdmobAdapter and unit "unitI", then drains the main looper
 * so results arrive before assertions. The listener calls prepareAdapter from onAdLoaded, so that
 * step is done before the test calls show; a handed creative decides whether the load fills.
 */
package com.zalvilor.android.adsdk.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.config.PlatformAlgBuilder;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;
import com.ralsadex.mediator.implAdapter.admob.AdmobAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Interstitials through the mediator's AdMob adapter, on the ad network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdLoaderTest {
    private InterstitialAdLoader loader;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader = new InterstitialAdLoader(activity);
        loader.setAdapterListener(new HawkAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter adapter) {
                events.add("loaded");
                // Runs on each successful load, before any show.
                loader.prepareAdapter();
            }

            @Override
            public void onAdFailedToLoad(AdAdapter adapter, int errorCode) {
                events.add("failed " + errorCode);
            }

            @Override
            public void onAdOpened(AdAdapter adapter) {
                events.add("opened");
            }

            @Override
            public void onAdClicked(AdAdapter adapter) {
            }

            @Override
            public void onAdLeftApplication(AdAdapter adapter) {
            }

            @Override
            public void onAdClosed(AdAdapter adapter) {
                events.add("closed");
            }
        });
    }

    private void load() {
        HawkAdRequest request = new HawkAdRequest();
        request.addNetWork(AdmobAdapter.class, null);
        // Platform id 1, unit "unitI", weight 1, for the adapter class the request names.
        loader.loadAd(request, new PlatformAlgBuilder().setId(1).setUnid("unitI").setWeight(1).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noFill_reportsItsError() {
        load();
        // No ad was handed, so the load reports code 3 and the loader stays unloaded.
        assertEquals(Collections.singletonList("failed 3"), events);
        assertFalse(loader.isLoaded());
    }

    @Test
    public void aHandedAdLoads_andIsShownFullScreen() {
        TextView creative = new TextView(org.robolectric.RuntimeEnvironment.getApplication());
        // The next interstitial load returns this view as its creative.
        InterstitialAd.handAd(creative);
        load();
        assertTrue(loader.isLoaded());

        loader.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The creative is placed in the dialog's window: its root view is the dialog's decor view.
        assertSame(dialog.getWindow().getDecorView(), creative.getRootView());
        // Showing uses up the ad; isLoaded is false until another load.
        assertFalse(loader.isLoaded());

        dialog.dismiss();
        // Dismissal callbacks run on the main looper, so it is drained before events are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events);
    }
}
