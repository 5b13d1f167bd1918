/*
 * A swipe-to-dismiss container: the user drags it to the right, and on release it either slides
 * off by its full width or returns to zero. onTouchEvent feeds every event to a lazily built
 * GestureDetector, whose scroll callback moves the view and whose fling callback dismisses it, and
 * then handles the release itself. animateToScreen blocks touches until the slide ends and reports
 * only dismissals to the listener. resetPosition puts the view back afterwards.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

public class ScreenScrollLayout extends LinearLayout {

    private GestureDetector gestureDetector;
    /**
     * Raw screen x of the finger at ACTION_DOWN; every drag offset is measured from it.
     */
    float touchStartX;

    ScreenScrollListener userScrollListener;
    /**
     * Set by a fast rightward fling so the release branch does not start a second slide; cleared
     * on each ACTION_DOWN.
     */
    boolean flung = false;
    /**
     * True while a slide runs; dispatchTouchEvent then returns false, so no touch reaches this
     * view or its children.
     */
    boolean locked =false;

    private final int touchSlop;

    public ScreenScrollLayout(Context context) {
        this(context, null);
    }

    public ScreenScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public void setOnUserScrollStateChangedListener(ScreenScrollListener listener) {
        userScrollListener = listener;
    }

    public void resetPosition() {
        setTranslationX(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (locked) return false;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean b) {
        super.requestDisallowInterceptTouchEvent(b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Raw coordinates are used because the view itself moves, so a view-relative x
                    // would shift with every translation.
                    float offset = e2.getRawX() - touchStartX;
                    setTranslationX(offset);
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // Only a rightward fling faster than 400 px per second dismisses; slower
                    // flings fall through to the release check.
                    if (velocityX > 400)  { // fling right
                        flung = true;
                        animateToScreen(true);
                    }
                    return true;
                }
            });
            gestureDetector.setIsLongpressEnabled(false);
        }

        // Runs before the release check so that a fling detected on ACTION_UP has already set
        // flung.
        gestureDetector.onTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!flung) {
                // For example, on a 1080 px wide view, a release beyond 540 px slides off. A
                // cancelled drag always slides back.
                boolean isCrated = ev.getAction() == MotionEvent.ACTION_UP && getTranslationX() > getWidth() / 2;
                animateToScreen(isCrated);
            }
        }
        else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = ev.getRawX();
            flung = false;
        }

        // Always true, so this view receives the rest of any gesture whose down event reaches it.
        return true;
    }

    final void animateToScreen(final boolean dismissed) {
        locked = true;

        // A dismissal slides to the full width in 130 ms and a return slides to 0 in 150 ms, both
        // at constant speed.
        int x = dismissed ? getWidth() : 0;
        int duration = dismissed ? 130 : 150;

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this).translationX(x).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                locked = false;
                if (dismissed && userScrollListener != null) {
                    userScrollListener.onScreenScroll(ScreenScrollLayout.this);
                }
            }
        });
        animator.start();
    }

    @Override
    public void setTranslationX(float translationX) {
        // Negative offsets are clamped to 0, so dragging left leaves the view at its resting
        // position.
        super.setTranslationX(translationX < 0 ? 0 : translationX);
    }
}
