/*
 * Declares a single no-argument callback asking for a result refresh.
 */
package com.ralrobex.spaceplus.antivirus;

public interface ResultRefreshListener {
	void onRefresh();
}
