/*
 * Decides whether a given accessibility service is switched on by reading the system's secure
 * settings: the global accessibility flag must be 1, and the service must appear in the
 * colon-separated list of enabled components.
 */
package com.ralrobex.spaceplus.notify.quick.checks;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AccessibilityChecker {

	/** 判断指定的辅助功能服务是否开启 */
	public static boolean isAccessibilityServiceEnabled(Context context, String packageName, String serviceName) {
		boolean isEffective = false;

		int ok = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
		if (ok == 1) {

			String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
			if (services != null) {
				TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
				splitter.setString(services);
				while (splitter.hasNext()) {
					String str = splitter.next();
					// Each entry is a flattened package/class name, and both parts must match
					// exactly, so serviceName has to be the fully qualified class name. Entries
					// that fail to parse are skipped.
					ComponentName cn = ComponentName.unflattenFromString(str);
					if (cn != null && cn.getPackageName().equals(packageName) && cn.getClassName().equals(serviceName)) {
						isEffective = true;
						break;
					}
				}
			}
		}
		return isEffective;

	}
}
