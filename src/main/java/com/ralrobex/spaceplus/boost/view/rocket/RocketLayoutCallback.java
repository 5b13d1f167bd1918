/*
 * Receives each shown item with a running count, then one final call when all are done.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

public interface RocketLayoutCallback {
	public void onItemShown(String tag, String url, int total);

	public void onAllShown();

}
