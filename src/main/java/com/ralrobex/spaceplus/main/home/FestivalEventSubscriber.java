/*
 * Receives the "event_festival" notification, whose data must be a Boolean, and posts a
 * FestivalVisibilityTask to the fragment's handler if one exists.
 */
package com.ralrobex.spaceplus.main.home;

import com.ralsadex.framework.notification.TopicSubscriber;

class FestivalEventSubscriber implements TopicSubscriber {
	final MainFragment fragment;

	FestivalEventSubscriber(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String topic, Object data) {
		boolean show = (Boolean) data;
		if (fragment.uiHandler != null) {
			fragment.uiHandler.post(new FestivalVisibilityTask(this, show));
		}
	}
}
