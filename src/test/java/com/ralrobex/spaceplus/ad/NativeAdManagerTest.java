/*
 * Tests the native ad manager singleton that fills result-page ad cards. Before each test, the
 * activity's prefs get an ad config with one ad source, and the manager is cleared. A listener
 * then records each load or failure, with its position, into a list. One test shows that a request
 * with no ad handed to AdLoader reports a failure and leaves the card empty. The other hands
 * AdLoader one install ad, preloads it, binds it into a card through the report manager, and
 * checks the card's views, the reported event and a rebind.
 */
package com.ralrobex.spaceplus.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Native ad cards of the result pages, loaded through the ad SDK from the AdMob stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SpaceApplication.class)
public class NativeAdManagerTest {
    private Activity activity;
    /**
     * Listener calls are stored as text in call order, so whole sequences can be compared at once.
     */
    private final List<String> events = new ArrayList<>();
    private final NativeAdManager manager = NativeAdManager.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad config the ad server gives for the CPU cooler's placement: AdMob only.
        SharedPrefs.putString(activity, "space", "{\"YOUR_AD_UNIT_ID_1\":{\"sdk\":[{\"id\":1,\"spaceKey\":\"adm\",\"weight\":1}]}}");
        // The manager is a singleton, so state left by an earlier test is cleared before the new
        // listener is set.
        manager.clear();
        manager.setListener(new AdListener2() {
            @Override
            public void onAdLoaded(int position) {
                events.add("loaded " + position);
            }

            @Override
            public void onAdFailed(int position) {
                events.add("failed " + position);
            }
        });
    }

    /** A result page's ad card, as its view holder lays it out. */
    private ViewGroup card() {
        CardView card = new CardView(activity);
        // RecyclerView layout params, as the card would have inside a list.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return card;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noFill_leavesTheCardOut() {
        ViewGroup card = card();
        // Past the first card, binding with nothing cached asks for an ad.
        manager.showAd(1, 2, 3, card, "8004", null, "0002", "c3");
        idle();
        // Exactly one event: a failure tagged with the third argument, 3.
        assertEquals(Arrays.asList("failed 3"), events);
        manager.showAd(1, 2, 3, card, "8004", null, "0002", "c3");
        // A second bind after the failure adds no child, so the card stays empty.
        assertEquals(0, card.getChildCount());
    }

    @Test
    public void aPreloadedAdIsBoundIntoTheCard_andItsShowingIsReported() {
        AdLoader.handAd(new NativeAppInstallAd("Cleaner Pro", "Frees space", "Install", null, null, 4.5, "Store", "Free"));
        manager.preloadAd(1, null, "8004");
        idle();
        // The preload reports under position -2, not under a card position.
        assertEquals(Arrays.asList("loaded -2"), events);

        ViewGroup card = card();
        // The report manager both puts the preloaded ad view into the card and records a
        // finish-page event.
        AdReportManager.getInstance().report(1, 1, 1, card, "8004", null, "0001", "c1");
        assertEquals(1, card.getChildCount());
        View ad = card.getChildAt(0);
        assertEquals("Cleaner Pro", ((TextView) ad.findViewById(R.id.title)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.action_btn)).getText().toString());
        List<String> reported = DataReporter.getInstance().getPendingEvents();
        String last = reported.get(reported.size() - 1);
        assertTrue(last, last.contains("space_finishpage") && last.contains("c1") && last.contains("\"4\""));

        // The same position keeps its ad when bound again.
        manager.showAd(1, 1, 1, card, "8004", null, "0001", "c1");
        assertEquals(1, card.getChildCount());
        // The rebind leaves one child but a new view, so the old ad view is replaced rather than
        // added to.
        assertTrue(card.getChildAt(0) != ad);
    }
}
