/*
 * Runs the charging lock through real broadcasts. The lock is enabled, ScreenLockManager starts
 * ScreenLockService, and battery, power and screen intents then drive the lock view on and off.
 * Before each test, ScreenLockManager's singleton and the static registered flag and listener list
 * of the three monitors are cleared by reflection. This lets the current run register its own
 * receivers. The lock view's root is read reflectively from the ScreenLockView singleton, with
 * null meaning no view is shown. Each broadcast is followed by advancing the main looper, so
 * receivers and posted work run before the assertions.
 */
package com.ralrobex.spaceplus.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.b.PowerStateMonitor;
import com.ralrobex.spaceplus.screenlock.b.ScreenStateMonitor;
import com.ralrobex.spaceplus.screenlock.service.ScreenLockService;
import com.ralrobex.spaceplus.screenlock.ui.ScreenLockSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import com.ralsadex.batterysaver.monitor.BatteryMonitor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * The charging lock as the app starts it: screen off while charging brings the lock view with the
 * battery level, pulling the charger takes it away, and the settings page turns it off.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingLockTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sent through the application, so every receiver the service and monitors registered gets it.
     * The paused main looper is then moved 100 ms ahead so delivery and short posted work finish
     * before the caller checks state.
     */
    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Sent sticky, so a receiver that registers later still gets this state. With scale 100 the
     * level is a percent: 57 of 100 is shown by the lock view as text starting with "57". Plugged
     * is set to AC alongside the charging status.
     */
    private void battery(int level, int status) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        app.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The lock view while it is on the screen, else null. */
    private static View lockView() throws Exception {
        // A null page code is taken to mean the view is not on the screen; only otherwise is the
        // private rootView field read.
        ScreenLockView lock = ScreenLockView.getInstance();
        if (lock.getPageCode() == null) {
            return null;
        }
        Field root = ScreenLockView.class.getDeclaredField("rootView");
        root.setAccessible(true);
        return (View) root.get(lock);
    }

    /** Earlier tests of this run may have started the lock's monitors on their own application. */
    @Before
    public void forgetEarlierRuns() throws Exception {
        // Clearing the static instance drops any manager an earlier test left bound to its own
        // application.
        Field manager = ScreenLockManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Each of the three monitor classes keeps a static registered flag and a static listener
        // list. Resetting both means this test's startup is not seen as already registered.
        for (Class<?> monitor : new Class<?>[]{PowerStateMonitor.class, ScreenStateMonitor.class, BatteryMonitor.class}) {
            Field registered = monitor.getDeclaredField("registered");
            registered.setAccessible(true);
            registered.set(null, false);
            Field listeners = monitor.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
        }
    }

    @Test
    public void lockFollowsScreenAndChargerAndTheSettingsTurnItOff() throws Exception {
        // the lock view animates without end; frames then only run as the clock moves on
        ShadowChoreographer.setPaused(true);
        // The overlay permission and the enabled setting, with entry "6", are in place before the
        // manager starts, which is expected to start ScreenLockService.
        ShadowSettings.setCanDrawOverlays(true);
        ScreenLockSettings.setEnabled(true, "6");

        // Robolectric only records the service start, so the service is then built and given a
        // start command by hand with start id 1.
        ScreenLockManager.getInstance().initIfMainProcess(app.getPackageName());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ScreenLockService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(ScreenLockService.class, started).create().startCommand(0, 1);

        // The battery state goes out first, so level 57 and the charging status are already known
        // when power-connected marks the manager locked.
        battery(57, BatteryManager.BATTERY_STATUS_CHARGING);
        send(Intent.ACTION_POWER_CONNECTED);
        assertTrue(ScreenLockManager.getInstance().isLocked());

        // Screen off while locked puts the view up: its level text must start with "57" and its
        // state text must equal the charging string.
        send(Intent.ACTION_SCREEN_OFF);
        View lock = lockView();
        assertNotNull(lock);
        TextView level = (TextView) lock.findViewById(ScreenLockIds.tv_battery_progress);
        assertTrue(level.getText().toString(), level.getText().toString().startsWith("57"));
        TextView state = (TextView) lock.findViewById(ScreenLockIds.tv_battery_charging_state);
        assertEquals(app.getString(ScreenLockStrings.screenlock_battery_charging_state_charging), state.getText().toString());

        // Unplugging removes the view, seen as a null page code.
        send(Intent.ACTION_POWER_DISCONNECTED);
        assertNull(lockView());

        // plugged in again; the settings page turns the lock off
        send(Intent.ACTION_POWER_CONNECTED);
        // Clicking the settings switch opens a dialog. Pressing its cancel button is what turns
        // the lock off here, giving enable state 0 and a stop of ScreenLockService.
        ActivityController<ScreenLockSettingActivity> settings =
                Robolectric.buildActivity(ScreenLockSettingActivity.class).setup();
        settings.get().findViewById(ScreenLockIds.slide_switch_open_screen_lock).performClick();
        ShadowDialog.getLatestDialog().findViewById(ScreenLockIds.tv_cancel).performClick();
        assertEquals(0, ScreenLockSettings.getEnableState());
        assertEquals(ScreenLockService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // With the lock off, a screen-off while plugged in shows no view.
        send(Intent.ACTION_SCREEN_OFF);
        assertNull(lockView());
    }
}
