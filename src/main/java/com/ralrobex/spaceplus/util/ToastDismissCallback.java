/*
 * Listener that ToastHelper.hide calls once and then clears.
 */
package com.ralrobex.spaceplus.util;

public interface ToastDismissCallback {
	void dismiss();
}
