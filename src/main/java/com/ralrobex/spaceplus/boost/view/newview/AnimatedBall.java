/*
 * Moves a ball between two points and passes each frame's centre and radius to a subclass's
 * drawBall. The constructor plays two 800 ms animators together: one writes progress and the other
 * writes radius. Callers set the endpoints with setMotion, call start, then call draw on each
 * frame and poll isFinished, which the set's end callback turns true.
 */
package com.ralrobex.spaceplus.boost.view.newview;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AnimatedBall {

	AnimatorSet animatorSet;
	float progress;

	private int startX;

	private int endX;

	private int startY;

	private int endY;

	float radius;

	volatile boolean finished = false;

	protected AnimatedBall() {
		ValueAnimator anim_1 = ValueAnimator.ofFloat(0, 1);
		anim_1.setDuration(800);
		anim_1.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				progress = (Float) animation.getAnimatedValue();
			}
		});
		// With pivot 0.1, progress reaches 1 after 80 ms and sinks back to 0 by 800 ms, so the
		// ball goes out to the end point and comes back to the start.
		anim_1.setInterpolator(new PivotInterpolator(0.1f));

		ValueAnimator anim_2 = ValueAnimator.ofFloat(0, 1);
		anim_2.setDuration(800);
		anim_2.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// drawBall receives this raw 0-to-1 value as its radius.
				radius = (Float) animation.getAnimatedValue();
			}
		});

		animatorSet = new AnimatorSet();
		animatorSet.playTogether(anim_1, anim_2);
		animatorSet.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				finished = true;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}

	public boolean isFinished() {
		return finished;
	}

	/**
	 * The end point comes before the start point in the parameters. Clearing finished here lets
	 * the same ball run again after an earlier run.
	 */
	public void setMotion(int endX, int endY, int startX, int startY, int delay) {
		this.endX = endX;
		this.endY = endY;
		this.startX = startX;
		this.startY = startY;

		animatorSet.setStartDelay(delay);
		finished = false;
	}

	public void start() {
		animatorSet.start();
	}

	public void draw(Canvas canvas, Paint paint) {

		// This is a linear blend: startX 0, endX 200 and progress 0.25 give cx 50.
		float cx = startX + (endX - startX) * progress;
		float cy = startY + (endY - startY) * progress;

		drawBall(canvas, paint, cx, cy, radius);
	}

	protected abstract void drawBall(Canvas canvas, Paint paint, float cx, float cy, float radius);
}
