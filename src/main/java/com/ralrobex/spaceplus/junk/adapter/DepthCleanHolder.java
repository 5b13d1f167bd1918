/*
 * Holds the views of one DepthCleanAdapter row, looked up once when the holder is created. It also
 * attaches the row's only click listener. That listener reads adapter.listener and getPosition()
 * at click time, so it reports the row's current position, and a listener set after the holders
 * exist still receives clicks.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.view.CustomLoading;

class DepthCleanHolder extends RecyclerView.ViewHolder {
	final DepthCleanAdapter adapter;
	ImageView icon;
	TextView title;
	TextView size;
	CustomLoading loading;
	View arrow;
	
	public DepthCleanHolder(final DepthCleanAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		icon = (ImageView) itemView.findViewById(JunkViewIds.iv_depth_clean_icon);
		title = (TextView) itemView.findViewById(JunkViewIds.tv_depth_clean_sort_name);
		size = (TextView) itemView.findViewById(JunkViewIds.tv_depth_clean_sort_junk_size);
		loading = (CustomLoading) itemView.findViewById(JunkViewIds.image_loading);
		arrow = itemView.findViewById(JunkViewIds.iv_arrow);

		// The listener is attached once per holder rather than on each bind, because the position
		// is looked up at click time.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击对应栏目
				if(adapter.listener != null)
					adapter.listener.onItemClicked(getPosition());
			}
		});
	}

}
