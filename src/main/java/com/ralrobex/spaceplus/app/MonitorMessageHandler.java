/*
 * Routes messages on the given looper to MonitorAccessibilityService: what 1 goes to
 * handleCheckMessage, and what 2 opens an app details screen for the package name carried in
 * msg.obj. Before opening that screen it stamps the service's lastActionTime and calls
 * scheduleTimeout, which pairs with MonitorTimerHandler's checks against that same timestamp.
 */
package com.ralrobex.spaceplus.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrobex.spaceplus.ModuleCalls;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.Calendar;

final class MonitorMessageHandler extends Handler {
    final MonitorAccessibilityService service;

    public MonitorMessageHandler(MonitorAccessibilityService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.service.handleCheckMessage(msg);
                break;
            case 2:
                // Messages with what 2 are ignored unless the static mode is 2.
                if(MonitorAccessibilityService.mode==2){
                    //记录本次操作时间
                    this.service.lastActionTime = Calendar.getInstance().getTimeInMillis();
                    // Resetting lastActionTime starts a fresh window for MonitorTimerHandler, so
                    // its over-2000 ms branch does not fire for this package right away.
                    this.service.scheduleTimeout(1000L);
                    try {
                        // The "bstFrom" source has the running quick boost page open the app details screen.
                        // Any other source opens it here.
                        if("bstFrom".equals(this.service.fromSource)) {
                            ModuleCalls.openBoostPage(this.service,(String)msg.obj);
                        }else{
                            // msg.obj must be a String package name; any other type throws
                            // ClassCastException, which the catch below swallows.
                            Intent intent = MonitorAccessibilityService.createAppDetailsIntent((String) msg.obj);
                            //不加入历史记录，新任务启动且不显示在最近任务中
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                                    | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            this.service.startActivity(intent);
                        }
                    }catch (Exception ex){
                        // Failures are printed only when DebugUtils.isDebug() is true; otherwise
                        // the message is dropped silently.
                        if(DebugUtils.isDebug()) {
                            NLog.printStackTrace(ex);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
