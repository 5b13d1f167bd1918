/*
 * Click handler for the expand control of MoreInfoHolder, shared by its icon and its row.
 */
package com.ralrobex.spaceplus.hardware.detail;

import android.view.View;

import com.ralrobex.spaceplus.hardware.R;

/**
 * 展开icon的点击监听器
 *
 */
class ExpandClickListener implements View.OnClickListener {

	final MoreInfoHolder holder;

	ExpandClickListener(MoreInfoHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.iv_device_status || id == R.id.rl_device_status) {
			// Reporting and updating both read the flag before toggleExpanded flips it.
			holder.reportExpandClick();
			holder.updateExpandState();
			holder.toggleExpanded();
		}
	}
}
