/*
 * Carries the ordered rows that BaseInfoHolder reads at indexes 0 to 8.
 */
package com.ralrobex.spaceplus.hardware.model;

import java.util.List;

/**
 * 设备基本信息model
 *
 */
public class DeviceInfoGroup extends BaseModel{

	public List<DeviceInfoItem> items;
}
