/*
 * Placeholder row that JunkAdvancedResidualAdapter shows when residualItems is empty; its message
 * is set once here, so binding it does nothing.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * 无残留文件时的ViewHolder
 */
class JunkEmptyHolder extends RecyclerView.ViewHolder {
	final JunkAdvancedResidualAdapter adapter;
	
	
	TextView emptyView;
	
	
	
	public JunkEmptyHolder(JunkAdvancedResidualAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		emptyView = (TextView) itemView.findViewById(JunkViewIds.tv_empty);
		emptyView.setText(ResourceUtils.getString(JunkStringIds.junk_advanced_no_residual));
	}

	

	
	
}
