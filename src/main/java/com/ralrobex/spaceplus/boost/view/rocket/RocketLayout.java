/*
 * Runs a rocket sequence. The layout slides itself up, expands its circle, and then starts a
 * worker thread that drains a blocking queue one message at a time. For each message the worker
 * posts work to the UI thread and waits on a latch until that message's animation ends. Icon
 * messages from enqueueIcon show a drawable in a pulsing image. The close message from stop ends
 * the worker, shrinks the circle, flies the layout off screen and then reports onAllShown.
 * Messages queued before start wait until the entry animation finishes.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.boost.engine.DimenRes;
import com.ralrobex.spaceplus.boost.engine.DrawableRes;
import com.ralrobex.spaceplus.boost.engine.IdRes;
import com.ralrobex.spaceplus.boost.engine.LayoutRes;
import com.ralrobex.spaceplus.boost.engine.MipmapRes;
import com.ralrobex.spaceplus.util.AnimatorUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralsadex.framework.log.NLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

public class RocketLayout extends FrameLayout {
    static final String TAG = RocketLayout.class.getSimpleName();

	ImageView fireImage, fireImage2;
	ImageView pulseImage;
	ObjectAnimator translateAnim;
	AnimatorSet closeAnim;
	RocketCircleView circleView;
	int iconIndex;
	private Thread worker;
	private ImageView tailMask;
	/**
	 * Set by the first start call; any later call returns at once.
	 */
	private volatile boolean started = false;
	/**
	 * The y offset where the entry slide ends. It stays 0 when start runs without animation, so
	 * the fly-away then begins from 0.
	 */
	private float translation;
	private AnimatorSet fadeAnim;
	RocketLayoutCallback listener;
	/**
	 * An unbounded queue. It is fed from any thread by enqueueIcon and stop, and drained only by
	 * the worker.
	 */
	LinkedBlockingQueue<RocketMessage> messageQueue = new LinkedBlockingQueue<>();
	/**
	 * Counts icon messages reported to onItemShown. It is incremented before the call, so the
	 * first report passes 1.
	 */
	private int count = 0;
	/**
	 * Controls the worker loop. It is cleared on the UI thread when the close message is
	 * processed.
	 */
	volatile boolean running = true;
	/**
	 * Set by stop. After that, enqueueIcon drops new icons.
	 */
	private volatile boolean closing = false;
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * Set on detach. When it is set, the close branch skips its animations and onAllShown is not
	 * called.
	 */
	private volatile boolean detached = false;
	int[] iconResIds = { MipmapRes.ic_launcher,
			DrawableRes.boostengine_add_white_list,
			DrawableRes.boostengine_acc_icon };

	public RocketLayout(Context context) {
		super(context);

	}

	public RocketLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates children into this layout; onFinishInflate then looks them up by id.
		LayoutInflater.from(context).inflate(
				LayoutRes.boostengine_lay_rocket_view, this);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		fireImage = (ImageView) findViewById(IdRes.rocket_fire);
		fireImage2 = (ImageView) findViewById(IdRes.rocket_fire2);
		circleView = (RocketCircleView) findViewById(IdRes.rocket_view);
		if (DebugUtils.isDebug()) {
            NLog.d(TAG, "mRocketFire onFinishInflate");
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {

		getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				});

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// After the normal pass, the circle child is measured again at two thirds of the layout in
		// each direction, so 300 × 450 becomes 200 × 300.
		int childWidthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth()*2/3,
				View.MeasureSpec.EXACTLY);
		int childHeightSpec =  View.MeasureSpec.makeMeasureSpec(getMeasuredHeight()*2/3,
				View.MeasureSpec.EXACTLY);
		// In the layout editor the child lookups may not have run, so the extra measuring is
		// skipped.
		if (!isInEditMode()) {
			circleView.measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!isInEditMode()) {
			// The radius is one tenth of the circle view's width, so a width of 200 gives 20.
			circleView.setCircleRadius(circleView.getMeasuredWidth()/10);
		}
	}

	/**
	 * Starts the sequence once per instance. With animate, the layout slides up for 500 ms and
	 * then the circle expands for 750 ms. Without it, the fire image is shown and the layout flies
	 * off from 0. Either way the worker starts only when that animation ends.
	 */
	public void start(boolean animate, RocketLayoutCallback callback) {
		synchronized (RocketLayout.class) {
			if (started) {
				return;
			}
			started = true;
		}
		listener = callback;
		if (animate) {

			// The value is negated so the layout moves upward.
			translation = -ResourceUtils.getDimen(DimenRes.boostengine_rocket_translationY);
			// 入场动画
			translateAnim = ObjectAnimator.ofFloat(this, "translationY", 0,
					translation);
			translateAnim.setDuration(500);
			AnimatorSet rocketAnim = circleView.getRocketAnim();
			AnimatorSet zoomAnim = new AnimatorSet();
			zoomAnim.playSequentially(translateAnim, rocketAnim);
			zoomAnim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					startWorker();
				}
			});
			zoomAnim.start();
		} else {
			fireImage.setVisibility(View.VISIBLE);
			Animator anim2 = createFlyAwayAnimator();

			anim2.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {
					startWorker();
				}
			});
			anim2.start();
		}

	}

	/**
	 * 开启工作线程
	 */
	final void startWorker() {
		// The pulse image and tail mask are created only the first time. With a radius of 20 the
		// scaled radius is 52, so the pulse is 62 × 62 with a top margin of 78.
		if (this.pulseImage == null) {
			pulseImage = new ImageView(getContext());
			pulseImage.setScaleType(ScaleType.FIT_XY);
			int layoutRadius = (int) circleView.getScaleCircleRadius();
			LayoutParams pulseLay = new LayoutParams((int)(1.2 * layoutRadius),
					(int)(1.2*layoutRadius));
			pulseLay.topMargin = layoutRadius + layoutRadius/2;
			pulseLay.gravity = Gravity.CENTER_HORIZONTAL;
			pulseImage.setLayoutParams(pulseLay);
			addView(pulseImage);
			// The pulse drops from 400 px above its place, matching the h argument of the animator
			// builder.
			fadeAnim = RocketAnimators.createRocketAnim(getContext(),
					pulseImage, 400);
			addTailMask();

		}

		// The worker handles one message at a time. View and animator work is posted to the UI
		// thread, and the latch blocks the worker until that animation ends, so icon animations
		// never overlap.
		worker = new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					while (running) {
						// take blocks while the queue is empty.
						final RocketMessage message = messageQueue.take();
						final CountDownLatch latch = new CountDownLatch(1);
						post(new Runnable() {
							@Override
							public void run() {
								processMessage(message,
										new AnimatorListenerAdapter() {
											@Override
											public void onAnimationEnd(
													Animator animation) {

												latch.countDown();
											}
										});

							}
						});
						// The close branch never counts this latch down. Instead, its interrupt
						// makes this wait throw, and the catch below ends the thread.
						latch.await();
						if (DebugUtils.isDebug()) {
                            NLog.e(TAG, "处理了一个消息,%s",message.toString());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		worker.start();

	}

	/**
	 * Runs on the UI thread. Type 0 shows one icon; any other type closes the sequence.
	 */
	private void processMessage(RocketMessage m,
			Animator.AnimatorListener listener) {
		if(m.what == 0 ){
			if (this.listener != null) {
				this.listener.onItemShown(m.tag, m.payload, ++count);
			}
			Drawable drawable = ImageLoader.getInstance()
					.loadDrawable(m.tag);
			// When the drawable is null, the end callback is called directly, so the latch is
			// released and the worker moves on without animating.
			if (drawable != null) {
				pulseImage.setImageDrawable(drawable);
				iconIndex = ++iconIndex % iconResIds.length;
				// The listener list is cleared before adding this message's listener, so only the
				// current latch is counted down when the animation ends.
				fadeAnim.cancel();
				if (fadeAnim.getListeners() != null) {
					fadeAnim.getListeners().clear();
				}
				fadeAnim.addListener(listener);
				fadeAnim.start();
			} else {
				listener.onAnimationEnd(null);
			}

		} else {
			// Stops the loop and interrupts the worker, which is blocked on this message's latch.
			running = false;
			worker.interrupt();

			if(fadeAnim != null) {
				fadeAnim.cancel();
				removeView(pulseImage);
			}

			if (!detached) {
				AnimatorSet closeCircleAnim = circleView
						.getRocketCloseAnim();
				closeAnim = new AnimatorSet();
				Animator flyAwayAnimator = createFlyAwayAnimator();
				// Plays the circle shrink and fade (750 ms) and then the 500 ms fly-away, and
				// reports onAllShown after both.
				closeAnim.playSequentially(closeCircleAnim, flyAwayAnimator);
				closeAnim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						if (RocketLayout.this.listener != null) {
							RocketLayout.this.listener.onAllShown();
						}
					}
				});
				closeAnim.start();
			} 
		}
	}

	/**
	 * 填充入队列消息
	 */
	public void enqueueIcon(String tag, String url) {
		lock.lock();
		if (!closing) {
			lock.unlock();
			RocketMessage m = new RocketMessage();
			m.what = 0;
			m.tag = tag;
			m.payload = url;
			messageQueue.offer(m);
		} else {
			lock.unlock();
		}
	}

	/**
	 * Marks the layout as closing and queues the close message last. With force, pending icons are
	 * discarded first, so the close runs next; otherwise the remaining icons are shown before it.
	 */
	public void stop(boolean force) {
		lock.lock();
		closing = true;
		lock.unlock();
		/*
		 * 清空消息队列
		 */
		if(force) {
			messageQueue.clear();
		} 
		if (DebugUtils.isDebug()) {
            NLog.e("RocketLayout", "队列里有%d个元素",messageQueue.size());
		}
		RocketMessage m = new RocketMessage();
		m.what = 1;
		messageQueue.offer(m);

	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The flag is set before cancelling, so a close message processed later skips its
		// animations.
		detached = true;
		AnimatorUtils.cancel(translateAnim);

		fireImage.clearAnimation();

		AnimatorUtils.cancel(closeAnim);
		AnimatorUtils.cancel(fadeAnim);
	}

	/**
	 * Moves the layout from the entry offset to -3000 px over 500 ms.
	 */
	private ObjectAnimator createFlyAwayAnimator() {
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(this, "translationY", translation,
                -3000);
		anim2.setDuration(500);
		return anim2;
	}

	private void addTailMask() {

		tailMask = new ImageView(getContext());
		tailMask.setScaleType(ScaleType.FIT_XY);
		tailMask.setImageResource(DrawableRes.boostengine_rocket_tail_mask);
		LayoutParams tailMaskLay = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The tail mask keeps its natural size and sits in the center of the layout.
		tailMaskLay.gravity = Gravity.CENTER;
		tailMask.setLayoutParams(tailMaskLay);
		this.addView(tailMask);

	}

}
