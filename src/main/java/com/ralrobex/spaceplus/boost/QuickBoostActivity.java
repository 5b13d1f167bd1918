/*
 * Runs a one-tap memory boost screen. On create it picks one of three states from the last boost
 * time, a minimum gap and whether super boost is on, then waits for the rocket view's first layout
 * before starting any work. In the initial state it only plays the rocket animation. Otherwise the
 * super path scans and sends a force_stop command for other apps through the accessibility helper,
 * while the plain path scans and hands every process to a TaskRunner. When the rocket or float
 * view reports back through onCallback, the state and the summed selectedSize choose which tips
 * panel to inflate and whether the boost time is saved.
 */
package com.ralrobex.spaceplus.boost;

import com.apps.go.clean.boost.master.R;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.BoostEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.StartEvent;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.boost.engine.task.TaskCallback;
import com.ralrobex.spaceplus.boost.engine.task.TaskRequest;
import com.ralrobex.spaceplus.boost.engine.task.TaskRunner;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;
import com.ralrobex.spaceplus.boost.engine.process.ProcessGroup;
import com.ralrobex.spaceplus.boost.engine.scan.BoostCallback;
import com.ralrobex.spaceplus.boost.engine.scan.BoostEngine;
import com.ralrobex.spaceplus.boost.engine.core.BoostRequest;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.view.rocket.RocketResultCallback;
import com.ralrobex.spaceplus.boost.view.rocket.RocketStateCallback;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.util.ToastHelper;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import nav.route.activity.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

public class QuickBoostActivity extends BaseActivity implements RocketResultCallback {
	/**
	 * Intent extra read in initBoostState; the same key is also written into the bundle sent to
	 * the cleaner module.
	 */
	private static final String KEY_FROM = "from";
	/**
	 * Values for boostState, set once by initBoostState and read by onRocketLayoutReady and
	 * onCallback.
	 */
	private static final int STATE_INIT = 0;
	private static final int STATE_COMPLETED = 1;
	private static final int STATE_BOOSTED = 2;
	View rocketView;
	View bgView;
	long startTime;
	/**
	 * Total memory size of the processes picked by the latest scan; zero sends onCallback to the
	 * nothing-to-boost panel.
	 */
	long selectedSize;
	/**
	 * Built during activity construction on the main thread, so runnables posted to it run on the
	 * UI thread.
	 */
	private Handler handler = new Handler();
	private int boostState = STATE_INIT;
	/**
	 * True only when the saved boost state is 3 and the monitoring accessibility service is
	 * enabled.
	 */
	private boolean superBoost = false;
	/**
	 * Registered only by startBoost, so it stays null on the plain and initial paths; onDestroy
	 * checks it before unregistering.
	 */
	private LaunchReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registers this activity with the application even when initBoostState then finishes it.
		SpaceApplication.getInstance().setCurrentActivity(this);
		// When initBoostState finishes the activity, no layout is set and no listener or page
		// events are attached.
		if (!initBoostState()) {
			return;
		}
		setContentView(R.layout.boost_activity_quick_boost);
		rocketView = findViewById(R.id.rocket_anim_view);
		bgView = findViewById(R.id.bg_view);

		// Work waits for the first layout pass so the rocket view is measured; the listener
		// removes itself, so onRocketLayoutReady runs once.
		rocketView.getViewTreeObserver().addOnGlobalLayoutListener(
		        new ViewTreeObserver.OnGlobalLayoutListener() {
			        @Override public void onGlobalLayout() {
					    onRocketLayoutReady();
					    rocketView.getViewTreeObserver().removeGlobalOnLayoutListener(
							    this);
				    }
			    });

		PageEvent pageEvent = new PageEvent("1", "5013", "", "1");
		DataReporter.getInstance().report(pageEvent);

		StartEvent event = new StartEvent("5");
		DataReporter.getInstance().report(event);
	}

	@Override protected void onResume() {
		super.onResume();
		// Passing 0 for both enter and exit animations suppresses the window transition; onPause
		// and onStop do the same.
		overridePendingTransition(0,0);
	}

	@Override protected void onStop() {
		super.onStop();
		overridePendingTransition(0,0);
	}

	@Override protected void onPause() {
		super.onPause();
		overridePendingTransition(0,0);
	}

	/**
	 * Returns false only when launched with from=from_close_setting, after finishing the activity.
	 * The same-day check runs before the gap check, so a repeat that BoostStateHelper.isSameDay
	 * reports as the same day always gives STATE_INIT, whatever the gap.
	 */
	private boolean initBoostState() {
		int boostId = BoostPrefs.getInstance().getState();
		boolean accessEnable = AccessibilityHelper.isAccessibilityServiceEnabled(
				QuickBoostActivity.this, getPackageName(),
				MonitorAccessibilityService.class.getName());

		if ("from_close_setting".equals(getIntent().getStringExtra(KEY_FROM))) {
			finish();
			return false;
		}

		superBoost = boostId == 3 && accessEnable;

		long lastTime = BoostTipsHelper.getOneBstTime();
		long curTime = System.currentTimeMillis();

		// The gap is in minutes and is multiplied as an int; for example a gap of 30 becomes 30 *
		// 60 * 1000 = 1,800,000 ms below.
		int time = BoostTipsHelper.getOneBstGap();

		if (BoostStateHelper.isSameDay(lastTime, curTime)) {
			boostState = STATE_INIT;
			return true;
		}

		// Within the gap, super boost always completes. Non-super launches alternate on the super
		// window flag: the first launch sets the flag and shows the completed state, and the next
		// clears it and shows the boosted state.
		if (curTime - lastTime < time * 60 * 1000) {
			if (superBoost) {
				BoostTipsHelper.setSuperWindowOpen(false);
				boostState = STATE_COMPLETED;
				return true;
			} else {
				boolean bstRocketWindowOpened = BoostTipsHelper.isSuperWindowOpen();
				if (bstRocketWindowOpened) {
					BoostTipsHelper.setSuperWindowOpen(false);
					boostState = STATE_BOOSTED;
					return true;
				}
				BoostTipsHelper.setSuperWindowOpen(true);
				boostState = STATE_COMPLETED;
				return true;
			}
		}

		// Past the gap, every launch becomes STATE_BOOSTED, and non-super launches reset the
		// alternation flag so the next in-gap launch starts at completed.
		if (!superBoost) {
			BoostTipsHelper.setSuperWindowOpen(false);
		}
		boostState = STATE_BOOSTED;
		return true;
	}

	/**
	 * Super path, reached only from onRocketLayoutReady when superBoost is true. It registers the
	 * launch receiver before scanning and resets selectedSize and the scan timer.
	 */
	private void startBoost() {
		bgView.setBackgroundColor(ResourceUtils.getColor(R.color.boostengine_main_top_color));
		registerLaunchReceiver();
		selectedSize = 0L;
	    startTime = System.currentTimeMillis();
		new BoostEngine(BaseApplication.getContext(), getEngineConfig()).start(new BoostCallback() {
			@Override public void onCallback(int errorCode, Object result) {
				// Views are touched only through runOnUiThread here or through showNothingToBoost,
				// which posts its own runnable. selectedSize is reset so only this result is
				// summed.
				selectedSize = 0L;

				final List<ProcessModel> processModels = BoostTipsHelper.filterProcessModels(result);
				if (processModels == null || processModels.size() < 1) {
					showNothingToBoost(QuickBoostActivity.this);
					return;
				}

				// This app's own package is skipped and not counted. For example, own app 50 MB, a
				// 100 MB and b 30 MB give names [a, b] and a selectedSize of 130 MB.
				final ArrayList<String> names = new ArrayList<String>();
				for (ProcessModel model : processModels) {
					if (!getPackageName().equals(model.getPackageName())) {
						names.add(model.getPackageName());
						selectedSize += model.getMemorySize();
					}
				}
				// A result containing only this app counts as nothing to boost.
				if (names.size() < 1) {
					showNothingToBoost(QuickBoostActivity.this);
				} else {
					runOnUiThread(new Runnable() {
						@Override public void run() {
							// Shows the float view with the app count, sends force_stop for the
							// collected names, then registers this activity so the float view's
							// result arrives in onCallback.
							IdRes.getInstance(QuickBoostActivity.this).show(names.size(), QuickBoostActivity.class,
								R.layout.boost_lay_rocket_float_view_new);
							AccessibilityHelper.sendCommandFrom("force_stop", names, true);
							IdRes.getInstance(QuickBoostActivity.this).setResultCallback(QuickBoostActivity.this);
							SpaceApplication.getInstance().checkActivities();

						}
					});
					// This scan-result event hard-codes super boost as 1, which matches because
					// only the super path reaches startBoost.
					BoostEvent boostEvent = new BoostEvent();
					boostEvent.mEntry = "4";
					boostEvent.mAction = "2";
					boostEvent.mSuperboost = "1";
					boostEvent.mAutoBoost = "2";
					boostEvent.mSuggestSize = SizeFormatter.format(selectedSize);
					boostEvent.mScantime = String.valueOf(System.currentTimeMillis() - startTime);
					DataReporter.getInstance().report(boostEvent);
				}
			}
		});
		ImageLoader.getInstance().clear();

		// Start event, reported after the scan is launched, with super boost taken from
		// getSuperBoostValue.
		BoostEvent boostEvent = new BoostEvent();
		boostEvent.mEntry = "4";
		boostEvent.mAction = "1";
		boostEvent.mSuperboost = getSuperBoostValue();
		boostEvent.mAutoBoost = "2";
		DataReporter.getInstance().report(boostEvent);
	}

	private String getSuperBoostValue() {
		return superBoost ? "1" : "2";
	}

	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// A relaunch carrying category=finish hides the float view after 500 ms on the UI handler;
		// the activity itself stays open.
		if(intent != null && "finish".equals(intent.getStringExtra("category"))) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					IdRes.getInstance(QuickBoostActivity.this).hide(0);
				}
			}, 500);

		}
	}

	@Override
	protected void onDestroy() {
		// The receiver is nulled after unregistering so a repeated pass does nothing.
		if (receiver != null) {
			ReceiverUtil.unregister(QuickBoostActivity.this, receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	/**
	 * Clears the running flag, hides the float view and tells the accessibility side to hide its
	 * force-stop view before the default back handling.
	 */
	@Override public boolean handleBackPressed() {
		BoostStateHelper.setRunning(false);
		IdRes.getInstance(QuickBoostActivity.this).hide(0);
		AccessibilityHelper.sendCommand("hide_force_stop_view", null);
		return super.handleBackPressed();
	}

	/**
	 * Result from the rocket or float view, mapped by boostState. INIT always shows nothing to
	 * boost. BOOSTED shows the freed size when selectedSize is non-zero. COMPLETED shows the size
	 * only for super boost with a size, and otherwise shows the accessibility tips. The boost time
	 * that the next initBoostState reads is saved on every COMPLETED result, but on BOOSTED only
	 * when something was freed.
	 */
	@Override public void onCallback(boolean result, Object obj) {
		if (boostState == STATE_INIT) {
			showNothingToBoost(QuickBoostActivity.this);
		} else if (boostState == STATE_BOOSTED) {
			if (selectedSize == 0) {
				showNothingToBoost(QuickBoostActivity.this);
			} else {
				showBoostedTips(QuickBoostActivity.this, selectedSize);
				BoostTipsHelper.setOneBstTime(System.currentTimeMillis());
			}
		} else {
			if (superBoost && selectedSize != 0) {
				IdRes.getInstance(this).hide(0);
				showBoostedTips(QuickBoostActivity.this, selectedSize);
			} else {
				showCompleteState(QuickBoostActivity.this);
			}
			BoostTipsHelper.setOneBstTime(System.currentTimeMillis());
		}
	}

	/**
	 * Shows the rocket and passes this activity, as the RocketResultCallback, to onDetailedResult
	 * together with the anim flag.
	 */
	private void startRocketAnimation(boolean anim) {
		rocketView.setVisibility(View.VISIBLE);
		((RocketStateCallback) rocketView).onDetailedResult(false, QuickBoostActivity.this, 0, anim, 2000);
	}

	/**
	 * Sets the background, then INIT only animates the rocket, the super path runs startBoost, and
	 * the plain path shows a still rocket and starts the quick scan.
	 */
	public void onRocketLayoutReady() {
		if (superBoost) {
			bgView.setBackgroundColor(ResourceUtils.getColor(R.color.boostengine_main_top_color));
		} else {
			bgView.setBackgroundColor(ResourceUtils.getColor(R.color.boost_quick_bg_90));
		}
		if (boostState == STATE_INIT) {
			startRocketAnimation(true);
		} else {
			if (superBoost) {
				startBoost();
			} else {
				startRocketAnimation(false);
				startQuickScan();
			}
		}
	}

	private void registerLaunchReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_launch_activity");
		receiver = new LaunchReceiver(QuickBoostActivity.this);
		// From API 33 the export flag is passed; RECEIVER_NOT_EXPORTED limits the receiver to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * On API 9 and above, targets the system app details screen for pkgName through a package:
	 * URI. Older levels use the legacy InstalledAppDetails component with the package name as an
	 * extra.
	 */
	private Intent buildAppDetailsIntent(String pkgName) {
		final Intent intent = new Intent();
		final int apiLevel = Build.VERSION.SDK_INT;
		if (apiLevel >= 9) {
			intent.setPackage("com.android.settings");
			intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			Uri uri = Uri.fromParts("package", pkgName, null);
			intent.setData(uri);
		} else {
			intent.setAction(Intent.ACTION_VIEW);
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("com.android.settings.ApplicationPkgName", pkgName);
		}
		return intent;
	}

	/**
	 * Plain path: resets the timer and size, then hands the filtered scan result to
	 * onProcessesScanned. The start event reports super boost as 2.
	 */
	public void startQuickScan() {
		startTime = System.currentTimeMillis();
		selectedSize = 0L;
		new BoostEngine(BaseApplication.getContext(), getEngineConfig()).start(new BoostCallback() {
			@Override public void onCallback(int errorCode, Object result) {
				List<ProcessModel> processModels = BoostTipsHelper.filterProcessModels(result);
				onProcessesScanned(processModels);
			}
		});

		BoostEvent boostEvent = new BoostEvent();
		boostEvent.mEntry = "4";
		boostEvent.mAction = "1";
		boostEvent.mSuperboost = "2";
		boostEvent.mAutoBoost = "2";
		DataReporter.getInstance().report(boostEvent);
	}

	private static BoostRequest getEngineConfig() {
		return BoostTipsHelper.buildBoostTask();
	}

	/**
	 * Unlike startBoost, every scanned model is counted here, this app's own package included. A
	 * null or empty list makes the rocket show empty data through onData(null).
	 */
	private void onProcessesScanned(List<ProcessModel> processModels) {
		if (processModels == null || processModels.size() < 1) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((RocketStateCallback) rocketView).onData(null);
				}
			});
			return;
		}

		// All processes go into one group, stored under the request's own type value of 1 by the
		// put below.
		TaskRequest request = new TaskRequest();
		request.type = 1;
		ProcessGroup group = new ProcessGroup();
		group.processes = new ArrayList<ProcessModel>();
		long size = 0;
		final List<String> names = new ArrayList<String>();
		for (ProcessModel model : processModels) {
			size += model.getMemorySize();
			group.processes.add(model);
			names.add(model.getPackageName());
		}
		// Kept for onCallback, which shows the freed size only when this is non-zero.
		selectedSize = size;

		runOnUiThread(new Runnable() {
			@Override public void run() {
				((RocketStateCallback) rocketView).onList(names);
				((RocketStateCallback) rocketView).onCancel();
				
			}
		});

		request.groups.put(request.type, group);
		// The kill task starts with a new TaskCallback. Scan time is measured from
		// startQuickScan's startTime up to this point, after the task has been started.
		TaskRunner scanTask = new TaskRunner(BaseApplication.getContext(), request);
		scanTask.start(new TaskCallback());
        long scanTime = System.currentTimeMillis() - startTime;
		BoostEvent boostEvent = new BoostEvent();
		boostEvent.mEntry = "4";
		boostEvent.mAction = "2";
		boostEvent.mSuperboost = "2";
		boostEvent.mAutoBoost = "2";
		boostEvent.mSuggestSize = SizeFormatter.format(size);
		boostEvent.mScantime = String.valueOf(scanTime);
		DataReporter.getInstance().report(boostEvent);
	}

	private void showCompleteState(Context context) {
		bgView.setBackgroundColor(ResourceUtils.getColor(R.color.boost_quick_bg_90));
		showRocketWindowTips();
	}

	/**
	 * Posts to the UI thread because it is also reached from scan callbacks.
	 */
	private void showNothingToBoost(Context context) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bgView.setBackgroundColor(ResourceUtils.getColor(R.color.boost_quick_bg_90));
				showTipsView();
			}
		});
	}

	private void showBoostedTips(Context context, long size) {
		bgView.setBackgroundColor(ResourceUtils.getColor(R.color.boost_quick_bg_90));
		showSizeTips(size);
	}

    /**
     * Like the other tips panels, this hides the rocket and inflates its own ViewStub. A ViewStub
     * can be inflated only once, so each panel method can run at most once per activity instance.
     */
    void showTipsView() {
        rocketView.setVisibility(View.GONE);
        View tipsContainer = findViewById(R.id.tips);
        ((ViewStub) findViewById(R.id.tips_tick)).inflate();
        View tipsLayout = findViewById(R.id.layout);
        final View closeBtn = findViewById(R.id.tips_close);
	    // Tapping the panel opens the main entry in a fresh task, reports the click and closes
	    // this screen.
	    tipsLayout.setOnClickListener(new View.OnClickListener() {
		    @Override public void onClick(View v) {
			    ActivityRouter.openActivity(QuickBoostActivity.this,
					    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, "",
					    "5016",
					    "main_back_entry");

			    // report
			    PageEvent event = new PageEvent("5013",
					    "5016", "1",
					    "2");
			    DataReporter.getInstance().report(event);

			    finish();
		    }
	    });
	    closeBtn.setOnClickListener(new View.OnClickListener() {
		    @Override public void onClick(View v) {
			    finish();
		    }
	    });

	    //report
        PageEvent event = new PageEvent("5013",
		        "5016","",
		        "3");
        // Impression event for this panel, reported as it appears.
        DataReporter.getInstance().report(event);

        tipsContainer.setVisibility(View.VISIBLE);
        animateScaleIn(tipsContainer);
    }

	/**
	 * Scales the container from 0 to 1 on both axes together over 100 ms.
	 */
	private void animateScaleIn(View container) {
		ObjectAnimator objx = ObjectAnimator.ofObject(container, "scaleX", new  FloatEvaluator(),0,1);
		ObjectAnimator objy = ObjectAnimator.ofObject(container, "scaleY", new  FloatEvaluator(),0,1);
		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(objx, objy);
		animatorSet.setDuration(100);
		animatorSet.start();
	}

	private void showSizeTips(long size) {
	    rocketView.setVisibility(View.GONE);
	    View tipsContainer = findViewById(R.id.tips);
	    ((ViewStub) findViewById(R.id.tips_rocket)).inflate();

	    // The headline text is built by BoostTipsHelper from the freed size.
	    SpannableStringBuilder tips = BoostTipsHelper.buildSpeedTips(QuickBoostActivity.this, size);
	    TextView button = (TextView) findViewById(R.id.submit);
	    TextView content = (TextView) findViewById(R.id.tips_title);
	    View closeBtn = findViewById(R.id.tips_close);

	    content.setText(tips);
	    //去掉感叹号
	    button.setText(getResources().getString(R.string.boost_tips_full_clean).replace("!", ""));
	    button.setOnClickListener(new View.OnClickListener() {
		    @Override public void onClick(View v) {
		        // When isModuleInstalled returns false, the cleaner module is invoked through
		        // ModuleDelegate with code 102 and a bundle of entry, flags and from=bst.
		        // Otherwise the one-key boost route opens. A DelegateException is only printed,
		        // and the click still reports and finishes.
		        if (!DeviceStateUtils.isModuleInstalled()) {
					try {
						Bundle bundle = new Bundle();
						bundle.putString("extra_entry", "5014");
						bundle.putString("extra_entry_func", "6");
						bundle.putString("extra_backkey", "main_back_entry");
						bundle.putInt("flags", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						bundle.putString(KEY_FROM, "bst");
						ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cleaner",
								102, bundle, QuickBoostActivity.this);

					} catch (DelegateException e) {
						e.printStackTrace();
					}

		        } else {
			        QuickBoostActivity.startOneKeyBoost(QuickBoostActivity.this);
		        }
		        // report 
		        PageEvent event = new PageEvent("5013",
				        "5014", "1",
				        "2");
				DataReporter.getInstance().report(event);

				finish();
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	      //report
        PageEvent event = new PageEvent("5013",
		        "5014","",
		        "3");  
        DataReporter.getInstance().report(event);

		    tipsContainer.setVisibility(View.VISIBLE);
		    animateScaleIn(tipsContainer);
	    }

	/**
	 * Opens the one-key boost route in a new task that clears the existing one; it is static, so
	 * any Context can call it.
	 */
	public static void startOneKeyBoost(Context context){
		ActivityRouter.openActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
				"action_one_key_boost",
				"5016",
				"main_back_entry");
	}

	/**
	 * Offers super boost. Its button opens the accessibility settings and saves boost state 3, so
	 * once the service is enabled the next initBoostState sets superBoost.
	 */
	void showRocketWindowTips() {
		rocketView.setVisibility(View.GONE);
		View tipsContainer = findViewById(R.id.tips);
		((ViewStub) findViewById(R.id.tips_rocket_window)).inflate();

		String tips = BoostTipsHelper.getSuperOpenTips();
		TextView button = (TextView) findViewById(R.id.submit);
		TextView content = (TextView) findViewById(R.id.tips_title);
		View closeBtn = findViewById(R.id.tips_close);

		content.setText(tips);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AccessibilityHelper.openAccessibilitySettingsDefault(QuickBoostActivity.this);
				ToastHelper.getInstance().clearCallback();
				BoostPrefs.getInstance().setState(3);

				// report
				PageEvent event = new PageEvent("5013",
						"5015", "1",
						"2");
				DataReporter.getInstance().report(event);

				finish();
			}
		});
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// report
		PageEvent event = new PageEvent("5013",
				"5015", "",
				"3");  
		DataReporter.getInstance().report(event);
		
		tipsContainer.setVisibility(View.VISIBLE);
		animateScaleIn(tipsContainer);
	}
}
