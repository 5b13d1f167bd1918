package com.ralrobex.spaceplus.screenlock.c.a;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.ralrobex.notify.view.notificationpermit.DismissListener;
import com.ralrobex.notify.view.notificationpermit.PermissionGuideWindow;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.screenlock.d.OverlayCompat;
import com.ralsadex.framework.log.NLog;

/**
 * Shows the permission guide window after a 200 ms delay and reports a page event with the
 * caller's source id when the user dismisses it. Nothing is scheduled while
 * OverlayCompat.isCheckSkipped is true. It also has an API-level check for KitKat.
 */
public class PermissionNoticeHelper {

    /**
     * 是否为 KitKat 及以上版本
     *
     * @return 是否满足
     */
    public static boolean isSdkAtLeastKitKat() {
        // True for API level 19 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 延迟显示权限引导动画
     *
     * @param context 上下文
     * @param title 动画标题
     * @param sourceId 来源ID
     */
    public static void showDelayedNotice(final Context context, final String title, final String sourceId) {
        // Nothing is scheduled when the skip flag is true.
        if (!OverlayCompat.isCheckSkipped()) {
            final Context applicationContext = context.getApplicationContext();
            // new Handler() binds to the calling thread's Looper, so the caller must run on a
            // thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        PermissionGuideWindow.getInstance(applicationContext.getApplicationContext()).setTitle(title)
                                .setDismissListener(new DismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // 权限窗口取消点击上报
                                        PageEvent pageEvent = new PageEvent(sourceId, "a005", "1", "2");
                                        // Reported each time the window is dismissed, tagged with
                                        // the caller's sourceId.
                                        DataReporter.getInstance().report(pageEvent);
                                    }
                                })
                                .show();
                    } catch (Exception ignore) {
                    	// A failure to show the window is swallowed; the stack trace is printed
                    	// only in debug builds.
                    	if (DebugUtils.isDebug()) {
                        	NLog.printStackTrace(ignore);
                    	}
                    }
                }
            }, 200);
        }
    }
}
