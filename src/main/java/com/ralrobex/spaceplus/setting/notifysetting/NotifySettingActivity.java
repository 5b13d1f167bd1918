/*
 * Shows the notification settings screen: an on/off switch and two rows whose current values come
 * from the junk interval and oversize configs. initData builds the selectable interval and size
 * options and restores the switch, then marks the current selections through refreshSelections.
 * The options come from the cloud-control notice bar settings when present, or from built-in
 * arrays otherwise. Tapping a row opens an OptionDialog preselected at intervalIndex or sizeIndex.
 * A pick saves the value to AppSettings, relabels the row, moves the index and reports a page
 * event.
 */
package com.ralrobex.spaceplus.setting.notifysetting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeConfigManager;
import com.ralrobex.spaceplus.notify.junkstorage.StorageConfig;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeConfig;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.setting.notifysetting.option.NotifyOption;
import com.ralrobex.spaceplus.setting.view.OptionDialog;
import com.ralrobex.spaceplus.setting.view.OptionSelectListener;
import com.ralrobex.spaceplus.setting.view.SlideSwitch;
import com.ralrobex.spaceplus.setting.view.SlideSwitchListener;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;

import java.util.ArrayList;
import java.util.List;

public class NotifySettingActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = NotifySettingActivity.class.getSimpleName();

	@ViewId(R.id.th)
	SlideSwitch toggleSwitch;

	@ViewId(R.id.tc)
	TextView intervalValue;

	@ViewId(R.id.te)
	TextView sizeValue;

	@ViewId(R.id.ta)
	RelativeLayout intervalRow;
	@ViewId(R.id.td)
	RelativeLayout sizeRow;

	@ViewId(R.id.ti)
	TextView summaryText;

	@ViewId(R.id.tf)
	RelativeLayout switchRow;

	/**
	 * Null until initData runs, which replaces them with the cloud arrays when present and with
	 * the built-in defaults otherwise.
	 */
	int[] intervalOptions = null;
	int[] sizeOptions = null;

	List<NotifyOption> intervalList = new ArrayList<>();
	List<NotifyOption> sizeList = new ArrayList<>();

	/**
	 * Preselected dialog position. It stays 2 when the stored value matches no option; in the
	 * default arrays, 2 is the third entry.
	 */
	int intervalIndex = 2;
	int sizeIndex = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fc);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// bindClicks only registers this activity as the click listener; initData then fills the
		// option lists and labels that the dialogs read later.
		bindClicks();
		initData();
		setActionBarTitle(R.string.uq);
	}

	private void initData() {
		CloudControlNoticeBarBean barBean = CloudControlManager.getInstance().getNoticeBarBean();
		if (barBean != null && barBean.setting != null) {
			intervalOptions = barBean.setting.getIntervalOptions();
			sizeOptions = barBean.setting.getSizeOptions();
		}

		// Either array is still null here when the bean, its setting or the getter yields none,
		// and the defaults then keep both lists non-empty. A non-null empty cloud array is kept
		// and gives an empty list.
		if (intervalOptions == null) {
			intervalOptions = new int[]{1, 3, 5, 7};
		}
		if (sizeOptions == null) {
			sizeOptions = new int[]{50, 100, 300, 500};
		}
		int total = intervalOptions.length;
		// i runs from 0 to length-1 and adds one NotifyOption per entry in array order, so list
		// positions match the dialog indices.
		for (int i = 0; i <= total - 1; i++) {
			NotifyOption option = new NotifyOption();
			option.setMinuteValue(intervalOptions[i]);
			intervalList.add(option);
		}

		total = sizeOptions.length;
		for (int i = 0; i <= total - 1; i++) {
			NotifyOption option = new NotifyOption();
			option.setSizeValue(sizeOptions[i]);
			sizeList.add(option);
		}

		// The stored switch state is the starting point; isNotifySwitchSet tells whether a value
		// has been stored yet, which decides whether the cloud default below may replace it.
		boolean on = AppSettings.getInstance().isNotifySwitchOn();
		boolean seted = AppSettings.getInstance().isNotifySwitchSet();
		// the cloud default applies only until the user has set the switch
		if (barBean != null && barBean.setting != null && !seted) {
			on = barBean.setting.isSwitchOn();

		}
		toggleSwitch.setState(on);
		// Both slide callbacks save the new state at once and report event code 5012, with "1" for
		// on and "2" for off.
		toggleSwitch.setSlideListener(new SlideSwitchListener() {

			@Override
			public void onOpen() {
				AppSettings.getInstance().setNotifySwitchOn(true);
				PageEvent pageEvent = new PageEvent(getPageEntry(), "5012", "1", "2");
				DataReporter.getInstance().report(pageEvent);
			}

			@Override
			public void onClose() {
				AppSettings.getInstance().setNotifySwitchOn(false);
				PageEvent pageEvent = new PageEvent(getPageEntry(), "5012", "2", "2");
				DataReporter.getInstance().report(pageEvent);
			}
		});

		// The summary line formats the configured free-space percent into string resource u9.
		int percent = StorageConfig.getInstance().getFreeSpacePercent();
		String text = String.format(ResourceUtils.getString(R.string.u9), percent);
		summaryText.setText(text);
		refreshSelections();


	}

	/**
	 * Marks the current interval and size in their rows. Each loop writes the formatted raw value
	 * for every non-matching option and stops at the first match, whose label then overwrites that
	 * text and whose position becomes the index. With defaults {1,3,5,7} and a stored 5, the first
	 * two passes write raw text and the third sets intervalIndex to 2. A stored 4 leaves the raw
	 * text and the previous index, and an empty list leaves the label untouched.
	 */
	private void refreshSelections() {
		int intevalTime = JunkTimeConfig.getInstance().getIntervalDays();
		//inteval
		if (intervalList != null) {
			for (NotifyOption option : intervalList) {
				if (option.value == intevalTime) {
					intervalIndex = intervalList.indexOf(option);
					intervalValue.setText(option.label);
					break;
				} else {
					intervalValue.setText(String.format(ResourceUtils.getString(R.string.u5), intevalTime));
				}
			}
		}
		//size

		int sizeJunk = JunkOverSizeConfigManager.getInstance().getOverSizeThreshold();
		// This uses the same matching against the oversize threshold; for example, 300 with the
		// default sizes gives sizeIndex 2.
		if (sizeList != null) {
			for (NotifyOption option : sizeList) {

				if (option.value == sizeJunk) {
					sizeIndex = sizeList.indexOf(option);
					sizeValue.setText(option.label);
					break;
				} else {
					sizeValue.setText(String.format(ResourceUtils.getString(R.string.ua), sizeJunk));
				}
			}
		}
	}

	/**
	 * All four views route to onClick, but only the two row ids open a dialog; the switch changes
	 * state through its slide listener.
	 */
	private void bindClicks() {
		toggleSwitch.setOnClickListener(this);

		intervalRow.setOnClickListener(this);
		sizeRow.setOnClickListener(this);

		switchRow.setOnClickListener(this);
	}

	/**
	 * The dialog opens at intervalIndex. The callback index is the list position and is reported
	 * one-based, so picking the first option sends "1" under event code 5010.
	 */
	private void showIntervalDialog() {
		new OptionDialog(NotifySettingActivity.this)
				.setDialogTitle(ResourceUtils.getString(R.string.u4))
				.setOptions(intervalList, intervalIndex, new OptionSelectListener() {
					@Override
					public void onOptionSelected(NotifyOption notifyOption, int index) {
						AppSettings.getInstance().setNotifyInterval(notifyOption.value);
						intervalValue.setText(notifyOption.label);
						intervalIndex = index;
						PageEvent pageEvent = new PageEvent(getPageEntry(), "5010", String.valueOf(index + 1), "2");
						DataReporter.getInstance().report(pageEvent);
					}
				})
				.show();
	}

	/**
	 * Works like showIntervalDialog for sizes: it saves the chosen threshold, relabels the row and
	 * reports under event code 5011.
	 */
	private void showSizeDialog() {
		new OptionDialog(NotifySettingActivity.this)
				.setDialogTitle(ResourceUtils.getString(R.string.u_))
				.setOptions(sizeList, sizeIndex, new OptionSelectListener() {
					@Override
					public void onOptionSelected(NotifyOption notifyOption, int index) {
						AppSettings.getInstance().setNotifySizeThreshold(notifyOption.value);
						sizeValue.setText(notifyOption.label);
						sizeIndex = index;
						PageEvent pageEvent = new PageEvent(getPageEntry(), "5011", String.valueOf(index + 1), "2");
						DataReporter.getInstance().report(pageEvent);

					}
				})
				.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ta:
				//timelist
				showIntervalDialog();
				break;
			case R.id.td:
				//sizelist
				showSizeDialog();
				break;
		}
	}

	/**
	 * Writes PageConfig.preEntry before delegating, so the base implementation runs with it
	 * already set; getPageEntry supplies every reported event's entry.
	 */
	@Override
	public boolean setupPageEntry() {
		PageConfig.preEntry = "5010";
		return super.setupPageEntry();
	}

	final String getPageEntry() {
		return PageConfig.pageEntry;
	}
}
