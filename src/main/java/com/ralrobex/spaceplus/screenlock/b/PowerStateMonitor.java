/*
 * Sends charger connect and disconnect broadcasts and battery updates from one receiver to a
 * shared static list of callbacks. The receiver is registered on the application context at the
 * first register call, with the highest filter priority. It is unregistered when the last callback
 * is removed. Battery intents are turned into a charging flag and a whole percentage before
 * dispatch.
 */
package com.ralrobex.spaceplus.screenlock.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class PowerStateMonitor {
    private static boolean registered = false;
    final static ArrayList<PowerStateCallback> listeners = new ArrayList<PowerStateCallback>();
    private static final BroadcastReceiver powerReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (listeners.isEmpty()) return;

            String action = intent.getAction();
            if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                for (PowerStateCallback listener : listeners) {
                    // Event id 1 means power connected; the next branch sends 2 for disconnected.
                    listener.onPowerStateChanged(1);
                }

            } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
                for (PowerStateCallback listener : listeners) {
                    listener.onPowerStateChanged(2);
                }

            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                // These defaults are reported if the extras cannot be read: not charging, 0
                // percent.
                boolean isCharging = false;
                float batteryPct = 0;
                try {
                    int status = intent.getIntExtra("status", -1);
                    // Any status value other than these two counts as not charging.
                    isCharging = (status == 2 || status == 5);

                    int level = intent.getIntExtra("level", -1);
                    int scale = intent.getIntExtra("scale", -1);
                    // Gives the fraction of full. For example, level 45 and scale 100 give 0.45,
                    // which is reported below as 45.
                    batteryPct = (float)level/ (float)scale;
                } catch (Throwable t) {
                }
                for (PowerStateCallback listener : listeners) {
                    // The cast truncates rather than rounds, so 0.457 becomes 45.
                    listener.onBatteryChanged(isCharging, (int)(100f * batteryPct));
                }

            }
        }
    };

    public static void register(Context context, PowerStateCallback listener) {
        if (!registered) {
            // 注册广播接收器:
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);

            // 为尽量能够最先收到电池事件:
            filter.setPriority(Integer.MAX_VALUE);
            // Using the application context in both register and unregister keeps the same Context
            // for the receiver pair.
            context.getApplicationContext().registerReceiver(powerReceiver, filter);
            registered = true;
        }

        // 注册回调:
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Context context, PowerStateCallback listener) {
        // Removing an unknown callback changes nothing, but an empty list still unregisters the
        // receiver.
        listeners.remove(listener);

        if (listeners.isEmpty() && registered) {
            // 注销广播接收器:
            context.getApplicationContext().unregisterReceiver(powerReceiver);
            // Reset so that the next register adds the receiver again.
            registered = false;
        }
    }
}
