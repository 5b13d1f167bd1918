/*
 * Runs on the activity's handler and reloads notifications only while the activity's isCleaning
 * flag is false; otherwise the reload is skipped.
 */
package com.ralrobex.notify.intercept;

class LoadNotificationsRunnable implements Runnable {

    final InterceptTopicSubscriber subscriber;

    LoadNotificationsRunnable(InterceptTopicSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if(!subscriber.activity.isCleaning) {
            subscriber.activity.loadNotifications();
        }
    }
}
