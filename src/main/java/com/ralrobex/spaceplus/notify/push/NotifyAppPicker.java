/*
 * Builds the list of apps to feature in a push notification. It queries usage records over the
 * configured day threshold and collects their distinct package names. It then loads the matching
 * PackageInfo entries, keeps those that AppNotifyFilter accepts, and hands them to
 * InstalledPackageListHelper.selectPackages. It returns null instead of an empty list when the
 * usage query, the name list or the eligible list is empty. getBoostTip separately formats a count
 * into the boost message.
 */
package com.ralrobex.spaceplus.notify.push;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import app.usage.helper.AppUsedInfoQuery;
import app.usage.helper.InstalledPackageListHelper;
import com.ralrobex.res.ResStrings;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.service.AppUsedInfoRecord;
import com.ralrobex.spaceplus.appmgr.util.AppInfoUtils;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtConfigManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

public class NotifyAppPicker {

	public static final String TAG = BaseNotifyPush.TAG;

	public static boolean debugEnabled = false;

	/**
	 * 返回推送的应用
	 * 根据使用统计过滤选择
	 */
	public static List<InstalledPackageInfo> getRecentPushApps () {
		System.currentTimeMillis();
		List<InstalledPackageInfo> pushInfoList = null;
		// The usage query spans the same day threshold that AppNotifyFilter compares against
		// lastUsedTime.
		List<AppUsedInfoRecord> usedRecantApps = AppUsedInfoQuery.queryRecentUsed(AppMgtConfigManager.getInstance().getDayThreshold());
		ArrayList<String> pkgNames = new ArrayList<String>();
		//最近使用的app
		ArrayList<InstalledPackageInfo> recentPushApps = null;
		if (usedRecantApps == null || usedRecantApps.size() == 0) {
			return null;
		}

		if (usedRecantApps != null) {
			for (AppUsedInfoRecord appUsedInfoRecord : usedRecantApps) {
				if (appUsedInfoRecord.appInfo != null) {
					String pkgname = appUsedInfoRecord.appInfo.getPackageName(); //全局的用这个pkgName
					// Repeated records for one package collapse to a single name. Records without
					// appInfo or with an empty name are skipped.
					if (!TextUtils.isEmpty(pkgname) && !pkgNames.contains(pkgname)) {
						pkgNames.add(pkgname);
					}
				}
			}
		}
		if (pkgNames == null || pkgNames.size() == 0) {
			return  null;
		}
		if (DebugUtils.isDebug()) {
			NLog.d(TAG, "pushV2 pkgNames size = %d", pkgNames.size());
		}
		recentPushApps = new ArrayList<InstalledPackageInfo>();
		// Only packages named in pkgNames are fetched, so apps with no usage record in the window
		// are never considered.
		List<PackageInfo> allPackages  =  InstalledPackageProvider.getInstance().getPackageInfos(pkgNames);
		AppNotifyFilter eligibilityChecker = new AppNotifyFilter();
		if (allPackages != null && allPackages.size() > 0) {
			for (int i =0; i < allPackages.size(); i++)
			{
				PackageInfo packageInfo = allPackages.get(i);
				// The conversion uses the application context and yields the lastUsedTime that the
				// eligibility check reads.
				InstalledPackageInfo installedPackageInfo = AppInfoUtils.toInstalledPackageInfo(SpaceApplication.getAppContext(), packageInfo);
				if (eligibilityChecker.isEligible(packageInfo, installedPackageInfo)) {
					recentPushApps.add(installedPackageInfo);
				}
			}
		}

		if (recentPushApps == null || recentPushApps.size() == 0) {
			return null;
		}
		new InstalledPackageListHelper();
		// The final choice among eligible apps is delegated to selectPackages, and its result is
		// returned as is.
		pushInfoList = InstalledPackageListHelper.selectPackages(recentPushApps);

		return pushInfoList;
	}

	/**
	 * A count of 0 picks the no-data string. Any other count, including a negative one, is
	 * inserted as text into the nc_boost_tip4 template.
	 */
	public static String getBoostTip(int count) {
		if(count == 0){
			return DeviceUtils.formatString(ResourceUtils.getString(ResStrings.nc_boost_tip4_no_data));
		} else {
			return DeviceUtils.formatString(ResourceUtils.getString(ResStrings.nc_boost_tip4), String.valueOf(count));
		}

	}

}
