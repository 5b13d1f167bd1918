/*
 * Decides from a list of installed packages whether the AppMgtNotification chain passes. The first
 * call finds no list, starts a thread that fetches one from NotifyAppPicker and has AppManager
 * resolve sizes, and returns false. The size callback then caches the list, gives it to the linked
 * notification and calls retry so the chain runs again. With a cached list the method returns true
 * only when the list holds at least the configured app count and its summed size in MB reaches the
 * configured threshold.
 */
package com.ralrobex.spaceplus.notify.notifications.appmgt.longtime;

import com.ralrobex.spaceplus.appmgr.appmanager.AppManager;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.condition2.SuppressCondition;
import com.ralrobex.spaceplus.notify.push.NotifyAppPicker;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.base.chain.NotifyContext;

import java.util.List;

/**
 * 长时间未使用阈值的判断
 */

public class AppLongTimeCondition extends SuppressCondition {

    List<InstalledPackageInfo> installedPackageInfos;
    AppMgtNotification notification;

    public AppLongTimeCondition(NotifyContext context) {
        super(context);
    }

    public void setNotification(AppMgtNotification notification) {
        this.notification = notification;
    }

    @Override
    public boolean isSuppressed() {
        // Any call made while the list is still null starts another load and returns false without
        // waiting for it.
        if(installedPackageInfos == null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    final List<InstalledPackageInfo> apps = NotifyAppPicker.getRecentPushApps();
                    if(DebugUtils.isDebug()) {
                        NLog.d("ABaseNotifyPush","AppLongTimeThresoldCon installedPackageInfos = %s",apps);
                    }
                    // A null result stores nothing, so the next call starts the load again.
                    if(apps!=null) {
                        // with their full sizes, as the app manager lists them
                        AppManager.getInstance().resolveSizes(apps, new Runnable() {
                            @Override
                            public void run() {
                                // The field is set before retry so the rerun takes the cached path
                                // instead of loading again.
                                installedPackageInfos = apps;
                                notification.setPackageInfos(apps);
                                notification.retry();
                            }
                        });
                    }
                }
            }.start();
        } else if(installedPackageInfos.size() == 0) {
            // An empty list stays cached, so from now on every call returns false here.
            if(DebugUtils.isDebug()) {
                NLog.e("ABaseNotifyPush","AppLongTimeThresoldCon installedPackageInfos.size() == 0 interurpted");
            }
        } else {

            AppMgtConfigManager configManager = AppMgtConfigManager.getInstance();
            int appCount = configManager.getAppCountThreshold();
            // With the default count threshold of 1, any non-empty list gets past this check.
            if(installedPackageInfos.size() < appCount) {
                if(DebugUtils.isDebug()) {
                    NLog.e("ABaseNotifyPush","AppLongTimeThresoldCon appCount < %s interurpted",appCount);
                }
            } else {
                long totalSize = notification.calculateTotalSize(installedPackageInfos);
                int sizeThreshold = configManager.getSizeThresholdMb();
                if(DebugUtils.isDebug()) {
                    NLog.d("ABaseNotifyPush","AppLongTimeThresoldCon app  Size = %d M, thresold size = %d M", Long.valueOf((long) (totalSize/1024/1024)),Integer.valueOf(sizeThreshold));
                }
                // Integer division truncates: 314,572,799 bytes gives 299 MB, which fails a 300 MB
                // threshold, while the default threshold of 0 lets any size pass.
                if(totalSize/1024/1024 < configManager.getSizeThresholdMb()) {
                    if(DebugUtils.isDebug()) {
                        NLog.e("ABaseNotifyPush","AppLongTimeThresoldCon < thresoldSize interurpted");
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }
}
