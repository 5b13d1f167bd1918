/*
 * Drives the one-tap boost page against BoostHost, which stands in for the ActivityManager. setUp
 * installs two user apps and runs them as cached processes of 30 MB and 120 MB. Each test then
 * polls until the engine's threads and the page's drawing reach the expected end. The tests cover
 * a first boost that stops both apps, a second boost the same day that stops none, and the
 * super-boost path that hands each app to the accessibility monitor.
 */
package com.ralrobex.spaceplus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.util.SizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.class)
public class QuickBoostActivityTest {

    /** Lets time pass and draws the screen, as the device would, until the tip shows. */
    private static void awaitTip(final QuickBoostActivity activity) throws Exception {
        // The 720 by 1280 bitmap gives the whole window a surface to draw into on each poll.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        // Each poll moves the main looper's clock 100 ms and draws the window, so delayed work and
        // drawing-driven steps can go on. The poll ends when the tips view is visible, or
        // BoostHost.await throws after ten seconds of real time.
        BoostHost.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            activity.getWindow().getDecorView().draw(canvas);
            return activity.findViewById(BoostViewIds.tips).getVisibility() == View.VISIBLE;
        });
    }

    @Before
    public void setUp() {
        // BoostHost keeps its PSS map and stopped-package list in static fields, so both are
        // emptied before each test.
        BoostHost.clear();
        BoostHost.install("com.example.alpha", "Alpha", false);
        BoostHost.install("com.example.beta", "Beta", false);
        // Each process gets a pid counting up from 101 and a PSS of the given MB times 1024 kB, so
        // alpha reports 30720 kB and beta 122880 kB.
        BoostHost.run(new Object[][]{{"com.example.alpha", 30}, {"com.example.beta", 120}});
    }

    @Test
    public void oneTapBoostStopsTheAppsAndTellsTheFreedMemory() throws Exception {
        final QuickBoostActivity activity = Robolectric.buildActivity(QuickBoostActivity.class).setup().visible().get();
        // The stop calls come from the engine's own threads, so the test waits for both packages
        // to appear in BoostHost.killed rather than asserting at once.
        BoostHost.await(() -> BoostHost.killed.size() == 2);
        awaitTip(activity);
        TextView title = (TextView) activity.findViewById(BoostViewIds.tips_title);
        // 30 MB plus 120 MB freed is 150 MB, that is 150L << 20 bytes, formatted with two
        // decimals.
        assertTrue(title.getText().toString().contains(SizeFormatter.format(150L << 20, "0.00")));
        // The boost also stamps the one-tap time, which must fall within the last minute.
        assertTrue(System.currentTimeMillis() - com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper.getOneBstTime() < 60000);
    }

    @Test
    public void aSecondTapTheSameDayHasNothingToBoost() throws Exception {
        // Stamping a one-tap boost as just done means the page should find nothing to boost.
        com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper.setOneBstTime(System.currentTimeMillis());
        final QuickBoostActivity activity = Robolectric.buildActivity(QuickBoostActivity.class).setup().visible().get();
        awaitTip(activity);
        assertEquals(activity.getString(com.apps.go.clean.boost.master.R.string.boost_tips_tick),
                ((TextView) activity.findViewById(BoostViewIds.tips_title)).getText().toString());
        // No package reached killBackgroundProcesses.
        assertEquals(0, BoostHost.killed.size());
    }

    @Test
    public void superBoostPageOpensTheDetailsPageOfEachAppTheMonitorStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Boost state 3, with MonitorAccessibilityService listed as an enabled accessibility
        // service, is the setup this super-boost test relies on.
        BoostPrefs.getInstance().setState(3);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + MonitorAccessibilityService.class.getName());
        Robolectric.buildActivity(QuickBoostActivity.class).setup().visible();
        // The page hands its command to the monitor by starting a service, so the test waits until
        // Robolectric has recorded that start.
        BoostHost.await(() -> shadowOf(app).peekNextStartedService() != null);

        // the monitor service takes the page's force-stop command and asks for the first app's page
        ServiceController<MonitorAccessibilityService> monitor =
                Robolectric.buildService(MonitorAccessibilityService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Flushes the main looper so any activity start the monitor queued there is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(app).getNextStartedActivity();
        monitor.destroy();
        // The monitor opens the app details settings page, naming beta through a package: URI,
        // before any other app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.beta", details.getDataString());
    }
}
