/*
 * Refreshes the lock view's time and date text views whenever a registered broadcast arrives; the
 * intent's action and content are not read.
 */
package com.ralrobex.spaceplus.screenlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrobex.spaceplus.screenlock.utils.ScreenLockTextUtils;

class ScreenLockReceiver extends BroadcastReceiver {
    final ScreenLockView controller;

    ScreenLockReceiver(ScreenLockView controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver's context is passed along, and the three text views come from the
        // controller.
        ScreenLockTextUtils.updateTime(context, controller.tvTime1, controller.tvTime2, controller.tvDate);
    }
}
