package app.usage.helper;

import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;
import com.ralrobex.spaceplus.appmgr.service.AppUsedInfoRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage records of the installed apps for the unused-apps reminder.
 */
public class AppUsedInfoQuery {

    /**
     * The usage records of the user apps that were neither used nor installed within the last
     * days; empty without usage access only when every app was used or installed recently.
     */
    public static List<AppUsedInfoRecord> queryRecentUsed(int days) {
        List<AppUsedInfoRecord> records = new ArrayList<AppUsedInfoRecord>();
        for (AppUsedFreqInfo info : new AppUsageManager().getUnusedApps(days)) {
            records.add(new AppUsedInfoRecord(info));
        }
        return records;
    }
}
