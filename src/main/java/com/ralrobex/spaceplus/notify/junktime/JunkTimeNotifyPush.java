/*
 * Builds the notification reminding the user that junk has not been cleaned for the configured
 * number of days. createPush chains type-1 conditions, each wrapping the previous one, with
 * JunkTimeOverThresoldCon outermost. After a successful send, it marks today and the type as
 * shown. buildNotificationModel and buildModelStatic build identical models, preferring cloud text
 * and falling back to the local nc_junk_tip4 string. A change to one must be made to the other as
 * well.
 */
package com.ralrobex.spaceplus.notify.junktime;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ralrobex.res.ResColors;
import com.ralrobex.res.ResStrings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.condition2.FrequencyCondition;
import com.ralrobex.spaceplus.notify.condition2.NotifyCacheSource;
import com.ralrobex.spaceplus.notify.condition2.ShowedTodayCondition;
import com.ralrobex.spaceplus.notify.condition2.ShowedTypeTodayCondition;
import com.ralrobex.spaceplus.notify.condition.source.NotifySourceFactory;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.push.NotifyTextHelper;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public class JunkTimeNotifyPush extends BaseNotifyPush {

	/** 长期未清理垃圾 */
	public static JunkTimeNotifyPush createPush(final NotifyContext context) {
		// Type 1 is passed to every condition here and to getPromptTexts, so the shown records,
		// frequency and texts all belong to this notification.
		BaseCondition baseCondition = NotifySourceFactory.create(1);
		NotifyCacheSource cacheSource = new NotifyCacheSource(baseCondition, 1);
		final ShowedTypeTodayCondition typeCond = new ShowedTypeTodayCondition(cacheSource, 1);
		final ShowedTodayCondition todayCond = new ShowedTodayCondition(typeCond, 1);
		FrequencyCondition frequencyCond = new FrequencyCondition(todayCond, 1);
		// 判断距上次清理是否已超过间隔天数
		JunkTimeOverThresoldCon longTimeOverThresoldCon = new JunkTimeOverThresoldCon(frequencyCond);

		return new JunkTimeNotifyPush(context, longTimeOverThresoldCon) {
			@Override
			public void onNotifySuccess(NotificationModel notificationModel) {
				// The base success handling runs first; only then are the shown-today and
				// type-shown records written.
				super.onNotifySuccess(notificationModel);
				// 记录今日已显示
				todayCond.markShown();
				typeCond.markTypeShown();
			}
		};

	}

	JunkTimeNotifyPush(NotifyContext context, NotifyContext termin) {
		super(context, termin);
	}

	/**
	 * 构建长期未清理垃圾的通知
	 */
	@Override
	public NotificationModel buildNotificationModel() {
		NotificationModel model = new NotificationModel();
		// The day count shown is the configured interval from JunkTimeConfig, not the measured
		// time since the last clean.
		int days = JunkTimeConfig.getInstance().getIntervalDays();
		String strDay = String.valueOf(days);
		String[] sourceTitles = NotifyTextHelper.getPromptTexts(1);
		String strFormatAfter = "";
		if (sourceTitles != null) { // 捕捉format异常
			try {
				// Cloud texts are two parts joined with ", " and given the day count as a string,
				// e.g. "3".
				String strFormat = sourceTitles[0] + ", " + sourceTitles[1];
				strFormatAfter = StringFormatUtils.format(strFormat, strDay);
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					e.printStackTrace();
					NLog.e(TAG, "format  异常");
				}
				// A null result here, like an empty one, sends control to the local text.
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
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "get data from local");
			}
			// The local text is formatted with the same day count as the cloud text.
			String titleFormat = ResourceUtils.getString(ResStrings.nc_junk_tip4, strDay);
			SpannableString spanString = DeviceUtils.highlight(titleFormat, ResColors.nc_text_red_color);
			if (spanString != null) {
				model.mTitle = spanString;
			} else {
				model.mTitle = titleFormat;
			}

		}

		model.mTickerTitle = model.mTitle;
		model.mRightButtonText = ResourceUtils.getString(ResStrings.nc_junk_clean_clean_now);
		// Notify id 11 is also used as the pending-intent request code.
		model.mNotifyId = 11;
		model.mPendingIntentRequestCode = model.mNotifyId;
		// The report message is fixed Chinese text holding the day count, with report type "3" and
		// the day count as the report value.
		model.mReportMsg = StringFormatUtils.format("您已经%s天没有清理垃圾了", strDay);
		model.mReportType = "3";
		model.mReportValue = strDay;
		return model;

	}

	/**
	 * 构建长期未清理垃圾的通知
	 */
	public static NotificationModel buildModelStatic() {
		// Repeats the buildNotificationModel steps in a static method, so a model can be built
		// without a push instance.
		NotificationModel model = new NotificationModel();
		int days = JunkTimeConfig.getInstance().getIntervalDays();
		String strDay = String.valueOf(days);
		String[] sourceTitles = NotifyTextHelper.getPromptTexts(1);
		String strFormatAfter = "";
		if (sourceTitles != null) { // 捕捉format异常
			try {
				String strFormat = sourceTitles[0] + ", " + sourceTitles[1];
				strFormatAfter = StringFormatUtils.format(strFormat, strDay);
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					e.printStackTrace();
					NLog.e(TAG, "format  异常");
				}
				strFormatAfter = null;
			}
		}

		if (!TextUtils.isEmpty(strFormatAfter)) {
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "get data from cloud title = %s", strFormatAfter);
			}
			// 文案颜色处理 云控可选择高亮的文字
			SpannableString spanString = DeviceUtils.highlight(strFormatAfter, ResColors.nc_text_red_color);
			if (spanString != null) {
				model.mTitle = spanString;
			} else {
				model.mTitle = strFormatAfter;
			}
		} else {
			// 获取本地提示文案
			if (DebugUtils.isDebug()) {
				NLog.e(TAG, "get data from local");
			}
			String titleFormat = ResourceUtils.getString(ResStrings.nc_junk_tip4, strDay);
			SpannableString spanString = DeviceUtils.highlight(titleFormat, ResColors.nc_text_red_color);
			if (spanString != null) {
				model.mTitle = spanString;
			} else {
				model.mTitle = titleFormat;
			}

		}

		model.mTickerTitle = model.mTitle;
		model.mRightButtonText = ResourceUtils.getString(ResStrings.nc_junk_clean_clean_now);
		model.mNotifyId = 11;
		model.mPendingIntentRequestCode = model.mNotifyId;
		model.mReportMsg = StringFormatUtils.format("您已经%s天没有清理垃圾了", strDay);
		model.mReportType = "3";
		model.mReportValue = strDay;
		return model;

	}
}
