/*
 * Decides whether an installed app qualifies for a push notification. It must be a user app that
 * is not protected. Its last use must also be at least the configured day threshold ago.
 */
package com.ralrobex.spaceplus.notify.push;

import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.util.AppInfoUtils;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;

public class AppNotifyFilter {

	 public boolean isEligible(PackageInfo packageInfo, InstalledPackageInfo installedPackageInfo) {
		boolean flag = false;
		if (AppInfoUtils.isUserApp(packageInfo.applicationInfo) && !AppInfoUtils
				.isProtectedApp(packageInfo.applicationInfo)) {
			long useTimeDuration = System.currentTimeMillis() - installedPackageInfo.lastUsedTime;
			// Converts days to milliseconds. A threshold of 3 gives 3 × 86,400,000 = 259,200,000
			// ms, and the 24L keeps the product in long arithmetic.
			long thresholdTime = AppMgtConfigManager.getInstance().getDayThreshold() * 24L * 60 * 60 * 1000;
			if (useTimeDuration >= thresholdTime) {
				flag = true;
			}
		}

		return flag;
	}
}
