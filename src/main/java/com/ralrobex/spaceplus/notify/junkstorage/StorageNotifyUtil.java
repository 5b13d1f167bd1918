/*
 * Measures storage volumes and either sends or only detects a low-storage notification.
 * getStorageLevel maps total and free bytes to level 1, 2 or 3 using the two StorageConfig
 * thresholds. isStorageInsufficient checks system, internal and removable storage in that order,
 * and sends through NotificationSender for the first volume that qualifies.
 * checkStorageInsufficient checks the same volumes through isLevelReached without sending. Volume
 * type 1, which is system storage when data and sdcard differ, never qualifies.
 */
package com.ralrobex.spaceplus.notify.junkstorage;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ralrobex.res.ResColors;
import com.ralrobex.res.ResStrings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.junk.engine.util.SdcardUtils;
import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralrobex.spaceplus.notify.NotificationHelper;
import com.ralrobex.spaceplus.notify.NotificationSender;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.push.NotifyDataHelper;
import com.ralrobex.spaceplus.notify.push.NotifyTextHelper;
import com.ralrobex.spaceplus.util.ListBeanUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

public class StorageNotifyUtil {
	public static final String TAG = NotificationHelper.TAG;

	/**
	 * Calculate the percent which the space used of the corresponding sdcard
	 *
	 * @param totalSize
	 * @param freeSize
	 * @return percent of sd space, -1 if it cannot be calculated
	 */
	private static int calcUsedPercent(long totalSize, long freeSize) {
		// If calcPercent throws IllegalArgumentException, the result stays -1, and getStorageLevel
		// then treats the volume as level 3.
		int percent = -1;
		try {
			percent = NotifyDataHelper.calcPercent(totalSize - freeSize, totalSize);
		} catch (IllegalArgumentException e) {
		} // 无法计算时返回 -1

		return percent;
	}

	/**
	 * With the default thresholds, 96% used meets 100-5=95 and gives 1. 85% misses 95 but meets
	 * 100-20=80 and gives 2. 70% gives 3. A non-positive total or a negative free size also gives
	 * 3.
	 */
	public static int getStorageLevel(long total, long free) {
		int result = 3;
		if (total > 0 && free >= 0) {
			int usedSpacePercent = calcUsedPercent(total, free);
			if (-1 != usedSpacePercent){
				// 可用空间过低 临界值
				int percentThreshold2 = 100 - StorageConfig.getInstance().getFreeSpacePercentTwo();
				if (DebugUtils.isDebug()) {
					NLog.d(TAG, "usedSpacePercent = %d, percentThreshold2 = %d", usedSpacePercent, percentThreshold2);
				}

				if (usedSpacePercent >= percentThreshold2) {// 可用空间已低于过低临界值
					result = 1;
				} else {
					// 空间率过高 临界值
					int percentThreshold = 100 - StorageConfig.getInstance().getFreeSpacePercent();// 计算可用的阈值
					if (DebugUtils.isDebug()) {
						NLog.d(TAG, "percentThreshold = %d", percentThreshold);
					}

					if (usedSpacePercent >= percentThreshold) {
						result = 2;
					}
				}
			}
		}
		return result;
	}


	/**
	 * 判断存储空间是否不足
	 * <p/>
	 * 如果不足发通知并返回true
	 */
	public static boolean isStorageInsufficient() {
		// Returns true as soon as one volume is low and its notification is sent. A low volume
		// whose send fails lets the check go on to the next volume.
		boolean result = true;
		AppInfoBean systemSi = ListBeanUtils.getSystemStorage();
		boolean sameSdcard = SdcardUtils.sdcardDataSame;
		if (DebugUtils.isDebug()) {
			NLog.d(TAG, "checkStorageWhetherInsufficient systemSi = %s, s_bSdcardDataSame = %b",
					systemSi, sameSdcard);
		}

		if (systemSi != null) {
			// When SdcardUtils.sdcardDataSame is set, system storage is type 3 and can notify.
			// Otherwise it is type 1, for which isInsufficientForLevel never sends.
			int type = 1;
			if (sameSdcard) {
				type = 3;
			}


			if (isInsufficientForLevel(systemSi.totalSize, systemSi.freeSize, type)) {
				return result;
			}
		}

		// The internal card is checked as its own volume, type 2, only when it is not the same
		// storage as system data.
		if (!sameSdcard) {
			AppInfoBean internalSdSi = NotifyDataHelper.getCachePushInfo();
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "checkStorageWhetherInsufficient internalSdSi = %s", internalSdSi);
			}

			if (internalSdSi != null) {
				if (isInsufficientForLevel(internalSdSi.totalSize, internalSdSi.freeSize, 2)) {
					return result;
				}
			}
		}

		// Removable storage is checked in every case, as type 4.
		AppInfoBean removeableSdSi = NotifyDataHelper.getRubbishPushInfo();
		if (DebugUtils.isDebug()) {
			NLog.d(TAG, "checkStorageWhetherInsufficient removeableSdSi = %s", removeableSdSi);
		}

		if (removeableSdSi != null) {
			if (isInsufficientForLevel(removeableSdSi.totalSize, removeableSdSi.freeSize, 4)) {
				return result;
			}
		}

		result = false;
		return result;
	}

	private static boolean isInsufficientForLevel(long totalSize, long freeSize, int sdType) {
		boolean result = false;
		int notifyLevel = getStorageLevel(totalSize, freeSize);

		if (notifyLevel == 3) {//用率不过高，则返回
			return result;
		}

		if (sdType == 1) {
			// 该类型不用发通知
			return result;
		}

		// The free percent is raised to at least 1, so a full volume is reported as 99% used
		// rather than 100%.
		int freePercent = NotifyDataHelper.calcPercent(freeSize, totalSize);
		if (freePercent <= 0) {
			freePercent = 1;
		}

		// The result is whether the sender reports success, not just whether the level was
		// reached.
		result = NotificationSender.getInstance().sendWithReport(buildStorageModel(notifyLevel, freePercent));

		return result;
	}

	/**
	 * 当存储空间不足建立通知模型
	 */
	public static NotificationModel buildStorageModel(int notifyLevel, long freePercent) {

		NotificationModel model = new NotificationModel();
		// Push type 3 picks the storage texts from NotifyTextHelper for the given level.
		int pushType = 3;

		String[] sourceTitles = null;
		sourceTitles = NotifyTextHelper.getRubbishPromptTexts(pushType, notifyLevel);
		String strFormatAfter = "";
		if (sourceTitles != null) { // 捕捉format异常
			try {
				// Cloud texts are joined with ", " and given the free percent, e.g. "7%". The
				// local texts below are given the used percent instead, 100 minus free, e.g.
				// "93%".
				String strFormat = sourceTitles[0] + ", " + sourceTitles[1];
				strFormatAfter = StringFormatUtils.format(strFormat, (freePercent + "%"));
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					e.printStackTrace();
					NLog.e(TAG, "format  异常");
				}
				// A null result here, like an empty one, sends control to the local texts.
				strFormatAfter = null;
			}
		}
		if (!TextUtils.isEmpty(strFormatAfter)) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "get data from cloud title = %s", strFormatAfter);
			}
			// 文案颜色处理 云控可选择高亮的文字
			SpannableString spanString = DeviceUtils.highlight(strFormatAfter, ResColors.nc_text_red_color);
			// If highlighting yields no span, the plain string becomes the title.
			if (spanString != null) {
				model.mTitle = spanString;
			} else {
				model.mTitle = strFormatAfter;
			}
		} else {
			// 获取本地提示文案
			String formatedContent = "";
			// Level 1 uses tip1; every other level uses tip2.
			if (notifyLevel == 1) {
				formatedContent = ResourceUtils.getString(ResStrings.nc_junk_tip1, (100 - freePercent) + "%");
			} else {
				formatedContent = ResourceUtils.getString(ResStrings.nc_junk_tip2, (100 - freePercent) + "%");
			}

			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "get data from local title = %s", formatedContent);
			}
			// 文案颜色处理 云控可选择高亮的文字
			SpannableString spanString = DeviceUtils.highlight(formatedContent, ResColors.nc_text_red_color);
			if (spanString != null) {
				model.mTitle = spanString;
			} else {
				model.mTitle = formatedContent;
			}
		}


		model.mTickerTitle = model.mTitle;
		model.mRightButtonText = ResourceUtils.getString(ResStrings.nc_junk_clean_clean_now);
		model.mNotifyId = 13;
		model.mPendingIntentRequestCode = model.mNotifyId;

		// report
		if (notifyLevel == 1) {
			model.mReportMsg = StringFormatUtils.format("存储空间占用已达%s", (100 - freePercent) + "%");// 占用率
			model.mReportType = "7";
		} else if (notifyLevel == 2) {
			model.mReportMsg = StringFormatUtils.format("存储空间占用已达%s", (100 - freePercent) + "%");// 占用率
			model.mReportType = "1";
		} else {
			model.mReportMsg = "invalid";
			model.mReportType = "-1";
		}
		// The report value is the used percent as text, e.g. free 7 gives "93".
		model.mReportValue = 100 - freePercent + "";// 占用率

		return model;

	}

	/**
	 * 判断存储空间是否达到不足的级别，不发送通知
	 */
	public static boolean checkStorageInsufficient() {
		// Uses the same volume order and types as isStorageInsufficient, but only tests levels
		// through isLevelReached and sends nothing.
		boolean result = true;
		AppInfoBean systemSi = ListBeanUtils.getSystemStorage();
		boolean sameSdcard = SdcardUtils.sdcardDataSame;


		if (systemSi != null) {
			int type = 1;
			if (sameSdcard) {
				type = 3;
			}
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "systemSi type = %s, systemSi = %s",
						type, systemSi);
			}
			if (isLevelReached(systemSi.totalSize, systemSi.freeSize, type)) {
				return result;
			}
		}

		if (!sameSdcard) {
			AppInfoBean internalSdSi = NotifyDataHelper.getCachePushInfo();
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "internalSdSi internalSdSi = %s", internalSdSi);
			}

			if (internalSdSi != null) {
				if (isLevelReached(internalSdSi.totalSize, internalSdSi.freeSize, 2)) {
					return result;
				}
			}
		}

		AppInfoBean removeableSdSi = NotifyDataHelper.getRubbishPushInfo();
		if (DebugUtils.isDebug()) {
			NLog.d(TAG, " removeableSdSi = %s", removeableSdSi);
		}

		if (removeableSdSi != null) {
			if (isLevelReached(removeableSdSi.totalSize, removeableSdSi.freeSize, 4)) {
				return result;
			}
		}

		result = false;
		return result;
	}

	public static boolean isLevelReached(long total, long free, int type) {
		boolean result = false;

		// The type is checked before the level, so type 1 returns false without reading any
		// thresholds.
		if (type == 1) {
			// 该类型不用发通知
			return result;
		}
		int level = getStorageLevel(total, free);
		if (level == 3) {//用率不过高，则返回
			return result;
		}
		result = true;
		return result;
	}
}
