/*
 * Opens the screen lock settings screen or the charging lock screen, each through
 * ActivityLauncher.start with the caller's request id and module name.
 */
package app.shortcut;

import android.content.Context;

import com.ralrobex.spaceplus.screenlock.ui.ChargingLockOpenActivity;
import com.ralrobex.spaceplus.screenlock.ui.ScreenLockSettingActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

public class ScreenLockLauncher {

    public static void launchScreenLockSetting(Context context, String requestId, String startFromModule) {
        ActivityLauncher.start(context, ScreenLockSettingActivity.class,
                requestId, startFromModule);
    }

    public static void launchChargingLock(Context context, String requestId, String startFromModule) {
        ActivityLauncher.start(context, ChargingLockOpenActivity.class,
                requestId, startFromModule);
    }
}
