/*
 * Animates item removal by sliding the item view left by the full width of its root view. It uses
 * the base class's remove duration, per-holder delay and interpolator. When a removal ends, the
 * base listener runs first and then an optional AnimationEndListener gets the view. Add and move
 * animations do nothing here.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideOutItemAnimator extends BaseItemAnimator {
	AnimationEndListener animationEndListener;

	@Override
	protected void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
		// Moving the item by the negative root width puts it fully off screen to the left.
		ViewCompat.animate(holder.itemView).translationX((float) -holder.itemView.getRootView().getWidth()).setDuration(getRemoveDuration()).setInterpolator(interpolator).setListener(new HolderAnimatorListener(this, holder){

			@Override
			public void onAnimationStart(View view) {
				super.onAnimationStart(view);
			}
			@Override
			public void onAnimationCancel(View view) {
				super.onAnimationCancel(view);
			}

			@Override
			public void onAnimationEnd(View view) {
				super.onAnimationEnd(view);
				// The listener is read when each animation ends, so setting or clearing it affects
				// removals that are already running.
				if(animationEndListener != null)
					animationEndListener.onAnimationEnd(view);
			}
		   }).setStartDelay(getRemoveDelay(holder)).start();
	}

	@Override
	protected void animateAddImpl(RecyclerView.ViewHolder holder) {

	}

	@Override
	protected void animateMoveImpl(RecyclerView.ViewHolder holder) {

	}

	public void setAnimationEndListener(AnimationEndListener listener) {
		animationEndListener = listener;
	}


}
