package com.ralrobex.notify.util;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.notify.service.INotifyRemoteService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and filters posted notifications for the monitor service.
 */
public class NotificationTextParser {

    /**
     * Texts of the notification's own content view, in view order (the first is usually the
     * title). Null when the notification has no content view or it cannot be inflated here.
     */
    public static List<String> parseTexts(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (notification == null || notification.contentView == null) {
            return null;
        }
        try {
            Context ctx = SpaceApplication.getAppContext();
            View view = notification.contentView.apply(ctx, new FrameLayout(ctx));
            List<String> texts = new ArrayList<>();
            collectTexts(view, texts);
            return texts;
        } catch (Exception e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (!TextUtils.isEmpty(text)) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Whether the user turned blocking on for this app. False without a connection or when the
     * remote call fails.
     */
    public static boolean isInterceptAllowed(INotifyRemoteService remote, String pkg) {
        if (remote == null) {
            return false;
        }
        try {
            return remote.isIntercept(pkg);
        } catch (RemoteException e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        return false;
    }

    /**
     * A progress notification (determinate or not), or one that shows no title, text or ticker.
     */
    public static boolean isProgressOrEmpty(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        if (extras != null) {
            if (extras.getInt(Notification.EXTRA_PROGRESS_MAX, 0) > 0
                    || extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE, false)) {
                return true;
            }
            if (!TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_TITLE))
                    || !TextUtils.isEmpty(extras.getCharSequence(Notification.EXTRA_TEXT))) {
                return false;
            }
        }
        if (!TextUtils.isEmpty(notification.tickerText)) {
            return false;
        }
        List<String> texts = parseTexts(sbn);
        return texts == null || texts.isEmpty();
    }
}
