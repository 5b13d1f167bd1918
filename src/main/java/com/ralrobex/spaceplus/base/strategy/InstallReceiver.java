/*
 * For every broadcast it passes the context and intent to InstallTracker, then tries to start
 * SecularService. Any exception from that start is swallowed, so onReceive still returns normally.
 */
package com.ralrobex.spaceplus.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrobex.spaceplus.base.utils.analytics.InstallTracker;
import com.ralrobex.spaceplus.service.SecularService;

public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new InstallTracker(context, intent);
        try {
        	SecularService.start(0xffffffff);
        } catch (Exception ignore) {}
    }
    
}
