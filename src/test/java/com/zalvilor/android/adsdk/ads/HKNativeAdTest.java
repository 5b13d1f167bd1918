/*
 * Runs HKNativeAd's waterfall over platforms configured in SharedPrefs under "space", keyed by ad
 * unit. load registers a listener appending to events, starts the request and drains the main
 * looper, so every callback has arrived when it returns. Ads handed to NativeAd or AdLoader before
 * load are what the platforms return; with none handed, a platform answers no fill.
 */
package com.zalvilor.android.adsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.facebook.ads.NativeAd;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HkNativeAdListener;
import com.ralsadex.mediator.iadapter.HawkNativeAdapter;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The native waterfall over the mediator's AdMob and Facebook adapters, on the ad network stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HKNativeAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Callbacks in arrival order, compared as whole lists.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * sdk is a JSON array of platforms with id, spaceKey and weight, under unit "unit" with
     * waitTime 30.
     */
    private void config(String sdk) {
        SharedPrefs.putString(context, "space", "{\"unit\":{\"waitTime\":30,\"sdk\":" + sdk + "}}");
    }

    private HKNativeAd load() {
        HKNativeAd ad = HKNativeAd.getInstance(context, "unit");
        ad.setNativeAdListener(new HkNativeAdListener() {
            @Override
            public void onAdClick(HawkNativeAdapter adapter) {
                events.add("click");
            }

            @Override
            public void onNativeAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onNativeAdFailed(int errorCode) {
                events.add("failed " + errorCode);
            }
        });
        ad.loadAd(new HawkAdRequest());
        shadowOf(Looper.getMainLooper()).idle();
        return ad;
    }

    @Test
    public void withoutConfig_theLoadFailsWithTheConfigError() {
        load();
        // With nothing stored under "space", the one callback is a failure with code 10.
        assertEquals(Collections.singletonList("failed 10"), events);
    }

    @Test
    public void noFillGoesToTheNextPlatform_andOnlyTheLastFailureReachesTheApp() {
        // Weight 100 against 0 makes id 1 the first pick; id 2 is tried only after it fails.
        config("[{\"id\":1,\"spaceKey\":\"adm\",\"weight\":100},{\"id\":2,\"spaceKey\":\"fb\",\"weight\":0}]");
        load();
        // AdMob (weighted) answers no fill, then Facebook does, its code converted to the mediator's.
        assertEquals(Collections.singletonList("failed 1"), events);
    }

    @Test
    public void anAdOfTheNextPlatformIsLoaded_andItsClickReachesTheApp() {
        config("[{\"id\":1,\"spaceKey\":\"adm\",\"weight\":100},{\"id\":2,\"spaceKey\":\"fb\",\"weight\":0}]");
        NativeAd.handAd("Cleaner Pro", "Body", "Install");
        HKNativeAd ad = load();
        assertEquals(Collections.singletonList("loaded"), events);
        // getAd exposes the platform's own ad object, here the NativeAd handed above.
        assertEquals("Cleaner Pro", ((NativeAd) ad.getAd()).getAdTitle());

        View card = new View(context);
        // A click on the registered view must reach onAdClick once the main looper runs.
        ad.registerViewForInteraction(card);
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded", "click"), events);
    }

    @Test
    public void aPlatformWithoutNativeAdapterIsSkipped_andTheNextOneLoadsAtOnce() {
        // Platform 3 has no native adapter, so it is dropped without a request or a wait.
        config("[{\"id\":3,\"spaceKey\":\"x\",\"weight\":100},{\"id\":1,\"spaceKey\":\"adm\",\"weight\":0}]");
        NativeAppInstallAd handed = new NativeAppInstallAd("Title", "Body", "Get", null, null, 4.5, "Store", "Free");
        AdLoader.handAd(handed);
        HKNativeAd ad = load();
        assertEquals(Collections.singletonList("loaded"), events);
        // The handed install ad object comes back unchanged.
        assertSame(handed, ad.getAd());
    }

    @Test
    public void anInstallAdWithoutStoreOrPriceLoads() {
        config("[{\"id\":1,\"spaceKey\":\"adm\",\"weight\":100}]");
        // Store and price are null; the load must still succeed.
        AdLoader.handAd(new NativeAppInstallAd("Title", "Body", "Get", null, null, 4.5, null, null));
        load();
        assertEquals(Collections.singletonList("loaded"), events);
    }
}
