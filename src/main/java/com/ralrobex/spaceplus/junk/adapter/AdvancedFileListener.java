/*
 * Callbacks from AdvancedFileAdapter for directory taps and check box toggles.
 */
package com.ralrobex.spaceplus.junk.adapter;

import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;

public interface AdvancedFileListener {
	void onItemClicked(JunkFileInfo item);
	void onCheckChanged(boolean isChecked);
}
