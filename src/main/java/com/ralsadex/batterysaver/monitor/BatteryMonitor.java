/*
 * Keeps one static list of listeners and one shared receiver for battery-changed broadcasts. The
 * receiver is registered on the application context when the first listener arrives and
 * unregistered once the list empties. Each reading the receiver builds goes into dispatch, which
 * picks one estimate by the reading's state and sends it to every listener. All state is static,
 * so every caller shares the same registration and list.
 */
package com.ralsadex.batterysaver.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralsadex.batterysaver.core.battery.BatteryInfo;
import com.ralsadex.batterysaver.core.battery.BatteryStatsCalculator;
import com.ralsadex.batterysaver.receiver.BatteryChangedReceiver;

import java.util.ArrayList;

public class BatteryMonitor {

    private static final BatteryChangedReceiver receiver = new BatteryChangedReceiver();
    /**
     * Prevents a second registration of the receiver; it is reset only when the last listener
     * leaves.
     */
    private static boolean registered = false;
    private static final ArrayList<BatteryListener> listeners = new ArrayList<BatteryListener>();

    public static void register(Context context, BatteryListener listener) {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            context.getApplicationContext().registerReceiver(receiver, filter);
            registered = true;
        }
        // Duplicates are ignored, so a listener added twice is still notified once per reading.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Context context, BatteryListener listener) {
        listeners.remove(listener);
        // Removing a listener that was never added still reaches this check; the receiver is
        // released only when no listener remains.
        if (listeners.isEmpty() && registered) {
            context.getApplicationContext().unregisterReceiver(receiver);
            registered = false;
        }
    }

    // state: -1 not charging, 0/1/2 charging, 4 full for more than five minutes
    public static void dispatch(BatteryInfo info) {
        int level = info.getLevel();
        int state = info.getState();

        switch (state) {
            case -1:
                int drainLevel = info.getLevel();
                long drain = BatteryStatsCalculator.estimateDrainTime(SpaceApplication.getContext(), info);
                for (BatteryListener listener : listeners) {
                    listener.onDrainUpdate(drainLevel, drain);
                }
                break;
            case 0:
            case 1:
            case 2:
                // Charging states get a time-to-charge measured from the current level.
                long remaining = BatteryStatsCalculator.estimateChargeTime(SpaceApplication.getContext(),
                        info.getCapacity(), info.getLevel(), info.getScale(), info.getPlugged());
                for (BatteryListener listener : listeners) {
                    listener.onRemainingUpdate(level, remaining);
                }
                break;
            case 4:
                // For state 4 the charge estimate starts from the level recorded when charging
                // began, not the current level, and the result is divided by ten before listeners
                // see it.
                long capacity = BatteryStatsCalculator.estimateChargeTime(SpaceApplication.getContext(),
                        info.getCapacity(), info.getChargeStartLevel(), info.getScale(), info.getPlugged()) / 10;
                for (BatteryListener listener : listeners) {
                    listener.onCapacityUpdate(level, capacity);
                }
                break;
            // Any other state notifies nobody.
            default:
                break;
        }
    }
}
