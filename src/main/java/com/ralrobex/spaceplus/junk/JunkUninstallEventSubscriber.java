/*
 * Receives framework topic events for JunkAdvancedUninstallActivity and acts only on
 * "event_appmgr" events of type 1 and 2. Type 1 updates the activity's accessibility state and
 * layout, and type 2 marks an accessibility uninstall and schedules the dialog check.
 */
package com.ralrobex.spaceplus.junk;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.AppMgrEvent;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.TopicSubscriber;

class JunkUninstallEventSubscriber implements TopicSubscriber {

	final JunkAdvancedUninstallActivity activity;

	JunkUninstallEventSubscriber(JunkAdvancedUninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String topic, Object event) {
		// The cast runs before any topic check, so every topic this subscribes to must deliver an
		// AppMgrEvent or null, or the cast throws ClassCastException.
		AppMgrEvent event_app = (AppMgrEvent) event;
		handleAppEvent(topic, event_app);

	}

	public void handleAppEvent(String topic, AppMgrEvent event) {

		if (topic != null) {

			if ("event_appmgr".equals(topic)) {
				if (event != null) {
					switch (event.type) {
					case 0:
						int result = event.result;
						break;

					case 1:

						// updateOverScrollLayout runs before isAccessibilityEnabledOnCreate is updated, so the
						// stored value is still the old one during that call.
						activity.updateOverScrollLayout(event.accessibilityEnabled);
						activity.isAccessibilityEnabledOnCreate = event.accessibilityEnabled;
						if (event.count > 0 && activity.currentLabelSelect >= 0) {

						}
						break;

					case 2:

						if (DebugUtils.isDebug()) {
							NLog.d(activity.tag, "end floatview");

						}

					

						// The flag is set before scheduleDialogCheck is called.
						activity.isAccessibilityUninstall = true;
						activity.scheduleDialogCheck();

						break;
					}
				}
			}
		}
	}

}
