package com.ralrobex.spaceplus.main.viewnew;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

/**
 * Counts a grade from one value to another over a duration on the main thread, handing each step
 * to the DashCallback and telling it when the count has ended.
 */
public class ProgressAnimator {

    private final int from;
    private final int to;
    private final long duration;
    private DashCallback listener;

    public ProgressAnimator(int from, int to, long duration) {
        this.from = from;
        this.to = to;
        this.duration = duration;
    }

    public void setListener(DashCallback listener) {
        this.listener = listener;
    }

    /**
     * May be called from any thread (the boost result arrives on the engine's).
     */
    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator animator = ValueAnimator.ofInt(from, to);
                animator.setDuration(duration);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (listener != null) {
                            listener.onFakeGradeChanged((Integer) animation.getAnimatedValue());
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (listener != null) {
                            listener.stopDashAnimator();
                        }
                    }
                });
                animator.start();
            }
        });
    }
}
