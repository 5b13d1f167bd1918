package com.ralsadex.mig.commonframework.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * Build configuration: debug state, channel and version. The same keys are reached under
 * core.ConfigKeys, common.ConfigKeys and util.ConfigKeys, which only extend this class.
 */
public class ConfigKeys {

    /** Distribution channel of this build; the store channel sends updates to the store page. */
    private static final String CHANNEL = "google_play";

    private static final String STORE_CHANNEL = "google_play";

    private static final String PRELOAD_CHANNEL = "preload";

    /** Switches fixed at build time. */
    private static final boolean TEST_MODE = false;

    private static final boolean FEATURE_ENABLED = false;

    private static final boolean ALL_DEVICES_ENABLED = false;

    /**
     * True for a debuggable build of the installed package.
     */
    public static boolean isDebug() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebugMode() {
        return isDebug();
    }

    public static boolean isDebugBuild() {
        return isDebug();
    }

    public static boolean isTestMode() {
        return TEST_MODE;
    }

    public static String getChannel() {
        return CHANNEL;
    }

    public static boolean isStoreBuild() {
        return STORE_CHANNEL.equals(getChannel());
    }

    public static boolean isPreloadBuild() {
        return PRELOAD_CHANNEL.equals(getChannel());
    }

    /** Analytics (AppsFlyer) runs in release builds only. */
    public static boolean isTrackingEnabled() {
        return !isDebug();
    }

    public static boolean isFacebookEnabled() {
        return !isDebug();
    }

    public static boolean isFeatureEnabled() {
        return FEATURE_ENABLED;
    }

    /** Feature enabled for every device, not only for a sample of them. */
    public static boolean isEnabled() {
        return ALL_DEVICES_ENABLED;
    }

    /**
     * The version code of the installed package, or 0 when it cannot be read.
     */
    public static int getConfigVersion() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return 0;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getLastVersion() {
        return getConfigVersion();
    }
}
