/*
 * Drives the app's entry screens under Robolectric: the splash consent flow, the main activity's
 * tabs, notification deep links, the cleaner module's entry points and the Me tab's update dot.
 * Each test builds an activity, acts on its views or intents, then reads the queue of started
 * intents from the activity's or the application's shadow. Each getNextStartedActivity call
 * removes the intent it returns, so the checks must follow the order of the starts. setUp gives
 * the ActivityManager a fixed memory state so every screen reads the same numbers.
 */
package com.ralrobex.spaceplus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.appmgr.AppMgrActivity;
import com.ralrobex.spaceplus.cpu.CPUCheckActivity;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.hardware.DeviceInfoActivity;
import com.ralrobex.spaceplus.main.misc.PrivacyHelper;
import com.ralrobex.spaceplus.setting.PermissionRequestActivity;
import com.ralrobex.spaceplus.setting.privacy.PrivacyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        // a device with 2 GB of memory, 1.5 GB of it in use
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // Shifting left by 20 multiplies by 1,048,576, so 2048L << 20 is 2 GiB in bytes and 512L
        // << 20 is 512 MiB.
        info.totalMem = 2048L << 20;
        info.availMem = 512L << 20;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setMemoryInfo(info);
    }

    @Test
    public void firstRunAsksConsentAndAcceptOpensMain() {
        // The flag is set before the splash is built so its setup sees the not-accepted state;
        // laterRunGoesStraightOn sets it to true and gets the other branch.
        PrivacyHelper.getInstance().setPrivacyAccepted(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.uf).getVisibility());
        assertTrue(((TextView) splash.findViewById(R.id.uh)).getText().toString().contains("Privacy Policy"));

        // Reading the PrivacyActivity start here also takes it off the queue, so the check after
        // clicking ug sees only that later start.
        splash.findViewById(R.id.uh).performClick();
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.ug).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Accepting both finishes the splash and stores the accepted flag in PrivacyHelper.
        assertTrue(splash.isFinishing());
        assertTrue(PrivacyHelper.getInstance().isPrivacyAccepted());
    }

    @Test
    public void laterRunGoesStraightOn() {
        PrivacyHelper.getInstance().setPrivacyAccepted(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With consent already given, uf is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.uf).getVisibility());
        // Idling the main looper for 1000 ms runs tasks posted with a delay of up to that long
        // before the started intent is read.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainShowsThreeTabsAndToolsRowOpensItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.t9);
        // t9 holds one child per tab, and child 1 carries the label "Tools" in its vq text view.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Tools", ((TextView) tabs.getChildAt(1).findViewById(R.id.vq)).getText().toString());

        tabs.getChildAt(1).performClick();
        ViewPager pager = (ViewPager) main.findViewById(R.id.gu);
        assertEquals(1, pager.getCurrentItem());
        // RecyclerView creates view holders only after a measure and layout pass; without it
        // findViewHolderForAdapterPosition(2) would find nothing.
        layout(main);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.l_);
        assertNotNull(list);
        // spacer, "Device" header, then the device info row
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(DeviceInfoActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void deepLinksOpenTheirPages() {
        // Notification id 17 under the ACTION_NOTIFICATION action must route to CPUCheckActivity;
        // the extra key is spelled "NotiftId".
        Intent cpu = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("com.ralrobex.spaceplus.main.ACTION_NOTIFICATION").putExtra("NotiftId", 17);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, cpu).setup().get();
        assertEquals(CPUCheckActivity.class.getName(), nextStarted(main));

        // A second entry through onNewIntent, with the quick-bar action and id 23, must route the
        // running activity to AppMgrActivity.
        main.onNewIntent(new Intent("action_notify_quick_bar").putExtra("NotiftId", 23));
        assertEquals(AppMgrActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void cleanerModuleOpensMainAndThePermissionGate() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("action", "com.ralrobex.spaceplus.main.ACTION_NOTIFICATION");
        bundle.putInt("NotiftId", 16);
        bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Code 101 with an action, an id and task flags asks the cleaner module to start
        // MainActivity; the application's shadow, not an activity's, records that start.
        ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.cleaner", 101, bundle, app);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(16, started.getIntExtra("NotiftId", -1));
        assertEquals("com.ralrobex.spaceplus.main.ACTION_NOTIFICATION", started.getAction());

        Bundle gate = new Bundle();
        gate.putString("extra_entry", "5014");
        gate.putString("from", "bst");
        // Code 102 goes through invoke rather than callModule and must open
        // PermissionRequestActivity with the bundle's "from" value passed on.
        ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cleaner", 102, gate, app);
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("bst", started.getStringExtra("from"));
    }

    @Test
    public void meTabDotShowsANewVersionUntilTheMeTabIsOpened() {
        // innerVersion is Integer.MAX_VALUE, the largest int, so no installed version number can
        // be above it.
        RuntimeEnvironment.getApplication().getSharedPreferences("update", Context.MODE_PRIVATE).edit()
                .putString("newVersion", "{\"innerVersion\":" + Integer.MAX_VALUE + "}").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = main.findViewById(R.id.t7);
        assertEquals(View.VISIBLE, dot.getVisibility());

        ((ViewGroup) main.findViewById(R.id.t9)).getChildAt(2).performClick();
        assertEquals(View.GONE, dot.getVisibility());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.t7).getVisibility());
    }

    /**
     * Measures the decor view at exactly 1080 by 1920 pixels and lays it out at that size, so
     * views on the newly selected page get sizes and positions.
     */
    private static void layout(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /**
     * Idles the main looper so posted starts happen, then pops the next started intent; returns
     * null when nothing was started or the intent has no explicit component.
     */
    private static String nextStarted(MainActivity main) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
