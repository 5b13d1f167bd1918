/*
 * Singleton overlay for the lock and charging screens, built from one inflated layout that is
 * added to and removed from the WindowManager with shared layout params. showLockScreen and
 * showChargingScreen either switch screenState on the attached view or attach it and then bind
 * listeners, register a minute-tick receiver, refresh battery views, start the shimmer and report
 * a page event; dismiss detaches and undoes the receiver and animations. updateBatteryState caches
 * battery data and redraws only while attached. When PermissionNoticeHelper.isSdkAtLeastKitKat()
 * is true, construction also builds the swipeable message list and binds the notification monitor
 * service.
 */
package com.ralrobex.spaceplus.screenlock;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.notify.data.NotifyEventDispatcher;
import com.ralrobex.notify.service.NotificationMonitorService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.screenlock.c.a.PermissionNoticeHelper;
import com.ralrobex.spaceplus.screenlock.service.ScreenLockService;
import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.d.ScreenLockListenerRegistry;
import com.ralrobex.spaceplus.screenlock.utils.ScreenLockTextUtils;
import com.ralrobex.spaceplus.screenlock.view.ChargingLightningView;
import com.ralrobex.spaceplus.screenlock.view.ElectricityView;
import com.ralrobex.spaceplus.screenlock.view.MessageSwipeCallback;
import com.ralrobex.spaceplus.screenlock.view.ScreenLockMsgAdapter;
import com.ralrobex.spaceplus.screenlock.view.ScreenScrollLayout;
import com.ralrobex.spaceplus.screenlock.view.ShimmerFrameLayout;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

public class ScreenLockView {

	static final Context appContext = SpaceApplication.getContext();
	/**
	 * Inflated once with no parent; every view field below is looked up in it by its initializer,
	 * so it must stay declared above them.
	 */
	private final View rootView = LayoutInflater.from(appContext).inflate(ScreenLockLayoutIds.screenlock_lay_screenlock_main, null);
	final static WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
			WindowManager.LayoutParams.MATCH_PARENT);

	static {
		ScreenLockListenerRegistry.register(new ScreenLockTypeListener());
		layoutParams.gravity  = Gravity.TOP | Gravity.LEFT;
		layoutParams.windowAnimations = 0;
		layoutParams.y = 0;
		layoutParams.x = 0;
		layoutParams.format = 1;
		// Plain assignment rather than OR, so this starts the flag set afresh before the further
		// flags are added.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
		// The two translucent-bar flags are added only on API 19 and later.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}
	}

	/**
	 * The parent check stops the same view from being added twice. Failures are only printed, and
	 * callers check attachment before binding listeners.
	 */
	private static void addToWindow(View view) {
		if (view != null && view.getParent() == null) {
			WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			try {
				windowManager.addView(view, layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Mirror of addToWindow: a detached view makes this a no-op and removal failures are only
	 * printed.
	 */
	private static void removeFromWindow(View view) {
		if (view != null && view.getParent() != null) {
			WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
			try {
				windowManager.removeView(view);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ScreenScrollLayout scrollLayout = (ScreenScrollLayout) rootView.findViewById(ScreenLockIds.layout_scroll);
    private BroadcastReceiver timeReceiver;
	TextView tvTime1 = (TextView) rootView.findViewById(ScreenLockIds.tv_time1);
	TextView tvTime2 = (TextView) rootView.findViewById(ScreenLockIds.tv_time2);
	private TextView tvTime3 = (TextView) rootView.findViewById(ScreenLockIds.tv_time3);
	TextView tvDate = (TextView) rootView.findViewById(ScreenLockIds.tv_date); //date

	private ElectricityView electricityView = (ElectricityView) rootView.findViewById(ScreenLockIds.view_electricity);
	private ChargingLightningView chargingLightningView = (ChargingLightningView) rootView.findViewById(ScreenLockIds.view_charging_lightning);
	private TextView chargingStateText = (TextView) rootView.findViewById(ScreenLockIds.tv_battery_charging_state);
	private TextView batteryProgressText = (TextView) rootView.findViewById(ScreenLockIds.tv_battery_progress);
	TextView batteryTimeStateText = (TextView) rootView.findViewById(ScreenLockIds.tv_battery_time_state);
	TextView batteryTimeText = (TextView) rootView.findViewById(ScreenLockIds.tv_battery_time);
	/**
	 * Battery values cached by updateBatteryState so refreshBatteryViews can draw them whenever
	 * the screen is shown, even if they arrived while detached.
	 */
	private int batteryLevel;
	private int chargingState;
	private long batteryRemainTime;

	private View batteryLayout = rootView.findViewById(ScreenLockIds.layout_battery);

	ScreenLockMsgAdapter messageAdapter;

	private ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView.findViewById(ScreenLockIds.shimmer_view_container);
	private View settingView = rootView.findViewById(ScreenLockIds.iv_setting);

	/**
	 * 1 shows the battery layout and reports page a007; 2, and the initial 0, hide it and report
	 * a006 while attached.
	 */
	private int screenState;
	Handler handler;
	/**
	 * Recorded by dismiss only when the view was attached, so dismissing a detached view keeps the
	 * earlier value.
	 */
	private int exitType;

	/**
	 * Static initializers run in textual order, so this constructor, with the instance field
	 * initializers that inflate and look up views, runs only after appContext, layoutParams and
	 * the static block are set.
	 */
	private static final ScreenLockView INSTANCE = new ScreenLockView();

    static final String HELVETICA_NEUE = "sans-serif-thin";

	public static ScreenLockView getInstance() {
		return INSTANCE;
	}

	private ScreenLockView() {
		if (PermissionNoticeHelper.isSdkAtLeastKitKat()) {
			setupMessageList();
		}
		screenState = 0;
		exitType = 0;
		chargingState = 0;
		handler = new Handler(Looper.getMainLooper());
	}

    /**
     * Clearing the field after unregistering makes repeated calls do nothing; unregister failures
     * are logged only in debug builds.
     */
    private void unregisterTimeReceiver() {
        if (timeReceiver != null) {
            try {
                appContext.getApplicationContext().unregisterReceiver(timeReceiver);
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
            timeReceiver = null;
        }
    }

	private boolean isAttached() {
		return rootView.getParent() != null;
	}

	private void bindListeners() {
		// Listeners are rebound and the scroll position reset on every fresh attach, since the
		// show methods call this only after the view is added.
		scrollLayout.setOnUserScrollStateChangedListener(new ScreenScrollListener(this));
		scrollLayout.resetPosition();
        settingView.setOnClickListener(new MenuClickListener(this));
	}

    private void registerTimeReceiver() {
        {
			// Draws the time at once, because ACTION_TIME_TICK only fires at the next minute
			// boundary.
			ScreenLockTextUtils.updateTime(appContext, tvTime1, tvTime2, tvDate);
        }
        //register time change receiver
        unregisterTimeReceiver();

        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeReceiver = new ScreenLockReceiver(this);
        appContext.getApplicationContext().registerReceiver(timeReceiver, timeFilter);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// The empty tag marks the typeface as applied; it is set before the typeface calls, so
			// even a failing attempt is not repeated.
			if (tvTime1.getTag() == null) {
				try {
					tvTime1.setTag("");
					tvTime1.getPaint().setTypeface(Typeface.create(HELVETICA_NEUE, Typeface.NORMAL));
					tvTime2.getPaint().setTypeface(Typeface.create(HELVETICA_NEUE, Typeface.NORMAL));
				} catch (Exception e) {
					if (DebugUtils.isDebug()) {
						NLog.printStackTrace(e);
					}
				}
			}
		}
    }

	private void refreshBatteryViews() {
		boolean visible = screenState == 1;
		batteryLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

		if (visible) {
            //电量条显示电量
            electricityView.setProgress(batteryLevel);
            //充电状态

            int chargingStateStrId = chargingState == 1 ? ScreenLockStrings.screenlock_battery_charging_state_charging
					: chargingState == 2 ? ScreenLockStrings.screenlock_battery_charging_state_full
                    : ScreenLockStrings.screenlock_battery_charging_state_charging;
            chargingStateText.setText(chargingStateStrId);
            //剩余时间的描述
            int timeStateDescStrId = chargingState == 1 ? ScreenLockStrings.screenlock_battery_time_desc_charging
					: chargingState == 2 ? ScreenLockStrings.screenlock_battery_time_desc_full
                    : ScreenLockStrings.screenlock_battery_time_desc_charging;
            batteryTimeStateText.setText(timeStateDescStrId);
            /////////////电池电量//////////////

            SpannableStringBuilder progressBuilder = ScreenLockTextUtils.buildColoredText(batteryLevel + "", ResourceUtils.getColor(ScreenlockColorResources.screenlock_battery_number));
            batteryProgressText.setText(progressBuilder);
            SpannableStringBuilder symbolBuilder = ScreenLockTextUtils.buildColoredText(" %" , -1);
            batteryProgressText.append(symbolBuilder);

            ///////////剩余时间//////////////////
            String[] remains = ScreenLockTextUtils.formatRemainTime(batteryRemainTime);
            SpannableStringBuilder number = ScreenLockTextUtils.buildColoredText(remains[0], ResourceUtils.getColor(ScreenlockColorResources.screenlock_battery_number));
            batteryTimeText.setText(number);
            // n时
            SpannableStringBuilder symbol = ScreenLockTextUtils.buildColoredText(" " + remains[1] +" ", -1);
            batteryTimeText.append(symbol);
            if (remains.length >= 4) {
                //m分
                   number = ScreenLockTextUtils.buildColoredText(remains[2], ResourceUtils.getColor(ScreenlockColorResources.screenlock_battery_number));
                   batteryTimeText.append(number);
               symbol =  ScreenLockTextUtils.buildColoredText(" " + remains[3], -1);
                   batteryTimeText.append(symbol);
               }
               // Assumes the time text sits directly in a LinearLayout; the orientation update is
               // posted to run later on the UI thread, after this method has set all the text.
               LinearLayout layout = (LinearLayout) batteryTimeText.getParent();
               layout.post(new OrientationUpdater(this, layout));

               // Inside the visible branch, so the lightning runs only while attached on the
               // battery page and not full (state 2); otherwise it stops.
               if (isAttached() && screenState == 1 && batteryLayout.getVisibility() == View.VISIBLE &&
                       chargingState != 2) {
                   chargingLightningView.startAnimation();
               } else {
                   chargingLightningView.stopAnimation();
               }
           }
	}

	/**
	 * Running means a 4000 ms shimmer that restarts with no delay and repeats indefinitely.
	 */
	private void setShimmerRunning(boolean running) {
		if (running) {
			shimmerContainer.setRepeatMode(ValueAnimator.RESTART);
			shimmerContainer.setRepeatDelay(0);
			shimmerContainer.setRepeatCount(ValueAnimator.INFINITE);
			shimmerContainer.setDuration(4000);
			shimmerContainer.startShimmerAnimation();
		} else {
			shimmerContainer.stopShimmerAnimation();
		}
	}

	/**
	 * Turns the feature off entirely: removes the overlay with exit type 0, disables the stored
	 * setting and stops the lock service.
	 */
	private void exitLockScreen() {
		dismiss(0);
		ScreenLockSettings.setEnabled(false, null);
		ScreenLockService.stop(SpaceApplication.getContext());
	}

	public void showLockScreen() {
		// If the feature is no longer enabled, showing tears everything down instead.
		if (ScreenLockSettings.getEnableState() != 1) {
			exitLockScreen();
			return;
		}
		// When already attached only the screen state and battery views change; listeners, the
		// time receiver and the shimmer stay as they are.
		if (isAttached()) {
			if (screenState != 1) {
				screenState = 1;
				refreshBatteryViews();
			}
		} else {
			screenState = 1;
			addToWindow(rootView);
			// addToWindow swallows failures, so attachment is re-checked before binding listeners
			// or registering receivers; screenState keeps its new value.
			if (!isAttached()) {
				return;
			}
			bindListeners();
			registerTimeReceiver();
			refreshBatteryViews();
			setShimmerRunning(true);
			// Reported after attaching so getPageCode returns a page code rather than null.
			reportEvent("1");
		}
	}

	/**
	 * Same flow as showLockScreen but with screen state 2, so the battery layout is hidden.
	 */
	public void showChargingScreen() {
		if (ScreenLockSettings.getEnableState() != 1) {
			exitLockScreen();
			return;
		}
		if (isAttached()) {
			if (screenState != 2) {
				screenState = 2;
				refreshBatteryViews();
			}
		} else {
			screenState = 2;
			addToWindow(rootView);
			if (!isAttached()) {
				return;
			}
			bindListeners();
			registerTimeReceiver();
			refreshBatteryViews();
			setShimmerRunning(true);
			reportEvent("1");
		}
	}

	/**
	 * The steps after removal run even when already detached, so they also stop the receiver and
	 * animations and call the adapter's dismissRecent after a failed show.
	 */
	public void dismiss(int type) {
		if (isAttached()) {
            this.exitType = type;
            removeFromWindow(rootView);
		}
		unregisterTimeReceiver();
		chargingLightningView.stopAnimation();
		setShimmerRunning(false);
		if (messageAdapter != null) {
			messageAdapter.dismissRecent();
		}
	}

	public void updateBatteryState(int level, int state, long remainTime) {
		batteryLevel = level;
		chargingState = state;
        batteryRemainTime = remainTime;
		if (isAttached()) {
			// Charging state 0 selects screen state 2 and any other value 1; for example
			// updateBatteryState(80, 1, t) while attached shows the battery layout with the
			// charging texts and level 80.
			screenState = (state == 0 ? 2 : 1);
			refreshBatteryViews();
		}
	}

	private void setupMessageList() {
		RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ScreenLockIds.rv_msg_item_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(appContext));
		messageAdapter = new ScreenLockMsgAdapter(appContext);
		recyclerView.setAdapter(messageAdapter);
		MessageSwipeCallback swipeCallback = new MessageSwipeCallback(messageAdapter);
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
		itemTouchHelper.attachToRecyclerView(recyclerView);
		// Registers a NotifyListener for this view with the dispatcher, then binds the
		// notification monitor service with auto-create, tagging the bind with the screen_lock
		// entry extra.
		NotifyEventDispatcher.getInstance().setListener(new NotifyListener(this));
		Intent intent = new Intent(appContext, NotificationMonitorService.class);
		intent.putExtra("bind_entry", "screen_lock");
		appContext.bindService(intent, new NotifyServiceConnection(this), Context.BIND_AUTO_CREATE);
	}

	public String getPageCode() {
		if (!isAttached()) {
			return null;
		}
		boolean batteryPage = screenState == 1;
		return batteryPage ? "a007" : "a006";
	}

	void reportEvent(String params) {
		String click;
		// Only params "1" gives click "1"; any other value, including null, gives "2".
		if ("1".equals(params)) {
			click = "1";
		} else {
			click = "2";
		}
		PageEvent event = new PageEvent("", getPageCode(), params, click);
		DataReporter.getInstance().report(event);
	}

}
