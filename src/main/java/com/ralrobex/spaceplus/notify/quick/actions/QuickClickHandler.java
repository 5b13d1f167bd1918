/*
 * Runs the action behind a tapped quick-bar slot: the int under "extra_data" in the click bundle
 * is matched to a live item by id, the item's onClick runs, and the status bar shade is then
 * collapsed unless the item is one that keeps it open.
 */
package com.ralrobex.spaceplus.notify.quick.actions;

import android.os.Build;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.notify.quick.item.QuickItem;

import java.lang.reflect.Method;

public class QuickClickHandler {
	public static final String TAG = QuickNotifyManager.TAG;

	public static void handleExtra(Bundle bundle) {
		int type = bundle.getInt("extra_data", -1);
		QuickItem item = QuickItemUtils.findItem(type);
		handleItemClick(item);
	}

	private static void handleItemClick(QuickItem item) {
		if (item != null) {
			boolean collapse = true;
			// Ids 103 and 106 leave the shade open; every other id collapses it after onClick
			// returns.
			switch (item.getId()) {
			case 103:
				collapse = false;
				break;
			case 106:
				collapse = false;
				break;
			}
			item.onClick();
			if (collapse) {
				collapseStatusBar();

			}
		}
	}

	// the status bar service is reached by reflection; its collapse method was renamed after API 16
	public static void collapseStatusBar() {
		try {
			Object statusBarManager = SpaceApplication.getContext()
					.getSystemService("statusbar");
			Method collapse = null;

			if (Build.VERSION.SDK_INT <= 16) {
				collapse = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapse = statusBarManager.getClass().getMethod(
						"collapsePanels");
			}
			collapse.invoke(statusBarManager);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
