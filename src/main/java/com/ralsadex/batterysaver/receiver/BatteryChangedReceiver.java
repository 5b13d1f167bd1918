/*
 * Turns each battery-changed broadcast into a fresh BatteryInfo, classifies it into the state
 * codes that BatteryMonitor switches on, and passes it straight to dispatch. Two static values
 * persist across broadcasts: the level at which charging started, and the time a charging battery
 * first reported level 100. Reaching 100 also posts a LowBatteryTask on this receiver's handler,
 * which re-dispatches the latest reading until five minutes have passed.
 */
package com.ralsadex.batterysaver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Handler;

import com.ralsadex.batterysaver.core.battery.BatteryInfo;
import com.ralsadex.batterysaver.core.battery.BatteryStatsCalculator;
import com.ralsadex.batterysaver.monitor.BatteryMonitor;

public class BatteryChangedReceiver extends BroadcastReceiver {

    /**
     * Zero means no timer is running; a nonzero value is the wall-clock time a charging or full
     * battery first read level 100. LowBatteryTask measures elapsed time from it.
     */
    static long lowBatteryStartMillis = 0;
    private static int chargeStartLevel = 0;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs this receiver.
     */
    Handler handler = new Handler();
    Runnable checkTask = new LowBatteryTask(this);

    /**
     * Latest reading; LowBatteryTask reads and changes it between broadcasts.
     */
    BatteryInfo batteryInfo;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
            batteryInfo = new BatteryInfo();

            batteryInfo.setVoltage(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
            batteryInfo.setHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    -1));
            batteryInfo.setScale(intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
            batteryInfo.setPlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                    -1));
            batteryInfo.setHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    -1));
            batteryInfo.setTechnology(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
            // The division is on floats, so 315 becomes 31.5.
            batteryInfo.setTemperature((float)(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,
                    -1) / 10f));
            batteryInfo.setCapacity(BatteryStatsCalculator.getBatteryCapacity(context));
            int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int currentStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            batteryInfo.setLevel(currentLevel);
            // Classification also starts or stops the level-100 timer, so lowBatteryStartMillis is
            // copied below only after it has been updated.
            batteryInfo.setState(classifyState(currentLevel, currentStatus));

            // Updating the start level before copying it means the first charging broadcast
            // already carries its own level.
            trackChargeLevel(currentLevel, currentStatus);
            batteryInfo.setChargeStartLevel(chargeStartLevel);
            batteryInfo.setLowBatteryStartMillis(lowBatteryStartMillis);

            // Listeners are called synchronously, before onReceive returns.
            BatteryMonitor.dispatch(batteryInfo);
        } else if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_LOW)) {

        } else if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_OKAY)) {

        }
    }

    // -1: not charging, 0: below 80%, 1: 80-99%, 2: full, 4: full for more than five minutes
    public int classifyState(int currentLevel, int currentStatus) {

        // Runs before the switch, so the first level-100 broadcast starts the timer. That
        // broadcast still yields 2 because its timer was just set; state 4 comes only from a later
        // broadcast or from LowBatteryTask.
        updateLowTimer(currentLevel, currentStatus);

        switch (currentStatus) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
            case BatteryManager.BATTERY_STATUS_FULL:
                // Example: charging at 85 gives 1. At 100 with the timer started six minutes ago,
                // 360000 ms exceeds 300000, giving 4.
                if ((currentLevel >= 0) && (currentLevel < 80)) {
                    return 0;
                } else if ((currentLevel >= 80) && (currentLevel < 100)) {
                    return 1;
                } else if (lowBatteryStartMillis != 0) {
                    if (System.currentTimeMillis() - lowBatteryStartMillis > 5 * (1000 * 60)) {//5min
                        return 4;
                    }
                }
                return 2;
            default:
                return -1;
        }
    }

    private void trackChargeLevel(int level, int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
            case BatteryManager.BATTERY_STATUS_FULL:
                // Zero doubles as "not set", so a charge that begins at level 0 is re-recorded on
                // the next charging broadcast. Example: plugged in at 42, the value stays 42 until
                // the status leaves charging or full.
                if (chargeStartLevel == 0) {
                    chargeStartLevel = level;
                }
                break;
            default:
                chargeStartLevel = 0;
                break;
        }
    }

    private void updateLowTimer(int level, int status) {
        switch (status) {
            // Only these three statuses cancel the timer; any other status, including a missing
            // one, can start it at level 100.
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                stopLowTimer();
                break;
            default:
                // The zero check keeps repeated level-100 broadcasts from restarting the timer.
                if ((level == 100) && (lowBatteryStartMillis == 0)) {
                    startLowTimer();
                }
                break;
        }

    }

    private void stopLowTimer() {
        // Removing pending callbacks ends LowBatteryTask's one-minute rescheduling.
        handler.removeCallbacks(checkTask);
        lowBatteryStartMillis = 0;
    }

    private void startLowTimer() {
        lowBatteryStartMillis = System.currentTimeMillis();
        // Posted without delay, so the task dispatches once at once and then checks every minute.
        handler.post(checkTask);
    }
}
