/*
 * Lazily created single holder that starts a MonitorThread named "user-stop-mnt" on the
 * application context. Process, CPU, network and battery monitoring are on, and accelerator
 * monitoring is off.
 */
package com.ralrobex.spaceplus.boost.accessibility;

import android.content.Context;

import com.ralsadex.mig.commonframework.base.BaseApplication;

public class MonitorThreadManager {

	private static MonitorThreadManager INSTANCE = null;

	private Context context = null;
	private Thread thread = null;

	public MonitorThreadManager(){
		context = BaseApplication.getContext();
	}


	public static MonitorThreadManager getInstance(){

		if(INSTANCE == null) {
			INSTANCE = new MonitorThreadManager();
		}
		return INSTANCE;
	}

	/**
	 * Each call creates and starts a new thread and overwrites the stored reference; the
	 * previously started thread is not stopped here.
	 */
	public void startMonitorThread(String className,Class<?> clsHomeCls,MonitorCallback callback) {
		boolean monitorProcess = true;
		boolean monitorCpu = true;
		boolean monitorNetwork = true;
		boolean monitorBattery = true;
		boolean monitorAccelerator = false;
		thread = new MonitorThread(context,className, monitorProcess, monitorCpu, monitorNetwork,
				monitorBattery, monitorAccelerator,clsHomeCls,callback);
		thread.setName("user-stop-mnt");
		thread.start();
	}

}
