/*
 * Builds the notification model that gives a count of listed apps, a day threshold and the space
 * they take, and assembles the condition chain behind it. createPipeline links a notify source, a
 * cache source, two shown-today checks, a frequency check and AppLongTimeCondition, each wrapping
 * the previous one. It then ties the condition and the push together in both directions. The
 * package list reaches buildNotificationModel only through setPackageInfos from that condition's
 * callback. The title comes from cloud text when there is any, and from local strings otherwise.
 */
package com.ralrobex.spaceplus.notify.notifications.appmgt.longtime;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ralrobex.res.ResColors;
import com.ralrobex.res.ResStrings;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.util.AppSizeFormatter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.notify.core.BaseCondition;
import com.ralrobex.spaceplus.notify.core.ChainedCondition;
import com.ralrobex.spaceplus.notify.condition2.FrequencyCondition;
import com.ralrobex.spaceplus.notify.condition2.NotifyCacheSource;
import com.ralrobex.spaceplus.notify.condition2.ShowedTodayCondition;
import com.ralrobex.spaceplus.notify.condition2.ShowedTypeTodayCondition;
import com.ralrobex.spaceplus.notify.condition.source.NotifySourceFactory;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.push.NotifyTextHelper;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import java.util.List;

public class AppMgtNotification extends BaseNotifyPush {

    /**
     * Null until AppLongTimeCondition hands over its list; until then the build returns null.
     */
    List<InstalledPackageInfo> packageInfos;

    public void setPackageInfos(List<InstalledPackageInfo> packageInfos) {
        this.packageInfos = packageInfos;
    }

    public static ChainedCondition createPipeline(NotifyContext context) {
        // Every stage is given the same type value 6.
        BaseCondition notifySource = NotifySourceFactory
                .create(6);

        NotifyCacheSource cacheSource = new NotifyCacheSource(notifySource,
                6);

        ShowedTypeTodayCondition showedTypeToday = new ShowedTypeTodayCondition(cacheSource,
                6);
        ShowedTodayCondition showedToday = new ShowedTodayCondition(showedTypeToday,
                6);

        FrequencyCondition frequencyCondition = new FrequencyCondition(showedToday,
                6);

        AppLongTimeCondition appLongTimeCondition = new AppLongTimeCondition(frequencyCondition);

        AppMgtNotification
                appMgtNotification = new AppMgtNotification(context, appLongTimeCondition) {
            // super runs first so that the time, count and report are recorded before the two
            // shown-today conditions are marked.
            @Override
            public void onNotifySuccess(NotificationModel model) {
                super.onNotifySuccess(model);
                showedToday.markShown();
                showedTypeToday.markTypeShown();
            }
        };

        // Set after construction because each needs the other: the push is built around the
        // condition, and the condition calls back into the push to retry.
        appLongTimeCondition.setNotification(appMgtNotification);

        return appMgtNotification;
    }

    AppMgtNotification(NotifyContext context, NotifyContext lastSortedCondition) {
        super(context, lastSortedCondition);
    }

    @Override
    public NotificationModel buildNotificationModel() {
        NotificationModel data = null;
        // A null or empty list skips everything and returns null.
        if (packageInfos != null && packageInfos.size() != 0) {
            data = new NotificationModel();
            int dayThreshold = AppMgtConfigManager.getInstance().getDayThreshold();
            String daysText = String.valueOf(dayThreshold);
            CloudControlNoticeBarBean.NoticeBarAppMgtBean appMgtBean =
                    AppMgtConfigManager.getInstance().getAppMgtBean();
            int appCount = packageInfos.size();
            long totalSize = calculateTotalSize(packageInfos);
            String spaceText = AppSizeFormatter.formatSize(totalSize);
            int promptType = NotifyTextHelper.getPromptType(appMgtBean);
            String appMsg = NotifyTextHelper
                    .formatAppMgtTip(promptType, appMgtBean, appCount, daysText, spaceText);
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "promptType = %s, cloud notifyMsg = %s", promptType, appMsg);
            }
            // Non-empty cloud text becomes the title, colored with nc_text_red_color when
            // DeviceUtils returns a span and left plain otherwise.
            if (!TextUtils.isEmpty(appMsg)) {
                SpannableString spannableString = DeviceUtils
                        .getColoredText(appMsg, ResColors.nc_text_red_color);
                if (spannableString != null) {
                    data.mTitle = spannableString;
                } else {
                    data.mTitle = appMsg;
                }
            } else {
                String message;
                // Maps 0 to 2 and 1 to 3, so types 0 and 2 get tip1 with count, days and size, and
                // every other type gets tip2 with count and size; the remapped value also feeds
                // the report fields below.
                if (promptType == 0) {
                    promptType = 2;
                }
                if (promptType == 1) {
                    promptType = 3;
                }
                if (promptType == 2) {
                    message = ResourceUtils
                            .formatString(ResStrings.nc_appmgt_tip1, appCount, daysText, spaceText);
                } else {
                    message = ResourceUtils.formatString(ResStrings.nc_appmgt_tip2, appCount, spaceText);
                }
                if (DebugUtils.isDebug()) {
                    NLog.e(TAG, "get data from promptType = %s, local title = %s", promptType,
                            message);
                }
                SpannableString spannableString = DeviceUtils
                        .getColoredText(message, ResColors.nc_text_red_color);
                if (spannableString != null) {
                    data.mTitle = spannableString;
                } else {
                    data.mTitle = message;
                }
            }


            // The ticker shares the title object, spanned or plain.
            data.mTickerTitle = data.mTitle;
            data.mRightButtonText = ResourceUtils.getString(ResStrings.nc_appmgt_btn_text);

            data.mNotifyId = 16;
            // The request code equals the notify id, 16, which also makes reportNotification send
            // second code "3".
            data.mPendingIntentRequestCode = data.mNotifyId;


            // Types 0 and 2 report the count-and-days message as type "8", and all others report
            // the count-and-size message as type "9". On the cloud path promptType keeps the value
            // from NotifyTextHelper, so cloud text with type 1 is reported as "9", the same as a
            // local tip2.
            if (promptType == 0
                    || promptType == 2) {
                data.mReportMsg = StringFormatUtils
                        .format("%1$s款应用超过%2$s天未使用", appCount, daysText);
                data.mReportType = "8";
            } else {
                data.mReportMsg = StringFormatUtils
                        .format("%1$s款低频应用占用%2$s", appCount, spaceText);
                data.mReportType = "9";
            }

            // The report value is the same formatted size text that the title formatters receive.
            data.mReportValue = spaceText;
        }

        return data;
    }

    /**
     * Sums codeSize, dataSize and cacheSize in bytes for each entry. A null list gives 0, and 10
     * MB of code, 5 MB of data and 1 MB of cache give 16,777,216.
     */
    public long calculateTotalSize(List<InstalledPackageInfo> installedPackageInfos) {
        long totalSize = 0;
        if (installedPackageInfos != null) {
            for (InstalledPackageInfo installedPackageInfo : installedPackageInfos) {
                totalSize += installedPackageInfo.codeSize + installedPackageInfo.dataSize
                        + installedPackageInfo.cacheSize;
            }
        }
        return totalSize;
    }
}
