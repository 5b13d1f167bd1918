/*
 * Each topic event, whatever its topic or payload, posts a LoadNotificationsRunnable to the
 * activity's handler, so the reload runs on that handler's thread and not on the caller's.
 */
package com.ralrobex.notify.intercept;

import com.ralsadex.framework.notification.TopicSubscriber;

class InterceptTopicSubscriber implements TopicSubscriber {

    final NotifyInterceptActivity activity;

    InterceptTopicSubscriber(NotifyInterceptActivity activity){

        this.activity = activity;
    }
    @Override
    public void onEvent(String topic, Object event) {
        activity.handler.post(new LoadNotificationsRunnable(this));

    }
}
