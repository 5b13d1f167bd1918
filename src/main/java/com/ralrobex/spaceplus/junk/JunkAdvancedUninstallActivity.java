/*
 * Lists installed apps so the user can select and uninstall them, keeping an app count and a total
 * size above the list. AppManagerHelper loads the apps and reports installs and removals through
 * uninstallListener, which updates installedPackages, the shared list behind the adapter. A click
 * on the uninstall button passes each selected package to AppUninstaller and records it in two
 * static lists. Once every pending app has reported back, scheduleDialogCheck hands the
 * uninstalled apps to the appmgr module. Whether the accessibility service is enabled and not
 * closed decides the button and menu labels, and whether the static lists are cleared after a
 * delay.
 */
package com.ralrobex.spaceplus.junk;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerHelper;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;
import com.ralrobex.spaceplus.antivirus.util.AppUninstaller;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.uninstall.uninstallCallback;
import com.ralrobex.spaceplus.appmgr.uninstall.uninstallController;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceChecks;
import com.ralrobex.spaceplus.base.utils.TipWindowManager;
import com.ralrobex.spaceplus.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.delegate.moduleCallback;
import com.ralrobex.spaceplus.junk.adapter.uninstallAdapter;
import com.ralrobex.spaceplus.junk.report.uninstallReporter;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ResumePauseDispatcher;
import com.ralrobex.spaceplus.util.ResumePauseListener;
import com.ralrobex.spaceplus.util.ScreenUtil;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class JunkAdvancedUninstallActivity extends BaseActivity implements
		View.OnClickListener {
	
	final String tag = JunkAdvancedUninstallActivity.class.getSimpleName();
	RecyclerView recyclerView;
	ArrayList<InstalledPackageInfo> installedPackages = new ArrayList<InstalledPackageInfo>();
	uninstallAdapter adapter;

	private AtomicBoolean loading = new AtomicBoolean(false);

	Button moveButton;
	Button uninstallButton;
	LinearLayout layUninstallAndMove;

	TextView appNumText;
	TextView totalSizeText;

	uninstallController uninstallController = new uninstallController();

	boolean isAccessibilityEnabledOnCreate = false;

	/**
	 * Set true in onResume and false in onPause; scheduleDialogCheck shows its dialog only while
	 * this is true.
	 */
	boolean isResumed = false;
	/**
	 * Recomputed on each uninstall click: false only when the accessibility service is both
	 * enabled and not closed by the user, otherwise true. The dialog in scheduleDialogCheck is
	 * shown only when this is true.
	 */
	boolean isAccessibilityUninstall = true;
	/**
	 * Set when the menu sends the user to accessibility settings; the next onResume dismisses the
	 * tip window and clears the flag.
	 */
	boolean pendingAccessibilityEnable = false;
	/**
	 * appNum and totalSize hold the last values shown by refreshAppInfo so that
	 * onSaveInstanceState can store them.
	 */
	private int appNum = 0;
	private String totalSize = "";

	PopupWindow popupWindow;
	TextView menuText;

	int currentLabelSelect = 0;
	RelativeLayout overScrollLayout;

	/**
	 * Static and shared by all instances. Null means no batch is running; the uninstall click
	 * fills it and onAppUninstalled drains it, so an empty list means every app in the batch has
	 * been reported.
	 */
	static List<InstalledPackageInfo> pendingUninstallApps = null;
	/**
	 * Collects every app sent to uninstall, across clicks, until scheduleDialogCheck hands the
	 * list to the module and swaps in a new one, or clearPendingRunnable empties it.
	 */
	static List<InstalledPackageInfo> uninstalledApps = new LinkedList<InstalledPackageInfo>();
	/**
	 * Posted 3 s after a resume that finds the accessibility service unusable. The uninstall click
	 * removes it first, so an earlier clear cannot wipe a new batch.
	 */
	static Runnable clearPendingRunnable = new Runnable() {
		@Override
		public void run() {
			pendingUninstallApps = null;
			uninstalledApps.clear();
		}
	};

	private BroadcastReceiver packageReceiver;
	private BroadcastReceiver installReceiver;
	BroadcastReceiver deleteReceiver;
	AppManagerListener uninstallListener = new AppManagerListener() {

		@Override
		public void onAppsLoaded(final List<InstalledPackageInfo> list) {

			// Callbacks may arrive off the UI thread, so the rebuild is posted to the handler. It
			// copies each app in and keeps its checkbox state if the adapter's selected list still
			// contains it.
			handler.post(new Runnable() {
				@Override
				public void run() {
					installedPackages.clear();
					refreshAppInfo(true);
					for (InstalledPackageInfo info : list) {
						if (adapter.getSelectedApps().contains(info)) {
							info.selected = true;
						} else {
							info.selected = false;
						}
						installedPackages.add(info);
					}
					openUninstallPage();
				}
			});
		};

		@Override
		public void onLoadStart() {
			// Loading marks controller key "2" as not ready. onLoadFinish completes it, and the
			// callback set in onCreate then refreshes the counts and reopens the page.
			uninstallController.setState(false, "2");
		}

		@Override
		public void onLoadFinish() {
			uninstallController.complete("2");
		}

		@Override
		public void onAppUninstalled(InstalledPackageInfo infos) {
			if (DebugUtils.isDebug()) {
				NLog.d(tag, "uninstall %s", infos.packageName);
			}
			// When the last pending app reports back, the batch is finished: the dialog check is
			// scheduled and a page event is reported. Apps removed outside a batch skip this part.
			if (pendingUninstallApps != null) {
				pendingUninstallApps.remove(infos);
				if (pendingUninstallApps.isEmpty()) {
					if (DebugUtils.isDebug()) {
						NLog.d(tag, "show dialog");
					}
					scheduleDialogCheck();
					PageEvent event = new PageEvent(getPageEntry(), "2019",
							"4", "2", "123");
					DataReporter.getInstance().report(event);
					
				}
			}
			// Drops the app from the list and from the selection before recounting, so the totals
			// and the selection never include an app that is gone.
			installedPackages.remove(infos);
			adapter.getSelectedApps().remove(infos);
			refreshAppInfo(true);

			installedPackages.remove(infos);
			adapter.refresh();
			adapter.removeApp(infos);
			// Reports the size of the removed app and a deep-clean success event.
			uninstallReporter.report(infos.size, "3");
			DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEventUninstallAppOk(infos);
		}

		@Override
		public void onAppInstalled(InstalledPackageInfo infos) {
			// A newly installed app is appended without recounting, and the page is opened again
			// with the grown list.
			installedPackages.add(infos);
			uninstallController.setState(true, "2");
			openUninstallPage();
		}
	};

	/**
	 * Built while the activity is constructed on the main thread, so every runnable posted here
	 * runs on the UI thread.
	 */
	Handler handler = new Handler();
	private long lastTouchTime = 0;
	private AnimatorSet animatorSet = null;
	private JunkUninstallEventSubscriber eventSubscriber = new JunkUninstallEventSubscriber(
			this);

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(JunkLayouts.junk_activity_junk_advanced_uninstall);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		bindViews();
		initMenuPopup();

		// The adapter wraps installedPackages itself, so changes to that list appear after
		// adapter.refresh().
		adapter = new uninstallAdapter(context, installedPackages);
		adapter.setPageInfo(pageInfo);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(adapter);

		currentLabelSelect = 0;

		uninstallController.init();

		// A fresh start loads the app list. The argument depends on whether the screen is on.
		if (savedInstanceState == null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (ScreenUtil.isScreenOn()) {
						AppManagerHelper.getInstance().load(true);
					} else {
						AppManagerHelper.getInstance().load(false);
					}
				}
			});
		} else {
			// On recreation, the list is restored from the keys written in onSaveInstanceState.
			// They are absent if the earlier load had not finished, and then the apps are loaded
			// again.
			if (installedPackages.isEmpty()) {
				ArrayList<InstalledPackageInfo> packages = savedInstanceState
						.getParcelableArrayList("package_infos");
				if (null == packages || packages.isEmpty()) {
					AppManagerHelper.getInstance().load(false);
				} else {
					installedPackages.addAll(packages);
					appNumText.setText(savedInstanceState.getInt("app_num")
							+ "");
					totalSizeText.setText(savedInstanceState
							.getString("app_total_size"));
				}
			}
		}

		// On a fresh start the load is posted, so it runs only after this listener is registered
		// and no early callback is missed.
		AppManagerHelper.getInstance().addListener(uninstallListener);

		uninstallController
				.setCallback(new uninstallCallback() {
					@Override
					public void onComplete(final String info) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The condition holds only for "2", the key used by the load
								// callbacks.
								if (!"1".equals(info) && "2".equals(info)) {
									refreshAppInfo(true);
									openUninstallPage();
								}
							}
						});
					}
				});

		uninstallButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both checks must pass for isAccessibilityUninstall to become false; if either
				// fails it is true.
				boolean accessibilitySwitch = AccessibilityHelper
						.isAccessibilityServiceEnabled(context,
								getPackageName(),
								MonitorAccessibilityService.class.getName());
				boolean accessibilitySetting = !AccessibilityHelper
						.isServiceClosed();
				handler.removeCallbacks(clearPendingRunnable);
				if (accessibilitySwitch && accessibilitySetting) {
					isAccessibilityUninstall = false;
				} else {
					isAccessibilityUninstall = true;
				}
				// Each click starts a fresh pending list. uninstalledApps is appended to, so apps
				// from an earlier batch that were never shown in the dialog stay in it.
				pendingUninstallApps = new ArrayList<InstalledPackageInfo>();
				for (int i = 0; i < adapter.getSelectedApps().size(); i++) {
					pendingUninstallApps.add(adapter.getSelectedApps().get(i));
					uninstalledApps.add(adapter.getSelectedApps().get(i));
					AppUninstaller.uninstall(context, adapter.getSelectedApps().get(i).packageName);
				}
				// The selection is cleared only after the loop, because the loop reads it.
				resetAdapter();
				PageEvent event = new PageEvent(getPageEntry(), "2018",
						"3", "2");
				DataReporter.getInstance().report(event);
				
				reportDeepCleanEvent("11");
			}
		});

		// The move button only sends an analytics event.
		moveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SpaceApplication.getInstance().getTracker()
						.send(GoogleAnalyticsHelper.buildEvent("应用管理-移动应用"));
			}
		});

		moveButton.setBackgroundResource(JunkDrawableIds.junk_selector_green_button_click);
		moveButton.setTextColor(ResourceUtils.getColor(ColorResources.junk_text_green));

		NotificationCenter.defaultCenter().subscriber("event_appmgr",
				eventSubscriber);

		// Both receivers, and the one module 7 returns below, are unregistered in onDestroy.
		packageReceiver = AppManagerHelper.getInstance().registerPackageReceiver(this);
		installReceiver = AppManagerHelper.getInstance().registerInstallReceiver(this);

		// Module call 7 hands back a receiver through its callback, stored so that onDestroy can
		// unregister it.
		ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.appmgr", 7,
				null, new moduleCallback() {
					@Override
					public void onResult(Object... results) {
						deleteReceiver = (BroadcastReceiver) results[0];
					}
				}, new Object[]{this});
        setTitleText(JunkStringIds.junk_deptch_clean_uninstall_software);
	}

	private void bindViews() {
		appNumText = (TextView) findViewById(JunkViewIds.app_num);
		totalSizeText = (TextView) findViewById(JunkViewIds.app_total_size);
		recyclerView = (RecyclerView) findViewById(JunkViewIds.recycler_view_uninstall_app);

		moveButton = (Button) findViewById(JunkViewIds.btn_move_move);
		uninstallButton = (Button) findViewById(JunkViewIds.btn_move_uninstall);
		layUninstallAndMove = (LinearLayout) findViewById(JunkViewIds.lay_uninstall_and_move);
		overScrollLayout = (RelativeLayout) findViewById(JunkViewIds.over_scroll_layout);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Registered only between onResume and onPause. When the user leaves, it reports page action
	 * "7" and deep-clean behaviour "10".
	 */
	ResumePauseListener foregroundListener = new ResumePauseListener(){

		@Override
		public void onLeave() {
			reportPageClick("7");
			reportDeepCleanEvent("10");
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		isResumed = false;
		ResumePauseDispatcher.getInstance().unregister(foregroundListener);

	}

	@Override
	protected void onResume() {
		super.onResume();
		ResumePauseDispatcher.getInstance().register(foregroundListener);

		isResumed = true;

		ModuleDelegate.getInstance().invoke(
				"com.ralrobex.spaceplus.module.appmgr",
				2,
				null, null, new Object[0]);
		if (isAccessibilityEnabledOnCreate) {
			updateOverScrollLayout(true);
		} else {
			updateOverScrollLayout(false);
		}

		if (pendingAccessibilityEnable) {
			TipWindowManager.getInstance().dismiss();
			pendingAccessibilityEnable = false;
		}
		boolean accessibilitySwitch = AccessibilityHelper
				.isAccessibilityServiceEnabled(this, getPackageName(),
						MonitorAccessibilityService.class.getName());
		boolean accessibilitySetting = !AccessibilityHelper
				.isServiceClosed();
		// Service enabled and not closed: show the fast-uninstall labels. Enabled but closed, or
		// not enabled: show plain labels where set, and schedule clearPendingRunnable.
		if (accessibilitySwitch) {
			if (!accessibilitySetting) {
				scheduleClearPending();
			} else {
				if (menuText != null) {
					menuText.setText(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_disable_access));
				}
				uninstallButton.setText(ResourceUtils
						.getString(JunkStringIds.junk_appmgr_fast_uninstall));
			}
		} else {

			// menuText exists only when the menu is enabled, the same check initMenuPopup uses to
			// create it.
			if (DeviceChecks.isMenuEnabled()) {
				menuText.setText(ResourceUtils
						.getString(JunkStringIds.junk_appmgr_enable_access));
			}
			uninstallButton.setText(ResourceUtils
					.getString(JunkStringIds.junk_appmgr_uninstall));
			scheduleClearPending();
		}

		// Runs on every resume, which covers coming back from the uninstall screens after a batch
		// ends.
		scheduleDialogCheck();

	}

	/**
	 * One second later, and only if the activity is resumed, not finishing and
	 * isAccessibilityUninstall is true, the uninstalled apps go to module 4, but only once nothing
	 * is pending. Example: the user uninstalls A and B, so pending=[A,B] and uninstalled=[A,B].
	 * After both removals pending is empty, and the dialog receives [A,B].
	 */
	final void scheduleDialogCheck() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing()) {
					return;
				}
				if (DebugUtils.isDebug()) {
					NLog.d(tag, "isResume: %b, isAccessibilityUinstall: %b",
							isResumed, isAccessibilityUninstall);
				}
				if (isResumed && isAccessibilityUninstall) {
					if (uninstalledApps == null || uninstalledApps.isEmpty()) {
						if (DebugUtils.isDebug()) {
							NLog.d(tag, " dialog marklist is null");

						}
					} else {
						if (pendingUninstallApps == null
								|| pendingUninstallApps.isEmpty()) {
							if (DebugUtils.isDebug()) {
								NLog.d(tag, "show dialog");
							}
							
							Bundle bundle = new Bundle();
							bundle.putString("tag",
									"UninstallTipDialogFragment");
							bundle.putString("entry", "");

							ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.appmgr",
									4, bundle, null,
									new Object[]{uninstalledApps, getFragmentManager()});

							
							pendingUninstallApps = null;
							// A new list is assigned instead of clearing the old one, so the list
							// given to the module keeps its entries.
							uninstalledApps = new LinkedList<InstalledPackageInfo>();
						} else {
							if (DebugUtils.isDebug()) {
								NLog.d(tag, " dialog uninstallApps is not null");

							}
						}
					}
				}
			}
		}, 1000);
	}

	private void scheduleClearPending() {
		handler.postDelayed(clearPendingRunnable, 3000);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves only after a finished load; otherwise onCreate finds no list and loads again.
		if (AppManagerHelper.getInstance().isLoaded()) {
			outState.putParcelableArrayList("package_infos", installedPackages);
			outState.putInt("app_num", appNum);
			outState.putString("app_total_size", totalSize);
			outState.putInt("current_label_select", currentLabelSelect);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Unsubscribes, unregisters receivers and dismisses the popup before super.onDestroy, then
		// clears the selection and detaches from AppManagerHelper so no more callbacks reach this
		// instance.
		if (eventSubscriber != null) {
			NotificationCenter.defaultCenter().unsubscribe("event_appmgr",
					eventSubscriber);
			eventSubscriber = null;
		}

		if (packageReceiver != null) {
			ReceiverUtil.unregister(this, packageReceiver);
		}
		if (installReceiver != null) {
			ReceiverUtil.unregister(this, installReceiver);
		}
		if (deleteReceiver != null) {
			ReceiverUtil.unregister(this, deleteReceiver);
			deleteReceiver = null;

		}

		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();

			}
			popupWindow = null;
		}

		ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.appmgr",
				5, null, null, new Object[0]);

		super.onDestroy();
		adapter.getSelectedApps().clear();
		AppManagerHelper.getInstance().release();
		AppManagerHelper.getInstance().removeListener(uninstallListener);

		ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.appmgr",
				3, null, null, new Object[0]);
	}

	/**
	 * Recounts from installedPackages. The size is recomputed only when updateSize is true, and
	 * both are cached for saving state.
	 */
	private void refreshAppInfo(boolean updateSize) {
		appNum = installedPackages.size();
		appNumText.setText(appNum + "");
		if (updateSize) {

			totalSize = computeTotalSize();
			totalSizeText.setText(totalSize);
		}
	}

	/**
	 * Sums the raw sizes and formats the total once; an empty list formats a total of 0.
	 */
	private String computeTotalSize() {
		long total = 0;
		for (int i = 0; i < installedPackages.size(); i++) {
			total += installedPackages.get(i).size;
		}

		return SizeFormatter.formatSize(total);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper
				.buildEvent("AppManager_back"));
	}

	/**
	 * Hides the move button and gives the uninstall button 45 dp side margins and 6 dp top and
	 * bottom margins. It returns the same container held in layUninstallAndMove.
	 */
	private LinearLayout hideMoveButton() {
		LinearLayout layout = this.layUninstallAndMove;
		moveButton.setVisibility(View.GONE);

		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) uninstallButton
				.getLayoutParams();
		layoutParams.setMargins(ResourceUtils.dp2px(45F), ResourceUtils.dp2px(6F),
				ResourceUtils.dp2px(45F), ResourceUtils.dp2px(6F));
		uninstallButton.setLayoutParams(layoutParams);
		return layout;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is filtered; a down accepted by isDoubleTap is consumed here and never
		// reaches the views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			if (isDoubleTap()) {
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	// A touch-down within 250 ms of the last accepted one counts as a repeat.
	private boolean isDoubleTap() {
		long currentTime = System.currentTimeMillis();
		long delt = currentTime - (lastTouchTime);
		boolean doubleTap = false;
		// Example: last accepted down at 1000 ms. A down at 1200 gives delt 200 and is swallowed,
		// with lastTouchTime left at 1000; a down at 1300 gives 300 and is accepted. A negative
		// delt is also accepted.
		if (delt >= 0 && delt <= 250) {
			doubleTap = true;
		} else {
			lastTouchTime = currentTime;
		}
		return doubleTap;
	}

	void updateOverScrollLayout(boolean isHide) {
		LinearLayout hideLayout = hideMoveButton();
		// Showing the bar shrinks overScrollLayout by the bar's measured height. Example: 1200 px
		// minus a 150 px bar gives 1050 px.
		if (isHide) {
			if (hideLayout.getVisibility() != View.VISIBLE) {
				if (this.layUninstallAndMove.getVisibility() == View.VISIBLE) {
					this.layUninstallAndMove.setVisibility(View.GONE);
				}
				hideLayout.setVisibility(View.VISIBLE);
				overScrollLayout.invalidate();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overScrollLayout
						.getLayoutParams();
				// The first argument to measure is the width spec; the 0 height spec means
				// UNSPECIFIED, so the bar measures at its natural height.
				int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.AT_MOST);
				hideLayout.measure(heightMeasureSpec, 0);
				layoutParams.height = overScrollLayout.getHeight()
						- hideLayout.getMeasuredHeight();
				overScrollLayout.setLayoutParams(layoutParams);
				overScrollLayout.invalidate();
			}
		} else {
			if (hideLayout.getVisibility() != View.GONE) {
				if (this.layUninstallAndMove.getVisibility() == View.VISIBLE) {
					this.layUninstallAndMove.setVisibility(View.GONE);
				}
				overScrollLayout.invalidate();
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) overScrollLayout
						.getLayoutParams();
				// Hiding the bar lets overScrollLayout go back to WRAP_CONTENT.
				layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				overScrollLayout.setLayoutParams(layoutParams);
				hideLayout.setVisibility(View.GONE);
				overScrollLayout.invalidate();
			}
		}
	}

	private void initMenuPopup() {
		// The popup and menuText exist only when the menu is enabled; other code must null-check
		// menuText or repeat this check.
		if (DeviceChecks.isMenuEnabled()) {
			View menuView = LayoutInflater.from(this).inflate(
					JunkLayouts.junk_item_appmgr_menu, null, false);

			menuText = (TextView) menuView.findViewById(JunkViewIds.menu_text);
			menuText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// The label acts as the menu's state, compared after trimming. Enable-access
					// opens the settings; disable-access closes the service and switches to
					// use-access; use-access reopens it. Each case updates the uninstall button to
					// match.
					String text = menuText.getText().toString().trim();
					if (text.equals(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_enable_access))) {
						AccessibilityHelper.setServiceClosed(false);
						AccessibilityHelper
								.openAccessibilitySettings(JunkAdvancedUninstallActivity.this);
						pendingAccessibilityEnable = true;
						SpaceApplication
								.getInstance()
								.getTracker()
								.send(GoogleAnalyticsHelper
										.buildEvent("应用管理-开启快捷卸载"));
					} else if (text.equals(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_disable_access))) {
						AccessibilityHelper.setServiceClosed(true);
						menuText.setText(ResourceUtils
								.getString(JunkStringIds.junk_appmgr_use_access));
						uninstallButton.setText(ResourceUtils
								.getString(JunkStringIds.junk_appmgr_uninstall));
						SpaceApplication
								.getInstance()
								.getTracker()
								.send(GoogleAnalyticsHelper
										.buildEvent("应用管理-关闭快捷卸载"));
					} else if (text.equals(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_use_access))) {
						AccessibilityHelper.setServiceClosed(false);
						menuText.setText(ResourceUtils
								.getString(JunkStringIds.junk_appmgr_disable_access));
						uninstallButton.setText(ResourceUtils
								.getString(JunkStringIds.junk_appmgr_fast_uninstall));
						SpaceApplication
								.getInstance()
								.getTracker()
								.send(GoogleAnalyticsHelper
										.buildEvent("应用管理-使用快捷卸载"));
					}
				}
			});

			// The popup is focusable and has a transparent background with outside touches
			// allowed, so a tap outside dismisses it.
			popupWindow = new PopupWindow(menuView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setOutsideTouchable(true);

			// The initial labels follow the same rules as onResume. They are set here only when
			// the service is enabled.
			boolean accessibilitySwitch = AccessibilityHelper
					.isAccessibilityServiceEnabled(this, getPackageName(),
							MonitorAccessibilityService.class.getName());
			if (accessibilitySwitch) {

				if (AccessibilityHelper.isServiceClosed()) {
					menuText.setText(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_use_access));
					uninstallButton.setText(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_uninstall));
				} else {
					menuText.setText(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_disable_access));
					uninstallButton.setText(ResourceUtils
							.getString(JunkStringIds.junk_appmgr_fast_uninstall));
				}
			} else {
				boolean expired = AccessibilityHelper
						.isShowTipsExpired();
				if (expired) {
				}
			}
		}
	}

	/**
	 * Passes the current list to module 0 with type 0, then redraws the adapter from the same
	 * list.
	 */
	public void openUninstallPage() {
		Bundle bundle = new Bundle();
		bundle.putInt("type", 0);

		ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.appmgr",
				0, bundle, null, new Object[]{installedPackages});

		adapter.refresh();
	}

	public void resetAdapter() {
		// The null check lets this run before onCreate has built the adapter.
		if (adapter != null) {
			adapter.clearSelection();
		}
	}
	
	public String getPageEntry() {
		return pageInfo.pageEntry;
	}
	

	@Override
    public boolean onTitleBackClick() {
		GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper
				.buildEvent("AppManager_back"));
		// Reports the back action and finishes before recording preEntry and calling super.
		finishWithReport(true);
		pageInfo.preEntry = getPageEntry();
		return super.onTitleBackClick();
	}

	@Override
	protected boolean onExit() {
		// Exit reports page action "4" and behaviour "8"; a title back click reports "5" and "9".
		// Both finish the activity and return true.
		return finishWithReport(false);
	}

	private boolean finishWithReport(boolean fromBack) {
		if(fromBack){
			reportPageClick("5");
			reportDeepCleanEvent("9");
		}else{
			reportPageClick("4");
			reportDeepCleanEvent("8");
		}
		finish();
		return true;
	}

	private void reportPageClick(String pageAction) {
		// Every page click is reported under page "2018", with the given action and "2".
		PageEvent event = new PageEvent(getPageEntry(), "2018",
				pageAction, "2");
		DataReporter.getInstance().report(event);
	}
	@Override
	protected void onPageEnd(){
		// Reports the stay duration before super.onPageEnd runs.
		PageTimeEvent event = new PageTimeEvent(getPageEntry(), "2018", String.valueOf(getStayDuration()));
		DataReporter.getInstance().report(event);
		
		super.onPageEnd();
	}
	
	private void reportDeepCleanEvent(final String behavior){
		// Every behaviour code is reported under the app-uninstall type.
		DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(DeepCleanEventBuilder.STYPE_APP_UNSTALL, behavior);
		
	}
}
