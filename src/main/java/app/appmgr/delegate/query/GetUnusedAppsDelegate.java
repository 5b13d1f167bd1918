/*
 * Returns the apps that AppUsageManager.getUnusedApps reports as not opened within a given number
 * of days, in a Bundle under key result.
 */
package app.appmgr.delegate.query;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateException;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询一定时间段内没有打开的应用
 */

public class GetUnusedAppsDelegate implements BundleDelegate {
    @Override
    public Bundle execute(Bundle parameter, Object... args) throws DelegateException {
        Bundle ret = null;
        // Returns null when unusedDay is missing or the manager returns null. A non-int value
        // under the key reads as 0. The list is copied because putParcelableArrayList requires an
        // ArrayList.
        if (parameter != null && parameter.containsKey("unusedDay")) {
            int unusedDay = parameter.getInt("unusedDay");
            AppUsageManager manager = new AppUsageManager();
            List usageInfo = manager.getUnusedApps(unusedDay);

            if (usageInfo != null) {
                ArrayList listInfo = new ArrayList(usageInfo);
                ret = new Bundle();
                ret.putParcelableArrayList("result", listInfo);
            }
        }
        return ret;
    }
}
