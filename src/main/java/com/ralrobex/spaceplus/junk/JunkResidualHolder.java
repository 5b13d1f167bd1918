/*
 * Holds the views of one residual-file row for JunkAdvancedResidualAdapter, which fills the name,
 * size and checkbox on bind. A row tap opens the item through the activity and reports a page
 * event, and updateNameColor shows whether the item is checked.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * 残留文件ViewHolder
 */
class JunkResidualHolder extends RecyclerView.ViewHolder {
	final JunkAdvancedResidualAdapter adapter;

	ImageView icon;
	TextView nameView;
	TextView sizeView;

	CheckBox checkBox;
	View checkBoxLayout;



	public JunkResidualHolder(final JunkAdvancedResidualAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		icon = (ImageView) itemView.findViewById(JunkViewIds.img_junkIcon);
		nameView = (TextView) itemView.findViewById(JunkViewIds.tv_junkName);
		sizeView = (TextView) itemView.findViewById(JunkViewIds.tv_junkSize);
		checkBox = (CheckBox) itemView.findViewById(JunkViewIds.checkBox);
		checkBoxLayout = itemView.findViewById(JunkViewIds.layout_checkBox);

		// A row tap is passed to the activity with getAdapterPosition() and then reported. Taps on
		// checkBoxLayout are handled by the adapter.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity is called before the event is reported, so an exception there means
				// no event is sent.
				adapter.activity.onItemClick(getAdapterPosition());
				PageEvent event = new PageEvent(adapter.activity.getPageName(), "2014",
						"4", "2");

				DataReporter.getInstance().report(event);

			}
		});


	}

	

	public void updateNameColor(JunkChildItem item) {
		// Picks the selected or normal colour resource by isChildChecked; the adapter calls this
		// after every toggle so the name follows the checkbox.
		int color = ResourceUtils.getColor(item.isChildChecked ? ColorResources.junk_advanced_cell_text_color_select : ColorResources.junk_advanced_cell_text_color_normal);
		nameView.setTextColor(color);
	}

}
