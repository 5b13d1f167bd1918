/*
 * Forwards cache-file row events to JunkAdvancedCacheFileActivity: a tap records the item's path
 * and opens the file if it exists, and a check change passes +1 or -1 to checkFileSize.
 */
package com.ralrobex.spaceplus.junk;

import com.ralrobex.spaceplus.junk.adapter.AdvancedFileListener;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;

import java.io.File;

/**
 * 缓存文件点击监听
 */
class JunkAdvancedCacheFileListener implements AdvancedFileListener {

	final JunkAdvancedCacheFileActivity activity;

	JunkAdvancedCacheFileListener(JunkAdvancedCacheFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(JunkFileInfo item) {
		try {
			activity.currentPath = item.path;
			// Strips rootPath and its separator: rootPath "/sdcard/a" (9 chars) with path
			// "/sdcard/a/b.txt" gives substring(10), "b.txt"; a shorter path throws and the catch
			// ends the tap with nothing opened.
			activity.relativePath = activity.currentPath.substring(activity.rootPath.length() + 1);
			File file = new File(activity.currentPath);
			if (file != null && file.exists()) {
				activity.openAction(file);
				activity.onFileOpened();
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onCheckChanged(boolean checked) {
		int count = checked ? 1 : -1;
		activity.checkFileSize(count);
	}

}
