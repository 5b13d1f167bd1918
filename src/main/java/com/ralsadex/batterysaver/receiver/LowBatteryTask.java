/*
 * Polls once a minute after the receiver's level-100 timer starts and re-dispatches the receiver's
 * latest reading each time. Once five minutes have elapsed it marks that reading state 4 and stops
 * rescheduling.
 */
package com.ralsadex.batterysaver.receiver;

import com.ralsadex.batterysaver.monitor.BatteryMonitor;

class LowBatteryTask implements Runnable {

    final BatteryChangedReceiver receiver;

    LowBatteryTask(BatteryChangedReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        if (System.currentTimeMillis() - BatteryChangedReceiver.lowBatteryStartMillis <  5 * (1000 * 60)) {
            receiver.handler.postDelayed(this, 60 * 1000);
        } else {
            receiver.batteryInfo.setState(4);
        }

        BatteryMonitor.dispatch(receiver.batteryInfo);
    }
}
