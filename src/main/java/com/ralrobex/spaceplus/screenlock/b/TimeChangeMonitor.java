/*
 * Sends alarm, time, time-zone and per-minute tick broadcasts to a shared static list of listeners
 * through one receiver. The timeChangeActions list builds the intent filter and is checked again
 * on receipt. The receiver is attached at the first register call and detached when the last
 * listener is removed.
 */
package com.ralrobex.spaceplus.screenlock.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class TimeChangeMonitor {

    static final ArrayList<String> timeChangeActions = new ArrayList<String>();
    static {
        // Given as a literal string rather than an Intent constant.
        timeChangeActions.add("android.intent.action.ALARM_CHANGED");
        timeChangeActions.add(Intent.ACTION_TIME_CHANGED);
        // ACTION_TIME_TICK arrives every minute, so listeners are called at least that often while
        // registered.
        timeChangeActions.add(Intent.ACTION_TIME_TICK);
        timeChangeActions.add(Intent.ACTION_TIMEZONE_CHANGED);
    }

    private static boolean registered = false;
    final static ArrayList<TimeChangeListener> listeners = new ArrayList<TimeChangeListener>();

    private static final BroadcastReceiver timeChangeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (listeners.isEmpty()) return;

            String action = intent.getAction();
            // Checked against the same list used to build the filter; other actions are ignored.
            if (timeChangeActions.contains(action)) {
                for (TimeChangeListener listener : listeners) {
                    // Listeners get no detail about which of the actions fired.
                    listener.onTimeChanged();
                }
            }
        }
    };

    public static void register(Context context, TimeChangeListener listener) {
        if (!registered) {
            // 注册广播接收器:
            IntentFilter filter = new IntentFilter();
            for (String action : timeChangeActions) {
                filter.addAction(action);
            }
            // 为尽量能够最先收到时间变化广播事件:
            filter.setPriority(Integer.MAX_VALUE);
            // Registered once on the application context with the highest filter priority.
            context.getApplicationContext().registerReceiver(timeChangeReceiver, filter);
            registered = true;
        }

        // 注册回调:
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Context context, TimeChangeListener listener) {
        // Removing an unknown listener leaves the list as it was.
        listeners.remove(listener);

        if (listeners.isEmpty() && registered) {
            // 注销广播接收器:
            context.getApplicationContext().unregisterReceiver(timeChangeReceiver);
            // Reset so that a later register attaches the receiver again.
            registered = false;
        }
    }
}
