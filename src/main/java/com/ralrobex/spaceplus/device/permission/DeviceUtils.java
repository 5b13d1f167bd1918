package com.ralrobex.spaceplus.device.permission;

import android.content.Context;

import com.ralrobex.spaceplus.util.DeviceStateUtils;

/**
 * Whether the app holds the storage permission its cleaning needs (see DeviceStateUtils).
 */
public class DeviceUtils {

    public static boolean hasPermission(Context context) {
        return DeviceStateUtils.hasPermission();
    }
}
