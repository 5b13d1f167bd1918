/*
 * Builds beans carrying up to three icon paths from a fresh JunkScanResult for junk and cache
 * pushes, and computes rounded percentages for notification text.
 */
package com.ralrobex.spaceplus.notify.push;

import android.util.Log;

import com.ralrobex.spaceplus.junk.engine.bean.JunkScanResult;
import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralrobex.spaceplus.util.ListBeanUtils;
import com.ralsadex.mig.commonframework.config.ConfigKeys;

import java.util.ArrayList;

/**
 * 缓存的工具类
 */

public class NotifyDataHelper {

	/**
	 * Returns null when the scan result gives no path list.
	 */
	public static AppInfoBean getRubbishPushInfo() {
		AppInfoBean infoBean = null;
		ArrayList<String> imagePaths = new JunkScanResult().getTopThreeCacheIcon();
		if (imagePaths != null) {
			infoBean = ListBeanUtils.toAppInfoBean(imagePaths);
		}
		return infoBean;
	}

	public static AppInfoBean getCachePushInfo() {
		AppInfoBean infoBean = null;
		ArrayList<String> imagePaths = new JunkScanResult().getTopThreeRubbishIcon();
		if (imagePaths != null) {
			infoBean = ListBeanUtils.toAppInfoBean(imagePaths);
		}
		return infoBean;
	}

	/**
	 * Returns n as a rounded integer percentage of all. For example, n=1 and all=3 gives 33.33,
	 * which rounds to 33, and n=2 and all=3 gives 67. A negative n or a non-positive all throws in
	 * debug mode and otherwise logs and returns 0.
	 */
	public static int calcPercent(long n, long all) {
		if (n < 0 || all <= 0) {
			if (ConfigKeys.isDebugMode()) {
				throw new IllegalArgumentException("n:" + n + " all:" + all);
			} else {
				Log.w("CP", "n:" + n + " all:" + all);
			}
			return 0;
		}

		if (0 == n) {
			return 0;
		}
		// n*100 is computed in long before the division in double, so the fractional part survives
		// until Math.round.
		double resultD = ((double) (n * 100)) / all;
		long result = Math.round(resultD);
		return (int) result;
	}
}
