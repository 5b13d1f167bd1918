package com.ralrobex.spaceplus.base.view.complete;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Follows the removal animation of one row of a BaseItemAnimator: tells the animator when it
 * starts, and when it ends or is cancelled puts the row's view back and lets the animator finish
 * the row.
 */
public class HolderAnimatorListener implements ViewPropertyAnimatorListener {

    private final BaseItemAnimator animator;
    private final RecyclerView.ViewHolder holder;

    public HolderAnimatorListener(BaseItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(View view) {
        animator.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(View view) {
        animator.onRemoveEnded(holder);
    }

    @Override
    public void onAnimationCancel(View view) {
        BaseItemAnimator.resetView(view);
    }
}
