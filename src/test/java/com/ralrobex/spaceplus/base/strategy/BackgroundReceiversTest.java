/*
 * Sends system broadcasts to the application inside Robolectric and checks what the app's
 * receivers do with them. deliver posts an intent and then idles the main looper, so the matching
 * receivers have run before the assertions. Strategy work finishes on other threads, so waitFor
 * polls each NetStrategy until it reports FINISH. Where a test needs fresh singletons, their
 * static fields are cleared by reflection. The package-removed case hands the intent straight to
 * the receiver that matches it.
 */
package com.ralrobex.spaceplus.base.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.ralrobex.spaceplus.base.strategy.NetStrategy.StateValue;
import com.ralrobex.spaceplus.base.utils.monitor.MonitorManager;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.junk.service.SystemCacheService;
import com.ralrobex.spaceplus.main.misc.PrivacyHelper;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifySettings;
import com.ralrobex.spaceplus.service.SecularService;
import com.ralrobex.spaceplus.util.ScreenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The background receivers: a network change runs the strategies, the install referrer is kept,
 * screen off/user present take the quick bar down and back, a removed package leaves the
 * installed-package list.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(NetStrategy s) throws Exception {
        // Polls every 10 ms for at most 30 s; the closing assertion turns a timeout into a failure
        // that shows the state reached, instead of a hang.
        long end = System.currentTimeMillis() + 30000;
        while (s.getState() != StateValue.FINISH && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(StateValue.FINISH, s.getState());
    }

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric dispatches broadcasts through the main looper, so without idling it the
        // receivers would not have run yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wifiConnectedRunsTheStrategies() throws Exception {
        // Makes connected wifi the active network before the connectivity change is announced.
        UpdateDbStrategyTest.onWifi(app);
        StrategyExecutor executor = StrategyExecutor.getInstance();
        NetStrategy[] strategies = {executor.appCacheStrategy, executor.junkByDirStrategy,
                executor.junkByPkgStrategy, executor.sysCacheStrategy, executor.updateDbStrategy};
        for (NetStrategy s : strategies) {
            // Each strategy is set back to IDLE first, so a FINISH left over from another run
            // cannot satisfy waitFor.
            s.setState(StateValue.IDLE);
        }

        deliver(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // the server is not there: the daily update's fetch fails and it still finishes
        for (NetStrategy s : new NetStrategy[]{executor.appCacheStrategy, executor.junkByDirStrategy,
                executor.junkByPkgStrategy, executor.updateDbStrategy}) {
            waitFor(s);
        }
        // the system cache preload goes on in its service, which marks the strategy done
        Intent preload = null;
        // Robolectric only records services that were started; this loop drains that record and
        // keeps the last SystemCacheService intent, skipping any other service started by the
        // strategies.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (SystemCacheService.class.getName().equals(i.getComponent().getClassName())) {
                preload = i;
            }
        }
        assertNotNull(preload);
        // create() sets the service up, but Robolectric does not run its work, so onHandleIntent
        // is called by reflection with the same intent; setAccessible lets the test reach it.
        SystemCacheService service = Robolectric.buildService(SystemCacheService.class, preload).create().get();
        Method handle = SystemCacheService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, preload);
        assertEquals(StateValue.FINISH, executor.sysCacheStrategy.getState());
    }

    @Test
    public void installReferrerIsKeptAndTheServiceStarted() {
        // The intent is limited to this app's package and carries the referrer string as its
        // extra.
        deliver(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=store&utm_medium=banner"));

        assertEquals("utm_source=store&utm_medium=banner", ScreenUtil.getInstallReferrer(app));
        // The first service started after the broadcast must be SecularService.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(SecularService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void screenOffTakesTheQuickBarDownAndUserPresentBringsItBack() throws Exception {
        // Each of these classes keeps its singleton in a static field named instance; nulling it
        // lets getInstance build a new one, so settings from earlier tests do not carry over.
        for (Class<?> c : new Class<?>[]{QuickNotifyManager.class, QuickNotifySettings.class, PrivacyHelper.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // With privacy accepted and enable state 1, refreshNotifications must post the
        // notification tagged permanent_notification_tag with id 30 and schedule an alarm, as the
        // next two asserts check.
        PrivacyHelper.getInstance().setPrivacyAccepted(true);
        QuickNotifySettings.getInstance().setEnableState(1);
        QuickNotifyManager.getInstance().refreshNotifications(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(nm).getNotification("permanent_notification_tag", 30));
        assertNotNull(shadowOf(am).getNextScheduledAlarm());

        // Screen off must remove that notification and cancel the alarm; user present must put
        // both back.
        deliver(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(nm).getNotification("permanent_notification_tag", 30));
        assertNull(shadowOf(am).getNextScheduledAlarm());

        deliver(new Intent(Intent.ACTION_USER_PRESENT));
        assertNotNull(shadowOf(nm).getNotification("permanent_notification_tag", 30));
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }

    @Test
    public void removedPackageLeavesTheInstalledList() {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "org.example.removed";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        // Installed through the shadow package manager, so InstalledPackageProvider lists it
        // before any broadcast.
        shadowOf(app.getPackageManager()).installPackage(pkg);
        assertTrue(names(InstalledPackageProvider.getInstance().getInstalledPackages()).contains(pkg.packageName));
        final List<String> events = new ArrayList<>();
        // Records the package name taken from the intent's package: URI; the listener returns 0.
        MonitorManager.getInstance().addListener(MonitorManager.PACKAGE_REMOVED, (msgId, sender, data) -> {
            events.add(((Intent) data).getData().getSchemeSpecificPart());
            return 0;
        });

        // The package leaves the package manager before the broadcast, so the system state agrees
        // with the intent that follows.
        shadowOf(app.getPackageManager()).removePackage(pkg.packageName);
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg.packageName));
        // Robolectric drops the manifest filter's data scheme, so sendBroadcast would not match it:
        // the receiver that the manifest registers is handed the broadcast directly
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(removed);
        // Exactly one receiver must match, so the intent goes to that receiver alone.
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(app, removed);

        // A single event carrying the removed name shows that MonitorManager passed the intent on
        // exactly once.
        assertEquals(1, events.size());
        assertEquals(pkg.packageName, events.get(0));
        assertFalse(names(InstalledPackageProvider.getInstance().getInstalledPackages()).contains(pkg.packageName));
    }

    /**
     * Reduces PackageInfo objects to their package names, in list order, for the contains checks.
     */
    private static List<String> names(List<PackageInfo> infos) {
        List<String> names = new ArrayList<>();
        for (PackageInfo info : infos) {
            names.add(info.packageName);
        }
        return names;
    }
}
