/*
 * Tests the notification listener that blocks chosen apps' notifications. Setup grants this app
 * listener access and registers the operation service's binder with the shadow so that binding to
 * it returns that binder. It then creates the monitor and saves three per-app settings: two on,
 * one off. Each test posts notifications the way the system does, first adding each to the active
 * list and then calling onNotificationPosted. It runs the main looper, then compares the packages
 * still active with those kept in the data center and its database, and with the resident
 * status-bar entry's text.
 */
package com.ralrobex.notify.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.db.NotifyDao;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.notify.sync.NotifyDataSync;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationMonitorServiceTest {
    private Application app;
    private NotificationMonitorService monitor;
    /**
     * Incremented with each posted notification, so each gets a distinct post time starting at
     * 1,000,000.
     */
    private long postTime = 1_000_000L;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the system grants notification access and lets the monitor bind the operation service
        ComponentName listener = new ComponentName(app, NotificationMonitorService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        // The operation service is created first so its binder exists to hand to the shadow
        // application.
        NotificationOperationService operation = Robolectric.buildService(NotificationOperationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NotificationOperationService.class), operation.onBind(new Intent()));
        monitor = Robolectric.buildService(NotificationMonitorService.class).create().get();

        NotifyDataCenter center = NotifyDataCenter.getInstance();
        // The data center singleton outlives each test, so its kept entities are cleared before
        // the settings are saved.
        center.clearNotifyEntities();
        center.setInterceptSwitch(app, true);
        block("com.shop", true);
        block("com.game", true);
        // com.chat is saved with its setting off, so its notifications must stay active.
        block("com.chat", false);
    }

    @Test
    public void blockedAppsAreCancelledAndKeptAllowedAppStays() {
        post("com.shop", 1, 0, "Sale", "Half price today");
        post("com.game", 2, 0, "Energy full", "Come back and play");
        post("com.chat", 3, 0, "Ann", "See you at six");
        // Three seconds of looper time let the cancellations and saves that the listener posts
        // finish before any check.
        idle();

        assertEquals(set("com.chat"), packages(monitor.getActiveNotifications()));
        List<NotifyEntity> kept = NotifyDataCenter.getInstance().getNotifyEntities();
        assertEquals(set("com.shop", "com.game"), packages(kept));
        assertEquals(set("com.shop", "com.game"), packages(new NotifyDao(app).queryNotifies()));
        // The test expects the entity list newest first, so the shop notification, posted before
        // the game one, sits at the end.
        NotifyEntity shop = kept.get(kept.size() - 1);
        assertEquals("Sale", shop.title);
        assertEquals("Half price today", shop.text);

        // the resident status-bar entry shows the count
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        Notification resident = shadowOf(manager).getNotification(NotifyBoxResLayouts.notifybox_resident);
        assertNotNull(resident);
        // Two notifications were blocked, one from shop and one from game, which gives the count
        // in the resident text.
        assertEquals("2 notifications blocked", resident.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void ongoingProgressAndSwitchedOffAreNotBlocked() {
        // An ongoing notification and one with a progress bar both come from apps whose setting is
        // on, yet neither may be kept.
        post("com.shop", 4, Notification.FLAG_ONGOING_EVENT, "Playing", "Track 1");
        Notification progress = builder("Downloading", "42%").setProgress(100, 42, false).build();
        postNotification("com.game", 5, progress);
        idle();
        assertEquals(0, NotifyDataCenter.getInstance().getNotifyCount());

        // With the global switch off, even an app whose own setting is on is let through.
        NotifyDataCenter.getInstance().setInterceptSwitch(app, false);
        post("com.shop", 6, 0, "Sale", "Last day");
        idle();
        assertEquals(0, NotifyDataCenter.getInstance().getNotifyCount());
        // All three posted notifications remain active; as a set they reduce to two packages.
        assertEquals(set("com.shop", "com.game"), packages(monitor.getActiveNotifications()));
    }

    @Test
    public void anAppWhoseSettingTheSyncDroppedIsNoLongerBlocked() {
        // none of the three apps is installed, so the sync drops their settings
        NotifyDataSync.sync();
        post("com.shop", 7, 0, "Sale", "Half price today");
        idle();
        assertEquals(set("com.shop"), packages(monitor.getActiveNotifications()));
        assertEquals(0, NotifyDataCenter.getInstance().getNotifyCount());
    }

    private void block(String pkg, boolean enabled) {
        Interception interception = new Interception(pkg);
        interception.title = pkg;
        interception.enabled = enabled;
        NotifyDataCenter.getInstance().saveInterception(interception);
    }

    private Notification.Builder builder(String title, String text) {
        return new Notification.Builder(app, "test")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title)
                .setContentText(text);
    }

    private void post(String pkg, int id, int flags, String title, String text) {
        Notification notification = builder(title, text).build();
        // Extra flags such as FLAG_ONGOING_EVENT are OR-ed onto the built notification, keeping
        // the flags the builder set.
        notification.flags |= flags;
        postNotification(pkg, id, notification);
    }

    /** As the system does: the notification becomes active, then the listener is told. */
    private void postNotification(String pkg, int id, Notification notification) {
        // Package and op package are both pkg, the tag is null, and the uid and user are this test
        // process's; each call takes the next post time.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, id, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, postTime++);
        shadowOf(monitor).addActiveNotification(sbn);
        monitor.onNotificationPosted(sbn);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * A set drops duplicates and order, so several notifications from one app count once.
     */
    private static Set<String> packages(StatusBarNotification[] sbns) {
        Set<String> result = new HashSet<>();
        for (StatusBarNotification sbn : sbns) {
            result.add(sbn.getPackageName());
        }
        return result;
    }

    private static Set<String> packages(List<NotifyEntity> entities) {
        Set<String> result = new HashSet<>();
        for (NotifyEntity entity : entities) {
            result.add(entity.packageName);
        }
        return result;
    }

    private static Set<String> set(String... values) {
        Set<String> result = new HashSet<>();
        for (String value : values) {
            result.add(value);
        }
        return result;
    }
}
