/*
 * Probes the device for apps the quick bar can hand off to: a camera, a calendar, a file picker
 * and an image gallery. Three checks ask PackageManager which activities resolve a specific intent
 * with MATCH_DEFAULT_ONLY; the calendar check instead looks for any of a fixed set of package
 * names. Each returns false when nothing matches, and the file and gallery checks also return
 * false if the query throws. Results are logged only in debug mode and nothing is cached, so each
 * call queries again.
 */
package com.ralrobex.spaceplus.notify.quick.checks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralsadex.framework.log.NLog;

import java.util.List;

public class AvailabilityChecker {

	private final static String TAG = AvailabilityChecker.class.getSimpleName();

	/**
	 * 检查是否相机存在
	 *
	 * @return
	 */
	public static boolean isCameraAvailable() { // 判断是否有相机存在
		boolean available = false;
		Intent i = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
		PackageManager packageManager = SpaceApplication.getContext().getApplicationContext().getPackageManager(); // 获取包管理器
		List<ResolveInfo> list = packageManager.queryIntentActivities(i, // 通过Intent，找到符合条件的Activity
				PackageManager.MATCH_DEFAULT_ONLY); // 只能匹配启动方式为 default 的Activity
		// A null or empty list means no app can take a still-image capture.
		if ((list != null) && !list.isEmpty()) {
			available = true;
		}
		if (DebugUtils.isDebugMode()) {
			NLog.v(TAG, "相机是否存在:" + available);
		}
		return available;
	}

	/**
	 * 判断是否有日历存在
	 *
	 * @return
	 */
	public static boolean isCalendarAvailable() {
		boolean available = false;
		String[] calendarPackage = new String[]{"com.android.calendar", "com.google.android.calendar", "com.htc.calendar", "com.yulong.android.calendar", "com.lenovo.app.Calendar", "com.lenovo.calendar"};
		// The search stops at the first installed package; a calendar app under any other package
		// name is not found.
		for (String pkg : calendarPackage) {
			if (PackageUtils.isAppInstalled(SpaceApplication.getContext(), pkg)) {
				available = true;
				break;
			}
		}
		if (DebugUtils.isDebugMode()) {
			NLog.v(TAG, "日历是否存在:" + available);
		}
		return available;
	}


	/**
	 * 是否有安装文件夹
	 *
	 * @return
	 */
	public static boolean isFileManagerAvailable() {
		boolean available = false;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setType("file/*");
		PackageManager packageManager = SpaceApplication.getContext().getApplicationContext().getPackageManager();
		if (packageManager != null) {
			try {
				List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
				if ((list != null) && !list.isEmpty()) {
					available = true;
				}
			} catch (Exception e) {
			}
		}
		if (DebugUtils.isDebugMode()) {
			NLog.v(TAG, "文件是否存在:" + available);
		}
		return available;
	}

	/**
	 * 是否有相册存在
	 *
	 * @return
	 */
	public static boolean isGalleryAvailable() {
		boolean available = false;
		// Resolves viewers for the external images collection URI.
		Intent localIntent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		PackageManager packageManager = SpaceApplication.getContext().getApplicationContext().getPackageManager();
		if (packageManager != null) {
			try {
				List<ResolveInfo> list = packageManager.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY);
				if ((list != null) && !list.isEmpty()) {
					available = true;
				}
			} catch (Exception e) {

			}
		}
		if (DebugUtils.isDebugMode()) {
			NLog.v(TAG, "相册是否存在:" + available);
		}
		return available;
	}

}
