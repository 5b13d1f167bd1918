/*
 * Checks whether this app has notification listener access and opens the system settings screen
 * where it is granted. The check reads the enabled-listener list from secure settings and matches
 * entries by package name. The opener can show a delayed guide window titled with the app name
 * through PermissionNoticeHelper, but only after the settings activity has started.
 */
package com.ralrobex.spaceplus.screenlock.c.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.screenlock.ScreenLockStrings;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

public class NotificationAccessHelper {

    /**
     * 判断通知拦截是否开启
     *
     * @param context 上下文
     * @return 是否已经开启
     */
    public static boolean isNotificationAccessEnabled(Context context) {
        // The secure setting holds colon-separated flattened component names.
        String settingsStr = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        String pkgName = context.getPackageName();
        boolean b = false;

        if (!TextUtils.isEmpty(settingsStr) && !TextUtils.isEmpty(pkgName)) {
            for (String pkgNName : settingsStr.split(":")) {
                // Entries that do not parse are skipped. The match is by package only, so any
                // listener component of this app counts.
                ComponentName compname = ComponentName.unflattenFromString(pkgNName);

                if (compname != null && pkgName.equals(compname.getPackageName())) {
                    b = true;
                    break;
                }
            }
        }

        return b;
    }

    /**
     * 继续打开通知拦截设置界面引导用户操作
     *
     * @param context 上下文
     * @param showNotice 是否显示动画提示
     */
    public static void openNotificationAccessSettings(Context context, boolean showNotice) {
        // Left empty when showNotice is false, which stops the guide window below.
        String animtionTips = "";
        if (showNotice) {
            String appName = PackageUtils.getAppName(context, DeviceUtils.getPackageName());
            // Lets the format string get an empty name instead of null.
            if (appName == null) {
                appName = "";
            }
            animtionTips = ResourceUtils.getString(
                    ScreenLockStrings.screenlock_notification_permission_window_anim_title, appName);
        }

        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);

            // 显示动画
            if (animtionTips.length() > 0) {
                // Runs only after startActivity succeeds, with "5025" passed on as the source id
                // for the dismiss report.
                PermissionNoticeHelper.showDelayedNotice(context, animtionTips, "5025");
            }
        } catch (Exception e) {
        	// A failed launch is swallowed; the stack trace is printed only in debug builds.
        	if (DebugUtils.isDebug()) {
            	NLog.printStackTrace(e);
        	}
        }
    }
}
