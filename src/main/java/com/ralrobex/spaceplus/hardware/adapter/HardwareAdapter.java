/*
 * Feeds a RecyclerView from a list of (view type, data) pairs. getItemViewType reports each pair's
 * first value, and RecyclerView passes that value back into createHolder, which builds one of
 * three holders. bindHolder then hands every holder the whole list, and each holder picks out its
 * own entry. The adapter keeps the caller's list by reference, so later changes to it show only
 * after the adapter is notified.
 */
package com.ralrobex.spaceplus.hardware.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.hardware.LayoutRes;
import com.ralrobex.spaceplus.hardware.detail.BaseInfoHolder;
import com.ralrobex.spaceplus.hardware.detail.MoreInfoHolder;
import com.ralrobex.spaceplus.hardware.detail.RunStatusHolder;
import com.ralrobex.spaceplus.hardware.holder.BaseHolder;

import java.util.List;

public class HardwareAdapter extends RecyclerView.Adapter {
	private Context context;
	List<Pair<Integer, Object>> items;
	private String title;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createHolder builds BaseHolder subclasses.
		bindHolder((BaseHolder) holder,position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		// RecyclerView passes the value from getItemViewType here, not an adapter position.
		return createHolder(parent, position);
	}

	public HardwareAdapter(Context context,List<Pair<Integer, Object>> items,
		String title) {
		this.context = context;
		this.items = items;
		this.title = title;
	}
	
	public BaseHolder createHolder(ViewGroup parent, int position) {
		BaseHolder holder = null;
		int viewType = position;
		switch (viewType) {
		case 0:
			holder = new BaseInfoHolder(inflate(
				parent, LayoutRes.hardware_item_base_info),
				context);
			break;
		case 1:
			holder = new RunStatusHolder(
				inflate(parent, LayoutRes.hardware_item_run_status),
				context, title);
			break;
		case 2:
			holder = new MoreInfoHolder(
				inflate(parent, LayoutRes.hardware_item_more_info),
				context);
			break;

		default:
			break;
		}
		return holder;
	}
	
	@SuppressWarnings("unchecked")
	public void bindHolder(BaseHolder holder, final int position) {
		// Each case passes the full list, not the pair at position; BaseInfoHolder reads index 0
		// and MoreInfoHolder reads index 2.
		int viewType = items.get(position).first;
		switch (viewType) {
		case 0:
			holder.bind(items);
			break;
		case 1:
			holder.bind(items);
			break;
		case 2:
			holder.bind(items);
			break;
		default:
			break;
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		return items.get(position).first;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	private View inflate(ViewGroup parent, int layoutID) {
		// attachToRoot is false because RecyclerView attaches the row itself, while parent still
		// supplies the layout params.
		return LayoutInflater.from(context).inflate(layoutID, parent, false);
	}
}
