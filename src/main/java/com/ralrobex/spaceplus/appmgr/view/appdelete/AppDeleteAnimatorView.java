/*
 * Plays a deletion animation for apps as they are reported deleted. When inflated, it starts a
 * one-second intro that draws a centred line growing from its left end. When the intro ends,
 * startDispatch starts a DispatchQueue. Its worker thread hands one package name at a time to the
 * main thread. For each name, the icon slides down while ExplodView bursts the icon bitmap into
 * falling squares. The queue waits for signalItemDone before handing out the next name.
 * addDeletedPackage feeds names and finishDeletion closes the queue; when the queue drains, the
 * listener is told. Detaching stops the queue and cancels the running set.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrobex.spaceplus.appmgr.R;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.AnimatorUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

public class AppDeleteAnimatorView extends FrameLayout {
    static final String TAG = AppDeleteAnimatorView.class.getSimpleName();

    ImageView appIconView;
    View iconLayout;

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Runs the per-package animations one after another. The worker thread blocks on each item
     * until signalItemDone is called, so every path through onItemReady must signal exactly once.
     */
    DispatchQueue dispatchQueue = new DispatchQueueImpl();

    AnimationsFinishedListener callback;

    /**
     * icon显示所在的布局控件高度
     */
    int iconHeight;

    /**
     * Pixel sizes read from dimensions in the constructor. iconLayoutHeight and lineHeight place
     * the line in onDraw, and lineLength is its full width.
     */
    private int iconSize;
    private int iconLayoutHeight;
    private int lineHeight;
    private int lineLength;

    ExplodView explodView;

    /**
     * Moves progress from 0 to 1 over 1000 ms, after a 200 ms delay. Its end starts the dispatch
     * queue.
     */
    ValueAnimator introAnimator;

    AnimatorSet animatorSet;

    /**
     * icon开始显示的offset比率(相对于整个layout高度)
     */
    float iconOffsetRatio;

    /**
     * Fraction of the intro that has run; onDraw draws that share of lineLength.
     */
    float progress;

    ColorDrawable lineDrawable = new ColorDrawable(ResourceUtils.getColor(R.color.appmgr_sk_appmgr_delete_app_line));

    volatile boolean finished = false;

    /**
     * Names already enqueued. A repeated name is ignored, so each app animates once.
     */
    private List<String> deletedPackages = new ArrayList<>();
    private volatile boolean deleteDone = false;

    public AppDeleteAnimatorView(Context context) {
        this(context, null);
    }

    public AppDeleteAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.appmgr_lay_app_delete_anim_view, this);
        iconSize = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_delete_icon_image_size);
        iconLayoutHeight = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_delete_icon_layout_height);
        lineLength = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_delete_icon_line_length);
        lineHeight = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_delete_icon_line_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setWillNotDraw(false);
        explodView = (ExplodView) findViewById(R.id.explod_view);
        appIconView = (ImageView) findViewById(R.id.app_icon);
        iconLayout = findViewById(R.id.icon_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appIconView.getLayoutParams();
        iconHeight = ResourceUtils.getDimensionPixelSize(R.dimen.appmgr_delete_icon_layout_height);
        // The icon's bottom margin as a share of the icon layout height. For example, a 30 px
        // margin in a 120 px layout gives 0.25. It decides when the explosion starts within the
        // 1500 ms icon slide.
        iconOffsetRatio = ((float) params.bottomMargin) / iconHeight;
        introAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        introAnimator.setStartDelay(200L);
        introAnimator.setDuration(1000L);
        introAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = animation.getAnimatedFraction();
                invalidate();
            }
        });
        introAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startDispatch();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Started as soon as the view is inflated, whether or not any app has been deleted yet.
        introAnimator.start();

    }

    /**
     * Starts the queue; DispatchQueueImpl ignores any later start. onItemReady is run from the
     * main thread, so it can change views directly.
     */
    final void startDispatch() {

        dispatchQueue.startQueue(new DispatchCallback() {
            @Override
            public void onItemReady(Object obj) {
                // A null payload becomes an empty name. The emptiness check below skips it and
                // signals done at once.
                String packageName = obj == null ? "" : (String) obj;
                try {

                    if (!TextUtils.isEmpty(packageName)) {
                        Drawable drawable = ImageLoader.getInstance().loadDrawable(packageName);
                        appIconView.setImageDrawable(drawable);
                        // Only a bitmap drawable can feed the explosion. Any other drawable is
                        // still shown on the icon, but the item is finished straight away with no
                        // animation.
                        if (drawable != null && drawable instanceof BitmapDrawable) {
                            ValueAnimator iconLayoutTickAnima = ValueAnimator.ofInt(0, iconHeight);
                            iconLayoutTickAnima.setDuration(1500L);
                            // The explosion fills the slide time left after its start delay. For
                            // example, a ratio of 0.25 gives a 1125 ms explosion starting at 375
                            // ms, so both end at 1500 ms.
                            long explodDuration = (long) ((1.0f - iconOffsetRatio) * 1500.0f);
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            explodView.start(bitmap, explodDuration);
                            animatorSet = new AnimatorSet();
                            // The slide and the explosion run as one set. Only the set's end
                            // signals the queue, so the next app waits for both to finish.
                            if (explodView.getAnimator() != null) {
                                iconLayoutTickAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        setIconTransitionY(animation);
                                    }
                                });
                                explodView.getAnimator().setStartDelay((long) (iconOffsetRatio * 1500.0f));
                                animatorSet.playTogether(iconLayoutTickAnima, explodView.getAnimator());
                                animatorSet.addListener(new Animator.AnimatorListener() {

                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        dispatchQueue.signalItemDone();
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {
                                    }
                                });
                                animatorSet.start();
                            } else {
                                dispatchQueue.signalItemDone();
                            }

                        } else {
                            dispatchQueue.signalItemDone();
                        }
                    } else {
                        dispatchQueue.signalItemDone();
                    }
                } catch (Exception e) {
                    // Any failure while loading or starting still signals. Without this, the
                    // worker thread would wait on its latch forever.
                    dispatchQueue.signalItemDone();
                }

            }

            @Override
            public void onAllDone() {
                if(DebugUtils.isDebug()){
                    Log.e(TAG, "所有销毁动画执行完毕");
                }
                // finished is written under the view's monitor, the same lock finishDeletion takes
                // when it sets deleteDone.
                synchronized (AppDeleteAnimatorView.this) {
                    finished = true;
                }
                // callback is cleared on detach, so a detached view notifies no listener.
                if (callback != null) {
                    callback.onAnimationsFinished();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The line is centred horizontally with its top at iconLayoutHeight. For example, at
        // progress 0.5, a 200 px line in a 1080 px wide view spans 440 to 540.
        int lineLeft = (getWidth() - lineLength) / 2;

        lineDrawable.setBounds(lineLeft, iconLayoutHeight, (int) (lineLeft + lineLength * progress), iconLayoutHeight + lineHeight);
        lineDrawable.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // stopQueue nulls the queue's callback and interrupts the worker, so no pending
        // onItemReady or onAllDone post reaches this view after detach. The current animator set
        // is cancelled as well.
        super.onDetachedFromWindow();
        dispatchQueue.stopQueue();
        callback = null;
        AnimatorUtils.cancel(animatorSet);
    }

    /**
     * 添加更新的
     *
     * @param packageName
     */
    public void addDeletedPackage(String packageName) {
        // A name may arrive before the intro ends; it waits in the queue until startDispatch runs.
        // Once finishDeletion has been called, the queue drops new names, though this list still
        // records them.
        if (!deletedPackages.contains(packageName)) {
            deletedPackages.add(packageName);
            if(DebugUtils.isDebug()){
                NLog.e(TAG,"删除一个应用成功,%s",packageName);
            }
            dispatchQueue.enqueue(packageName);
        }
    }

    /**
     * Queues the end marker behind every name already added, so onAllDone fires only after those
     * animations finish. A second call adds no second marker.
     */
    public void finishDeletion() {
        if(DebugUtils.isDebug()){
            NLog.e(TAG,"删除应用完成");
        }
        synchronized (this) {
            deleteDone = true;
        }
        dispatchQueue.requestFinish();
    }

    final void setIconTransitionY(ValueAnimator animation) {
        // Moves the icon down by setting its top margin to the animated value, which runs from 0
        // to iconHeight during the slide.
        int topMargin = animation != null ? (Integer) animation.getAnimatedValue() : 0;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appIconView.getLayoutParams();
        params.topMargin = topMargin;
        appIconView.setLayoutParams(params);
    }

    /**
     * The listener is read on the main thread when the queue drains, so it can be set any time
     * before then.
     */
    public void setCallback(AnimationsFinishedListener callback) {
        this.callback = callback;
    }
}
