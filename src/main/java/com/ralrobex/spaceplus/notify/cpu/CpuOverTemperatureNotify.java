/*
 * Builds and fires the CPU over-temperature notification. create assembles a chain in which each
 * condition wraps the previous one: a factory source, a cache, shown-type-today, shown-today,
 * frequency, and last the temperature threshold condition, which becomes the push's handler. The
 * anonymous subclass marks the shown and shown-type conditions once a notify succeeds.
 * buildNotificationModel prefers a cloud-formatted tip and falls back to local string resources.
 * It then fills the ids and report fields from the prompt type and the current temperature.
 */
package com.ralrobex.spaceplus.notify.cpu;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ralrobex.res.ResColors;
import com.ralrobex.res.ResStrings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.condition2.FrequencyCondition;
import com.ralrobex.spaceplus.notify.condition2.NotifyCacheSource;
import com.ralrobex.spaceplus.notify.condition2.ShowedTodayCondition;
import com.ralrobex.spaceplus.notify.condition2.ShowedTypeTodayCondition;
import com.ralrobex.spaceplus.notify.condition.source.NotifySourceFactory;
import com.ralrobex.spaceplus.notify.push.NotifyTextHelper;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import helper.device.info.NotifyTipFormatter;

public class CpuOverTemperatureNotify extends BaseNotifyPush {

    protected CpuOverTemperatureNotify(NotifyContext mSource, NotifyContext mHandler) {
        super(mSource, mHandler);
    }

    public static CpuOverTemperatureNotify create(NotifyContext cxt) {
        // The same type value goes to the source factory and to every condition built below.
        int type = 7;
        BaseCondition source = NotifySourceFactory.create(type);
        NotifyCacheSource cache = new NotifyCacheSource(source, type);
        final ShowedTypeTodayCondition shownType = new ShowedTypeTodayCondition(cache, type);
        final ShowedTodayCondition shown = new ShowedTodayCondition(shownType, type);
        FrequencyCondition frequency = new FrequencyCondition(shown, type);
        CpuOverTemperatureThresholdCondition suppress = new CpuOverTemperatureThresholdCondition(frequency);
        // Anonymous subclass, so onNotifySuccess can reach the local shown and shownType
        // conditions; that is why both are declared final.
        return new CpuOverTemperatureNotify(cxt, suppress) {
            @Override
            public void onNotifySuccess(NotificationModel model) {
                super.onNotifySuccess(model);
                // Marked only after super.onNotifySuccess returns, so an exception from the parent
                // call leaves both unmarked.
                shown.markShown();
                shownType.markTypeShown();
            }
        };
    }

    @Override
    public NotificationModel buildNotificationModel() {

        NotificationModel mNotificationModel = new NotificationModel();
        int temperature = NotifyTipFormatter.getCpuTemperature();
        CloudControlNoticeBarBean.NoticeBarCPUBean noticeBarCPUBean = CpuNotifyConfigManager.getInstance().getCpuBean();
        // The prompt type picks the tip wording and later the report type. The local branch below
        // may remap it.
        int type = NotifyTextHelper.getPromptType(noticeBarCPUBean);
        String notifyMsg = NotifyTextHelper.formatCpuTip(type, noticeBarCPUBean, temperature);
        if (DebugUtils.isDebug()) {
            NLog.e(TAG, "promptType = %s, cloud notifyMsg = %s", type, notifyMsg);
        }
        if (!TextUtils.isEmpty(notifyMsg)) {
            // getColoredTextExt may return null; the plain message then becomes the title, so the
            // title is set either way.
            SpannableString title = DeviceUtils.getColoredTextExt(notifyMsg, ResColors
                    .nc_text_red_color, true);
            if (title != null) {
                mNotificationModel.mTitle = title;
            } else {
                mNotificationModel.mTitle = notifyMsg;
            }
        } else {

            //get data from local
            if (type == 0) {
                // Types 0 and 1 are remapped to 2 and 3. Type 0 becomes 2 and shows the formatted
                // temperature; type 1 becomes 3 and shows the fixed tip.
                type = 2;
            }
            if (type == 1) {
                type = 3;
            }
            String content;
            // Any type other than 2 after remapping uses the fixed tip, which carries no
            // temperature.
            if (type == 2) {
                content = ResourceUtils.getFormattedString(ResStrings
                        .nc_cpu_tip1, NotifyTipFormatter.formatTemperature(temperature));
            } else {
                content = ResourceUtils.getString(ResStrings.nc_cpu_tip2);
            }
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "get data from promptType = %s, local title = %s", type, content);
            }
            SpannableString title = DeviceUtils.getColoredText(content, ResColors
                    .nc_text_red_color);
            if (title != null) {
                mNotificationModel.mTitle = title;
            } else {
                mNotificationModel.mTitle = content;
            }
        }
        // The ticker reuses whichever title was set, colored or plain.
        mNotificationModel.mTickerTitle = mNotificationModel.mTitle;
        mNotificationModel.mRightButtonText = ResourceUtils.getString(ResStrings.nc_cpu_check_btn_reduce);
        mNotificationModel.mNotifyId = 17;
        // The request code equals the notification id, 17.
        mNotificationModel.mPendingIntentRequestCode = mNotificationModel.mNotifyId;
        // Types 0 and 2 report the temperature message with report type "10"; every other type
        // reports the fixed message with "11". The local remapping keeps this split, since 0
        // becomes 2 and 1 becomes 3.
        if (type == 0 || type == 2) {
            mNotificationModel.mReportMsg = StringFormatUtils.format("CPU\u6e29\u5ea6\u9ad8\u8fbe%1$s\uff0c\u7acb\u5373\u964d\u6e29\u4fdd\u62a4\u624b\u673a\u6027\u80fd\uff01",
                    new Object[]{NotifyTipFormatter.formatTemperature(temperature)});
            mNotificationModel.mReportType = "10";
        } else {
            mNotificationModel.mReportMsg = "CPU\u6e29\u5ea6\u8fc7\u9ad8\uff0c\u62c5\u5fc3\u635f\u574f\u624b\u673a\u6027\u80fd\uff1f";
            mNotificationModel.mReportType = "11";
        }
        // The report value is the raw integer reading, so 52 becomes "52".
        mNotificationModel.mReportValue = String.valueOf(temperature);
        return mNotificationModel;
    }
}
