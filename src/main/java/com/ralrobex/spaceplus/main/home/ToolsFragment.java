/*
 * Builds the tools page, a vertical RecyclerView of spacer, section-label and action rows, where
 * each action row holds a Runnable that reports analytics and opens a tool. The list is built once
 * in onViewCreated and handed to MainListAdapter. The adapter is redrawn on every resume and
 * whenever NotificationCenter posts "NewVersion" or "notify_menu_event"; the subscription lasts
 * from onActivityCreated to onDestroy. Tapping anti-theft sets a pending flag, and the next
 * onResume sends a screen-lock exit broadcast and clears it.
 */
package com.ralrobex.spaceplus.main.home;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.permission.NotifyPermissionUtils;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.guide.NotifyGuideActivity;
import com.ralrobex.notify.intercept.NotifyInterceptActivity;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.util.analytics.AppsFlyerHelper;
import com.ralrobex.spaceplus.hardware.DeviceInfoActivity;
import com.ralrobex.spaceplus.main.adapter.MainListAdapter;
import com.ralrobex.spaceplus.main.bean.item.ActionItem;
import com.ralrobex.spaceplus.main.bean.item.ListItem;
import com.ralrobex.spaceplus.main.bean.item.SpaceItem;
import com.ralrobex.spaceplus.main.bean.item.TextItem;
import com.ralrobex.spaceplus.screenlock.ScreenLockExitSender;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlSettingBean;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.notification.NotificationCenter;
import com.ralsadex.framework.notification.TopicSubscriber;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;

import app.shortcut.AppInitializer;
import app.shortcut.AppMgrLauncher;
import app.shortcut.JunkLauncher;

import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends BaseFragment {

	@ViewId(R.id.ep)
	private Toolbar toolbar;
	@ViewId(R.id.l_)
	private RecyclerView recyclerView;
	MainListAdapter menuAdapter;

	/**
	 * Redraws the rows on either topic so that red dots and labels pick up new state; it relies on
	 * menuAdapter having been built in onViewCreated.
	 */
	TopicSubscriber topicSubscriber = new TopicSubscriber() {
		@Override
		public void onEvent(String s, Object o) {
			if ("NewVersion".equals(s) || "notify_menu_event".equals(s)) {
				menuAdapter.notifyDataSetChanged();
			}
		}
	};

	public static ToolsFragment newInstance(Entrys entrys) {
		ToolsFragment fragment = new ToolsFragment();
		fragment.setEntrys(entrys);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fn;
	}

	/**
	 * Set by the anti-theft action and consumed once in onResume.
	 */
	boolean pendingScreenLock = false;

	@Override
	protected void onViewCreated(LayoutInflater inflater, Bundle saveInstanceState) {
		//title
		toolbar.setTitle(ResourceUtils.getString(R.string.tf));
		toolbar.setTitleMarginStart(ResourceUtils.getDimension(R.dimen.uy));
		// recycler view

		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		menuAdapter = new MainListAdapter(context);
		// The item order here is the on-screen order.
		List<ListItem> items = buildMenuItems();
		menuAdapter.setItems(items);
		recyclerView.setAdapter(menuAdapter);
	}

	/**
	 * viewType 0 is a spacer, 1 a section label, 2 a plain action row and 3 the notification row,
	 * which is the only row built with a red dot enabled.
	 */
	private List<ListItem> buildMenuItems() {
		List<ListItem> items = new ArrayList<>();
		SpaceItem spaceInfo0 = new SpaceItem();
		spaceInfo0.viewType = 0;
		spaceInfo0.heightRes = R.dimen.sh;
		items.add(spaceInfo0);
		TextItem access = new TextItem();
		access.viewType = 1;
		access.labelRes = R.string.vk;
		items.add(access);
		// Device Info
		ActionItem deviceInfoItem = new ActionItem();
		deviceInfoItem.viewType = 2;
		deviceInfoItem.iconRes = R.drawable.nj;
		deviceInfoItem.titleRes = R.string.rn;
		deviceInfoItem.action = new Runnable() {
			@Override
			public void run() {

				//report
				PageEvent pageEvent = new PageEvent(getEntrys(), "5018",
						"5", "2");
				DataReporter.getInstance().report(pageEvent);
				reportUseTools();
				//start activity
				ActivityLauncher.start(context, DeviceInfoActivity.class, "5018", ((Activity) context).getClass().getName());
			}
		};
		items.add(deviceInfoItem);
		// The notification-intercept row exists only on API 19 and above, so the list has one less
		// row on older devices.
		if (Build.VERSION.SDK_INT >= 19) {
			//Notification Intercept
			ActionItem notifyManageItem = new ActionItem();
			notifyManageItem.viewType = 3;
			notifyManageItem.iconRes = R.drawable.oe;
			notifyManageItem.titleRes = R.string.ti;
			notifyManageItem.action = new Runnable() {
				@Override
				public void run() {
					//start activity
					if (NotifyPermissionUtils.isPermissionGranted(context) &&
							NotifyDataCenter.getInstance().isInterceptSwitchOn(context)) {
						ActivityLauncher.start(context, NotifyInterceptActivity.class, "5018", context.getClass().getName());
					} else {
						ActivityLauncher.start(context, NotifyGuideActivity.class, "5018", context.getClass().getName());
					}

					//report
					reportUseTools();
					reportNotifyState();
				}
			};
			notifyManageItem.showRedDot = true;
			items.add(notifyManageItem);
		}
		//Anti Theft
		ActionItem antiTheftItem = new ActionItem();
		antiTheftItem.viewType = 2;
		antiTheftItem.iconRes = R.drawable.nc;
		antiTheftItem.titleRes = R.string.r_;
		antiTheftItem.showRedDot = false;
		antiTheftItem.action = new Runnable() {
			@Override
			public void run() {

				//repot
				PageEvent pageEvent = new PageEvent(getEntrys(), "5018",
						"4", "2");
				DataReporter.getInstance().report(pageEvent);
				reportUseTools();
				AppInitializer.initWithContext(context);

				// AppInitializer opens the lock screen; the exit broadcast goes out when the fragment
				// resumes after it.
				pendingScreenLock = true;
			}
		};
		items.add(antiTheftItem);

		// New Section
		SpaceItem spaceInfo2 = new SpaceItem();
		spaceInfo0.viewType = 0;
		spaceInfo2.heightRes = R.dimen.sh;
		items.add(spaceInfo2);

		TextItem cleaning = new TextItem();
		cleaning.viewType = 1;
		cleaning.labelRes = R.string.ut;
		items.add(cleaning);

		// App manager
		ActionItem appManager = new ActionItem();
		appManager.viewType = 2;
		appManager.iconRes = R.drawable.nd;
		appManager.titleRes = R.string.v2;
		appManager.action = new Runnable() {
			@Override
			public void run() {
				AppMgrLauncher.openAppMgrDefault(context);

				//report
				PageEvent pageEvent = new PageEvent(getEntrys(), "5018",
						"7", "2");
				DataReporter.getInstance().report(pageEvent);
				reportUseTools();
			}
		};
		items.add(appManager);


		// 大文件
		CloudControlSettingBean bean = CloudControlManager.getInstance().getSettingBean();
		// The big-file row appears unless a cloud setting exists and explicitly disables it: a
		// null bean or a null bigFile entry still shows the row.
		if (bean == null || bean.bigFile == null || bean.bigFile.isEnabled()) {
			ActionItem pictureCleaner = new ActionItem();
			pictureCleaner.viewType = 2;
			pictureCleaner.iconRes = R.drawable.nf;
			pictureCleaner.titleRes = R.string.t6;
			pictureCleaner.showRedDot = false;
			pictureCleaner.action = new Runnable() {
				@Override public void run() {
					JunkLauncher.launchBigFile(context, "5018");
					//repot
					PageEvent pageEvent = new PageEvent(getEntrys(), "5018",
							"9", "2");
					DataReporter.getInstance().report(pageEvent);
					reportUseTools();
				}
			};
			items.add(pictureCleaner);
		}

		return items;
	}

	final void reportUseTools() {
		AppsFlyerHelper.trackEvent(SpaceApplication.getInstance(), "use_tools");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		NotificationCenter.defaultCenter().unsubscribe("NewVersion", topicSubscriber);
		NotificationCenter.defaultCenter().unsubscribe("notify_menu_event" ,topicSubscriber);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		NotificationCenter.defaultCenter().subscriber("NewVersion", topicSubscriber);
		NotificationCenter.defaultCenter().subscriber("notify_menu_event" ,topicSubscriber);
	}


	/**
	 * Sends one state code with the notification-row click, checked in order so the first match
	 * wins. For example, a user who has been in before, with the switch on and 5 intercepted
	 * notifications, gets "3".
	 */
	final void reportNotifyState() {
		//report
		String append = "";
		if (NotifyDataCenter.getInstance().isFirstClick(context)) {
			//未进入过
			append = "1";
		} else if (!NotifyDataCenter.getInstance().isInterceptSwitchOn(context)) {
			//通知开关未打开
			append = "2";
		} else if (NotifyDataCenter.getInstance().getNotifyCount() > 0) {
			//通知拦截了条数
			append = "3";
		} else {
			//其他情况
			append = "4";
		}

		PageEvent pageEvent = new PageEvent(getEntrys(), "5018",
				"3", "2",append);
		DataReporter.getInstance().report(pageEvent);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume so state changed in the screens opened from this list shows
		// when the user returns.
		menuAdapter.notifyDataSetChanged();

		if (pendingScreenLock) {
			// Clearing the flag right after the send makes the broadcast go out once per
			// anti-theft tap.
			ScreenLockExitSender.sendExitBroadcast(3);
			pendingScreenLock = false;
		}
	}
}
