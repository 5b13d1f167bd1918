/*
 * Builds the notification about apps running a long time and the chain of conditions that gates
 * it. create links the cloud source, the cache, the two shown-today checks and the frequency check
 * under type code 4, with RamLongTimePush last. The anonymous subclass marks both shown-today
 * conditions once the notification succeeds. buildNotificationModel puts the running-app count in
 * the title but reports the configured not-used-speed-up days.
 */
package com.ralrobex.spaceplus.notify.ram.longtime;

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
import com.ralrobex.spaceplus.notify.push.NotifyAppPicker;
import com.ralrobex.spaceplus.notify.push.NotifyTextHelper;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import device.memory.stats.AppUsageStats;

/**
 * 运行时间过长
 */
public class RamLongTimeNotification extends BaseNotifyPush {

    public static RamLongTimeNotification create(NotifyContext next) {
        BaseCondition cloudSource = NotifySourceFactory.create(4);
        NotifyCacheSource notifyCacheSource = new NotifyCacheSource(cloudSource, 4);
        final ShowedTypeTodayCondition showedTypeToday = new ShowedTypeTodayCondition(notifyCacheSource, 4);
        final ShowedTodayCondition showedToday = new ShowedTodayCondition(showedTypeToday, 4);
        FrequencyCondition frequencyCondition = new FrequencyCondition(showedToday, 4);
        RamLongTimePush ramLongTimePush = new RamLongTimePush(frequencyCondition);
        // The returned object is an anonymous subclass, so the onNotifySuccess marking comes only
        // through create; the package-private constructor alone does not add it.
        return new RamLongTimeNotification(next, ramLongTimePush) {
            @Override
            public void onNotifySuccess(NotificationModel model) {
                super.onNotifySuccess(model);
                showedToday.markShown();
                showedTypeToday.markTypeShown();
            }
        };
    }

    RamLongTimeNotification(NotifyContext next, NotifyContext suppressChecker) {
        super(next, suppressChecker);
    }

    @Override
    public NotificationModel buildNotificationModel() {

        NotificationModel result = new NotificationModel();
        String[] prompt = NotifyTextHelper.getPromptTexts(5);
        String desc = "";
        // The count is read once, so the prompt text and the zero check below use the same value.
        int speedNum = AppUsageStats.getRunningAppCount();
        if (DebugUtils.isDebug()) {
            NLog.e(TAG, "runningAppCount = %d", speedNum);
        }
        if (prompt != null) {
            try {
                // Formats the first two prompt texts, joined by a comma, with the count as a
                // string; an array shorter than two throws here and sets desc to null.
                desc = StringFormatUtils.format(prompt[0] + ", " + prompt[1], String.valueOf(speedNum));
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    e.printStackTrace();
                    NLog.e(TAG, "format  异常");
                }
                desc = null;
            }
        }

        // A zero count forces the local tip even when the cloud text formatted; e.g. 0 running
        // apps always gives NotifyAppPicker.getBoostTip(0).
        if (TextUtils.isEmpty(desc) || speedNum == 0) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "get data from local");
            }
            //取默认数据
            desc = NotifyAppPicker.getBoostTip(speedNum);
            // Null from applyColor leaves the uncoloured string as the title.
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

        result.mRightButtonText = ResourceUtils.getString(ResStrings.nc_boost_btn_quickly);
        result.mTickerTitle = result.mTitle;
        // Notify id 15 also serves as the pending intent request code.
        result.mNotifyId = 15;
        result.mPendingIntentRequestCode = result.mNotifyId;
        // The report fields carry the configured day count, not the running-app count; e.g. with
        // the default 3 the report value is "3" and the type is "6".
        String sdays = String.valueOf(RamLongTimeConfig.getInstance().getNotUsedSpeedDay());
        result.mReportMsg = StringFormatUtils.format("用户%s天没有进行手机加速的操作", sdays);
        result.mReportType = "6";
        result.mReportValue = sdays;
        return result;
    }

}
