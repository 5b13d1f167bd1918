/*
 * Checks that the home tab shows a campaign fetched from a server and that tapping its icon opens
 * the banner dialog. The server is started at the app's configured base URL and records the
 * queries it receives. waitFor polls the UI while the fetch completes, and the try-with-resources
 * closes the server when the test ends.
 */
package com.ralrobex.spaceplus.main.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.main.festival.view.FestivalDialog;
import com.ralrobex.spaceplus.main.misc.PrivacyHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.AppServerStandIn;

/** The home tab shows the server's running campaign; its icon opens the banner dialog. */
@RunWith(RobolectricTestRunner.class)
public class FestivalTest {

    @Test
    public void campaignFromTheServerShowsItsIconAndBanner() throws Exception {
        // Privacy is marked accepted before MainActivity is built.
        PrivacyHelper.getInstance().setPrivacyAccepted(true);
        try (AppServerStandIn server = AppServerStandIn.start(
                RuntimeEnvironment.getApplication().getString(R.string.server_base_url), null)) {
            Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Either wo or wp may be the view that becomes visible, so both are polled and the
            // visible one is clicked.
            waitFor(() -> isShown(main.findViewById(R.id.wo)) || isShown(main.findViewById(R.id.wp)));
            // replaceAll("&.*", "") drops everything from the first ampersand on, so
            // "templateId=1&x=2" becomes "templateId=1" and only the first parameter is compared.
            assertEquals("templateId=1", server.lastQuery("/festival").replaceAll("&.*", ""));
            View icon = isShown(main.findViewById(R.id.wo)) ? main.findViewById(R.id.wo) : main.findViewById(R.id.wp);
            icon.performClick();
            // Idling runs the click's posted work so the dialog is showing before ShadowDialog is
            // read.
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowDialog.getLatestDialog() instanceof FestivalDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Holiday clean-up"));
            // each opening counts towards the times that the animated icon plays
            assertEquals(1, FestivalManager.getInstance().getShownCount());
        }
    }

    private static boolean isShown(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Depth-first search of the view tree for a TextView whose characters equal the given string
     * exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Polls every 50 ms for up to 10 seconds, idling the main looper each time so callbacks posted
     * to it run; the final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long giveUp = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < giveUp) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
