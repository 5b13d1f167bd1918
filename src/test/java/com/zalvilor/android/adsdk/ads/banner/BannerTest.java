/*
 * Runs BannerAdView under two strategies, an anonymous SequentialBanner and the Rotating
 * TacticsBanner below. listen wires the view's mediator listener to a strategy, passing loaded and
 * failed results to its onAdLoaded and onLoadFailed while logging failures and clicks in events.
 * idle advances the paused main looper clock; the config sets adFreqTime and waitTime to 30
 * seconds, and the tests step the clock to 29 and 30 around them.
 */
package com.zalvilor.android.adsdk.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HawkAdSize;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Banners through BannerAdView and the mediator's AdMob adapter, on the ad network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private Activity activity;
    private BannerAdView view;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A real activity hosts the view so ad children can be added to it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BannerAdView(activity);
        view.setAdSize(HawkAdSize.BANNER);
        // Network 2 has no banner adapter in the app, so AdMob (1) is the one picked.
        SharedPrefs.putString(activity, "space", "{\"banner\":{\"adFreqTime\":30,\"waitTime\":30,\"sdk\":"
                + "[{\"id\":2,\"spaceKey\":\"fb\",\"weight\":100},{\"id\":1,\"spaceKey\":\"unitA\",\"weight\":0}]}}");
    }

    /** Hands the mediator's events to a banner strategy, as an app does. */
    private void listen(final Listener strategy) {
        // Only failures and clicks are logged here; a shown ad is recorded by the strategy's
        // showPlatform.
        view.setMeadiatorListener(new HawkAdapterListener() {
            @Override
            public void onAdLoaded(AdAdapter adapter) {
                strategy.loaded(adapter);
            }

            @Override
            public void onAdFailedToLoad(AdAdapter adapter, int errorCode) {
                events.add("failed " + errorCode);
                strategy.failed(adapter);
            }

            @Override
            public void onAdOpened(AdAdapter adapter) {
            }

            @Override
            public void onAdClicked(AdAdapter adapter) {
                events.add("click");
            }

            @Override
            public void onAdLeftApplication(AdAdapter adapter) {
            }

            @Override
            public void onAdClosed(AdAdapter adapter) {
            }
        });
    }

    /**
     * Lets each test decide how the strategy receives loaded and failed results.
     */
    private interface Listener {
        void loaded(AdAdapter adapter);

        void failed(AdAdapter adapter);
    }

    /**
     * A request naming just the adapter class the strategy chose.
     */
    private HawkAdRequest request(Class<? extends AdAdapter> clazz) {
        HawkAdRequest request = new HawkAdRequest();
        request.addNetWork(clazz, null);
        return request;
    }

    /**
     * idleFor moves the main looper clock forward and runs tasks due by then; idle(0) runs only
     * tasks already due.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void noFill_reportsItsError_andEndsTheRound() {
        // One-element array so the anonymous listener can store onLoadFailed's result.
        final boolean[] allFailed = new boolean[1];
        final SequentialBanner banner = new SequentialBanner() {
            @Override
            public void loadPlatform(Class<? extends AdAdapter> clazz, PlatformAlg item) {
                view.loadAd(request(clazz), item);
            }

            @Override
            public void showPlatform(Class clazz, PlatformAlg item) {
                view.showBannerView();
                events.add("shown");
            }
        };
        listen(new Listener() {
            public void loaded(AdAdapter adapter) {
                banner.onAdLoaded(adapter);
            }

            public void failed(AdAdapter adapter) {
                allFailed[0] = banner.onLoadFailed(adapter);
            }
        });
        banner.loadBanner(activity, "banner");
        idle(0);
        // No ad was handed, so the only usable platform fails with code 3 and nothing is shown.
        assertEquals(Collections.singletonList("failed 3"), events);
        // onLoadFailed returns true here, with no platform left to try.
        assertTrue(allFailed[0]);
        assertEquals(0, view.getChildCount());
    }

    /** A rotating banner that shows each loaded platform in the BannerAdView. */
    private class Rotating extends TacticsBanner {
        /**
         * Unit id of each loadPlatform call, in order, to count requests.
         */
        final List<String> requested = new ArrayList<>();
        /**
         * Most recent non-null adapter class; a later call with a null class reuses it.
         */
        private Class<? extends AdAdapter> last;
        /**
         * When false, loadPlatform records the request but never loads, so no answer comes.
         */
        boolean answer = true;

        @Override
        public void loadPlatform(Class<? extends AdAdapter> clazz, PlatformAlg item) {
            requested.add(item.getUnid());
            if (clazz != null) {
                last = clazz;
            }
            if (answer) {
                view.loadAd(request(last), item);
            }
        }

        @Override
        public void showPlatform(Class<? extends AdAdapter> clazz, PlatformAlg item) {
            view.showBannerView();
            events.add("shown " + item.getUnid());
        }
    }

    @Test
    public void aHandedAdIsShown_andTheNextPlatformIsShownWhenTheSwitchTimeComes() {
        final Rotating banner = new Rotating();
        listen(new Listener() {
            public void loaded(AdAdapter adapter) {
                banner.onAdLoaded(adapter);
            }

            public void failed(AdAdapter adapter) {
                banner.onLoadFailed(adapter);
            }
        });
        TextView creative = new TextView(activity);
        creative.setText("Banner A");
        // The next AdView load returns this view as its creative.
        AdView.handAd(creative);
        banner.loadBanner(activity, "banner");
        idle(0);
        assertEquals(Collections.singletonList("shown unitA"), events);
        AdView shown = (AdView) view.getChildAt(0);
        // The creative sits inside the AdView added to the banner view.
        assertSame(creative, shown.getChildAt(0));

        creative.performClick();
        assertEquals(Arrays.asList("shown unitA", "click"), events);

        // A second ad is handed so the next rotation has something to load.
        AdView.handAd(new TextView(activity));
        // At 29 seconds only the first request exists; the second comes at 30.
        idle(29);
        assertEquals(1, banner.requested.size());
        idle(1);
        // Both requests go to unitA, the only platform with a banner adapter.
        assertEquals(Arrays.asList("unitA", "unitA"), banner.requested);
        assertEquals(Arrays.asList("shown unitA", "click", "shown unitA"), events);
    }

    @Test
    public void aPlatformThatDoesNotAnswerInTime_fails_andTheNextLoadStartsAgain() {
        final Rotating banner = new Rotating();
        banner.answer = false;
        banner.loadBanner(activity, "banner");
        // Thirty silent seconds end the round after a single request.
        idle(30);
        assertEquals(Collections.singletonList("unitA"), banner.requested);

        // The timed-out round is over: the next load asks for a platform again and shows it.
        banner.answer = true;
        // The listener is attached only now, so the timed-out round logged no events.
        listen(new Listener() {
            public void loaded(AdAdapter adapter) {
                banner.onAdLoaded(adapter);
            }

            public void failed(AdAdapter adapter) {
                banner.onLoadFailed(adapter);
            }
        });
        AdView.handAd(new TextView(activity));
        banner.loadBanner(activity, "banner");
        idle(0);
        // A second request follows the timed-out one, and this time one ad is shown.
        assertEquals(Arrays.asList("unitA", "unitA"), banner.requested);
        assertEquals(Collections.singletonList("shown unitA"), events);
        assertEquals(1, view.getChildCount());
    }
}
