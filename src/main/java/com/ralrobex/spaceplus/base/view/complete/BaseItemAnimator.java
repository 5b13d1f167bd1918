/*
 * Queues each removal in animateRemove and starts them together in runPendingAnimations. A removal
 * stays counted as running until its listener calls onRemoveEnded or endAnimation cuts it short.
 * Add, move and change calls run the subclass hook, then report the item finished before
 * returning. So isRunning, and therefore dispatchAnimationsFinished, depends on removals alone.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView item animator whose subclass animates removed rows (animateRemoveImpl, ending
 * through a HolderAnimatorListener). Added, moved and changed rows are handed to the subclass's
 * animateAddImpl, animateMoveImpl and animateChangeImpl and finish at once.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {

    protected Interpolator interpolator = new DecelerateInterpolator();

    /**
     * Removals waiting for runPendingAnimations; each holder sits in at most one of these two
     * lists.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    /**
     * Removals whose animation has started but whose finish has not yet been dispatched.
     */
    private final List<RecyclerView.ViewHolder> runningRemovals = new ArrayList<>();

    /** Runs the removal animation of the row; it must end through a HolderAnimatorListener. */
    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    protected void animateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected void animateMoveImpl(RecyclerView.ViewHolder holder) {
    }

    protected void animateChangeImpl(RecyclerView.ViewHolder holder) {
    }

    /**
     * How long the removal of this row waits before it starts; none by default.
     */
    public long getRemoveDelay(RecyclerView.ViewHolder holder) {
        return 0;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Stops any animation already on this row first, so a holder is never queued twice.
        endAnimation(holder);
        pendingRemovals.add(holder);
        // Returning true tells RecyclerView to call runPendingAnimations later.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        animateAddImpl(holder);
        dispatchAddFinished(holder);
        // False means nothing is pending, because the add was already reported finished above.
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        animateMoveImpl(holder);
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        animateChangeImpl(oldHolder);
        dispatchChangeFinished(oldHolder, true);
        // The new holder gets its own finished call only when it is a different, non-null view.
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        // Copies and clears the queue before starting anything, so removals queued during
        // animateRemoveImpl wait for the next pass.
        List<RecyclerView.ViewHolder> removals = new ArrayList<>(pendingRemovals);
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder holder : removals) {
            runningRemovals.add(holder);
            animateRemoveImpl(holder);
        }
    }

    void onRemoveEnded(RecyclerView.ViewHolder holder) {
        resetView(holder.itemView);
        // The holder is dispatched only if it is still in the list. If endAnimation already
        // finished it, a later end callback does not dispatch it a second time.
        if (runningRemovals.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        // Once the last removal ends, RecyclerView is told that all animations are done.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    static void resetView(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        // Cancelling first means a removal that was pending or running gets its view reset and
        // finished right away; holders not in either list only have their animation cancelled.
        if (pendingRemovals.remove(holder) || runningRemovals.remove(holder)) {
            resetView(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimations() {
        // Loops over copies, because endAnimation removes holders from the lists.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemovals)) {
            endAnimation(holder);
        }
        // Dispatched even when nothing was running.
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !runningRemovals.isEmpty();
    }
}
