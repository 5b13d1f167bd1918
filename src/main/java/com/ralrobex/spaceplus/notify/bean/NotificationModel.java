package com.ralrobex.spaceplus.notify.bean;

/**
 * What one reminder notification shows (title, ticker, message, button text), the id it is posted
 * under and the fields reported when it is shown, clicked or dismissed.
 */
public class NotificationModel {
    public CharSequence mTitle;
    public CharSequence mContent;
    public CharSequence mTickerTitle;
    public CharSequence mRightButtonText;
    public int mNotifyId;
    public int mPendingIntentRequestCode;
    public String mReportMsg;
    public String mReportType;
    public String mReportValue;

    @Override
    public String toString() {
        return "NotificationModel{id=" + mNotifyId + ", title=" + mTitle + ", button=" + mRightButtonText
                + ", reportType=" + mReportType + ", reportValue=" + mReportValue + "}";
    }
}
