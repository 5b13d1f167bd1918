/*
 * Declares a single callback with no arguments, used to signal that work has finished.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

public interface RocketFinishCallback {
	void onFinished();
}
