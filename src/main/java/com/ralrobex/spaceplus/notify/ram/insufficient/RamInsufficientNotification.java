/*
 * Builds the low-free-memory notification and the chain of conditions that gates it. In create,
 * each condition is passed into the constructor of the one after it: the cloud source, the cache,
 * the two shown-today checks, the frequency check, and last RamInsufficientPush. That chain goes
 * to the base class as the suppress checker. When the notification succeeds, the anonymous
 * subclass marks both shown-today conditions. buildNotificationModel fills the title, button, ids
 * and report fields from the current used-memory percent.
 */
package com.ralrobex.spaceplus.notify.ram.insufficient;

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

import device.memory.stats.MemoryUsageStats;

/**
 * 内存不足
 */
public class RamInsufficientNotification extends BaseNotifyPush {

    public static BaseNotifyPush create(NotifyContext next) {
        // All five links take the same type code 5; the long-running notification builds the same
        // chain with 4.
        BaseCondition cloudSource = NotifySourceFactory.create(5);
        NotifyCacheSource notifyCacheSource = new NotifyCacheSource(cloudSource, 5);
        final ShowedTypeTodayCondition showedTypeToday = new ShowedTypeTodayCondition(notifyCacheSource, 5);
        final ShowedTodayCondition showedToday = new ShowedTodayCondition(showedTypeToday, 5);
        FrequencyCondition frequencyCondition = new FrequencyCondition(showedToday, 5);
        RamInsufficientPush ramUnsufficientPush = new RamInsufficientPush(frequencyCondition);
        return new RamInsufficientNotification(next, ramUnsufficientPush) {
            @Override
            public void onNotifySuccess(NotificationModel model) {
                super.onNotifySuccess(model);

                if (DebugUtils.isDebug()) {
                    NLog.e(TAG, "RamUnsufficientPushV2 onNotifySuccess");
                }

                // These act on the same instances wired into the chain above, after
                // super.onNotifySuccess has run.
                showedToday.markShown();
                showedTypeToday.markTypeShown();
            }
        };
    }

    protected RamInsufficientNotification(NotifyContext next, NotifyContext suppressChecker) {
        super(next, suppressChecker);
    }


    @Override
    public NotificationModel buildNotificationModel() {

        int usedMemoryPercent = MemoryUsageStats.getUsedMemoryPercent();
        NotificationModel result = new NotificationModel();
        String[] prompt = NotifyTextHelper.getPromptTexts(4);
        String desc = "";
        if (prompt != null) {
            try {
                // Joins the first two prompt texts with a comma and fills them with the percent;
                // e.g. used 85 gives "85%". A prompt array with fewer than two entries throws
                // inside the try and ends in the local fallback.
                desc = StringFormatUtils.format(prompt[0] + ", " + prompt[1], usedMemoryPercent + "%");
            } catch (Exception e) {
                desc = null;
                if (DebugUtils.isDebug()) {
                    e.printStackTrace();
                    NLog.e(TAG, "format  异常");
                }
            }
        }

        // Null from a failed format and an empty result both take the local string resource.
        if (TextUtils.isEmpty(desc)) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "get data from local");
            }
            desc = ResourceUtils.getString(ResStrings.nc_boost_tip1, usedMemoryPercent + "%");
            // When applyColor returns null, the plain string becomes the title instead.
            SpannableString spanStr = DeviceUtils.applyColor(desc, ResColors.nc_text_red_color);
            if (spanStr != null) {
                result.mTitle = spanStr;
            } else {
                result.mTitle = desc;
            }
        } else {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "get data from cloud title = %s", desc);
            }
            SpannableString spanStr = DeviceUtils.applyColor(desc, ResColors.nc_text_red_color);
            if (spanStr != null) {
                result.mTitle = spanStr;
            } else {
                result.mTitle = desc;
            }
        }
        result.mRightButtonText = ResourceUtils.getString(ResStrings.nc_boost_acceleration);
        // The ticker repeats the title, and the pending intent request code reuses notify id 14.
        result.mTickerTitle = result.mTitle;
        result.mNotifyId = 14;
        result.mPendingIntentRequestCode = result.mNotifyId;
        result.mReportMsg = StringFormatUtils.format("手机内存占用高达%s",usedMemoryPercent + "%");
        result.mReportType = "4";
        // The report value is the bare number without the percent sign, e.g. "85".
        result.mReportValue = String.valueOf(usedMemoryPercent);
        return result;
    }



}
