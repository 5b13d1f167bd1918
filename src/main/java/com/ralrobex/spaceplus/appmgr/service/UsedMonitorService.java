package com.ralrobex.spaceplus.appmgr.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;

import java.util.List;

/**
 * Hosts IUsedMoniterService: the last open time and open count of the installed apps, as the
 * system's usage stats record them.
 */
public class UsedMonitorService extends Service {
    private final IUsedMoniterService.Stub binder = new IUsedMoniterService.Stub() {
        @Override
        public void getLastAppOpenTime(List<AppUsedFreqInfo> out) {
            out.addAll(new AppUsageManager().getAllApps());
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
