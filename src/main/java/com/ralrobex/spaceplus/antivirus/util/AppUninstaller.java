/*
 * Opens the system uninstall screen for a package by starting an ACTION_DELETE intent with a
 * package: URI.
 */
package com.ralrobex.spaceplus.antivirus.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUninstaller {

	public static void uninstall(Context context, String pkgName){
		Uri packageUR = Uri.parse("package:" + pkgName);
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
		uninstallIntent.setData(packageUR);
		startActivitySafely(context,  uninstallIntent);
	}

	/**
	 * If the first try throws, retries with FLAG_ACTIVITY_NEW_TASK, which a non-Activity context
	 * needs to start an activity. Returns false only if both tries throw, and the added flag stays
	 * on the caller's intent.
	 */
	public static boolean startActivitySafely(Context context, Intent intent) {
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
				return true;
			} catch (Exception anfe) {
				return false;
			}
		}
	}
}
