package com.ralrobex.spaceplus.junk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.JunkViewIds;

/**
 * Child views of a group row, kept under the id_junk_clean_group_item tag. The arrow shows whether
 * the group is expanded.
 */
class AppCacheGroupHolder {
	final AppCacheExpandableAdapter adapter;
	ImageView icon;
	TextView name;
	TextView size;
	ImageView arrow;
	
	public AppCacheGroupHolder(AppCacheExpandableAdapter adapter, View view)
	{
		this.adapter = adapter;
		icon = (ImageView) view.findViewById(JunkViewIds.groupIcon);
		arrow = (ImageView) view.findViewById(JunkViewIds.expandable_state);
		name = (TextView) view.findViewById(JunkViewIds.groupName);
		size = (TextView) view.findViewById(JunkViewIds.groupSize);
	}
}
