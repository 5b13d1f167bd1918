/*
 * Forwards call-state changes from one TelephonyManager listener to a shared static list of
 * callbacks. The first register call attaches the listener and sets the registered flag; later
 * calls only add callbacks and skip duplicates. unregister removes a callback and detaches the
 * system listener once the list is empty, so each register should be paired with an unregister for
 * the same callback.
 */
package com.ralrobex.spaceplus.screenlock.b;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;

public class PhoneStateMonitor {

    /**
     * Keeps the system listener from being attached twice.
     */
    private static boolean registered = false;
    final static ArrayList<PhoneStateListenerCallback> listeners = new ArrayList<PhoneStateListenerCallback>();

    private static final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // incomingNumber is ignored, and states other than the three handled ones are dropped.
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    for (PhoneStateListenerCallback listener : listeners) {
                        listener.onCallIdle();
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    for (PhoneStateListenerCallback listener : listeners) {
                        listener.onCallRinging();
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    for (PhoneStateListenerCallback listener : listeners) {
                        listener.onCallOffhook();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public static void register(Context context, PhoneStateListenerCallback listener) {
        // The context only supplies the telephony service; the one listener is shared by all
        // callers.
        if (!registered) {
            // 获取电话服务:
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // 注册电话状态监听:
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            registered = true;
        }

        // 注册回调:
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Context context, PhoneStateListenerCallback listener) {
        // Removing a callback that was never added leaves the list as it was; the listener is
        // still detached if the list is already empty.
        listeners.remove(listener);

        if (listeners.isEmpty() && registered) {
            // 获取电话服务:
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

            // 注销电话状态监听:
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            // Reset so that a later register attaches the listener again.
            registered = false;
        }
    }

}
