package com.ralrobex.spaceplus.appmgr;

import com.ralsadex.framework.notification.TopicSubscriber;

/**
 * The move page's subscriber of "event_app_move": apps were moved, so the list is redrawn.
 */
class AppMoveEventListener implements TopicSubscriber {
    final AppMoveActivity activity;

    AppMoveEventListener(AppMoveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String topic, Object data) {
        if ("event_app_move".equals(topic)) {
            activity.scheduleRefresh();
        }
    }
}
