package com.ralrobex.notify.util;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.notify.setting.InterceptionDao;
import com.ralrobex.spaceplus.app.SpaceApplication;

/**
 * Builds the settings row of one launchable app.
 */
public class InterceptionFactory {

    /**
     * text is the package name and title the app label. enabled is the stored setting; an app
     * without one is enabled and pending when it is on the default list. Null when the entry has
     * no activity.
     */
    public static Interception createInterception(ResolveInfo info, InterceptionDao dao) {
        if (info == null || info.activityInfo == null) {
            return null;
        }
        PackageManager pm = SpaceApplication.getAppContext().getPackageManager();
        String pkg = info.activityInfo.packageName;

        Interception interception = new Interception(pkg);
        CharSequence label = info.loadLabel(pm);
        interception.title = label != null ? label.toString() : pkg;

        Interception stored = NotifyDataCenter.getInstance().getInterceptions().get(pkg);
        if (stored != null) {
            interception.enabled = stored.enabled;
        } else if (!dao.isPackageAbsent(pkg)) {
            interception.enabled = true;
            interception.pending = true;
        }
        return interception;
    }
}
