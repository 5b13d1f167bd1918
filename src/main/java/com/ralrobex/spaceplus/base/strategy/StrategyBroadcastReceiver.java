/*
 * Receives a broadcast, whatever its action, and checks Wi-Fi. When NetworkUtil reports Wi-Fi
 * connected, it cancels pending notifications, asks StrategyExecutor to schedule the app-cache,
 * junk-by-dir, junk-by-package and system-cache strategies, then drains the executor's queue. The
 * state from WifiManager is only logged and does not affect what gets scheduled. Exceptions thrown
 * along this path are printed and swallowed.
 */
package com.ralrobex.spaceplus.base.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.NotificationHelper;
import com.ralsadex.framework.log.NLog;
import space.lib.network.util.NetworkUtil;

public class StrategyBroadcastReceiver extends BroadcastReceiver
{
	private static String tag = StrategyBroadcastReceiver.class.getSimpleName();
	/**
	 * Written on every onReceive and used only in the debug log.
	 */
	private String action = null;
	@Override
	public void onReceive(Context context, Intent intent)
	{
		/*从网络更新数据*/
		if(intent == null)
		{
			return;
		}
		action = intent.getAction();
		if(DebugUtils.isDebug())
		{
			NLog.d(tag, "StrategyBroadcastReceiver onReceive mAction = %s", action);
		}
		try
		{
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				if(wifiManager != null)
				{
					int wifiState = wifiManager.getWifiState();
					if(DebugUtils.isDebug())
					{
						NLog.d(tag, "StrategyBroadcastReceiver wifiState onReceive wifiState = %d", wifiState);
					}
					if(NetworkUtil.isWifiConnected(SpaceApplication.getContext()))
					{
						if(DebugUtils.isDebug())
						{
							NLog.i(tag, "wifi connected, launch ram insufficient check");
						}
						// Pending notifications are cancelled before the strategies are scheduled;
						// the executor skips any that is already running.
						NotificationHelper.cancelPending();
						StrategyExecutor.getInstance().execute(StrategyFlag.AppCache);
						StrategyExecutor.getInstance().execute(StrategyFlag.JunkByDir);
						StrategyExecutor.getInstance().execute(StrategyFlag.JunkByPkg);
						StrategyExecutor.getInstance().execute(StrategyFlag.SysCache);
						// Drains the executor's queue, which holds the update-database strategy
						// offered when the executor was built. After the first drain it stays
						// empty unless init2 runs again.
						StrategyExecutor.getInstance().runQueued();
					}
					// The branches below only log the Wi-Fi state.
					if (wifiState == WifiManager.WIFI_STATE_ENABLED)
					{
						if(DebugUtils.isDebug())
						{
							NLog.i(tag, "wifi ENABLED");
						}
					}
					else if (wifiState != WifiManager.WIFI_STATE_DISABLED)
					{
						if (wifiState == WifiManager.WIFI_STATE_DISABLED)
						{
							if(DebugUtils.isDebug())
							{
								NLog.i(tag, "wifi DISABLED");
							}
						}
						else if (wifiState == WifiManager.WIFI_STATE_ENABLING)
						{
							if(DebugUtils.isDebug())
							{
								NLog.i(tag, "wifi ENABLING");
							}
						}
						else if (wifiState == WifiManager.WIFI_STATE_DISABLING)
						{
							if(DebugUtils.isDebug())
							{
								NLog.i(tag, "wifi DISABLING");
							}
						}
					}
				}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
