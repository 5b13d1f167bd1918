package com.ralrobex.spaceplus.util;

/**
 * The storage permission (DeviceStateUtils) under this name.
 */
public class PermissionUtils {

    public static boolean hasPermission() {
        return DeviceStateUtils.hasPermission();
    }
}
