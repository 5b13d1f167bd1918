/*
 * Sends screen-on and screen-off broadcasts from one shared receiver to a static list of
 * callbacks. The receiver is registered on the application context at the first register call and
 * removed when the last callback is unregistered. Duplicate callbacks are ignored, and the
 * registered flag tracks whether the receiver is currently attached.
 */
package com.ralrobex.spaceplus.screenlock.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class ScreenStateMonitor {
    private static boolean registered = false;
    final static ArrayList<ScreenStateCallback> listeners = new ArrayList<ScreenStateCallback>();
    private static final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while no callbacks are listed are dropped.
            if (listeners.isEmpty()) return;

            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                for (ScreenStateCallback listener : listeners) {
                    listener.onScreenOff();
                }

            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                for (ScreenStateCallback listener : listeners) {
                    listener.onScreenOn();
                }
            }
        }
    };

    public static void register(Context context, ScreenStateCallback listener) {
        if (!registered) {
            // 注册广播接收器:
            IntentFilter screenOnOffFilter = new IntentFilter();
            screenOnOffFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenOnOffFilter.addAction(Intent.ACTION_SCREEN_OFF);

            // 为尽量能够最先收到屏幕变化事件:
            screenOnOffFilter.setPriority(Integer.MAX_VALUE);
            // Registered once for all callers; later register calls only add to the list.
            context.getApplicationContext().registerReceiver(screenReceiver, screenOnOffFilter);
            registered = true;
        }

        // 注册回调:
        if (!listeners.contains(listener)) {
            // The contains check keeps a callback from being called twice per event.
            listeners.add(listener);
        }
    }

    public static void unregister(Context context, ScreenStateCallback listener) {
        listeners.remove(listener);

        // The receiver stays attached while any callback remains.
        if (listeners.isEmpty() && registered) {
            // 注销广播接收器:
            context.getApplicationContext().unregisterReceiver(screenReceiver);
            // Reset so that a later register attaches the receiver again.
            registered = false;
        }
    }
}
