/*
 * Handles the what 3 timeout for MonitorAccessibilityService while mode is 2, comparing the
 * current time against the service's lastActionTime to decide whether the current package is done.
 * More than 2000 ms after the last action it records the current package if it differs from
 * lastPackage, then either finishes or moves to the next pending package. Otherwise it sets
 * singleStop, and each path except finishing calls scheduleTimeout(1000L) again.
 */
package com.ralrobex.spaceplus.app;

import android.os.Handler;
import android.os.Message;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

import java.util.Calendar;

final class MonitorTimerHandler extends Handler {
    final MonitorAccessibilityService service;

    /**
     * The no-looper Handler constructor binds to the Looper of the thread creating this object, so
     * that thread must have one.
     */
    MonitorTimerHandler(MonitorAccessibilityService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                try{
                    if(MonitorAccessibilityService.mode==2){
                        long curTime = Calendar.getInstance().getTimeInMillis();
                        // Example: lastActionTime 10000 and now 12500 gives 2500, past the limit;
                        // now 11500 gives 1500 and takes the else branch; a clock set back to 9000
                        // gives -1000 and only resets the stamp. Exactly 2000 also takes the else
                        // branch.
                        if (curTime - service.lastActionTime < 0) {
                            //防止手机中间进行了系统时间修改，如（开始5点，当前4点）,重设下时间
                            service.lastActionTime = curTime;
                            service.scheduleTimeout(1000L);
                        } else if (curTime - service.lastActionTime > 2000) {//2秒
                            if (service.currentPackage != null && !service.currentPackage.equals(service.lastPackage)) {
                                //这包执行完毕
                                service.recordForceStopped(service.currentPackage);
                            }
                            //任务是否已经完成
                            if (service.pendingPackages == null || service.pendingPackages.size() == 0) {
                                //结束了
                                service.finishForceStop(true);
                            } else {
                                // Restamping before processNextPackage gives the next package its
                                // own full 2-second window.
                                service.lastActionTime = curTime;
                                //处理下一个包
                                service.processNextPackage();
                                service.scheduleTimeout(1000L);
                            }
                        } else {
                            service.singleStop = true;
                            service.scheduleTimeout(1000L);
                        }
                    }
                }catch (Exception ex){
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(ex);
                    }
                    // Any exception is printed only when debugging, and scheduleTimeout(1000L) is
                    // still called, as in the non-finishing branches.
                    service.scheduleTimeout(1000L);
                }
                break;
            default:
                break;
        }
    }
}
