/*
 * Runs the rocket screen: it inflates its children, forwards item events to rocketLayout, and on a
 * result sequences the background, rocket and progress text. onDetailedResult sets the background
 * colour, slides rocketLayout up, starts the streak background at 200 ms and posts LaunchStep at
 * 1200 ms, or 2700 ms when static. LaunchStep notifies the finish callback and starts rocketLayout
 * with StopProgressListener, which updates the progress prompt and reports to the result callback
 * once everything is shown. Both callbacks are held weakly, so callers must keep their own
 * references.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.boost.engine.BoostColorRes;
import com.ralrobex.spaceplus.boost.engine.BoostStringRes;
import com.ralrobex.spaceplus.boost.engine.DimenRes;
import com.ralrobex.spaceplus.boost.engine.IdRes;
import com.ralrobex.spaceplus.boost.engine.LayoutRes;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 火箭动画
 */
public class RocketAnimatorView extends FrameLayout implements RocketStateCallback {

	private static final String TAG = RocketAnimatorView.class.getSimpleName();

	/**
	 * Once this is true, incoming items are dropped. It is set by startRocket and by the first
	 * onCancel.
	 */
	private boolean cleanFinished = false;
	
	RocketLayout rocketLayout;

	RocketBackgroundView backgroundView;

	CloudViewV2 cloudView;
	
	Button stopButton;

	Button rocketButton;
	
	WeakReference<RocketResultCallback> listenerRef;

	TextView progressPrompt;

	int totalCount;
	
	boolean topMode = false;

	private boolean isStatic = false;
	
	public RocketAnimatorView(Context context) {
		this(context, null);
	}

	public RocketAnimatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(
                LayoutRes.boostengine_lay_rocket_animator_layout, this);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rocketLayout = (RocketLayout) findViewById(IdRes.rocket_layout);
		backgroundView = (RocketBackgroundView) findViewById(IdRes.layer_1);
		cloudView = (CloudViewV2) findViewById(IdRes.cloud_view);
		stopButton = (Button) findViewById(IdRes.stop_rocket_btn);
		rocketButton = (Button) findViewById(IdRes.rocket_button);
		progressPrompt = (TextView) findViewById(IdRes.progress_prompt);
		stopButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	public void startRocket() {
		cleanFinished = true;
		rocketLayout.stop(true);
	}

	/**
	 * 设置动画已完成，现在是静态页面
	 */
	public void setIsStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}
	
	private Runnable checkRunnable = null;

	WeakReference<RocketFinishCallback> rocketUpCallbackRef = null;

	/**
	 * 设置回调
	 */
	public void setRocketUpCallback(RocketFinishCallback callback) {
		// Only a weak reference is kept: if nothing else holds the callback, it may be collected,
		// and LaunchStep then skips it.
		rocketUpCallbackRef = new WeakReference<>(callback);
	}

    @Override
    public void onList(List<String> names) {}

	@Override
	public void onItem(String name, String zoom) {
		if (cleanFinished) {
			return;
		}
		if(DebugUtils.isDebug()){
			NLog.e(TAG, "onNewProcessKilled:%s", name);
		}
		rocketLayout.enqueueIcon(name,zoom);
	}

	@Override
	public void onResult(boolean isTop, RocketResultCallback callback, int totalCount) {
		onDetailedResult(isTop, callback, totalCount, true, 2000);
	}
	
	@Override
    public void onData(Object data) {
    }

	@Override
	public void onCancel() {
	    if(DebugUtils.isDebug()){
	        NLog.e(TAG, "onCleanFinish");
	    }
		// The check-and-set under the class lock lets only the first onCancel stop rocketLayout.
		synchronized (RocketAnimatorView.class) {
			if (cleanFinished)
				return;
			cleanFinished = true;
		}
		rocketLayout.stop(false);
	}
	
	@Override
	public void onDetailedResult(boolean isTop, RocketResultCallback callback, int totalCount,
                                 boolean animation, int t) {

		// Delays a static page's launch step by 1.5 s, giving 2700 ms instead of 1200.
		final int delay = isStatic ? 1500 : 0;

		listenerRef = new WeakReference<>(callback);
		
		this.totalCount = totalCount;

		this.topMode = isTop;

		if (isTop) {
			setBackgroundColor(ResourceUtils.getColor(BoostColorRes.boostengine_main_top_color));
		} else {
			setBackgroundColor(ResourceUtils.getColor(BoostColorRes.boostengine_rocket_bg_90));
		}

		float distanceY = ResourceUtils.getDimension(DimenRes.boostengine_rocket_size);
		// Slides rocketLayout from one rocket size below its place back into place over 300 ms.
		ObjectAnimator rocketMoveAnimation = ObjectAnimator.ofFloat(rocketLayout, "translationY", distanceY, 0);
		rocketMoveAnimation.setDuration(300);
		rocketMoveAnimation.start();
		
		postDelayed(new Runnable() {
			@Override
			public void run() {
				stopBackgroundAnim();
			}
		}, 200);
		
		// Kept in a field so stopAnimation can remove it before it runs. A second result replaces
		// it, leaving only the latest one removable.
		checkRunnable = new LaunchStep(this, isTop);
		
		postDelayed(checkRunnable, 1200 + delay);
		
		if (isTop) {
			postDelayed(new Runnable() {

				@Override
				public void run() {
					
				}
			} , 2200 + delay);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
	}

	RocketLayoutCallback stopListener = new StopProgressListener(this);

	final void stopBackgroundAnim() {
		// Starts backgroundView's streak animation, which re-randomises the streaks on every call,
		// including the later call from LaunchStep.
		backgroundView.start();
	}

	 public void setButton(String text, OnClickListener listener) {
	    	// Any null argument, or a missing button, leaves the button unchanged.
	    	if (text == null || listener == null || rocketButton == null) {
	    		return;
	    	}
	    	rocketButton.setText(text);
	    	rocketButton.setOnClickListener(listener);
	    	rocketButton.setVisibility(View.VISIBLE);
	    }

    public void hideButton(){
    	if (rocketButton != null) {
	    	rocketButton.setVisibility(View.GONE);
    	}
    }
	
	public void stopAnimation() {
		// Removes the pending LaunchStep, if it has not run yet, and cancels the cloud animators.
		removeCallbacks(checkRunnable);
		if (cloudView != null){
			cloudView.clearAnimators();
		}
    }

	/**
	 * Holds the view strongly until it runs or is removed. It notifies the finish callback, hides
	 * the rocket button, restarts the streaks, then starts rocketLayout with stopListener, in that
	 * order.
	 */
	static class LaunchStep implements Runnable{
		final RocketAnimatorView view;
		final boolean topMode;

		LaunchStep(RocketAnimatorView view, boolean topMode) {
			this.view = view;
			this.topMode = topMode;
		}

		@Override
		public void run() {
			if (view.rocketUpCallbackRef != null) {
				RocketFinishCallback callback =view.rocketUpCallbackRef.get();
				if (callback != null) {
					callback.onFinished();
				}
			}
			view.rocketButton.setVisibility(View.GONE);
			view.stopBackgroundAnim();
			view.rocketLayout.start(topMode, view.stopListener);
		}
	}

	static class StopProgressListener implements  RocketLayoutCallback{

		final RocketAnimatorView owner;

		StopProgressListener(RocketAnimatorView view) { owner = view; }
		@Override
		public void onAllShown() {
			// In top mode the prompt and the stop button are hidden before the result callback
			// receives false and null.
			if(owner.topMode){
				owner.progressPrompt.setVisibility(View.INVISIBLE);
				owner.stopButton.setVisibility(View.GONE);
			}
			if (owner.listenerRef != null && owner.listenerRef.get() != null) {
				owner.listenerRef.get().onCallback(false,null);
			}
		}

		@Override
		public void onItemShown(String imgName, String name, int numShown) {
			// Clamps the count so the prompt never shows more than the total: total 5 and numShown
			// 7 give 5 of 5.
			if (numShown >= owner.totalCount) {
				numShown = owner.totalCount;
			}

			String progressPromptText = ResourceUtils.getString(BoostStringRes.boostengine_stopping_which,
					numShown, owner.totalCount, name);
			owner.progressPrompt.setText(progressPromptText);
		}
	}
}
