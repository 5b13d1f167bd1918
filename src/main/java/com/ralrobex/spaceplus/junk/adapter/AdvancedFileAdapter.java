package com.ralrobex.spaceplus.junk.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.JunkDrawableIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;
import com.ralrobex.spaceplus.junk.engine.util.FileIntentUtil;
import com.ralrobex.spaceplus.junk.view.JunkFileDialog;
import com.ralrobex.spaceplus.util.ActivityUtils;
import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AdvancedFileAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Backing list read live by getCount and getItem; getItems returns this same list, so callers
	 * change rows by editing it.
	 */
	private List<JunkFileInfo> items = new ArrayList<JunkFileInfo> (); 
	Context context;
	AdvancedFileListener listener;
	public AdvancedFileAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AdvancedFileHolder holder;
		// Views are looked up only when a row is first inflated; recycled rows bring their holder
		// back through the tag.
		if (convertView == null) {
			holder = new AdvancedFileHolder(this);
			convertView = inflater.inflate(JunkLayouts.junk_item_advanced_filelist, parent, false);
			holder.icon = (ImageView) convertView.findViewById(JunkViewIds.file_image);
			holder.name = (TextView) convertView.findViewById(JunkViewIds.file_name);
			holder.date = (TextView) convertView.findViewById(JunkViewIds.file_moditydate);
			holder.size = (TextView) convertView.findViewById(JunkViewIds.file_size);
			holder.container = (RelativeLayout)convertView.findViewById(JunkViewIds.file_rlt);
			holder.count = (TextView) convertView.findViewById(JunkViewIds.file_count);
			holder.checkBox = (CheckBox) convertView.findViewById(JunkViewIds.file_checkbox);
			
			convertView.setTag(holder);
		} else {
			holder = (AdvancedFileHolder) convertView.getTag();
		}
		
		final JunkFileInfo item = (JunkFileInfo) getItem(position);
		
		holder.name.setText(item.name);
		holder.date.setText(DateUtils.formatDateMinuteLocal(item.modifyTime));
		holder.size.setText(SizeFormatter.formatSize(item.size));
		// Check state and name color are rebound on every call because a recycled row still shows
		// the previous entry's state.
		holder.checkBox.setChecked(item.isChecked);
		holder.applyTextColor(item.isChecked);
		
		// A new listener is attached on every bind so that it captures this position's item and
		// holder rather than those of an earlier entry the view displayed.
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped on the model rather than read back from the box, and the
				// listener receives that new model value.
				item.isChecked = !item.isChecked;
				holder.applyTextColor(item.isChecked);
				if(listener != null)
					listener.onCheckChanged(item.isChecked);
			}
		});
		
		// Both branches set both visibilities explicitly, because a recycled row may have been a
		// directory row before and a file row now, or the other way round.
		if(item.isDirectory) {
			holder.count.setVisibility(View.VISIBLE);
			holder.size.setVisibility(View.GONE);
			holder.icon.setBackgroundResource(JunkDrawableIds.junk_appcache_filedir_icon);
			holder.container.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(listener != null)
						listener.onItemClicked(item);
				}
			});
			// For example, a fileCount of 12 is shown as "(12)".
			holder.count.setText("("+item.fileCount+")");
		} else {
			holder.count.setVisibility(View.GONE);
			holder.size.setVisibility(View.VISIBLE);
			holder.icon.setBackgroundResource(JunkDrawableIds.junk_appcache_file_icon);
			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String type = FileIntentUtil.getMimeType(item.name);
					// 类型无法识别时用对话框展示文件
					if(type.equalsIgnoreCase("*/*")) {
						JunkFileDialog dialog = new JunkFileDialog(context);
						dialog.setmFilePath(item.path);
						DialogUtils.show(dialog);
					} else {
						Intent i = FileIntentUtil.getOpenIntent(item.path, type);
						ActivityUtils.startActivity(context, i);
					}
				}
			});
		}
		return convertView;
	}
	
	public void setListener(AdvancedFileListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Returns the live backing list, not a copy.
	 */
	public List<JunkFileInfo> getItems() {
		return items;
	}
}
