/*
 * Fills a card of nine label/value rows from the DeviceInfoGroup stored at index 0 of the
 * adapter's list. The constructor finds each row and its two text views once. bind then writes the
 * title and value of the item at a fixed index into each row, and hides the two camera rows when
 * their value is empty. Missing or short data makes bind return before it touches any view, so the
 * card keeps whatever it last showed.
 */
package com.ralrobex.spaceplus.hardware.detail;

import android.content.Context;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.hardware.R;
import com.ralrobex.spaceplus.hardware.holder.BaseHolder;
import com.ralrobex.spaceplus.hardware.model.DeviceInfoGroup;
import com.ralrobex.spaceplus.hardware.model.DeviceInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息开箱设备基本信息的ViewHolder
 *
 */
public class BaseInfoHolder extends BaseHolder {
	private LinearLayout brandLayout;
	private TextView brandNameView, brandValueView;
	private LinearLayout modelLayout;
	private TextView modelNameView, modelValueView;
	private LinearLayout cpuLayout;
	private TextView cpuNameView, cpuValueView;
	private LinearLayout ramLayout;
	private TextView ramNameView, ramValueView;
	private LinearLayout storageLayout;
	private TextView storageNameView, storageValueView;
	private LinearLayout androidLayout;
	private TextView androidNameView, androidValueView;
	private LinearLayout rearCameraLayout;
	private TextView rearCameraNameView, rearCameraValueView;
	private LinearLayout frontCameraLayout;
	private TextView frontCameraNameView, frontCameraValueView;
	private LinearLayout resolutionLayout;
	private TextView resolutionNameView, resolutionValueView;

	@SuppressWarnings("unchecked")
	@Override
	public void bind(Object t) {
		List<Pair<Integer, Object>> items = (List<Pair<Integer, Object>>) t;
		// The whole adapter list arrives here, and only its first pair is used.
		if (items == null || items.size() == 0) {
			return;
		}
		final Pair<Integer, Object> baseInfo0 = items.get(0);
		if (baseInfo0 == null)
			return;
		// The second of pair 0 must be a DeviceInfoGroup, or this cast throws ClassCastException.
		final DeviceInfoGroup baseInfoGroup = (DeviceInfoGroup) baseInfo0.second;
		// A group without an items list is treated the same as no data.
		if (baseInfoGroup == null || baseInfoGroup.items == null) {
			return;
		}
		// Copies the group's items so the index reads below work on their own list.
		List<DeviceInfoItem> baseInfoItems = new ArrayList<DeviceInfoItem>(
				baseInfoGroup.items);
		// Indexes 0 to 8 are read below, so a list of 8 items, for example, returns here and
		// leaves every row as it was.
		if (baseInfoItems.size() < 9)
			return;
		// Row order is fixed by index: 0 brand, 1 model, 2 CPU, 3 RAM, 4 storage, 5 Android
		// version, 6 rear camera, 7 front camera, 8 resolution.
		brandNameView
				.setText(baseInfoItems
						.get(0).title);
		brandValueView
				.setText(baseInfoItems
						.get(0).value);

		modelNameView
				.setText(baseInfoItems
						.get(1).title);
		modelValueView
				.setText(baseInfoItems
						.get(1).value);

		cpuNameView
				.setText(baseInfoItems
						.get(2).title);
		cpuValueView
				.setText(baseInfoItems
						.get(2).value);

		ramNameView
				.setText(baseInfoItems
						.get(3).title);
		ramValueView
				.setText(baseInfoItems
						.get(3).value);

		storageNameView
				.setText(baseInfoItems
						.get(4)
						.title);
		storageValueView
				.setText(baseInfoItems
						.get(4)
						.value);

		androidNameView
				.setText(baseInfoItems
						.get(5)
						.title);
		androidValueView
				.setText(baseInfoItems
						.get(5)
						.value);

		// TextUtils.isEmpty treats null and "" alike, so either one hides the rear camera row.
		if (!TextUtils
				.isEmpty(baseInfoItems
						.get(6)
						.value)) {
			// VISIBLE is set again because a recycled holder may arrive with this row hidden by an
			// earlier bind.
			rearCameraLayout.setVisibility(View.VISIBLE);
			rearCameraNameView
					.setText(baseInfoItems
							.get(6)
							.title);
			rearCameraValueView
					.setText(baseInfoItems
							.get(6)
							.value);
		} else {
			// GONE rather than INVISIBLE, so the hidden row takes no space in the card.
			rearCameraLayout.setVisibility(View.GONE);
		}
		
		// The front camera row at index 7 follows the same rule.
		if (!TextUtils
				.isEmpty(baseInfoItems
						.get(7)
						.value)) {
			frontCameraLayout.setVisibility(View.VISIBLE);
			frontCameraNameView
					.setText(baseInfoItems
							.get(7)
							.title);
			frontCameraValueView
					.setText(baseInfoItems
							.get(7)
							.value);
		} else {
			frontCameraLayout.setVisibility(View.GONE);
		}
		// Resolution is always shown, even when its value is empty.
		resolutionNameView
				.setText(baseInfoItems
						.get(8)
						.title);
		resolutionValueView
				.setText(baseInfoItems
						.get(8)
						.value);

	}

	/**
	 * Every row layout reuses the ids device_function_name and device_function_value, so each pair
	 * of text views is looked up inside its own row layout and not from itemView.
	 */
	public BaseInfoHolder(View itemView, Context context) {
		super(itemView, context);
		// 1，品牌
		brandLayout = (LinearLayout) itemView
				.findViewById(R.id.device_brand);
		// Looking this up on itemView would return the first matching row's view for every row.
		brandNameView = (TextView) brandLayout
				.findViewById(R.id.device_function_name);
		brandValueView = (TextView) brandLayout
				.findViewById(R.id.device_function_value);

		// 2， 型号
		modelLayout = (LinearLayout) itemView
				.findViewById(R.id.device_model);
		modelNameView = (TextView) modelLayout
				.findViewById(R.id.device_function_name);
		modelValueView = (TextView) modelLayout
				.findViewById(R.id.device_function_value);

		// 3， CPU
		cpuLayout = (LinearLayout) itemView
				.findViewById(R.id.device_cpu);
		cpuNameView = (TextView) cpuLayout
				.findViewById(R.id.device_function_name);
		cpuValueView = (TextView) cpuLayout
				.findViewById(R.id.device_function_value);
		// 4, RAM
		ramLayout = (LinearLayout) itemView
				.findViewById(R.id.device_ram);
		ramNameView = (TextView) ramLayout
				.findViewById(R.id.device_function_name);
		ramValueView = (TextView) ramLayout
				.findViewById(R.id.device_function_value);
		// 5, 存储
		storageLayout = (LinearLayout) itemView
				.findViewById(R.id.device_storage);
		storageNameView = (TextView) storageLayout
				.findViewById(R.id.device_function_name);
		storageValueView = (TextView) storageLayout
				.findViewById(R.id.device_function_value);
		// 6, Android 版本
		androidLayout = (LinearLayout) itemView
				.findViewById(R.id.device_android);
		androidNameView = (TextView) androidLayout
				.findViewById(R.id.device_function_name);
		androidValueView = (TextView) androidLayout
				.findViewById(R.id.device_function_value);
		// 7, 后置相机
		rearCameraLayout = (LinearLayout) itemView
				.findViewById(R.id.device_rear_camera);
		rearCameraNameView = (TextView) rearCameraLayout
				.findViewById(R.id.device_function_name);
		rearCameraValueView = (TextView) rearCameraLayout
				.findViewById(R.id.device_function_value);
		// 8, 前置相机
		frontCameraLayout = (LinearLayout) itemView
				.findViewById(R.id.device_front_camera);
		frontCameraNameView = (TextView) frontCameraLayout
				.findViewById(R.id.device_function_name);
		frontCameraValueView = (TextView) frontCameraLayout
				.findViewById(R.id.device_function_value);
		// 9, 屏幕分辨率
		resolutionLayout = (LinearLayout) itemView
				.findViewById(R.id.device_resolution);
		resolutionNameView = (TextView) resolutionLayout
				.findViewById(R.id.device_function_name);
		resolutionValueView = (TextView) resolutionLayout
				.findViewById(R.id.device_function_value);
	}
}
