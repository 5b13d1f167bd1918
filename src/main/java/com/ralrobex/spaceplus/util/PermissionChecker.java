package com.ralrobex.spaceplus.util;

/**
 * The storage permission (DeviceStateUtils) under this name.
 */
public class PermissionChecker {

    public static boolean isPermissionOpen() {
        return DeviceStateUtils.hasPermission();
    }
}
