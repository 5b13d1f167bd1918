/*
 * Binds one RecyclerView row for each JunkGroupTitle, showing its icon and name. While the title's
 * state is 0 the row shows a loading indicator. Once the state is 1, it shows the formatted size
 * and an arrow if anything was found. Holders come from createTitleHolder, and row clicks are
 * handled in DepthCleanHolder, which reads the listener field here.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.List;

/**
 * 深度清理分类列表适配器
 */
public class DepthCleanAdapter extends RecyclerView.Adapter<DepthCleanHolder> {
	/**
	 * Held by reference, so the caller updates these titles and then triggers a rebind.
	 */
	private List<JunkGroupTitle> groupTitles;
	private Context context;
	/**
	 * Package-private so DepthCleanHolder can read it when a row is clicked.
	 */
	DepthCleanListener listener;

	public DepthCleanAdapter(Context context, List<JunkGroupTitle> groupTitles) {
		this.context = context;
		this.groupTitles = groupTitles;
	}

	@Override
	public void onBindViewHolder(DepthCleanHolder holder, int position) {
		bindTitle(holder, position);
	}

	@Override
	public DepthCleanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createTitleHolder(parent, viewType);
	}

	public DepthCleanHolder createTitleHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, JunkLayouts.junk_item_depth_clean_up, null);
		DepthCleanHolder holder = new DepthCleanHolder(this, view);
		return holder;
	}

	/**
	 * For a state other than 0 or 1, the loading, size and arrow views are left as they were.
	 */
	public void bindTitle(DepthCleanHolder holder, int position) {
		final JunkGroupTitle title = groupTitles.get(position);
		holder.title.setText(title.name);
		holder.icon.setImageResource(title.iconResId);
		// state 0: 扫描中, 1: 扫描完成
		if (title.state == 0) {
			holder.loading.setVisibility(View.VISIBLE);
			holder.loading.loading();
			holder.arrow.setVisibility(View.GONE);
		} else {
			if (title.state == 1) {
				holder.loading.setVisibility(View.GONE);
				holder.loading.stop();
				holder.size.setText(SizeFormatter.formatSize(title.size));
				// A size of 0 hides the arrow with INVISIBLE, which keeps its space, rather than
				// GONE.
				if(title.size > 0)
					holder.arrow.setVisibility(View.VISIBLE);
				else {
					holder.arrow.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public int getItemCount() {
		return groupTitles.size();
	}

}
