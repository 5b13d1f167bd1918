/*
 * Backs the residual-file RecyclerView from activity.residualItems and shows a single placeholder
 * row when that list is empty. Each residual row's checkbox ignores direct taps, and its
 * surrounding layout handles selection instead. Unchecking happens at once, while checking first
 * asks for confirmation through a JunkDialog. Every change flips the JunkChildItem, the checkbox
 * and the name colour together, passes +1 or -1 to activity.checkFileCount and sends analytics
 * events.
 */
package com.ralrobex.spaceplus.junk;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.view.JunkDialog;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

class JunkAdvancedResidualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	final JunkAdvancedResidualActivity activity;

	JunkAdvancedResidualAdapter(JunkAdvancedResidualActivity activity) {
		this.activity = activity;
	}

	// 0: 空列表提示, 1: 残留条目
	@Override
	public int getItemViewType(int i) {
		// The type depends only on whether the list is empty, not on the position, so an empty
		// list gives type 0 for the one row that getItemCount reports.
		if (activity.residualItems.size() == 0)
			return 0;
		else
			return 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final RecyclerView.ViewHolder holder;
		View view;
		if (viewType == 1) {
			// Inflated without a parent, so layout params from the XML root are not applied; the
			// empty row passes the parent for that.
			view = View.inflate(activity.context, JunkLayouts.junk_item_advanced_residual, null);
			holder = new JunkResidualHolder(this, view);

		} else {
			LayoutInflater inflater = (LayoutInflater) activity.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(JunkLayouts.junk_item_advanced_empty, parent, false);
			holder = new JunkEmptyHolder(this, view);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof JunkEmptyHolder) {
			return;
		} else {

			final JunkResidualHolder residualHolder = (JunkResidualHolder) holder;

			// Position indexes residualItems directly; this is reached only for a non-empty list,
			// because the empty case binds a JunkEmptyHolder.
			final JunkChildItem item = (JunkChildItem) activity.residualItems.get(position);
			residualHolder.nameView.setText(item.name);
			residualHolder.sizeView.setText(SizeFormatter.formatSize(item.size));

			residualHolder.checkBox.setChecked(item.isChildChecked);
			// Not clickable, so taps fall through to checkBoxLayout's listener below, which
			// decides whether a confirmation dialog is needed.
			residualHolder.checkBox.setClickable(false);
			residualHolder.updateNameColor(item);

			// A new listener is set on each bind so it captures the item for this position; a
			// recycled holder's old listener is replaced.
			residualHolder.checkBoxLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (residualHolder.checkBox.isChecked()) {
						// Unchecking path: the model and the checkbox are flipped together, so
						// count is always -1 here.
						toggleItemChecked(item);
						residualHolder.checkBox.toggle();
						residualHolder.updateNameColor(item);
						int count = residualHolder.checkBox.isChecked() ? 1 : -1;
						activity.checkFileCount(count);

						PageEvent pageEvent = new PageEvent(activity.getPageName(), "2014", "2", "2");

						DataReporter.getInstance().report(pageEvent);



						DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("3").setJunkChildType(item).sendEvent();

					} else {
						// 选中前先弹窗确认
						JunkDialog dialog = new JunkDialog(activity.context);
						dialog.setSuggestStr(ResourceUtils.getString(JunkStringIds.junk_advance_dialog_checked_reminder));
						dialog.setOkStr(ResourceUtils.getString(JunkStringIds.junk_advance_dialog_select));
						dialog.setmDialogAction(new JunkDialog.IJunkDialogAction() {

							@Override
							public void ok() {
								// Runs only when the user confirms; the item was unchecked, so
								// after the toggle count is +1.
								toggleItemChecked(item);
								residualHolder.checkBox.toggle();
								residualHolder.updateNameColor(item);
								int count = residualHolder.checkBox.isChecked() ? 1 : -1;
								activity.checkFileCount(count);
								PageEvent pageEvent = new PageEvent(activity.getPageName(), "2016", "1", "2");
								DataReporter.getInstance().report(pageEvent);

								DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("2").setJunkChildType(item).sendEvent();
							}

							@Override
							public void cancle() {
								PageEvent pageEvent = new PageEvent(activity.getPageName(), "2016", "2", "2");
								DataReporter.getInstance().report(pageEvent);
							}
						});
						DialogUtils.showDialog(dialog);

						// This event is reported when the dialog is shown, before the user answers
						// it.
						PageEvent pageEvent = new PageEvent(activity.getPageName(), "2014", "1", "2");

						DataReporter.getInstance().report(pageEvent);


					}

				}
			});
		}

	}

	@Override
	public int getItemCount() {
		if (activity.residualItems.size() == 0) {
			return 1;
		} else {
			return activity.residualItems.size();
		}

	}

	/**
	 * Flips only the model flag; callers also toggle the checkbox and recolour the name to keep
	 * the row in step.
	 */
	public void toggleItemChecked(JunkChildItem item) {

		item.toggleChildChecked();

	}

}
