/*
 * Holds the views of one deep-clean title row. JunkDepthCleanAdapter's bindTitle fills them and
 * drives the CustomLoading spinner and the arrow, and a row tap is sent to the adapter's
 * DepthCleanListener if one is set.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.view.CustomLoading;

/**
 * 深度清理  ViewHolder
 */
class JunkDepthCleanHolder extends RecyclerView.ViewHolder {
	final JunkDepthCleanAdapter adapter;

	RelativeLayout iconLayout;
	ImageView icon;
	/**
	 * Started with loading() while a title's state is 0 and stopped with stop() once it is 1.
	 */
	CustomLoading loadingView;
	TextView nameView;
	TextView descriptionView;
	TextView sizeView;
	/**
	 * A plain View; only its visibility is changed.
	 */
	View arrowView;
	
	public JunkDepthCleanHolder(final JunkDepthCleanAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		iconLayout = (RelativeLayout) itemView.findViewById(JunkViewIds.rl_depth_clean_icon);
		loadingView = (CustomLoading) itemView.findViewById(JunkViewIds.image_loading);
		icon = (ImageView) itemView.findViewById(JunkViewIds.iv_depth_clean_icon);
		nameView = (TextView) itemView.findViewById(JunkViewIds.tv_depth_clean_sort_name);
		descriptionView = (TextView) itemView.findViewById(JunkViewIds.tv_junk_advanced_description);
		sizeView = (TextView) itemView.findViewById(JunkViewIds.tv_depth_clean_sort_junk_size);
		arrowView = itemView.findViewById(JunkViewIds.iv_arrow);
		// The adapter's listener is read at click time, so setting it after the holders exist
		// still works. The listener gets the tapped view and getAdapterPosition().
		itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(adapter.listener != null){
					// With a null listener the tap does nothing.
					adapter.listener.onItemClick(v,getAdapterPosition());
				}
			}
		});


	}


}
