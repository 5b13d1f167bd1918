/*
 * Receives the directory entry tapped in an AppCacheAdapter list.
 */
package com.ralrobex.spaceplus.junk.adapter;

import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;

public interface FileItemListener {
	void onItemClicked(JunkFileInfo item);
}
