package com.ralsadex.batterysaver.core.battery;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

/**
 * Battery capacity and the time estimates shown while charging and discharging.
 */
public class BatteryStatsCalculator {

    /** Assumed charging currents (mA) by charger, when the system gives no estimate. */
    static final int CURRENT_AC_MA = 1500;
    static final int CURRENT_USB_MA = 500;
    static final int CURRENT_WIRELESS_MA = 800;

    /** Assumed average drain (mA) when the system reports no current. */
    static final int AVERAGE_DRAIN_MA = 250;

    /** Capacity (mAh) used when the system does not tell it. */
    static final int DEFAULT_CAPACITY_MAH = 3000;

    /**
     * The design capacity in mAh, from the system power profile; DEFAULT_CAPACITY_MAH when it
     * cannot be read.
     */
    public static int getBatteryCapacity(Context context) {
        try {
            Class<?> profileClass = Class.forName("com.android.internal.os.PowerProfile");
            Object profile = profileClass.getConstructor(Context.class).newInstance(context);
            double capacity = (Double) profileClass.getMethod("getBatteryCapacity").invoke(profile);
            if (capacity > 0) {
                return (int) capacity;
            }
        } catch (Throwable ignore) {
        }
        return DEFAULT_CAPACITY_MAH;
    }

    /**
     * Milliseconds until the battery is empty at the current drain (the measured current where
     * the system reports it, else AVERAGE_DRAIN_MA).
     */
    public static long estimateDrainTime(Context context, BatteryInfo info) {
        if (info.getScale() <= 0 || info.getLevel() < 0) {
            return 0;
        }
        int capacity = info.getCapacity() > 0 ? info.getCapacity() : DEFAULT_CAPACITY_MAH;
        double remainingMah = capacity * (double) info.getLevel() / info.getScale();
        int drainMa = AVERAGE_DRAIN_MA;
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager != null) {
            // microamperes, negative while discharging
            int currentUa = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            if (currentUa < 0 && currentUa != Integer.MIN_VALUE) {
                drainMa = Math.max(1, -currentUa / 1000);
            }
        }
        return (long) (remainingMah / drainMa * 3600000L);
    }

    /**
     * Milliseconds until the battery is full: the system's own estimate where it gives one,
     * else the missing charge (capacity mAh, from level of scale) at the charger's usual current.
     */
    public static long estimateChargeTime(Context context, int capacity, int level, int scale, int plugged) {
        if (Build.VERSION.SDK_INT >= 28) {
            BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            if (manager != null) {
                long remaining = manager.computeChargeTimeRemaining();
                if (remaining > 0) {
                    return remaining;
                }
            }
        }
        if (scale <= 0 || level < 0 || level >= scale) {
            return 0;
        }
        int mah = capacity > 0 ? capacity : DEFAULT_CAPACITY_MAH;
        int currentMa;
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            currentMa = CURRENT_AC_MA;
        } else if (plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
            currentMa = CURRENT_WIRELESS_MA;
        } else {
            currentMa = CURRENT_USB_MA;
        }
        double missingMah = mah * (double) (scale - level) / scale;
        return (long) (missingMah / currentMa * 3600000L);
    }
}
