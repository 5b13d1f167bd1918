/*
 * Holds the name, icon and size views of one leftover-APK row, filled by JunkApkRemainAdapter and
 * kept as the row view's tag.
 */
package com.ralrobex.spaceplus.junk;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 残留安装包列表ViewHolder
 */
public final class ApkRemainViewHolder {
	final JunkApkRemainAdapter adapter;
	
	public ApkRemainViewHolder(JunkApkRemainAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	public TextView nameView;
	public ImageView iconView;
	public TextView sizeView;
 
}
