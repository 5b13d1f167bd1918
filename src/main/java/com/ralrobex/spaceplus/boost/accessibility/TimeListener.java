/*
 * Callback interface whose single method receives a long time value.
 */
package com.ralrobex.spaceplus.boost.accessibility;

public interface TimeListener {
	public void onTimeChanged(long time);
}
