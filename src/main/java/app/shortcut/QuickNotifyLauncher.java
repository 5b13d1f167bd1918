/*
 * Opens the quick notification bar screen, schedules its status alarm, and reads the number of
 * shown items and a fixed limit of 6.
 */
package app.shortcut;

import android.content.Context;

import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.notify.quick.QuickNotifyBarActivity;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;
import com.ralrobex.spaceplus.notify.quick.task.StatusAlarms;
import com.ralrobex.spaceplus.util.ActivityLauncher;

public class QuickNotifyLauncher {

    public static void launchQuickNotify(Context context, String requestId) {
        ActivityLauncher.start(context, QuickNotifyBarActivity.class, requestId, MainActivity.class.getName());
    }

    public static boolean isQuickNotifyShowing() {
        return QuickNotifyBarActivity.isQuickNotifyEnabled();
    }

    public static void startQuickNotifyTask(Context context) {
        // Only schedules the alarm through StatusAlarms; no screen is opened.
        StatusAlarms.scheduleStatusAlarm(context);
    }


    public static void stopQuickNotify(Context context) {
        // Only asks QuickNotifyManager to refresh its notifications.
        QuickNotifyManager.getInstance().refreshNotifications(context);
    }
    /**
     * 获取快捷通知栏显示的条目数
     */
    public static int getQuickNotifyCount(){

        // Counts the manager's item list as it is at call time.
        return QuickNotifyManager.getInstance().getItems().size();
    }

    //快捷通知数量的上限
    public static int getMaxNotifyCount(){

        // The limit is a constant and does not depend on the manager's items.
        return 6;
    }

}
