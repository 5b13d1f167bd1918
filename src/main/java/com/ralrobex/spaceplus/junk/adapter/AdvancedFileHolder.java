/*
 * Caches the views of one AdvancedFileAdapter row, so view lookups run only when the row is
 * inflated. The adapter assigns every field right after construction. applyTextColor colors the
 * name according to whether the row is checked.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.util.ResourceUtils;

class AdvancedFileHolder {
	ImageView icon;
	TextView name;
	TextView date;
	TextView size;
	TextView count;
	RelativeLayout container;
	CheckBox checkBox;
	final AdvancedFileAdapter adapter;

	public AdvancedFileHolder(AdvancedFileAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Checked rows use the 87 text color and unchecked rows use the 30 one.
	 */
	public void applyTextColor(boolean isChecked) {
		int color = ResourceUtils.getColor(isChecked?ColorResources.junk_item_text_color_87:ColorResources.junk_item_text_color_30);
		name.setTextColor(color);
	}
}
