package device.memory.stats;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;

import java.util.List;

/**
 * Boost figures as the RAM reminders read them.
 */
public class AppUsageStats {

    /**
     * When the phone was last boosted (0 when never).
     */
    public static long getLastUsageTime() {
        return BoostStateHelper.getLastBoostTime();
    }

    /**
     * Installed user apps other than this one that are not in the stopped state, that is, apps
     * that run or may run in the background.
     */
    public static int getRunningAppCount() {
        Context context = SpaceApplication.getContext();
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        int count = 0;
        for (ApplicationInfo app : apps) {
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && (app.flags & ApplicationInfo.FLAG_STOPPED) == 0
                    && !context.getPackageName().equals(app.packageName)) {
                count++;
            }
        }
        return count;
    }
}
