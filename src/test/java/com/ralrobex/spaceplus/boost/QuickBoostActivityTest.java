package com.ralrobex.spaceplus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.util.SizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.class)
public class QuickBoostActivityTest {

    /** Lets time pass and draws the screen, as the device would, until the tip shows. */
    private static void awaitTip(final QuickBoostActivity activity) throws Exception {
        final Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        BoostHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
            return activity.findViewById(BoostViewIds.tips).getVisibility() == View.VISIBLE;
        });
    }

    @Before
    public void setUp() {
        BoostHost.clear();
        BoostHost.install("com.example.alpha", "Alpha", false);
        BoostHost.install("com.example.beta", "Beta", false);
        BoostHost.run(new Object[][]{{"com.example.alpha", 30}, {"com.example.beta", 120}});
    }

    @Test
    public void oneTapBoostStopsTheAppsAndTellsTheFreedMemory() throws Exception {
        final QuickBoostActivity activity = Robolectric.buildActivity(QuickBoostActivity.class).setup().visible().get();
        BoostHost.await(() -> BoostHost.killed.size() == 2);
        awaitTip(activity);
        TextView title = (TextView) activity.findViewById(BoostViewIds.tips_title);
        assertTrue(title.getText().toString().contains(SizeFormatter.format(150L << 20, "0.00")));
        assertTrue(System.currentTimeMillis() - com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper.getOneBstTime() < 60000);
    }

    @Test
    public void aSecondTapTheSameDayHasNothingToBoost() throws Exception {
        com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper.setOneBstTime(System.currentTimeMillis());
        final QuickBoostActivity activity = Robolectric.buildActivity(QuickBoostActivity.class).setup().visible().get();
        awaitTip(activity);
        assertEquals(activity.getString(com.apps.go.clean.boost.master.R.string.boost_tips_tick),
                ((TextView) activity.findViewById(BoostViewIds.tips_title)).getText().toString());
        assertEquals(0, BoostHost.killed.size());
    }
}
