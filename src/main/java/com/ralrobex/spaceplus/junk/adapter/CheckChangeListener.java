package com.ralrobex.spaceplus.junk.adapter;

/**
 * Gets the checkbox state after a child toggles, from a direct tap or from the dialog's OK.
 */
public interface CheckChangeListener {
	void onCheckChanged(boolean isChecked);
}
