/*
 * Starts the boost screen with a percent extra and adds the boost shortcut. Both launch methods
 * put the percent in as a string extra and go through ActivityLauncher with MainActivity's name.
 * createBoostShortcut checks two conditions before creating the shortcut. It reports a
 * ShortCutEvent whose type shows whether creation succeeded.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;

import com.ralrobex.spaceplus.base.utils.analytics.bean.ShortCutEvent;
import com.ralrobex.spaceplus.boost.BoostActivity;
import com.ralrobex.spaceplus.boost.accessibility.BoostShortcutHelper;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

public class BoostShortcut {

    public static void launchBoost(Context context, String entrance, String startFromModule) {
        Intent intent = new Intent(context, BoostActivity.class);
        // Without a given percent, the fixed value 10 is sent as the string "10".
        int mBoostedTime = 10;
        intent.putExtra("mem_pre", String.valueOf(mBoostedTime));
        String className = BoostActivity.class.getName();
        ActivityLauncher.startWithIntent(context, intent, className, entrance, startFromModule,
                MainActivity.class.getName());
    }

    public static void launchBoostWithPercent(Context context, String entrance, String startFromModule, int boostedPercent) {
        Intent intent = new Intent(context, BoostActivity.class);
        // The extra is a string, so a percent of 35 is sent as "35".
        intent.putExtra("mem_pre", String.valueOf(boostedPercent));
        String className = BoostActivity.class.getName();
        ActivityLauncher.startWithIntent(context, intent, className, entrance, startFromModule,
                MainActivity.class.getName());
    }

    public static String getActionName() {
        return "action_one_key_boost";
    }

    public static void createBoostShortcut() {
        // Returns without reporting when the helper's added flag is set or a shortcut is found for
        // the package name.
        if (BoostShortcutHelper.getInstance().isShortcutAdded()
                || BoostShortcutHelper.hasShortcut(BoostShortcutHelper.packageName)) {
            return;
        }
        ShortCutEvent event = new ShortCutEvent();
        event.setName("boost_icon");
        event.setPkgname(BoostShortcutHelper.packageName);
        try {
            BoostShortcutHelper.getInstance().createShortcut();
            BoostShortcutHelper.getInstance().setShortcutAdded(true);
            // Type "1" is set only after createShortcut and setShortcutAdded both return. Any
            // exception from those calls leaves type "2". The event is reported in either case.
            event.setType("1");
            BoostShortcutHelper.onShortcutCreated();
        } catch (Exception e) {
            event.setType("2");
        }
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(event);
    }
}
