/*
 * Runs UpdateDbStrategy against a local server at the app's server_base_url. It checks that the
 * strategy finishes and that TipManager then answers a tip query from the data that was fetched. A
 * second case runs the strategy once with no server and again with one, to show that a failed
 * check is tried again at the next run. onWifi is shared with the receiver tests, which need the
 * same connected wifi network.
 */
package com.ralrobex.spaceplus.base.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.db.process.tip.TipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import appserver.AppServerStandIn;

/** On wifi, the data update downloads the server's newer data files, and their readers use them. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDbStrategyTest {

    @Test
    public void newerDataFilesAreDownloadedAndRead() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        onWifi(app);
        UpdateDbStrategy strategy = new UpdateDbStrategy();
        try (AppServerStandIn server = AppServerStandIn.start(app.getString(R.string.server_base_url), null)) {
            // run() returns inside the try block, so the server is up for the whole update and is
            // closed only afterwards.
            strategy.run();
        }
        assertEquals(NetStrategy.StateValue.FINISH, strategy.getState());

        final String[] tip = new String[1];
        // queryTip answers through a callback that may be posted to the main thread, so the loop
        // sleeps 50 ms and idles the main looper on each turn, giving up after 10 s.
        TipManager.getInstance().queryTip("org.example.music", (pkg, content) -> tip[0] = content);
        long giveUp = System.currentTimeMillis() + 10000;
        while (tip[0] == null && System.currentTimeMillis() < giveUp) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Plays music in the background.", tip[0]);
    }

    @Test
    public void aCheckThatCannotReachTheServerIsDueAgainAtTheNextRun() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        onWifi(app);
        // No server is listening yet, so this first check cannot reach it.
        new UpdateDbStrategy().run();
        try (AppServerStandIn server = AppServerStandIn.start(app.getString(R.string.server_base_url), null)) {
            new UpdateDbStrategy().run();
            // A recorded /dbupdate query shows the second run checked again, rather than treating
            // the failed run as done.
            assertNotNull(server.lastQuery("/dbupdate"));
        }
    }

    /** Makes wifi the active network. */
    static void onWifi(Context app) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }
}
