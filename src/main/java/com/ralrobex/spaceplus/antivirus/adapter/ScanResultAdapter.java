/*
 * Runs an entrance animation on scan-result rows and header rows each time RecyclerView attaches
 * them to the window, passing both the same extra value fixed at construction.
 */
package com.ralrobex.spaceplus.antivirus.adapter;

import android.support.v7.widget.RecyclerView;

import com.ralrobex.spaceplus.antivirus.AntivirusResultViewHolder;
import com.ralrobex.spaceplus.base.view.complete.HeadViewHolder;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;
import com.ralrobex.spaceplus.util.adapter.BaseListAdapter;

import java.util.List;

public class ScanResultAdapter extends BaseListAdapter {
	/**
	 * Passed unchanged to every startAnimation call; stays 0 when the one-argument constructor is
	 * used.
	 */
	private long extra = 0;

	public ScanResultAdapter(List<? extends ActionHandler> datas) {
		super(datas);
	}

	public ScanResultAdapter(List<? extends ActionHandler> datas, long extra) {
		super(datas);
		this.extra = extra;
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		if (holder != null) {
			if (holder instanceof AntivirusResultViewHolder) {
				((AntivirusResultViewHolder) holder).startAnimation(extra);
			} else if (holder instanceof HeadViewHolder) {
				((HeadViewHolder) holder).startAnimation(extra);
			}
		}
	}
}
