/*
 * Backs a two-level list in which each group is a JunkChildItem showing its name, total size and
 * an icon, and each child is a JunkChildInfo with a check box. Selection is driven only by taps on
 * a child's row: a checked child is unchecked at once, while checking goes through a confirmation
 * JunkDialog. Each of these paths toggles the model and the box together, recolors the name, tells
 * the CheckChangeListener the new state and sends analytics events. Those events take their page
 * entry from setEntrys, so it must be called before any child is tapped.
 */
package com.ralrobex.spaceplus.junk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStringIds;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.view.JunkDialog;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.ImageLoader;

import java.util.List;

/**
 * 可展开的垃圾分组列表适配器
 */
public class AppCacheExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference from the constructor, so changes the caller makes to this list show up on
	 * the next rebind.
	 */
	private List<JunkChildItem> groups;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Read by getPageEntry on every tap or dialog action, so it has to be set before then.
	 */
	private Entrys entrys;
	CheckChangeListener listener;
	public void setEntrys(Entrys entrys) {
		this.entrys = entrys;
	}

	public AppCacheExpandableAdapter(Context context, List<JunkChildItem> groups) {
		this.context = context;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Leaves groups, context and inflater unset, so counting and building views need the other
	 * constructor.
	 */
	public AppCacheExpandableAdapter() {
		
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group position past the end yields 0 children instead of throwing.
		return groupPosition < groups.size() ? groups.get(groupPosition)
				.getChildren().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildren().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, in line with hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		AppCacheGroupHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(JunkLayouts.junk_item_app_cache_expandable_group,
					parent, false);
			
			holder = new AppCacheGroupHolder(this, convertView);
			// The group holder is stored under a keyed tag, while child rows use the plain tag.
			convertView.setTag(JunkViewIds.id_junk_clean_group_item, holder);
		} else {
			holder = (AppCacheGroupHolder) convertView.getTag(JunkViewIds.id_junk_clean_group_item);
		}
		
		final JunkChildItem group = (JunkChildItem) getGroup(groupPosition);

		if (group != null) {
			holder.name.setText(group.name);
			// An empty size string is shown as "0.00KB".
			holder.size.setText(formatSize(formatSize(SizeFormatter.formatSize(group.size))));
			bindGroupIcon(holder, group);
		}

		
		// The arrow is reset on each bind because the same view may be reused for a group in the
		// other expansion state.
		if (isExpanded) {
			holder.arrow.setImageDrawable(ResourceUtils.getDrawable(JunkDrawableIds.junk_expand_group));
		} else {
			holder.arrow.setImageDrawable(ResourceUtils.getDrawable(JunkDrawableIds.junk_arrow_down));
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final AppCacheChildHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(JunkLayouts.junk_item_app_cache_expandable_child_list,
					parent, false);
			holder = new AppCacheChildHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (AppCacheChildHolder) convertView.getTag();
		}
		final JunkChildInfo child = (JunkChildInfo) getChild(groupPosition,
				childPosition);

		if (child != null) {
			holder.name.setText(child.name);
			holder.size.setText(formatSize(SizeFormatter.formatSize(child.size)));
			holder.checkBox.setChecked(child.isChildChecked);
			holder.applyTextColor(child);
		}
		
		// The box itself ignores taps, so every change goes through the row listener below, which
		// decides whether to confirm first.
		holder.checkBox.setClickable(false);
		holder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unchecking happens at once, while checking only opens the dialog and changes
				// nothing until the user confirms.
				if(holder.checkBox.isChecked()) {
					// The box and the model are toggled separately; they stay in step because the
					// box was set from the model at bind time.
					holder.checkBox.toggle();
					child.toggleChildChecked();
					holder.applyTextColor(child);
					if(listener != null)
						listener.onCheckChanged(holder.checkBox.isChecked());
					//点击已经选中样例
					PageEvent event = new PageEvent(getPageEntry(), "2010", "2", "2");
					DataReporter.getInstance().report(event);
					
					// Reports action "1" through DataReporter, and the builder below sends a
					// separate event with action "3".
					reportChildAction("1", child);
					
					DeepCleanEventBuilder.createDeepCleanMoreEvent()
					.setJunkSubChildType(child)
					.setAction("3")
					.sendEvent();
				} else {
					showCheckDialog(child, holder);
					//点击未选中样例
					PageEvent event = new PageEvent(getPageEntry(), "2010", "1", "2", "120");
					DataReporter.getInstance().report(event);
				}
			}
		});

		return convertView;
	}
	
	/**
	 * Throws if setEntrys has not been called, since it reads entrys directly.
	 */
	final String getPageEntry()
	{
		return entrys.pageEntry;
	}
	
	/**
	 * Builds a deep-clean event for the child with the given action code and hands it to
	 * DataReporter, instead of using the builder's own sendEvent.
	 */
	private void reportChildAction(String action,JunkChildInfo info)
	{
		DeepCleanEventBuilder builder = DeepCleanEventBuilder.createDeepCleanMoreEvent();
		DataReporter.getInstance().report(builder.setAction(action)
				.setJunkSubChildType(info));
		
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Replaces null or empty text with "0.00KB" and returns any other text unchanged.
	 */
	private String formatSize(String size) {
		if (TextUtils.isEmpty(size)) {
			return "0.00KB";
		}
		return size;
	}

	/**
	 * Picks the icon in priority order: the APK model, then the group's iconRes, then its
	 * packageName. When none of these is present, the ImageView is left as it is.
	 */
	private void bindGroupIcon(AppCacheGroupHolder holder, JunkChildItem group) {
		APKModel model = group.junkItem == null ? null : group.junkItem.getApkModel();

		if (model != null) {
			// A model of type 4 is loaded by file path with false; any other model type is loaded
			// by package name with true.
			if (model.type == 4) {
				ImageLoader.getInstance().loadIcon(holder.icon, model.getFilePath(), false);
			} else {
				ImageLoader.getInstance().loadIcon(holder.icon, model.getPackageName(), true);
			}
		} else {
			if (group.iconRes != 0) {
				holder.icon.setImageResource(group.iconRes);
			} else {
				if (!TextUtils.isEmpty(group.packageName)) {
					ImageLoader.getInstance().loadIcon(holder.icon, group.packageName,
							true);
				}
			}
		}
		
	}
	
	/**
	 * On confirm, the child becomes checked and the listener and analytics are told. On cancel,
	 * only the cancel event is reported and no state changes.
	 */
	private void showCheckDialog(final JunkChildInfo info,final AppCacheChildHolder holder) {
		JunkDialog dialog = new JunkDialog(context);
		dialog.setSuggestStr(ResourceUtils.getString(JunkStringIds.junk_advance_dialog_checked_reminder));
		dialog.setOkStr(ResourceUtils.getString(JunkStringIds.junk_advance_dialog_select));
		dialog.setmDialogAction(new JunkDialog.IJunkDialogAction() {
			@Override
			public void ok() {
				// The model and the box are toggled before the listener runs, so the listener
				// reads the new state.
				info.toggleChildChecked();
				holder.checkBox.toggle();
				if(listener != null)
					listener.onCheckChanged(holder.checkBox.isChecked());
				holder.applyTextColor(info);
				//对话框中确认选中
				PageEvent event = new PageEvent(getPageEntry(), "2012", "1", "2");
				DataReporter.getInstance().report(event);
				
				DeepCleanEventBuilder.createDeepCleanMoreEvent()
				.setJunkSubChildType(info)
				.setAction("2")
				.sendEvent();
			}

			@Override
			public void cancle() {
				//点击对话框里的取消
				PageEvent event = new PageEvent(getPageEntry(), "2012", "2", "2");
				DataReporter.getInstance().report(event);
			}
		});
		DialogUtils.show(dialog);
	}
	
	public void setListener(CheckChangeListener listener) {
		this.listener = listener;
	}
	
}
