/*
 * Handles taps on app cache-file rows for JunkAppCacheFileActivity: it records the tapped path and
 * that path relative to rootPath, then opens the file and notifies the activity if the file
 * exists.
 */
package com.ralrobex.spaceplus.junk;

import com.ralrobex.spaceplus.junk.adapter.FileItemListener;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;

import java.io.File;

/**
 * 缓存文件点击监听
 */
class JunkAppCacheFileListener implements FileItemListener {

	final JunkAppCacheFileActivity activity;

	JunkAppCacheFileListener(JunkAppCacheFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClicked(JunkFileInfo item) {
		try {
			// Both paths are stored before the existence check, so they change even when the file
			// is missing.
			activity.currentPath = item.path;
			activity.relativePath = activity.currentPath.substring(activity.rootPath.length() + 1);
			File file = new File(activity.currentPath);
			if (file != null && file.exists()) {
				activity.openAction(file);
				activity.onFileOpened();
			}
		} catch (Exception e) {
		}

	}

}
