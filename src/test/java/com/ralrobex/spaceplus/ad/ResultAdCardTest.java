/*
 * End-to-end tests of the ad card on two result pages, run with native graphics on a fixed phone
 * screen. The server from StandInBeforeApp runs for the whole class, so the app can fetch its ad
 * config at start. Each test waits for that config, hands AdLoader one install ad, and walks from
 * the splash screen through the main screen to a feature page. It then checks the ad's texts on
 * the result page. The cooler test reads a temperature from a temporary thermal zone folder and
 * saves a screenshot. The junk test makes two junk files, grants storage access, and also checks
 * the list layout and the deep clean card.
 */
package com.ralrobex.spaceplus.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.ralrobex.spaceplus.cpu.CPUCheckActivity;
import com.ralrobex.spaceplus.junk.JunkActivity;
import com.ralrobex.spaceplus.junk.JunkActivityTest;
import com.ralrobex.spaceplus.junk.JunkAdvancedActivity;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.main.SplashActivity;
import com.ralrobex.spaceplus.cpu.CoolingStoreTest;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.zalvilor.android.adsdk.ads.HkMobileAds;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import appserver.AppServerStandIn;
import appserver.StandInBeforeApp;

/** The result pages of the CPU cooler and the junk clean show a native install ad, with the ad config the app fetched at its start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ResultAdCardTest {
    private static AppServerStandIn server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInBeforeApp.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
        // The thermal folder property is cleared so it does not reach later test classes in the
        // same JVM.
        System.clearProperty(CoolingStore.THERMAL_DIR_PROPERTY);
    }

    /** Seconds of the main looper and of real time, so that background requests come back. */
    private static void settle(int seconds) throws InterruptedException {
        // Each round sleeps 100 ms of real time and moves the main looper 100 ms, so settle(8)
        // runs 80 rounds, about 8 s on each clock.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void assertFullyShown(View view) {
        Rect shown = new Rect();
        // getGlobalVisibleRect is false when no part of the view is on screen; equal heights mean
        // nothing is clipped vertically.
        assertTrue(view.getGlobalVisibleRect(shown));
        assertEquals(view.getHeight(), shown.height());
    }

    private static void handInstallAd() {
        AdLoader.handAd(new NativeAppInstallAd("Cleaner Pro", "Frees space in one tap", "Install", null, null, 4.5, "Store", "Free"));
    }

    /** From the launcher: accept the privacy consent, then tap the home card that opens page. */
    private static Activity openFromHome(int card, Class<? extends Activity> page) throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle(1);
        // The consent button is tapped before the splash's started intent is read, and that intent
        // then builds the main screen.
        splash.findViewById(R.id.ug).performClick();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle(1);
        main.findViewById(card).performClick();
        // The page is built from the intent the home card started, so any extras on that intent
        // reach the page.
        return Robolectric.buildActivity(page, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theInstallCardShowsTheHandedAdsTitleTextAndButton() throws Exception {
        // Two seconds let the app's start-up config request come back before initialisation is
        // checked.
        settle(2);
        assertTrue(HkMobileAds.isInitConfigSuccess(RuntimeEnvironment.getApplication()));
        // Writes one cpu-type thermal zone into the temporary folder, then points CoolingStore at
        // that folder through the system property.
        CoolingStoreTest.zone(folder.getRoot(), "thermal_zone0", "cpu", "52000");
        System.setProperty(CoolingStore.THERMAL_DIR_PROPERTY, folder.getRoot().getPath());
        handInstallAd();

        Activity activity = openFromHome(R.id.v_, CPUCheckActivity.class);
        // Eight seconds cover the cooling check and the ad load before the result views are read.
        settle(8);

        View title = activity.findViewById(R.id.title);
        assertNotNull(title);
        assertEquals("Cleaner Pro", ((TextView) title).getText().toString());
        assertEquals("Frees space in one tap", ((TextView) activity.findViewById(R.id.descrip)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.action_btn)).getText().toString());
        assertFullyShown(title);
        assertFullyShown(activity.findViewById(R.id.descrip));
        assertFullyShown(activity.findViewById(R.id.action_btn));

        View decor = activity.getWindow().getDecorView();
        // Draws the whole window into an ARGB bitmap and saves it as a PNG under
        // target/screenshots, overwriting the file from an earlier run.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/ResultAdCardTest.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }

    /**
     * From home with storage access: the review list reaches down to the Clean button, the result
     * page shows the handed ad in its ad card, and its Deep clean card opens deep clean.
     */
    @Test
    public void theJunkResultShowsTheHandedAdAndItsDeepCleanCardOpensDeepClean() throws Exception {
        settle(2);
        JunkActivityTest.file("tmp/a.tmp", 3000);
        JunkActivityTest.file("Download/old.apk", 9000);
        // Storage permission is granted so the scan can read the two files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        handInstallAd();

        Activity junk = openFromHome(R.id.v7, JunkActivity.class);
        View listView = junk.findViewById(R.id.sticky_observable_expandable_listView);
        JunkActivityTest.waitFor(() -> listView.getVisibility() == View.VISIBLE);

        int[] list = new int[2];
        int[] button = new int[2];
        listView.getLocationInWindow(list);
        junk.findViewById(R.id.btn_clean).getLocationInWindow(button);
        // The Clean button's top may sit at most 12 dp plus one pixel below the list's bottom; at
        // xxhdpi, with density 3, that is 37 px.
        assertTrue(button[1] - (list[1] + listView.getHeight()) <= junk.getResources().getDisplayMetrics().density * 12 + 1);

        junk.findViewById(R.id.btn_clean).performClick();
        JunkActivityTest.waitFor(() -> junk.findViewById(R.id.complete_layout_view).isShown());
        // Four more seconds let the ad be bound into the result page's card.
        settle(4);
        assertEquals("Cleaner Pro", ((TextView) junk.findViewById(R.id.title)).getText().toString());

        junk.findViewById(R.id.result_card_button).performClick();
        // Tapping the result card must start the deep clean screen.
        assertEquals(JunkAdvancedActivity.class.getName(), shadowOf(junk).getNextStartedActivity().getComponent().getClassName());
    }
}
