/*
 * Label and text for one row; an empty value hides a camera row.
 */
package com.ralrobex.spaceplus.hardware.model;

/**
 * 设备基本信息条目
 *
 */
public class DeviceInfoItem {
	
	public String title;
	public String value;

}
