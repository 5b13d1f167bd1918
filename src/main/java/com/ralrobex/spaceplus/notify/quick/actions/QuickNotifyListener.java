/*
 * Bridges item change events to the manager: any item change redraws the notifications through
 * startNotification without rescheduling the status alarm.
 */
package com.ralrobex.spaceplus.notify.quick.actions;

import com.ralrobex.spaceplus.notify.quick.item.QuickItem;
import com.ralrobex.spaceplus.notify.quick.item.base.QuickItemListener;

class QuickNotifyListener implements QuickItemListener {

	final QuickNotifyManager manager;

	QuickNotifyListener(QuickNotifyManager manager) {
		this.manager = manager;
	}

	@Override
	public void onItemChanged(QuickItem item) {
		manager.startNotification(item.context, false);
	}
}
