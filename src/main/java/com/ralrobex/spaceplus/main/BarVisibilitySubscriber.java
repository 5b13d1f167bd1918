/*
 * Reacts to a topic event whose args must be a non-null Boolean: false hides the main activity's
 * menu view, while true and the topic name are ignored.
 */
package com.ralrobex.spaceplus.main;

import android.view.View;

import com.ralsadex.framework.notification.TopicSubscriber;

class BarVisibilitySubscriber implements TopicSubscriber {
    final MainActivity activity;

    BarVisibilitySubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String topic, Object args) {
        boolean visibility = (Boolean) args;
        if (!visibility) {
            //隐藏tab
            activity.menuView.setVisibility(View.GONE);
        }
    }
}
