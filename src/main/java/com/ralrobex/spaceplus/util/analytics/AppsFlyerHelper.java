/*
 * Wraps the AppsFlyer SDK. The device's ANDROID_ID is handed to the library when the class loads.
 * The tracking calls run only when ConfigKeys.isTrackingEnabled() returns true, but setDebugLog is
 * not gated.
 */
package com.ralrobex.spaceplus.util.analytics;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.appsflyer.AppsFlyerLib;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

public class AppsFlyerHelper {

    static {
        // Runs once, on first use of the class, so the identifier is set before any start or event
        // call; SpaceApplication's context must already be available.
        String uniqueId = Settings.Secure.getString(SpaceApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        AppsFlyerLib.getInstance().setAndroidIdData(uniqueId);
    }

    /**
     * 初始化AppsFlyer
     */
    public static void startTracking(Context context) {
        if (ConfigKeys.isTrackingEnabled()) {
            // The install referrer is passed to the SDK's c before tracking starts; initTracking
            // starts tracking without this step.
            String intallReferrer = ScreenUtil.getInstallReferrer(context);
            AppsFlyerLib.getInstance().c(intallReferrer);
            AppsFlyerLib.getInstance().startTracking(context, "YOUR_APPSFLYER_DEV_KEY");
        }
    }

    public static void trackEvent(Context context, String eventName) {
        if (ConfigKeys.isTrackingEnabled()) {
            // The event is sent with no values map.
            AppsFlyerLib.getInstance().trackEvent(context, eventName, null);
        }
    }

    /**
     * 初始化
     */
    public static void initTracking(Application context) {
        if (ConfigKeys.isTrackingEnabled()) {
            AppsFlyerLib.getInstance().startTracking(context, "YOUR_APPSFLYER_DEV_KEY");
        }
    }

    /**
     * 输出日志
     */
    public static void setDebugLog(boolean isLog) {
        AppsFlyerLib.getInstance().setDebugLog(isLog);
    }
}
