/*
 * Opens the app manager screen and forwards list, size, receiver and listener calls to
 * AppManager.getInstance(). openAppMgr picks the starting tab from a flag and hands the intent to
 * ActivityLauncher. openAppMgrDefault uses fixed ids instead. The other methods hold no state of
 * their own; each reads or changes that one manager instance.
 */
package app.shortcut;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrobex.spaceplus.appmgr.AppMgrActivity;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

public class AppMgrLauncher {

    public static void openAppMgr(Context context, String requestId, String startFromModule, boolean needSwitchToAppUpdate) {
        String className = AppMgrActivity.class.getName();
        Intent intent = new Intent(context, AppMgrActivity.class);
        // Tab index 1 is selected when the app update view is wanted; every other call selects
        // index 2.
        if (needSwitchToAppUpdate) {
            intent.putExtra("selected_tab_index", 1);
        } else {
            intent.putExtra("selected_tab_index", 2);
        }
        // The target's class name is passed separately from the intent, with MainActivity's name
        // as the last argument.
        ActivityLauncher.startWithIntent(context, intent, className, requestId, startFromModule,
                MainActivity.class.getName());
    }

    public static void openAppMgrDefault(Context context) {
        // Starts the app manager with the fixed ids "5018" and "5" and puts no tab extra, unlike
        // openAppMgr.
        ActivityLauncher.startWithResult(context, AppMgrActivity.class, "5018", "5",
                MainActivity.class.getName());
    }

    public static void cleanupAppMgr() {
        AppManager.getInstance().cleanup();
    }

    public static BroadcastReceiver createReceiver(final Activity activity){
        // Both receivers are built by the shared manager for the given activity.
        return AppManager.getInstance().createReceiver(activity);
    }
    public static BroadcastReceiver createAppReceiver(final Activity activity){
        return AppManager.getInstance().createAppReceiver(activity);
    }

    public static int getAppCount() {
        return AppManager.getInstance().getAppCount();
    }
    public static long getAppSize() {
        return AppManager.getInstance().getAppSize();
    }
    public static void refreshAppList() {
        // Always refreshes with the flag set to false.
        AppManager.getInstance().refreshAppList(false);
    }

    /**
     * Pair each add with a remove of the same listener object; both calls go to the same shared
     * manager.
     */
    public static void addAppListener(AppManagerListener listener) {
        AppManager.getInstance().addListener(listener);
    }

    public static void removeAppListener(AppManagerListener listener) {
        AppManager.getInstance().removeListener(listener);
    }

}
