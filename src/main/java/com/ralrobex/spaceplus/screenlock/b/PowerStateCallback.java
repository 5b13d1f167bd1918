package com.ralrobex.spaceplus.screenlock.b;

/**
 * Gets charger plug events (1 connected, 2 disconnected) and battery level updates from
 * PowerStateMonitor.
 */
public interface PowerStateCallback {
    void onPowerStateChanged(int eventId);
    void onBatteryChanged(boolean isCharging, int batteryPct);
}
