/*
 * Static entry points that the quick notification bar uses to open other parts of the app and to
 * read figures from them. Most calls go through ModuleDelegate, naming a module package and an
 * action code, either to start an action with a Bundle of parameters or to fetch a result Bundle.
 * The getters read a single key from the returned Bundle and fall back to zero when the module
 * throws, returns null or lacks the key. createPendingIntent ties notification items back to
 * QuickNotifyService, which dispatches the click.
 */
package com.ralrobex.spaceplus.notify.quick.actions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.notify.quick.QuickNotifyBarActivity;
import com.ralrobex.spaceplus.notify.quick.checks.AppStateChecker;
import com.ralrobex.spaceplus.notify.quick.item.QuickItem;
import com.ralrobex.spaceplus.notify.quick.task.QuickNotifyService;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralsadex.framework.log.NLog;

public class QuickNotifyActions {
	public static void showNotifyBar(int notifyId) {
		try {
			Context mAppContext = SpaceApplication.getContext();
			String pkgName = SpaceApplication.getContext().getPackageName();
			// When the app is running, the request goes to the cleaner module with the notify id,
			// launch flags and an action name; otherwise the app is started through its own
			// launcher intent.
			if (AppStateChecker.isAppRunning(mAppContext, pkgName)) {
				try {
					Bundle params = new Bundle();
					params.putInt("NotiftId", notifyId);
					params.putInt("flags", 268468224);
					params.putString("action", "action_notify_quick_bar");
					ModuleDelegate.getInstance().startAction("com.ralrobex.spaceplus.module.cleaner", 101, params, mAppContext);
				} catch (DelegateException exception) {
					exception.printStackTrace();
				}
			} else {
				PackageManager packageManager = mAppContext.getPackageManager();
				Intent startIntent = packageManager.getLaunchIntentForPackage(pkgName);
				startIntent.setFlags(270532608);
				ActivityLauncher.startActivity(mAppContext, startIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openBoost(Context context) {
		try {
			// These flags are handed to the module along with the action code; no parameter Bundle
			// is sent.
			int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
			ModuleDelegate.getInstance().startAction("com.ralrobex.spaceplus.module.boost", 110, null, context, flags);
		} catch (DelegateException exception) {
			exception.printStackTrace();
		}
	}

	public static void openFeedback(Context context) {
		try {
			Bundle params = new Bundle();
			params.putString("action", "FEEDBACK_TOOLBAR_ACTION");
			params.putString("extra_entry", "5022");
			params.putString("extra_backkey", QuickNotifyBarActivity.class.getName());
			ModuleDelegate.getInstance().startAction("com.ralrobex.spaceplus.module.cleaner", 100, params, context);
		} catch (DelegateException exception) {
			exception.printStackTrace();
		}
	}

	public static PendingIntent createPendingIntent(Context context, QuickItem item) {
		// The item id is both the extra and the request code, so each item gets its own
		// PendingIntent. FLAG_CANCEL_CURRENT drops an older one with the same id, and
		// FLAG_IMMUTABLE stops senders from altering the extras. QuickNotifyService acts only on
		// service_check_type 11.
		Intent intent = new Intent(context, QuickNotifyService.class);
		intent.putExtra("service_check_type", 11);
		intent.putExtra("extra_data", item.getId());
		return PendingIntent.getService(SpaceApplication.getContext(), item.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static int getBoostResult() {
		// Stays 0 when the module throws, returns null or has no result key.
		int resultResult = 0;
		try {
			Bundle result = ModuleDelegate.getInstance().getResult("com.ralrobex.spaceplus.module.boost", 0, null);
			if (result != null && result.containsKey("result")) {
				resultResult = result.getInt("result");
			}
		} catch (DelegateException exception) {
			exception.printStackTrace();
		}
		return resultResult;

	}

	public static int getZeroCount() {
		return 0;
	}

	public static String getAccessibilityServiceName() {
		return MonitorAccessibilityService.class.getName();
	}

	public static long getJunkSize() {
		Bundle bundle = new Bundle();
		// The request carries junkSizeType set to 1; a failure or a missing junkSize key yields
		// 0L.
		bundle.putInt("junkSizeType", 1);
		try {
			Bundle result = ModuleDelegate.getInstance().getResult("com.ralrobex.spaceplus.module.junk", 10000, bundle);
			if (result != null && result.containsKey("junkSize")) {
				return result.getLong("junkSize");
			}
		} catch (DelegateException exception) {
			exception.printStackTrace();
		}
		return 0L;
	}

	public static long getNotificationResult() {
		try {
			Bundle bundle = ModuleDelegate.getInstance().getResult("com.ralrobex.spaceplus.module.notification", 51, null);
			if (bundle != null && bundle.containsKey("result")) {
				return bundle.getLong("result");
			}
		} catch (DelegateException e) {
			// Unlike the other getters, errors here are logged only in debug mode.
			if (DebugUtils.isDebugMode()) {
				NLog.printStackTrace(e);
			}
		}
		return 0;
	}
}
