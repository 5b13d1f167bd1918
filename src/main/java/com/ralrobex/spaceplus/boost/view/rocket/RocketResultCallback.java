/*
 * Reports a success flag and an untyped result object.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

public interface RocketResultCallback {

	public void onCallback(boolean success, Object obj);

}
