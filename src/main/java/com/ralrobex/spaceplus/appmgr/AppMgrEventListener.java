package com.ralrobex.spaceplus.appmgr;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.AppMgrEvent;
import com.ralsadex.framework.notification.TopicSubscriber;

/**
 * The app manager page's subscriber of "event_appmgr": quick uninstall switched on turns the
 * tip dialog off; the quick-uninstall float view having finished makes the page check whether
 * the batch is done.
 */
class AppMgrEventListener implements TopicSubscriber {
    final AppMgrActivity activity;

    AppMgrEventListener(AppMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String topic, Object data) {
        if (!"event_appmgr".equals(topic) || !(data instanceof AppMgrEvent)) {
            return;
        }
        AppMgrEvent event = (AppMgrEvent) data;
        switch (event.type) {
            case 1:
                activity.uninstallTipEnabled = !event.accessibilityEnabled;
                break;
            case 2:
                activity.postDelayedCheck();
                break;
            default:
                break;
        }
    }
}
