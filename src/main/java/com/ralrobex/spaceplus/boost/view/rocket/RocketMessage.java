/*
 * One queue entry. what 0 carries tag and payload; any other value closes the sequence.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

class RocketMessage {
	public int what;
	public String tag;
	public String payload;

	@Override
	public String toString() {
		return "what:"+ what;
	}

}
