package com.ralrobex.spaceplus.hardware.model;

/**
 * 运行状态model
 *
 */
public class RunStatusInfo extends BaseModel {

	/**
	 * 状态值，对应传感器类型
	 * 
	 */
	public int status;

	/**
	 * 工作状态 true 正常 ; false 无法工作
	 */
	public boolean enabled;

	public RunStatusInfo(){
		
	}
	
	/**
	 * working is stored as enabled. MoreInfoHolder reads only status.
	 */
	public RunStatusInfo(int status, boolean working) {
		this.status = status;
		this.enabled = working;
	}

}
