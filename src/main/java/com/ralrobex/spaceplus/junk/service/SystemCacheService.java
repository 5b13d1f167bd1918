/*
 * Preloads the system cache in the background with a caller-chosen strategy. preloadSystemCache
 * stores the strategy in a static field and starts this service with a single action. The service
 * reads that field when it handles the intent on its worker thread. Any Exception or Error from
 * the preload is caught, and it is printed only in debug builds.
 */
package com.ralrobex.spaceplus.junk.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrobex.spaceplus.base.strategy.CacheStrategy;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.system.SystemCacheManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.common.SystemUtility;

public class SystemCacheService extends IntentService {
	private final static String TAG = SystemCacheService.class.getSimpleName();
	/**
	 * Shared between the static starter and the service instance. It is written just before
	 * startService, so a later call replaces the strategy a queued or running preload will use.
	 */
	private static CacheStrategy cacheStrategy = null;
	
	public SystemCacheService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action)) {
				try {
					handleAction(action);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	private void handleAction(String action) {
		// Only this action is handled, and any other non-empty action is ignored. Errors are
		// caught as well as exceptions, so a failing preload does not crash the service.
		if("action_preload_system_cache".equals(action)){
			try {
				SystemCacheManager.getInstance().preload(cacheStrategy);
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(e);
				}
			}catch (Error e) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(e);
				}
			}			
		}
	}
	

	public static  void preloadSystemCache(Context context,CacheStrategy strategy){
		// When the service is already running, nothing is started and the strategy passed here is
		// dropped. The earlier strategy stays in use.
		if (!SystemUtility.isServiceRunning(context, SystemCacheService.class.getName())) {
			cacheStrategy = strategy;
			Intent intent = new Intent(context, SystemCacheService.class);
			intent.setAction("action_preload_system_cache");
			// Limiting the intent to this app's package keeps it an explicit intent. Start
			// failures are swallowed, so the caller never sees them.
			intent.setPackage(context.getPackageName());
			try {
				context.startService(intent);
			} catch (Exception e) {
				// ignore
			}			
		}
	}
	
}
