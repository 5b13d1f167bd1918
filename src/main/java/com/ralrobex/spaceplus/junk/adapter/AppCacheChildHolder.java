/*
 * Holds the views of one child row of AppCacheExpandableAdapter, which are looked up once in the
 * constructor from the freshly inflated view. applyTextColor recolors the name from the child's
 * isChildChecked flag. The adapter reads the check box and the layout view to make a tap toggle
 * the selection.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class AppCacheChildHolder {
	final AppCacheExpandableAdapter adapter;
	ImageView icon;
	TextView name;
	TextView size;
	CheckBox checkBox;
	/**
	 * Tap target for the whole row; the adapter makes the check box non-clickable and handles
	 * toggling here.
	 */
	View layout;
	
	public AppCacheChildHolder(AppCacheExpandableAdapter adapter, View view)
	{
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(JunkViewIds.child_image);
		name = (TextView) view.findViewById(JunkViewIds.junkName);
		size = (TextView) view.findViewById(JunkViewIds.child_size);
		checkBox = (CheckBox) view.findViewById(JunkViewIds.checkbox_child);
		layout = view.findViewById(JunkViewIds.layout_checkBox);
	}
	
	/**
	 * A checked child gets the select color and an unchecked one the normal color; this is called
	 * after each toggle so the name follows the model.
	 */
	public void applyTextColor(JunkChildInfo info) {
		int color = ResourceUtils.getColor(info.isChildChecked?ColorResources.junk_advanced_cell_text_color_select:ColorResources.junk_advanced_cell_text_color_normal);
		ResourceUtils.getColor(info.isChildChecked?ColorResources.junk_advanced_cell_text_color_select:ColorResources.junk_advanced_cell_text_color_normal);
		name.setTextColor(color);
	}
}
