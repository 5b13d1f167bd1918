/*
 * Shows a text tip above a small drawn switch whose knob keeps sliding from left to right. The
 * constructor lays out the tip, a 48x24 dp track and a 24x24 dp knob inside the track. show makes
 * the view visible and starts the looping slide, and leaving the window cancels it.
 */
package com.ralrobex.spaceplus.appmgr.view.permit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

/**
 * Shows how to grant usage access: a tip and a switch that keeps sliding to "on".
 */
public class PermitGuideView extends LinearLayout {
    private final TextView tipsView;
    private final View knob;
    private ObjectAnimator animator;

    public PermitGuideView(Context context) {
        this(context, null);
    }

    public PermitGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        FrameLayout track = new FrameLayout(context);
        track.setBackgroundResource(R.drawable.appmgr_switch_track);
        // The track is twice the knob's width, so the knob's 24 dp slide in show ends flush with
        // the track's right edge; at density 2, for example, the track is 96 px wide and the knob
        // moves from 0 to 48 px.
        LayoutParams trackParams = new LayoutParams((int) (48 * density), (int) (24 * density));
        trackParams.topMargin = (int) (8 * density);
        addView(track, trackParams);
        knob = new View(context);
        knob.setBackgroundResource(R.drawable.appmgr_switch_knob);
        track.addView(knob, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void show() {
        setVisibility(VISIBLE);
        // The animator is built on the first show only and reused after that, so repeated calls
        // restart one animation instead of stacking new ones.
        if (animator == null) {
            float distance = 24 * getResources().getDisplayMetrics().density;
            animator = ObjectAnimator.ofFloat(knob, "translationX", 0f, distance);
            animator.setDuration(800);
            // INFINITE with RESTART snaps the knob back to the left edge every 800 ms, so the
            // slide runs until onDetachedFromWindow cancels it.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
