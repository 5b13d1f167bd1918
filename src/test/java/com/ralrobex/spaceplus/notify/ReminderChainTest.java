/*
 * Tests the chain that decides whether a reminder notification is posted, and the gates in it.
 * Global gates cover the user's switch, quiet hours, the two-hour gap, the daily count and calls;
 * per-type gates cover the cloud switch, frequency and the junk threshold, and whole passes cover
 * the junk, storage, CPU and unused-app reminders. setUp clears the config singletons, moves the
 * default time zone so the local time is about 15:00, enables notifications and installs a cloud
 * config with a 9 to 22 window and a junk size of "100"; tearDown restores the zone. As the
 * assertions show, each gate's isAllowed() returns true when it holds a reminder back, and each
 * NotificationHelper.cancelPending() call runs a pass whose posts are then counted.
 */
package com.ralrobex.spaceplus.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.cpu.CoolingStoreTest;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.junk.engine.util.SdcardUtils;
import com.ralrobex.spaceplus.notify.condition.GlobalSwitchCondition;
import com.ralrobex.spaceplus.notify.condition.Over2HoursCondition;
import com.ralrobex.spaceplus.notify.condition.OverMaxNumberCondition;
import com.ralrobex.spaceplus.notify.condition.PhoningFullScreenCondition;
import com.ralrobex.spaceplus.notify.condition.QuietHourCondition;
import com.ralrobex.spaceplus.notify.condition2.FrequencyCondition;
import com.ralrobex.spaceplus.notify.condition2.NotifyCacheSource;
import com.ralrobex.spaceplus.notify.condition2.ShowedTypeTodayCondition;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralrobex.spaceplus.notify.cpu.CpuNotifyConfigManager;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeCondition;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junkstorage.StorageConfig;
import com.ralrobex.spaceplus.notify.junkstorage.StorageNotifyUtil;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientConfig;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeConfig;
import com.ralrobex.spaceplus.notify.screenlock.ScreenLockNotifyConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.CloudControlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowStatFs;

import appserver.AppServerStandIn;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import com.ralrobex.spaceplus.appmgr.AppManagerTest;
import com.ralrobex.spaceplus.appmgr.util.AppSizeFormatter;
import com.ralrobex.spaceplus.junk.JunkActivityTest;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The reminder chain and its gates: what lets a reminder through and what holds it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderChainTest {

    /**
     * Bytes in one mebibyte, 1,048,576.
     */
    private static final long MB = 1024L * 1024L;

    /**
     * The zone in effect before the test, put back in tearDown because setLocalHour changes the
     * JVM-wide default.
     */
    private TimeZone savedZone;
    private Application app;
    private CloudControlNoticeBarBean cloud;

    @Before
    public void setUp() throws Exception {
        savedZone = TimeZone.getDefault();
        app = RuntimeEnvironment.getApplication();
        // Nulls each listed class's static "instance" field so every test starts from new config
        // managers rather than ones an earlier test changed.
        for (Class<?> c : new Class<?>[]{NotifyParamConfigManager.class, JunkTimeConfig.class,
                JunkOverSizeConfigManager.class, StorageConfig.class, RamInsufficientConfig.class,
                RamLongTimeConfig.class, AppMgtConfigManager.class, CpuNotifyConfigManager.class,
                ScreenLockNotifyConfig.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // 15:00 falls inside the 9 to 22 notice window set below, so quiet hours block nothing
        // unless a test moves the window or the hour.
        setLocalHour(15);
        AppSettings.getInstance().setNotifyEnabled(true);
        cloud = new CloudControlNoticeBarBean();
        cloud.common = new CloudControlNoticeBarBean.NoticeBarCommonBean();
        cloud.common.noticeBeginTime = "9";
        cloud.common.noticeStopTime = "22";
        cloud.rubbish = new CloudControlNoticeBarBean.NoticeBarRubbishBean();
        cloud.rubbish.barSwitch = "1";
        // As perTypeGatesAndThreshold shows, a junk size of 100 MB is still held back and 101 MB
        // passes.
        cloud.rubbish.size = "100";
        CloudControlManager.getInstance().setNoticeBarConfig(cloud);
    }

    @After
    public void tearDown() {
        // Restoring the zone keeps later tests from running in the shifted one.
        TimeZone.setDefault(savedZone);
    }

    /** A zone in which it is now about the given hour. */
    private static void setLocalHour(int hour) {
        // Picks a whole-hour GMT offset that moves the current UTC hour to the wanted hour; the
        // double modulo keeps the difference in 0 to 23 even when it is negative, and values above
        // 12 become negative, giving -11 to +12. Example: hour 15 at UTC 20 gives ((-5 % 24) + 24)
        // % 24 = 19, then 19 - 24 = -5, so the zone is "GMT-05:00". Minutes are left as they are,
        // hence only about the hour.
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utc) % 24 + 24) % 24;
        if (offset > 12) {
            offset -= 24;
        }
        // %+03d prints the sign and at least two digits, such as +05 or -05, giving names like
        // "GMT+05:00".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private void setJunkSize(long bytes) {
        // Stores the cleanable junk size in bytes under "cleanable_size" in the "junk_size"
        // preferences.
        app.getSharedPreferences("junk_size", Context.MODE_PRIVATE).edit().putLong("cleanable_size", bytes).commit();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void dueJunkReminderIsPostedOnceAndTappingOpensTheJunkPage() {
        // 500 MB is far above the 100 MB threshold, so the junk reminder is due.
        setJunkSize(500 * MB);

        NotificationHelper.cancelPending();

        // One pass posts exactly one notification, id 12, and raises the daily count to 1.
        assertEquals(1, notifications().size());
        assertNotNull(notifications().getNotification(12));
        assertEquals(1, NotifyParamConfigManager.getInstance().getNotificationCount());

        // the next run is within two hours of this one: nothing more
        NotificationHelper.cancelPending();
        assertEquals(1, notifications().size());

        // The tap goes straight to MyNotificationReceiver with "action_notify" and id 12; it must
        // open the main activity with ACTION_NOTIFICATION and the same id under "NotiftId", and
        // cancel notification 12.
        Intent tap = new Intent(app, MyNotificationReceiver.class);
        tap.putExtra("NotifyAction", "action_notify");
        tap.putExtra("NotifyId", 12);
        new MyNotificationReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.ralrobex.spaceplus.main.ACTION_NOTIFICATION", opened.getAction());
        assertEquals(12, opened.getIntExtra("NotiftId", -1));
        assertNull(notifications().getNotification(12));
    }

    @Test
    public void nothingIsPostedInQuietHoursOrBelowTheThreshold() {
        setJunkSize(500 * MB);
        // With the window ending at 14 and the local hour 15, the time falls outside the window,
        // so nothing is posted even at 500 MB.
        cloud.common.noticeStopTime = "14";
        CloudControlManager.getInstance().setNoticeBarConfig(cloud);
        NotificationHelper.cancelPending();
        assertEquals(0, notifications().size());

        cloud.common.noticeStopTime = "22";
        CloudControlManager.getInstance().setNoticeBarConfig(cloud);
        // After the window is put back and the cached configs are cleared, the pass can fail only
        // on size: 50 MB is under the threshold.
        resetCloud();
        setJunkSize(50 * MB);
        NotificationHelper.cancelPending();
        assertEquals(0, notifications().size());
    }

    /**
     * Nulls the cloudConfig cached by the three junk and storage config singletons, so their next
     * read does not use the copy taken before the change.
     */
    private void resetCloud() {
        JunkOverSizeConfigManager.getInstance().cloudConfig = null;
        JunkTimeConfig.getInstance().cloudConfig = null;
        StorageConfig.getInstance().cloudConfig = null;
    }

    @Test
    public void dismissingStoresTheSnooze() {
        Intent dismiss = new Intent(app, MyNotificationReceiver.class);
        dismiss.putExtra("NotifyAction", "action_cancel");
        dismiss.putExtra("NotifyId", 12);
        // Dismissing id 12 with "action_cancel" stores a notify frequency of 72 * 60 = 4320 in
        // JunkOverSizeConfigManager.
        new MyNotificationReceiver().onReceive(app, dismiss);
        assertEquals(72 * 60, JunkOverSizeConfigManager.getInstance().getNotifyFrequency());
    }

    @Test
    public void globalGates() {
        // The global switch blocks after setNotifyEnabled(false) and not before.
        assertFalse(new GlobalSwitchCondition(null, 2).isAllowed());
        AppSettings.getInstance().setNotifyEnabled(false);
        assertTrue(new GlobalSwitchCondition(null, 2).isAllowed());

        // 15:00 lies inside the 9 to 22 window; 23:00 lies outside it and blocks.
        assertFalse(new QuietHourCondition(null).isAllowed());
        setLocalHour(23);
        assertTrue(new QuietHourCondition(null).isAllowed());

        NotifyParamConfigManager params = NotifyParamConfigManager.getInstance();
        // With no last time, or one 3 hours back, the gap lets reminders through; one 1 hour back
        // blocks.
        assertFalse(new Over2HoursCondition(null).isAllowed());
        params.setLastNotifyTime(System.currentTimeMillis() - 60 * 60 * 1000L);
        assertTrue(new Over2HoursCondition(null).isAllowed());
        params.setLastNotifyTime(System.currentTimeMillis() - 3 * 60 * 60 * 1000L);
        assertFalse(new Over2HoursCondition(null).isAllowed());

        // The daily cap blocks at a count of 2 for today but not at 1; dating the count to an
        // earlier day unblocks it and resets the count to 0.
        params.setNotificationTime(TimeUtils.getTodayDateString());
        params.setNotificationCount(1);
        assertFalse(new OverMaxNumberCondition(null).isAllowed());
        params.setNotificationCount(2);
        assertTrue(new OverMaxNumberCondition(null).isAllowed());
        // a new day starts the count again
        params.setNotificationTime("2000-01-01");
        assertFalse(new OverMaxNumberCondition(null).isAllowed());
        assertEquals(0, params.getNotificationCount());

        // The call gate blocks while AudioManager is in MODE_IN_CALL.
        assertFalse(new PhoningFullScreenCondition(null).isAllowed());
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_IN_CALL);
        assertTrue(new PhoningFullScreenCondition(null).isAllowed());
    }

    @Test
    public void perTypeGatesAndThreshold() {
        // The junk cloud switch "1" passes; "0" blocks once resetCloud drops the cached config.
        assertFalse(new NotifyCacheSource(null, 2).isAllowed());
        cloud.rubbish.barSwitch = "0";
        CloudControlManager.getInstance().setNoticeBarConfig(cloud);
        resetCloud();
        assertTrue(new NotifyCacheSource(null, 2).isAllowed());

        // A junk reminder 1 hour ago blocks by frequency; one 3 days ago does not.
        JunkOverSizeConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis() - 60 * 60 * 1000L);
        assertTrue(new FrequencyCondition(null, 2).isAllowed());
        JunkOverSizeConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis() - 3 * 24 * 60 * 60 * 1000L);
        assertFalse(new FrequencyCondition(null, 2).isAllowed());

        // With one junk reminder shown today, type 1 is blocked and type 6 is not.
        NotifyParamConfigManager.getInstance().setJunkNotificationCount(1);
        assertTrue(new ShowedTypeTodayCondition(null, 1).isAllowed());
        assertFalse(new ShowedTypeTodayCondition(null, 6).isAllowed());

        // Blocking at 100 MB and passing at 101 MB means a size must exceed 100 MB to pass.
        setJunkSize(100 * MB);
        assertTrue(new JunkOverSizeCondition(null).isAllowed());
        setJunkSize(101 * MB);
        assertFalse(new JunkOverSizeCondition(null).isAllowed());
    }

    @Test
    public void theUsersJunkReminderSwitchesStopTheJunkReminders() {
        setJunkSize(500 * MB);
        // Turning off either the general notify switch or the junk switch alone stops the junk
        // reminder, even at 500 MB.
        AppSettings.getInstance().setNotifySwitchOn(false);
        NotificationHelper.cancelPending();
        assertEquals(0, notifications().size());

        AppSettings.getInstance().setNotifySwitchOn(true);
        AppSettings.getInstance().setJunkNotifyEnabled(false);
        NotificationHelper.cancelPending();
        assertEquals(0, notifications().size());
    }

    @Test
    public void storageReminderSeesTheSharedAndTheRemovableVolumes() {
        // sdcardDataSame is a static field, so it is forced to false for this test and restored in
        // finally for the tests after it.
        boolean same = SdcardUtils.sdcardDataSame;
        SdcardUtils.sdcardDataSame = false;
        try {
            // With no stats registered, the check reports no shortage.
            assertFalse(StorageNotifyUtil.checkStorageInsufficient());
            // the shared storage on a volume of its own, 98% used
            File shared = Environment.getExternalStorageDirectory();
            // The arguments are the total, free and available block counts.
            ShadowStatFs.registerStats(shared, 100, 2, 2);
            assertTrue(StorageNotifyUtil.checkStorageInsufficient());
            // Unregistering stops the shared volume's stats from meeting the next check, so only
            // the card can trigger it.
            ShadowStatFs.unregisterStats(shared);

            // the app's folder on a removable card, 98% used
            File card = app.getExternalFilesDir(null);
            // The folder is marked removable and mounted, then given the same block counts.
            ShadowEnvironment.setExternalStorageRemovable(card, true);
            ShadowEnvironment.setExternalStorageState(card, Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(card, 100, 2, 2);
            assertTrue(StorageNotifyUtil.checkStorageInsufficient());
        } finally {
            SdcardUtils.sdcardDataSame = same;
        }
    }

    @Test
    public void withTheServersConfigAHotCpuPostsItsReminder() throws Exception {
        // A thermal folder with one zone of type "cpu" reading 60000 is built in the cache dir,
        // and CoolingStore is pointed at it through the system property.
        File thermal = new File(app.getCacheDir(), "thermal");
        CoolingStoreTest.zone(thermal, "thermal_zone0", "cpu", "60000");
        System.setProperty(CoolingStore.THERMAL_DIR_PROPERTY, thermal.getPath());
        try (AppServerStandIn server = AppServerStandIn.start(app.getString(R.string.server_base_url), null)) {
            // CloudConfigTask is loaded by name and its constructor made accessible by reflection;
            // run() is called directly, so the server's config is fetched before the reminder
            // pass.
            Constructor<?> task = Class.forName("com.ralrobex.spaceplus.main.CloudConfigTask").getDeclaredConstructor();
            task.setAccessible(true);
            ((Runnable) task.newInstance()).run();
            NotificationHelper.cancelPending();
        } finally {
            // Cleared in finally so later tests read the default thermal path.
            System.clearProperty(CoolingStore.THERMAL_DIR_PROPERTY);
        }
        // Id 17 is the reminder expected once the fetched config and the hot zone are in place.
        assertNotNull(notifications().getNotification(17));
    }

    @Test
    public void theUnusedAppsReminderGivesTheAppsFullSize() throws Exception {
        // two apps that the app manager lists at 120 MB and 64 MB, unused for 10 days
        AppManagerTest.installApp("org.unused.big", "Big", 120 * MB, 100, 10);
        AppManagerTest.installApp("org.unused.small", "Small", 64 * MB, 100, 10);
        // The app-management reminder is switched on in the cloud config.
        cloud.appmgt = new CloudControlNoticeBarBean.NoticeBarAppMgtBean();
        cloud.appmgt.barSwitch = "1";
        CloudControlManager.getInstance().setNoticeBarConfig(cloud);

        NotificationHelper.cancelPending();
        // The reminder, id 16, is not there at once, so JunkActivityTest.waitFor polls for it.
        JunkActivityTest.waitFor(() -> notifications().getNotification(16) != null);
        Notification reminder = notifications().getNotification(16);
        assertNotNull(reminder);
        // The ticker must contain the summed size, 120 MB + 64 MB = 184 MB, formatted by
        // AppSizeFormatter.
        assertTrue(reminder.tickerText.toString().contains(AppSizeFormatter.formatSize(184 * MB)));
    }
}
