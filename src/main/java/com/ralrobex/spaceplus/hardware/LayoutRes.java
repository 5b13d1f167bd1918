/*
 * Copies the device-info page's layout ids from the app's R class; DeviceInfoActivity sets
 * hardware_activity_device_info as its content view.
 */
package com.ralrobex.spaceplus.hardware;

import com.apps.go.clean.boost.master.R;

/**
 * The device-info page's layout resources.
 */
public final class LayoutRes {
    public static final int hardware_activity_device_info = R.layout.hardware_activity_device_info;
    public static final int hardware_item_base_info = R.layout.hardware_item_base_info;
    public static final int hardware_item_more_info = R.layout.hardware_item_more_info;
    public static final int hardware_item_run_status = R.layout.hardware_item_run_status;
}
