/*
 * Supplies group title rows for the deep-clean list on top of GroupedRecyclerAdapter, where each
 * group holder is a JunkDepthCleanHolder filled from a JunkGroupTitle. A title's state drives a
 * loading spinner and an arrow. The listener stored here is read by the holders when rows are
 * tapped.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.junk.adapter.DepthCleanListener;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.group.ActionHandler;
import com.ralrobex.spaceplus.util.group.GroupedRecyclerAdapter;

public class JunkDepthCleanAdapter extends GroupedRecyclerAdapter{
	
	DepthCleanListener listener;
	@Override
	protected void bindGroupHolder(RecyclerView.ViewHolder holder, ActionHandler item, int groupPosition) {
		// Both casts assume every group holder came from createGroupHolder and every group item is
		// a JunkGroupTitle; anything else throws ClassCastException.
		bindTitle((JunkDepthCleanHolder)holder, (JunkGroupTitle)item, groupPosition);
	}

	@Override
	protected RecyclerView.ViewHolder createGroupHolder(LayoutInflater inflater, ViewGroup parent) {
		return createTitleHolder(inflater, parent);
	}

	protected JunkDepthCleanHolder createTitleHolder(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(JunkLayouts.junk_item_depth_clean_up, null);
		return new JunkDepthCleanHolder(this,view);
	}
	
	protected void bindTitle(JunkDepthCleanHolder holder, JunkGroupTitle title, int groupPosition) {
		holder.nameView.setText(title.title);
		holder.icon.setImageDrawable((ResourceUtils.getDrawable(title.iconRes)));
		holder.descriptionView.setText(title.description);
		holder.sizeView.setText(SizeFormatter.formatSize(title.size));
		
		// State 0 shows and starts the spinner with the arrow gone, and state 1 stops and hides
		// it; any other state leaves the spinner and arrow as the last bind set them.
		if(title.state == 0){										//加载中〜
			holder.loadingView.setVisibility(View.VISIBLE);
			holder.loadingView.loading();
			holder.arrowView.setVisibility(View.GONE);
		}else if(title.state ==1){									// loading 完成
			holder.loadingView.setVisibility(View.GONE);
			holder.loadingView.stop();
			holder.sizeView.setText(SizeFormatter.formatSize(title.size));
			// INVISIBLE rather than GONE keeps the arrow's space, so rows with size 0 keep the
			// same layout.
			if (title.size>0) holder.arrowView.setVisibility(View.VISIBLE);
			else holder.arrowView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 条目点击事件
	 * @param listener
	 */
	public void setListener(DepthCleanListener listener){
		this.listener = listener;
	}

}
