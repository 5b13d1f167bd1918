/*
 * Builds and fires the junk-oversize notification. create chains a factory source, a cache,
 * shown-type-today, shown-today and frequency conditions, then JunkOverSizeCondition as the
 * handler. The anonymous subclass marks both shown conditions after a successful notify.
 * buildNotificationModel formats the current junk size into cloud prompt texts. If those are
 * missing or formatting fails, it uses a local resource string instead, then sets fixed ids and
 * report fields.
 */
package com.ralrobex.spaceplus.notify.junk.oversize;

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
import com.ralrobex.spaceplus.util.ByteFormatter;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import helper.device.info.JunkSizeCalculator;

public class JunkOverSizeNotify extends BaseNotifyPush {

    /**
     * Package-private constructor; outside the package, instances come from create.
     */
    JunkOverSizeNotify(NotifyContext mSource, NotifyContext mHandler) {
        super(mSource, mHandler);
    }

    public static JunkOverSizeNotify create(NotifyContext cxt) {
        int type = 2;
        BaseCondition source = NotifySourceFactory.create(type);
        NotifyCacheSource cache = new NotifyCacheSource(source, type);
        final ShowedTypeTodayCondition shownType = new ShowedTypeTodayCondition(cache, type);
        final ShowedTodayCondition shown = new ShowedTodayCondition(shownType, type);
        FrequencyCondition frequency = new FrequencyCondition(shown, type);
        JunkOverSizeCondition suppress = new JunkOverSizeCondition(frequency);
        // The anonymous subclass captures the final shown and shownType, so onNotifySuccess can
        // mark them after the parent's handling.
        return new JunkOverSizeNotify(cxt, suppress){
            @Override
            public void onNotifySuccess(NotificationModel model) {
                super.onNotifySuccess(model);
                shown.markShown();
                shownType.markTypeShown();
            }
        };
    }

    @Override
    public NotificationModel buildNotificationModel() {
        // Read once, so the title, report message and report value all describe the same byte
        // count.
        long junk = JunkSizeCalculator.getJunkSize();
        String junkSize = ByteFormatter.formatBytes(junk);
        NotificationModel mNotificationModel = new NotificationModel();

        String[] texts = NotifyTextHelper.getPromptTexts(2);
        String tickerTitle = "";
        if (texts != null) {
            try {
                // Joins the first two prompt texts and formats the junk size into the result. An
                // array with fewer than two entries throws, and any exception here sets the title
                // to null.
                tickerTitle = texts[0] + ", " + texts[1];
                tickerTitle = StringFormatUtils.format(tickerTitle, new Object[]{junkSize});
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    e.printStackTrace();
                    NLog.e(super.TAG, "format  \u5f02\u5e38");
                }
                tickerTitle = null;
            }
        }

        // Null texts (title stays empty), a caught exception (title null) and an empty formatted
        // result all take the local branch.
        if (!TextUtils.isEmpty(tickerTitle)) {
            //get data from cloud
            if (DebugUtils.isDebug()) {
                NLog.e(super.TAG, "get data from cloud title = %s", tickerTitle);
            }
            SpannableString title = DeviceUtils.getColoredText(tickerTitle, ResColors
                    .nc_text_red_color);
            if (title != null) {
                mNotificationModel.mTitle = title;
            } else {
                mNotificationModel.mTitle = tickerTitle;
            }

        } else {
            //get data from local
            if (DebugUtils.isDebug()) {
                NLog.e(super.TAG, "get data from local");
            }
            // The local fallback formats the same ByteFormatter size into the nc_junk_tip3
            // resource.
            String content = ResourceUtils.getFormattedString(ResStrings
                    .nc_junk_tip3, junkSize);
            SpannableString title = DeviceUtils.getColoredText(content, ResColors
                    .nc_text_red_color);
            if (title != null) {
                mNotificationModel.mTitle = title;
            } else {
                mNotificationModel.mTitle = content;
            }
        }
        mNotificationModel.mTickerTitle = mNotificationModel.mTitle;
        mNotificationModel.mRightButtonText = ResourceUtils.getString(ResStrings.nc_junk_clean_clean_now);
        mNotificationModel.mNotifyId = 12;
        // The request code equals the notification id, 12.
        mNotificationModel.mPendingIntentRequestCode = mNotificationModel.mNotifyId;
        // The report message formats the size through SizeFormatter with a second argument of 0,
        // apart from the ByteFormatter text used in the title.
        mNotificationModel.mReportMsg = StringFormatUtils.format("\u53d1\u73b0%s\u5783\u573e", new Object[]{SizeFormatter.toReadableSize
                (junk, 0)});
        mNotificationModel.mReportType = "2";
        // The report value is derived from the same raw byte count through
        // SizeFormatter.toSizeValue.
        mNotificationModel.mReportValue = SizeFormatter.toSizeValue(junk);
        return mNotificationModel;
    }
}
