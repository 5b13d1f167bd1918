/*
 * A started service that registers itself with screen, power and battery monitors in onCreate and
 * removes those registrations, along with the lock view, in onDestroy. Screen-off events show the
 * lock view only while ScreenLockManager reports the locked state, and unplugging dismisses it.
 * Battery updates reach the view as a level, a state code and a time: 0 for drain, 1 or 2 for the
 * remaining time depending on whether the battery is full, and 2 for capacity. The static start
 * and stop wrap startService and stopService and swallow their failures.
 */
package com.ralrobex.spaceplus.screenlock.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.screenlock.ScreenLockManager;
import com.ralrobex.spaceplus.screenlock.ScreenLockView;
import com.ralrobex.spaceplus.screenlock.b.PowerStateCallback;
import com.ralrobex.spaceplus.screenlock.b.PowerStateMonitor;
import com.ralrobex.spaceplus.screenlock.b.ScreenStateCallback;
import com.ralrobex.spaceplus.screenlock.b.ScreenStateMonitor;
import com.ralsadex.batterysaver.monitor.BatteryListener;
import com.ralsadex.batterysaver.monitor.BatteryMonitor;
import com.ralsadex.framework.log.NLog;

/**
 * Keeps the charging lock running while it is on: when the screen goes off while charging it
 * shows the lock view, it keeps the view's battery level, state and remaining time up to date,
 * and it takes the view away when the charger is pulled.
 */
public class ScreenLockService extends Service implements ScreenStateCallback, PowerStateCallback, BatteryListener {

    private static final String TAG = ScreenLockService.class.getSimpleName();

    public static void start(Context context) {
        try {
            // startService can throw, for example an IllegalStateException on API 26 and later
            // while the app is in the background; the failure is dropped, and only debug builds
            // log it.
            context.startService(new Intent(context, ScreenLockService.class));
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    public static void stop(Context context) {
        try {
            context.stopService(new Intent(context, ScreenLockService.class));
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering in onCreate happens once for each service instance, whereas onStartCommand
        // runs on every start call and would register the listeners again.
        ScreenStateMonitor.register(this, this);
        PowerStateMonitor.register(this, this);
        BatteryMonitor.register(this, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, and the new
        // instance registers the monitors again through onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Each registration made in onCreate is undone here, and the view is dismissed with code
        // 0, which differs from the unplug code 2.
        ScreenStateMonitor.unregister(this, this);
        PowerStateMonitor.unregister(this, this);
        BatteryMonitor.unregister(this, this);
        ScreenLockView.getInstance().dismiss(0);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        // A screen-off alone does not show the lock; the manager must also report the locked
        // state.
        if (ScreenLockManager.getInstance().isLocked()) {
            if (DebugUtils.isDebug()) {
                NLog.d(TAG, "screen off while charging, show lock");
            }
            ScreenLockView.getInstance().showLockScreen();
        }
    }

    /**
     * eventId 2: the charger was pulled.
     */
    @Override
    public void onPowerStateChanged(int eventId) {
        // All other power events are ignored.
        if (eventId == 2) {
            ScreenLockView.getInstance().dismiss(2);
        }
    }

    /**
     * Charging changes are not used here, because the view learns about the charger being pulled
     * through onPowerStateChanged.
     */
    @Override
    public void onBatteryChanged(boolean isCharging, int batteryPct) {
    }

    @Override
    public void onDrainUpdate(int level, long drain) {
        // Drain figures always go to the view with state 0.
        ScreenLockView.getInstance().updateBatteryState(level, 0, drain);
    }

    @Override
    public void onRemainingUpdate(int level, long remaining) {
        // For example, level 100 gives state 2 and level 99 gives state 1; the remaining time is
        // passed on unchanged.
        ScreenLockView.getInstance().updateBatteryState(level, level >= 100 ? 2 : 1, remaining);
    }

    @Override
    public void onCapacityUpdate(int level, long capacity) {
        // Capacity figures always go to the view with state 2, whatever the level.
        ScreenLockView.getInstance().updateBatteryState(level, 2, capacity);
    }
}
