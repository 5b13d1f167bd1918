/*
 * Callback for call state changes (idle, ringing, off-hook), dispatched by PhoneStateMonitor.
 */
package com.ralrobex.spaceplus.screenlock.b;

public interface PhoneStateListenerCallback {
    void onCallIdle();
    void onCallRinging();
    void onCallOffhook();
}
