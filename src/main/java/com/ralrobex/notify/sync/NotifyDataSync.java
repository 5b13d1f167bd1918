package com.ralrobex.notify.sync;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.spaceplus.app.SpaceApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the stored interception settings in line with the installed apps. Runs on a worker
 * thread before the monitor rescans the status bar.
 */
public class NotifyDataSync {

    /**
     * Drops the stored settings of apps that are no longer installed.
     */
    public static void sync() {
        Context ctx = SpaceApplication.getAppContext();
        PackageManager pm = ctx.getPackageManager();
        NotifyDataCenter dataCenter = NotifyDataCenter.getInstance();
        List<Interception> stored = new ArrayList<>(dataCenter.getInterceptions().values());
        for (Interception interception : stored) {
            try {
                pm.getPackageInfo(interception.text, 0);
            } catch (PackageManager.NameNotFoundException e) {
                dataCenter.removeInterception(interception.text);
            }
        }
    }
}
