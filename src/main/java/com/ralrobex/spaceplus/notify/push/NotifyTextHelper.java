/*
 * Chooses and validates cloud-configured notification text. The text getters and format methods
 * first check DeviceUtils.isLanguageMatched and return null on a mismatch, so the caller uses
 * local text. Cloud strings are colon-separated segments: parseCloudMsg splits and checks them,
 * and the format methods join two segments with ", " and fill placeholders. getPromptType draws a
 * random 0 or 1, and getPromptTypeByText maps it to a type. Type 0 or 1 means a valid cloud tip,
 * and type 2 or 3 means local text. formatAppMgtTip and formatCpuTip then consume that type.
 */
package com.ralrobex.spaceplus.notify.push;

import android.text.TextUtils;

import app.usage.helper.NotifyTipFormatter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeConfig;
import com.ralrobex.spaceplus.notify.screenlock.ScreenLockNotifyConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;

import java.util.Random;

/**
 * 文案获取方法
 */

public class NotifyTextHelper {

	public static final String TAG = BaseNotifyPush.TAG;

	/**
	 * type picks the source. Types 1 to 3 read junk tips one to three, 4 reads the ram tipOne, 5
	 * reads the ram tipThree, and 7 reads the screen lock tipOne. Any other type, or a null bean,
	 * leaves the empty string, which parseCloudMsg turns into null.
	 */
	public static String[] getPromptTexts(int type) {

		String[] result = null;
		if (!DeviceUtils.isLanguageMatched()) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "语言不匹配，取本地文案");
			}
			return result;
		}
		String promptCloud = "";
		if (type == 1
				|| type == 2
				|| type == 3) {

			CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = JunkTimeConfig.getInstance().getRubbishBean();
			if (rubbishBean != null) {
				if (type == 1) {
					promptCloud = rubbishBean.tipOne;
				} else if (type == 2) {
					promptCloud = rubbishBean.tipTwo;
				} else if (type == 3) {
					promptCloud = rubbishBean.tipThree;
				}

			}
		} else if (type == 4
				|| type == 5) {
			CloudControlNoticeBarBean.NoticeBarRamBean ramBean = RamLongTimeConfig.getInstance().getRamBean();
			if (ramBean != null) {
				if (type == 4) {
					promptCloud = ramBean.tipOne;
				} else if (type == 5) {
					promptCloud = ramBean.tipThree;
				}
			}
		} else if (type == 7) {
			CloudControlNoticeBarBean.NoticeBarScreenLockBean screenLockBean = ScreenLockNotifyConfig.getInstance().getScreenLockBean();
			if (screenLockBean != null) {
				promptCloud = screenLockBean.tipOne;
			}
		}

		result = parseCloudMsg(promptCloud);
		return result;
	}

	/**
	 * Only type 3 reads cloud text: subType 1 takes tipFour and subType 2 takes tipThree. Every
	 * other combination parses the empty string and returns null.
	 */
	public static String[] getRubbishPromptTexts(int type, int subType) {

		String[] result = null;
		if (!DeviceUtils.isLanguageMatched()) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "语言不匹配，取本地文案");
			}
			return result;
		}
		String promptCloud = "";
		if (type == 3) {

			CloudControlNoticeBarBean.NoticeBarRubbishBean rubbishBean = JunkTimeConfig.getInstance().getRubbishBean();
			if (rubbishBean != null) {
				if (subType == 1) {
					promptCloud = rubbishBean.tipFour;
				} else if (subType == 2) {
					promptCloud = rubbishBean.tipThree;
				}
			}
		}

		result = parseCloudMsg(promptCloud);
		return result;
	}

	/**
	 * A message is valid when it is non-empty, passes the special-character parity check, and
	 * splits into exactly two non-empty colon parts. "a:b" passes, but "a:b:c" fails here even
	 * though parseCloudMsg accepts three parts.
	 */
	public static boolean isValidNotifyMsg(String msg) {
		boolean valid = false;
		if (!TextUtils.isEmpty(msg)) {
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "isNotifyMsgValid msg = %s", msg);
			}
			if (DeviceUtils.hasOddSpecialChars(msg)) {
				if (DebugUtils.isDebug()) {
					NLog.e(TAG, "特殊符号为奇数个,不合法");
				}
			} else {
				// split drops trailing empty strings, so "a:" gives one part and fails on length.
				// ":a" gives ["", "a"] and fails on emptiness.
				String[] splits = msg.split(":");
				if (splits != null && splits.length == 2
						&& !TextUtils.isEmpty(splits[0])
						&& !TextUtils.isEmpty(splits[1])) {
					valid = true;
				} else if (DebugUtils.isDebug()) {
					NLog.e(TAG, "云端文案配置不合法,没有:号或者:号不为2个");
				}
			}

		}
		return valid;
	}

	/**
	 * Returns two or three non-empty parts, or null. For example, "a:b:c" gives three parts, while
	 * "a::b" gives [a, "", b] and is rejected for its empty middle part.
	 */
	public static String[] parseCloudMsg(String cloudMsg) {
		if (DebugUtils.isDebug()) {
			NLog.e(TAG, "parseCloudMsg = %s", cloudMsg);
		}
		if (TextUtils.isEmpty(cloudMsg) || DeviceUtils.hasOddSpecialChars(cloudMsg)) {
			return null;
		}

		String[] result = cloudMsg.split(":");
		if (result == null || (result != null && (result.length != 2 && result.length != 3))
				|| (result.length == 2 && (TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])))
				|| (result.length == 3 && (TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1]) || TextUtils.isEmpty(result[2])))) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "云端文案配置不合法,没有:号或者:号不为2个");
			}
			result = null;
		}
		return result;
	}

	/**
	 * Types 2 and 3 stand for local text and return null. Type 0 fills tipOne with count,
	 * rubbishSize and ramString, and type 1 fills tipTwo with count and ramString. Any formatting
	 * exception is caught and the result stays null.
	 */
	public static String formatAppMgtTip(int type, CloudControlNoticeBarBean.NoticeBarAppMgtBean appMgtBean, int count, String rubbishSize, String ramString) {

		String result = null;

		if (!DeviceUtils.isLanguageMatched()) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "语言不匹配，取本地文案");
			}
			return result;
		} else if (type == 2
				|| type == 3) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "type为本地,取本地文案");
			}
			return result;
		}

		String tipCloud = null;
		String[] cloudTexts = null;
		if (type == 0) {
			tipCloud = appMgtBean.tipOne;
			cloudTexts  = NotifyTextHelper.parseCloudMsg(tipCloud);
		} else if (type == 1) {
			tipCloud = appMgtBean.tipTwo;
			cloudTexts  = NotifyTextHelper.parseCloudMsg(tipCloud);
		}

		// Three-part tips that parseCloudMsg accepts are rejected here, which matches the two-part
		// rule isValidNotifyMsg applied when the type was chosen.
		if (cloudTexts == null || (cloudTexts != null && cloudTexts.length != 2)) {
			return result;
		}

		if (type == 0) {
			try {
				// Both segments become one sentence joined by ", " before the placeholders are
				// filled.
				String text = cloudTexts[0] + ", " + cloudTexts[1];
				result = StringFormatUtils.format(text, count, rubbishSize, ramString);
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					e.printStackTrace();
					NLog.e(TAG, "format tipone 异常");
				}
			}
		} else if (type == 1) {
			try {
				String text = cloudTexts[0] + ", " + cloudTexts[1];
				result = StringFormatUtils.format(text, count, ramString);
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					e.printStackTrace();
					NLog.e(TAG, "format tipTwo 异常");
				}
			}
		}
		return result;
	}

	/**
	 * Follows the same type rules as formatAppMgtTip but reads tipOneNew and tipTwo. Type 0 fills
	 * in the formatted temperature. Type 1 returns the joined text unformatted, so any placeholder
	 * in tipTwo stays literal.
	 */
	public static String formatCpuTip(int type, CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean, int temp) {
		String result = null;
		if (!DeviceUtils.isLanguageMatched()) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "语言不匹配，取本地文案");
			}
			return result;
		} else if (type == 2 ||
				type == 3) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "type为本地,取本地文案");
			}
			return result;
		}

		String tipCloud = null;
		String[] cloudTexts = null;
		if (type == 0) {
			tipCloud = cpuBean.tipOneNew;
			cloudTexts = NotifyTextHelper.parseCloudMsg(tipCloud);
		} else if (type == 1) {
			tipCloud = cpuBean.tipTwo;
			cloudTexts = NotifyTextHelper.parseCloudMsg(tipCloud);
		}

		if (cloudTexts == null || (cloudTexts != null && cloudTexts.length != 2)) {
			return result;
		}

		if (type == 0) {
			try {
				String text = cloudTexts[0] + ", " + cloudTexts[1];
				result = StringFormatUtils.format(text, NotifyTipFormatter.formatTemperature(temp));
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					e.printStackTrace();
					NLog.e(TAG, "format tipone 异常");
				}
			}
		} else if (type == 1) {
			result = cloudTexts[0] + ", " + cloudTexts[1];
		}
		return result;
	}

	/**
	 * When both tips are present, randomInt alone decides which one is checked, and an invalid
	 * choice is not replaced by the other tip. When only one tip is present, that tip is checked
	 * whatever randomInt is. If nothing qualifies, randomInt 0 gives local type 2 and any other
	 * value gives 3. For example, a valid tip1, a tip2 of "x" and randomInt 1 give type 3.
	 */
	public static int getPromptTypeByText(String cloudTextOne, String cloudTextTwo, int randomInt) {
		// -1: no valid cloud text was found
		int type = -1;
		if (DebugUtils.isDebug()) {
			NLog.d(TAG, "getPromptTypeByText randomInt = %s,tip1 = %s, tip2 = %s", randomInt, cloudTextOne, cloudTextTwo);
		}

		if (!TextUtils.isEmpty(cloudTextOne) && !TextUtils.isEmpty(cloudTextTwo)) {
			if (randomInt == 0) {
				boolean isValid = isValidNotifyMsg(cloudTextOne);//必须满足格式要求
				if (isValid) {
					type = 0;
				}
			} else {
				boolean isValid = isValidNotifyMsg(cloudTextTwo);//必须满足格式要求
				if (isValid) {
					type = 1;
				}
			}

		} else if (!TextUtils.isEmpty(cloudTextOne)) {

			boolean isValid = isValidNotifyMsg(cloudTextOne);
			if (isValid) {
				type = 0;
			}
		} else if (!TextUtils.isEmpty(cloudTextTwo)) {
			boolean isValid = isValidNotifyMsg(cloudTextTwo);
			if (isValid) {
				type = 1;
			}
		}

		if (type == -1) {
			if (randomInt == 0) {
				type = 2;
			} else {
				type = 3;
			}
		}

		return type;
	}



	public static int getPromptType(Object notifyCloudBean) {
		int suffixType;
		// nextInt(100) % 2 yields 0 or 1, each half the time, since 0 to 99 holds fifty even and
		// fifty odd values.
		int randomInt = new Random().nextInt(100) % 2;

		if (notifyCloudBean != null && notifyCloudBean instanceof CloudControlNoticeBarBean.NoticeBarAppMgtBean) { //appmgt
			CloudControlNoticeBarBean.NoticeBarAppMgtBean appMgtBean = (CloudControlNoticeBarBean.NoticeBarAppMgtBean) notifyCloudBean;
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "getPromptType appMgtBean");
			}
			suffixType = NotifyTextHelper.getPromptTypeByText(appMgtBean.tipOne, appMgtBean.tipTwo, randomInt);

		} else if (notifyCloudBean != null && notifyCloudBean instanceof CloudControlNoticeBarBean.NoticeBarCPUBean) { //cpu
			CloudControlNoticeBarBean.NoticeBarCPUBean cpuBean = (CloudControlNoticeBarBean.NoticeBarCPUBean) notifyCloudBean;
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "getPromptType cpuBean");
			}
			suffixType = NotifyTextHelper.getPromptTypeByText(cpuBean.tipOneNew, cpuBean.tipTwo, randomInt);

		} else {
			// A null bean or an unrecognised bean type goes straight to local type 2 or 3.
			if (randomInt == 0) {
				suffixType = 2;
			} else {
				suffixType = 3;
			}
		}

		return suffixType;

	}
}
