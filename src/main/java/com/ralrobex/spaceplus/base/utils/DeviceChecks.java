package com.ralrobex.spaceplus.base.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * What this device supports.
 */
public class DeviceChecks {

    /**
     * Whether the system settings app can show this app's details page (where a refused
     * permission is turned on).
     */
    public static boolean isSettingsRedirectSupported() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setPackage("com.android.settings");
        intent.setData(Uri.fromParts("package", BaseApplication.getContext().getPackageName(), null));
        return intent.resolveActivity(BaseApplication.getContext().getPackageManager()) != null;
    }

    public static boolean isSettingsJumpSupported() {
        return isSettingsRedirectSupported();
    }

    /**
     * Whether the accessibility service can work the system's dialogs (API 18+: views found by
     * id), which the menus that offer it need.
     */
    public static boolean isMenuEnabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isInternalBuild() {
        return isMenuEnabled();
    }
}
