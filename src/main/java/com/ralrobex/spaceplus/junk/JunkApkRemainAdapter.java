/*
 * Shows leftover APK items in an AdapterView, one row per ApkRemainItem with its app name, icon
 * and formatted size. Rows are reused through an ApkRemainViewHolder kept in the view's tag, and
 * item ids are simply positions.
 */
package com.ralrobex.spaceplus.junk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.util.IconService.ImageLoader;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.List;

class JunkApkRemainAdapter extends BaseAdapter {

	/**
	 * The caller's list is kept as given, so later changes to it change what getCount and getView
	 * see.
	 */
	private List<ApkRemainItem> items;
	private LayoutInflater inflater;// 提供从指定的XML文档创建View的功能
	private Context context = null;

	public JunkApkRemainAdapter(Context context, List<ApkRemainItem> items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ApkRemainViewHolder viewHolder;
		// A view with no tag gets a fresh holder and a newly inflated row instead of being reused.
		if (convertView == null || convertView.getTag() == null) {
			viewHolder = new ApkRemainViewHolder(this);
			convertView = inflater.inflate(JunkLayouts.junk_item_apk_remain, null);
			viewHolder.nameView = (TextView) convertView.findViewById(JunkViewIds.app_name);
			viewHolder.iconView = (ImageView) convertView.findViewById(JunkViewIds.app_icon);
			viewHolder.sizeView = (TextView) convertView.findViewById(JunkViewIds.apk_size);
		} else {
			viewHolder = (ApkRemainViewHolder) convertView.getTag();
		}

		ApkRemainItem item = getItemAt(position);
		if (item != null) {
			viewHolder.nameView.setText(item.appName);

			if (this.context == null)
				return null;
			
			ImageLoader.getInstance().loadIcon(viewHolder.iconView, item.iconUri, true);
			viewHolder.sizeView.setText(SizeFormatter.formatFileSize(item.size));
			// The tag is set only when the item is non-null, so a row built for a null item is not
			// reused later.
			convertView.setTag(viewHolder);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public ApkRemainItem getItemAt(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list, as List.get does.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
