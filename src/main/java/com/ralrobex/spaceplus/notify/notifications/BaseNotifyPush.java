/*
 * Sends a notification model built by a subclass and keeps the bookkeeping that follows a send.
 * execute asks buildNotificationModel for the model and hands it to the NotificationSender
 * singleton. A true result runs onNotifySuccess; otherwise the empty onNotifySkipped hook runs. A
 * successful send stores the current time and the incremented count in NotifyParamConfigManager,
 * then reports a NotificationEvent whose second code is picked from the model's notify id.
 */
package com.ralrobex.spaceplus.notify.notifications;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.NotificationEvent;
import com.ralrobex.spaceplus.notify.NotificationSender;
import com.ralrobex.spaceplus.notify.core.ChainedCondition;
import com.ralrobex.spaceplus.notify.bean.NotificationModel;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

public abstract class BaseNotifyPush extends ChainedCondition {
    public static final String TAG = BaseNotifyPush.class.getSimpleName();
    /**
     * The first argument to ChainedCondition is always null here; lastSortedCondition is the
     * condition the pipeline ends with, such as the AppLongTimeCondition passed in by
     * AppMgtNotification.createPipeline.
     */
    protected BaseNotifyPush(NotifyContext context, NotifyContext lastSortedCondition) {
        super(null, context, lastSortedCondition);
    }

    @Override
    public void execute() {
        // The model may be null, as AppMgtNotification returns when it has no packages; only the
        // sender's boolean picks the branch below.
        NotificationModel model = buildNotificationModel();
        if (NotificationSender.getInstance().sendWithReport(model)) {
            onNotifySuccess(model);
        } else {
            onNotifySkipped();
        }
    }

    /**
     * The stored time, the count and the report happen only here, so an override that skips super
     * loses them; the anonymous subclass in createPipeline calls super first.
     */
    public void onNotifySuccess(NotificationModel model) {
        if(DebugUtils.isDebug()) {
            NLog.d(TAG,"ABaseNotifyPush" + this + " onNotifySuccess");
        }
        // 上一次的时间
        NotifyParamConfigManager.getInstance().setLastNotifyTime(System.currentTimeMillis());
        // 通知总次数
        int count = NotifyParamConfigManager.getInstance().getNotificationCount();
        // The count is read and written back plus one, so a stored 4 becomes 5.
        NotifyParamConfigManager.getInstance().setNotificationCount(count+1);
        // Reporting runs after both writes, so a null model still updates the time and the count
        // but sends no event.
        reportNotification(model);
    }



    /**
     * Every branch reports first code "2", and the second code depends on the id: 11 to 13 give
     * "1", 14 and 15 give "2", 16 gives "3", 17 gives "6" and 18 gives "7". Any other id reports
     * nothing. Message, type and value are copied from the model, and the time comes from
     * TimeUtils.getReportTime.
     */
    private void reportNotification(NotificationModel data) {
        if(data==null){
            return;
        }
        if(data.mNotifyId == 11
                || data.mNotifyId == 12
                || data.mNotifyId == 13){
            NotificationEvent notificationEvent = new NotificationEvent(
                    "2"
                    , "1"
                    , data.mReportMsg
                    , TimeUtils.getReportTime()
                    , data.mReportType
                    , data.mReportValue);
            DataReporter.getInstance().report(notificationEvent);
        }else if(data.mNotifyId == 14
                ||data.mNotifyId == 15){
            NotificationEvent notificationEvent = new NotificationEvent(
                    "2"
                    , "2"
                    , data.mReportMsg
                    , TimeUtils.getReportTime()
                    , data.mReportType
                    , data.mReportValue);
            DataReporter.getInstance().report(notificationEvent);
        }else if(data.mNotifyId == 16){//长时间未使用的应用
            NotificationEvent notificationEvent = new NotificationEvent(
                    "2"
                    , "3"
                    , data.mReportMsg
                    , TimeUtils.getReportTime()
                    , data.mReportType
                    , data.mReportValue);
            DataReporter.getInstance().report(notificationEvent);
        }else if(data.mNotifyId == 17){
            NotificationEvent notificationEvent = new NotificationEvent(
                    "2"
                    , "6"
                    , data.mReportMsg
                    , TimeUtils.getReportTime()
                    , data.mReportType
                    , data.mReportValue);
            DataReporter.getInstance().report(notificationEvent);
        }else if(data.mNotifyId == 18){
            NotificationEvent notificationEvent = new NotificationEvent(
                    "2"
                    , "7"
                    , data.mReportMsg
                    , TimeUtils.getReportTime()
                    , data.mReportType
                    , data.mReportValue);
            DataReporter.getInstance().report(notificationEvent);
        }

    }
    abstract public NotificationModel buildNotificationModel();

    public void onNotifySkipped(){}
}
