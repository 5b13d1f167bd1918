/*
 * Shows a storage and boost dash, four feature cards that launch junk cleaning, boost, antivirus
 * and CPU check, a screen-lock promo icon and an optional festival icon. onCreate builds the
 * MainHandler. onViewCreated then registers an app-change listener, a network listener and the
 * "event_festival" subscriber, and onDestroy removes them. Message 1 on the handler starts a loop
 * that reloads storage totals and boost data through refreshDashData every five seconds. onResume
 * restarts that loop and refreshes the CPU card, the header and the promo icon. Festival views are
 * inflated lazily from a ViewStub, and their fields are shared by the subscriber's task, the click
 * handler and the start and stop callbacks.
 */
package com.ralrobex.spaceplus.main.home;

import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.antivirus.view.ElasticInterpolator;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.AppManagerListener;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.event.EventLogger;
import com.ralrobex.spaceplus.base.event.EventLoggerFactory;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeRange;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.junk.engine.util.JunkEngineConfig;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.main.bean.StorageInfo;
import com.ralrobex.spaceplus.main.prefs2.ScreenLockPrefs;
import com.ralrobex.spaceplus.main.festival.FestivalManager;
import com.ralrobex.spaceplus.main.festival.view.FestivalDialog;
import com.ralrobex.spaceplus.main.festival.view.FestivalDialogCallback;
import com.ralrobex.spaceplus.main.festival.view.GifView;
import com.ralrobex.spaceplus.main.misc.IconLoader;
import com.ralrobex.spaceplus.main.view.DelayClickListener;
import com.ralrobex.spaceplus.main.view.RippleView;
import com.ralrobex.spaceplus.main.viewnew.DashCallback;
import com.ralrobex.spaceplus.main.viewnew.HomeDashViewNew;
import com.ralrobex.spaceplus.main.viewnew.ProgressAnimator;
import com.ralrobex.spaceplus.screenlock.config.ScreenLockConfig;
import com.ralrobex.spaceplus.setting.PermissionRequestActivity;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlScreenLockBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.DateUtils;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.Navigator;
import com.ralrobex.spaceplus.util.PermissionUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.tracking.EventTracker;
import com.ralrobex.spaceplus.util.tracking.FeatureTracker;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.network.NetworkHelper;
import com.ralsadex.framework.notification.NotificationCenter;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;
import com.ralsadex.mig.commonframework.thread.TaskExecutor;

import app.shortcut.AntiVirusLauncher;
import app.shortcut.AppMgrLauncher;
import app.shortcut.BoostHelper;
import app.shortcut.BoostShortcut;
import app.shortcut.CpuCheckLauncher;
import app.shortcut.JunkLauncher;
import app.shortcut.ScreenLockLauncher;

public class MainFragment extends BaseFragment implements View.OnClickListener, FestivalDialogCallback,DelayClickListener
,DashCallback{
	String[] permissions = new String[2];
	@ViewId(R.id.ep)
	private Toolbar toolbar;
	/**
	 * Created in onCreate; every card tap in onDelayClick logs through it.
	 */
	private EventLogger statistics;
	/**
	 * Kept in a field so that onDestroy removes the same instance that registerListeners added.
	 */
	private AppManagerListener cleanerListener;
	/**
	 * Assigned only in onCreate, so every user null-checks it before posting.
	 */
	Handler uiHandler;

	ProgressAnimator dashPresenter;

	/**
	 * Per-volume byte totals filled by initParams. A percent field keeps its previous value when
	 * its volume is missing or calcPercent throws.
	 */
	private long systemAllSize = 0, systemUsedSize = 0, removableAllSize = 0, removableUsedSize = 0, internalAllSize = 0,
			internalUsedSize = 0, todaySize = 0;
	private int systemPercent = 0, internalPercent = 0, removablePercent = 0;

	@ViewId(R.id.ux)
	View headerView;
	@ViewId(R.id.uy)
	HomeDashViewNew dashView;
	/**
	 * Sums over all present volumes. They are reset to zero on each initParams call and passed to
	 * dashView.setStorageInfo.
	 */
	private long totalSize, allSize, usedSize;
	/**
	 * Holds BoostHelper's process count, refreshed with the dash. It is 0 until the first refresh
	 * and is passed to the boost launcher on a boost-card tap.
	 */
	private int boostPercent;
	@ViewId(R.id.v2)
	View boostAnimView;

	@ViewId(R.id.v8)
	RippleView boostCard;
	@ViewId(R.id.v7)
	RippleView junkCard;
	@ViewId(R.id.v9)
	RippleView antivirusCard;

	@ViewId(R.id.v3)
	ImageView statusIcon;
	@ViewId(R.id.v4)
	TextView statusText;
	@ViewId(R.id.v5)
	ImageView promoIcon;

	/**
	 * Set by updateCpuTemperature; it decides which events a CPU-card tap reports.
	 */
	private boolean cpuOverheated;
	@ViewId(R.id.v_)
	RippleView cpuCoolerCard;

	/**
	 * Null until inflateFestivalView inflates the stub; festivalGif and festivalImage are looked
	 * up from it at the same time.
	 */
	View festivalView;
	GifView festivalGif;
	ImageView festivalImage;
	FestivalDialog festivalDialog;
	/**
	 * Becomes true only when hideFestival hid a visible gif, so showFestival restores just that
	 * case.
	 */
	boolean festivalHidden;
	/**
	 * Set when the festival dialog opens; the next onResume clears it and redraws the home icon
	 * once.
	 */
	private boolean pendingFestival;
	/**
	 * Limits the daily promo fade check to the first qualifying onResume of this fragment
	 * instance.
	 */
	private boolean promoAnimated;

	/**
	 * Both are created with the fragment, so the same instances are registered in
	 * registerListeners and removed in onDestroy.
	 */
	private NetworkHelper.NetworkInductor networkListener = new NetworkStatusListener(this);
	private FestivalEventSubscriber festivalSubscriber = new FestivalEventSubscriber(this);

	/**
	 * The entry tag stored here is the source passed to every PageEvent this fragment reports.
	 */
	public static MainFragment newInstance(Entrys fromTag) {
		MainFragment fragment = new MainFragment();
		fragment.setEntrys(fromTag);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fl;
	}

	@Override
	protected void initToolbar(LayoutInflater inflater, Bundle savedInstanceState) {
		toolbar.setTitle(ResourceUtils.getString(R.string.a2v));
		toolbar.setTitleMarginStart(ResourceUtils.getDimen(R.dimen.uy));

		initCards();
	}

	/**
	 * The cards share one layout, so the title (vo) and icon (vn) are looked up inside each card.
	 * setSelected(true) lets a title scroll if its layout uses marquee ellipsizing.
	 */
	private void initCards() {
		RippleView cardView = junkCard;
		TextView titleTv = (TextView) cardView.findViewById(R.id.vo);
		titleTv.setText(ResourceUtils.getString(R.string.t4));
		titleTv.setSelected(true);
		ImageView iconIv = (ImageView) cardView.findViewById(R.id.vn);
		iconIv.setImageResource(R.drawable.o5);

		cardView = boostCard;
		titleTv = (TextView) cardView.findViewById(R.id.vo);
		titleTv.setText(ResourceUtils.getString(R.string.t3));
		titleTv.setSelected(true);
		iconIv = (ImageView) cardView.findViewById(R.id.vn);
		iconIv.setImageResource(R.drawable.o3);

		cardView = antivirusCard;
		titleTv = (TextView) cardView.findViewById(R.id.vo);
		iconIv = (ImageView) cardView.findViewById(R.id.vn);

		titleTv.setText(ResourceUtils.getString(R.string.td));
		titleTv.setSelected(true);
		iconIv.setImageResource(R.drawable.o6);

		junkCard.setOnDelayClickListener(this);
		boostCard.setOnDelayClickListener(this);
		antivirusCard.setOnDelayClickListener(this);
		cpuCoolerCard.setOnDelayClickListener(this);

		dashView.setOnDashClickListener(new ItemClickHandler(this));

		// On the first call the festival views are still null, so offline this only skips them;
		// online it starts a festival fetch.
		updateNetworkState();

		//show promo icon
		Drawable drawable = IconLoader.getIconDrawable(getCloudIconUrl(), R.drawable.og);
		this.promoIcon.setImageDrawable(drawable);
		this.promoIcon.setOnClickListener(this);

		ViewTreeObserver vto = this.dashView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new GlobalLayoutHider(this));
	}

	/**
	 * Restarts the dash refresh loop. Removing any pending message 1 first keeps a single
	 * five-second chain, because each handled message queues the next one.
	 */
	final void scheduleCpuRefresh(){
		if(uiHandler!=null){
			uiHandler.removeMessages(1);
			uiHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Holds the last reading; it is sent as text with a CPU-card tap when the CPU is overheated.
	 */
	int cpuTemperature;
	/**
	 * An abnormal reading swaps the card icon for a temperature text and reports a page event on
	 * every call, which means every resume. cpuOverheated becomes true only if that text view
	 * exists. A normal reading hides the text with INVISIBLE, which keeps its layout space, and
	 * shows the icon again.
	 */
	private void updateCpuTemperature() {
		TextView tv = (TextView) cpuCoolerCard.findViewById(R.id.vo);
		tv.setText(ResourceUtils.getString(R.string.rl));
		tv.setSelected(true);

		TextView tvTemper = (TextView) cpuCoolerCard.findViewById(R.id.wr);
		ImageView imageTemper = (ImageView) cpuCoolerCard.findViewById(R.id.vn);
		//update cpu
		cpuTemperature = CpuCheckLauncher.getCpuTemperature();
		if (isCpuAbnormal(cpuTemperature)) {
			imageTemper.setVisibility(View.INVISIBLE);
			if (tvTemper != null) {
				tvTemper.setText(CpuCheckLauncher.getCpuInfoText(cpuTemperature));
				tvTemper.setVisibility(View.VISIBLE);
				// cpu execptional report
				PageEvent pageEvent = new PageEvent(getEntrys(), "1002", "18", "");
				DataReporter.getInstance().report(pageEvent);

				cpuOverheated = true;
			}
		} else {
			if (tvTemper != null) {
				if(DebugUtils.isDebug()){
					NLog.e("MainFragment","hide cpu temper");
				}
				tvTemper.setVisibility(View.INVISIBLE);
			}
			imageTemper.setImageResource(R.drawable.o4);
			imageTemper.setVisibility(View.VISIBLE);
			cpuOverheated = false;
			if(DebugUtils.isDebug()){
				NLog.e("MainFragment","show cpu icon");
			}
		}
	}

	/**
	 * The handler must exist before onViewCreated, because registerListeners posts the deferred
	 * init task through it.
	 */
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHandler = new MainHandler(this);
		statistics = EventLoggerFactory.create(1, context);
		JunkLauncher.scanOnFirstInstall();
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		registerListeners();
	}

	/**
	 * Dropping all queued handler work also ends the five-second refresh loop and any pending
	 * festival task.
	 */
	@Override public void onDestroy() {
		super.onDestroy();
		if (cleanerListener != null) {
			AppMgrLauncher.removeAppListener(cleanerListener);
		}
		if (uiHandler != null) {
			uiHandler.removeCallbacksAndMessages(null);
		}

		NetworkHelper.sharedHelper().removeNetworkInductor(networkListener);

		NotificationCenter.defaultCenter().unsubscribe("event_festival",festivalSubscriber);

		JunkLauncher.pauseJunkEngine();
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override public void onResume() {
		super.onResume();
		updateCpuTemperature();
		resetHeader();
		updatePromoVisibility();

		// The festival dialog set this flag when it opened; after returning, showHome redraws the
		// home icon once.
		if (pendingFestival) {
			pendingFestival = false;
			FestivalManager.getInstance().showHome(context, festivalGif, festivalImage);
		}
		// Sends message 1 now, so the dash data reloads right away on each resume and then every
		// five seconds.
		scheduleCpuRefresh();
	}

	@Override public void onStop() {
		super.onStop();
		hideFestival();
	}

	@Override public void onStart() {
		super.onStart();
		showFestival();
	}

	/**
	 * Hides only a gif that is visible, and records that, so onStart does not reveal a gif that
	 * was hidden for another reason.
	 */
	public void hideFestival() {
		if (festivalGif != null && festivalGif.getVisibility() == View.VISIBLE) {
			festivalGif.setVisibility(View.GONE);
			festivalHidden = true;
		}
	}

	public void showFestival() {
		if (festivalGif != null && festivalHidden) {
			festivalGif.setVisibility(View.VISIBLE);
			festivalHidden = false;
		}
	}

	/**
	 * Runs on each loop message: it recomputes the storage totals, the boost process count and the
	 * real grade, then gives the dash used and total bytes.
	 */
	final void refreshDashData() {
		initParams();
		boostPercent = BoostHelper.getBoostProcessCount();
		updateRealGrade();
		dashView.setStorageInfo(usedSize, allSize);
	}

	/**
	 * A tap on the dash reports the grade it showed.
	 */
	static void handleItemClick(MainFragment page, int clickedIndex) {
		page.reportGrade(clickedIndex);
	}

	/**
	 * The boost animation of the dash has ended on this grade: the status pops up.
	 */
	static void handleItemProgress(MainFragment page, int absoluteProgress) {
		page.showStatusAnim(absoluteProgress);
	}

	/**
	 * The installed apps changed: the festival icon is shown again (or hidden when no campaign
	 * runs), on the UI thread.
	 */
	final void showFestivalOnLoad() {
		if (uiHandler != null) {
			uiHandler.post(new FestivalVisibilityTask(festivalSubscriber, true));
		}
	}

	private void updateRealGrade() {
		int grade = BoostHelper.getBoostPercent();
		dashView.setRealGrade(grade);
	}

	/**
	 * updateStatus runs before the animation starts, so the view grows from scale 0 already
	 * showing the matching text and icon.
	 */
	private void showStatusAnim(int percent) {
		boostAnimView.setVisibility(View.VISIBLE);
		updateStatus(percent);
		ObjectAnimator scaleX = ObjectAnimator.ofObject(boostAnimView, "scaleX", new FloatEvaluator(), Integer.valueOf(0),
				Integer.valueOf(1));
		ObjectAnimator scaleY = ObjectAnimator.ofObject(boostAnimView, "scaleY", new FloatEvaluator(), Integer.valueOf(0),
				Integer.valueOf(1));
		AnimatorSet set = new AnimatorSet();
		set.playTogether(scaleX, scaleY);
		set.setDuration(1000L);
		set.setInterpolator(new ElasticInterpolator(2, 0.2F));
		set.start();
	}

	/**
	 * Sums used and total bytes over the system volume, the removable SD card and, unless
	 * JunkEngineConfig.skipInternalSd is set, the internal SD. A volume that is null or reports
	 * allSize 0 adds nothing. Example: system 64 GB with 20 GB free plus removable 32 GB with 12
	 * GB free gives allSize 96 GB and usedSize 64 GB (44 + 20).
	 */
	private void initParams() {
		todaySize = JunkLauncher.getTodayCleanedSize();
		totalSize = JunkLauncher.getCleanedSize(context);
		if (DebugUtils.isDebug()) {
			NLog.i("MainFragment", "mTodaySize %s  mTotalSize %s", todaySize, totalSize);
		}
		// The totals are reset here because each volume block below adds to them.
		usedSize = 0L;
		allSize = 0L;
		StorageInfo systemInfo = JunkLauncher.getSystemStorageInfo();
		StorageInfo removeSdcardInfo = JunkLauncher.getRemovableSdcardInfo();
		StorageInfo internalSdInfo = null;
		if (!JunkEngineConfig.skipInternalSd) {
			internalSdInfo = JunkLauncher.getInternalSdInfo();
		}
		if (systemInfo != null && 0L != systemInfo.allSize) {
			// the system's low-memory reserve is not counted as free space
			long lowThreshold = SystemProperties.getLong("sys.memory.threshold.low", 0L);
			// min keeps free space from going negative, and the result is written back into
			// systemInfo. Example: 10 GB free with a 1 GB threshold leaves 9 GB free, so the used
			// size grows by 1 GB; 0.5 GB free with a 1 GB threshold leaves 0.
			long reserved = Math.min(systemInfo.freeSize, lowThreshold);
			systemInfo.freeSize -= reserved;
			systemAllSize = systemInfo.allSize;
			systemUsedSize = systemInfo.allSize - systemInfo.freeSize;
			usedSize += systemUsedSize;
			allSize += systemAllSize;
			if (systemAllSize != 0L) {
				try {
					systemPercent = JunkLauncher.calcPercent(systemUsedSize, systemAllSize);
				} catch (Exception e) {
					String.format("systemInfo.allSize = %s, systemInfo.freeSize = %s", Long.valueOf(systemInfo.allSize),
							Long.valueOf(systemInfo.freeSize));
				}
			}
		}
		if (removeSdcardInfo != null && 0L != removeSdcardInfo.allSize) {
			removableAllSize = removeSdcardInfo.allSize;
			removableUsedSize = removeSdcardInfo.allSize - removeSdcardInfo.freeSize;
			usedSize += removableUsedSize;
			allSize += removableAllSize;
			if (removableAllSize != 0L) {
				try {
					removablePercent = JunkLauncher.calcPercent(removableUsedSize, removableAllSize);
				} catch (Exception e) {
					String.format("removeSdcardInfo.allSize = %s, removeSdcardInfo.freeSize = %s",
							Long.valueOf(removeSdcardInfo.allSize), Long.valueOf(removeSdcardInfo.freeSize));
				}
			}
		}
		if (internalSdInfo != null && 0L != internalSdInfo.allSize) {
			internalAllSize = internalSdInfo.allSize;
			internalUsedSize = internalSdInfo.allSize - internalSdInfo.freeSize;
			usedSize += internalUsedSize;
			allSize += internalAllSize;
			if (internalAllSize != 0L) {
				try {
					internalPercent = JunkLauncher.calcPercent(internalUsedSize, internalAllSize);
				} catch (Exception e) {
					String.format("internalSdInfo.allSize = %s, internalSdInfo.freeSize = %s",
							Long.valueOf(internalSdInfo.allSize), Long.valueOf(internalSdInfo.freeSize));
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
	}

	/**
	 * All four card taps in onDelayClick send this common event.
	 */
	private void reportLoyalClick() {
		EventTracker.logEvent(SpaceApplication.getContext(), "loyal_click");
	}

	@Override
	public void onDelayClick(RippleView view) {
		switch (view.getId()) {
			case R.id.v7:
			{
				statistics.onEvent("StatisticsID");
				FeatureTracker.logEvent(FeatureTracker.createEvent("Junk"));
				PageEvent event = new PageEvent(getEntrys(), "1002", "1", "2");
				DataReporter.getInstance().report(event);
				EventTracker.logEvent(SpaceApplication.getContext(), "click_junk");
				reportLoyalClick();
				// Without the permission, the tap opens PermissionRequestActivity instead, and the
				// junk screen is not launched.
				if (!PermissionUtils.hasPermission()) {
					Navigator.startActivity(context, PermissionRequestActivity.class, "1004", "2",
							context.getClass().getName());
					break;
				}
				JunkLauncher.launchJunk(context, "1002", "2", MainActivity.class.getName());
				break;
			}
			case R.id.v8:
			{
				statistics.onEvent("StatisticsID");
				FeatureTracker.logEvent(FeatureTracker.createEvent("Boost"));
				PageEvent event = new PageEvent(getEntrys(), "1002", "2", "2");
				DataReporter.getInstance().report(event);
				EventTracker.logEvent(SpaceApplication.getContext(), "click_boost");
				reportLoyalClick();
				// Passes the process count from the last dash refresh, which is 0 before the first
				// refresh.
				BoostShortcut.launchBoostWithPercent(context, "1002", "2", boostPercent);
				break;
			}
			case R.id.v9:
			{
				statistics.onEvent("StatisticsID");
				FeatureTracker.logEvent(FeatureTracker.createEvent("Antivirus"));
				EventTracker.logEvent(SpaceApplication.getContext(), "click_antivirus");
				PageEvent event = new PageEvent(getEntrys(), "1002", "15", "2");
				DataReporter.getInstance().report(event);
				reportLoyalClick();
				// context must be an Activity here, or the cast throws.
				AntiVirusLauncher.startAntiVirus((Activity) context);
				break;
			}
			case R.id.v_:
				statistics.onEvent("StatisticsID");
				FeatureTracker.logEvent(FeatureTracker.createEvent("CPUCooler"));
				EventTracker.logEvent(SpaceApplication.getContext(), "click_cpucool");
				// An overheated reading reports two events, the second carrying the temperature as
				// text (for example 45 becomes "45"). A normal reading sends one event.
				if (cpuOverheated) {
					PageEvent event = new PageEvent(getEntrys(), "1002", "18", "2", "1");
					DataReporter.getInstance().report(event);
					PageEvent temperatureEvent = new PageEvent(getEntrys(), "1002", "19", "2", String.valueOf(cpuTemperature));
					DataReporter.getInstance().report(temperatureEvent);
				} else {
					PageEvent event = new PageEvent(getEntrys(), "1002", "16", "2");
					DataReporter.getInstance().report(event);
				}
				reportLoyalClick();
				CpuCheckLauncher.launchCpuCheckFromContext(context);
				break;
			default:
				break;
		}
	}

	/**
	 * The deferred init task runs 300 ms after the view is created. Every listener added here is
	 * removed in onDestroy.
	 */
	private void registerListeners() {
		if (uiHandler != null) {
			uiHandler.postDelayed(new DeferredInitTask(this), 300L);
		}
		this.cleanerListener = new AppChangeReloader(this);
		AppMgrLauncher.addAppListener(this.cleanerListener);
		NetworkHelper.sharedHelper().addNetworkInductor(networkListener);
		NotificationCenter.defaultCenter().subscriber("event_festival", festivalSubscriber);
	}

	/**
	 * The size task is handed to TaskExecutor only when at least one app is counted; with zero
	 * apps nothing runs.
	 */
	final void updateAppInfo() {
		int count = AppMgrLauncher.getAppCount();
		long size = AppMgrLauncher.getAppSize();
		if (count >= 1) {
			runAppSizeTask(size);
		}
	}

	private void runAppSizeTask(long size) {
		TaskExecutor.execute(new ReportRunnable(this, size));
	}

	/**
	 * Picks one of three bands: exactly 100, above 25, or 25 and below. For example, 60 picks the
	 * middle text and icon, and a value over 100 also lands in the middle band.
	 */
	private void updateStatus(int percent) {
		if (percent == 100) {
			statusText.setText(ResourceUtils.getString(R.string.t1));
			statusIcon.setImageResource(R.drawable.o9);
		} else if (percent > 25) {
			statusText.setText(ResourceUtils.getString(R.string.t0));
			statusIcon.setImageResource(R.drawable.o8);
		} else {
			statusText.setText(ResourceUtils.getString(R.string.sz));
			statusIcon.setImageResource(R.drawable.o7);
		}
	}

	@Override
	public void onFakeGradeChanged(int grade) {
		this.dashView.setFakeGrade(grade);
	}

	@Override
	public void stopDashAnimator() {
		dashView.stopAnimator();
	}

	/**
	 * Restores full scale and opacity on each resume, so the header looks normal even if it was
	 * left scaled or faded.
	 */
	private void resetHeader() {
		headerView.setScaleX(1.0F);
		headerView.setScaleY(1.0F);
		headerView.setAlpha(1.0F);
	}

	/**
	 * The icon shows only while screen lock is not opened, the user is in the gate group, the
	 * switch state is not 1 and fewer than 3 promo taps are counted. Since onClick increments the
	 * count, the third tap hides the icon on the next resume.
	 */
	private void updatePromoVisibility() {
		boolean promoEnabled = ScreenLockPrefs.getInstance().isInGateGroup();
		int switchState;
		if (ScreenLockConfig.getSwitchState() == 1) {
			switchState = 1;
		} else {
			switchState = 0;
		}
		if (!ScreenLockConfig.isOpened() && promoEnabled && switchState == 0
				&& (ScreenLockPrefs.getInstance().getClickCount() < 3 || switchState != 0)) {
			promoIcon.setVisibility(View.VISIBLE);
			promoIcon.setClickable(true);
			if (!promoAnimated) {
				promoAnimated = true;
				String lastDate = ScreenLockPrefs.getInstance().getLastDate();
				String today = DateUtils.formatDate(System.currentTimeMillis());
				// fade the icon in once a day
				if (TextUtils.isEmpty(lastDate) || !today.equalsIgnoreCase(lastDate)) {
					// The date is saved before the fade, so a later resume on the same day neither
					// fades the icon nor reports again.
					ScreenLockPrefs.getInstance().setLastDate(today);
					// The icon stays unclickable while the three-second fade from 0.1 to full
					// alpha runs; ClickableAnimatorListener is attached to that animator.
					promoIcon.setClickable(false);
					ObjectAnimator animator = ObjectAnimator.ofFloat(promoIcon, "alpha", new float[]{0.1F, 1.0F});
					animator.addListener(new ClickableAnimatorListener(this));
					animator.setDuration(3000L);
					animator.start();
					PageEvent event = new PageEvent(getEntrys(), "1002", "20", "2");
					DataReporter.getInstance().report(event);
				}
			}
		} else {
			promoIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns null when the cloud bean, its indexIcon or a non-empty icon string is missing;
	 * initCards passes this value to IconLoader along with R.drawable.og.
	 */
	private String getCloudIconUrl() {
		CloudControlScreenLockBean bean = CloudControlManager.getInstance().getScreenLockBean();
		return bean != null && bean.indexIcon != null && !TextUtils.isEmpty(bean.indexIcon.icon) ? bean.indexIcon.icon
				: null;
	}

	/**
	 * Maps the grade to a level: 100 gives "3", above 50 otherwise gives "2", and 50 or below
	 * gives "1". For example, 50 reports "1" and 51 reports "2".
	 */
	private void reportGrade(int grade) {
		String level = grade == 100 ? "3" : grade > 50 ? "2" : "1";
		PageEvent event = new PageEvent(getEntrys(), "1002", "14", "2", level);
		DataReporter.getInstance().report(event);
	}

	// hot enough and not cooled down within the time range
	private boolean isCpuAbnormal(int temperature) {
		boolean abnormal = false;
		if (temperature >= 40) {
			try {
				long lastCoolTime = CpuCheckLauncher.getLastCoolTime();
				// A last cool-down time strictly between TimeRange's start and end keeps a hot
				// reading from being flagged. For example, 45 with no cool-down in range returns
				// true, while any reading under 40 returns false. If getLastCoolTime throws, the
				// result stays false.
				if (lastCoolTime > TimeRange.start() && lastCoolTime < TimeRange.end()) {
					return abnormal;
				}
				abnormal = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return abnormal;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.v5:
			{
				ScreenLockLauncher.launchScreenLockSetting(context, "1002", context.getClass().getName());
				ScreenLockPrefs.getInstance().incrementClickCount();
				PageEvent event = new PageEvent(getEntrys(), "1002", "20", "2", "1");
				DataReporter.getInstance().report(event);
				break;
			}
			// Both festival views open the dialog. If FestivalDialog.create returns null, nothing
			// else happens and pendingFestival is left unchanged.
			case R.id.wo:
			case R.id.wp:
				festivalDialog = FestivalDialog.create(context, FestivalManager.getInstance().createView(context));
				if (festivalDialog != null) {
					pendingFestival = true;
					festivalDialog.setCallback(this);
					FestivalManager.getInstance().showOpen(festivalGif, festivalImage);
					DialogUtils.show((Dialog) festivalDialog);
					FestivalManager.getInstance().incrementShownCount();
					PageEvent event = new PageEvent(getEntrys(), "1007", "2", "2");
					DataReporter.getInstance().report(event);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Offline, each festival view that exists is hidden; online, festival data is fetched again.
	 */
	final void updateNetworkState() {
		if (!NetworkHelper.sharedHelper().isNetworkAvailable()) {
			if (festivalView != null) {
				festivalView.setVisibility(View.GONE);
			}
			if (festivalGif != null) {
				festivalGif.setVisibility(View.GONE);
			}
			if (festivalImage != null) {
				festivalImage.setVisibility(View.GONE);
			}
		} else {
			FestivalManager.getInstance().fetchFestival();
		}
	}

	/**
	 * A ViewStub can be inflated only once, so festivalView is cached and the stub is not looked
	 * up again. The gif and image are found and wired to onClick only the first time. The
	 * container is left GONE for callers such as FestivalVisibilityTask to show.
	 */
	final void inflateFestivalView() {
		if (festivalView == null) {
			View view = findView(R.id.v6);
			if (view != null) {
				festivalView = ((ViewStub) view).inflate();
			}
		}
		if (festivalView != null && festivalGif == null) {
			festivalGif = (GifView) festivalView.findViewById(R.id.wo);
			festivalImage = (ImageView) festivalView.findViewById(R.id.wp);
			festivalGif.setGifSize(ResourceUtils.getDimen(R.dimen.s4), ResourceUtils.getDimen(R.dimen.s4));
			festivalGif.setOnClickListener(this);
			festivalImage.setOnClickListener(this);
		}
		if (festivalView != null) {
			festivalView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFestivalDialogClosed() {
		FestivalManager.getInstance().showHome(context, festivalGif, festivalImage);
	}

}
