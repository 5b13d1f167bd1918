package com.ralrobex.spaceplus.junk.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a row's child views so a recycled row needs no new lookups. It is stored as the row's tag.
 */
class AppCacheFileHolder {
	ImageView icon;
	TextView name;
	TextView date;
	TextView size;
	TextView count;
	RelativeLayout container;
	final AppCacheAdapter adapter;

	public AppCacheFileHolder(AppCacheAdapter adapter) {
		this.adapter = adapter;
	}
}
