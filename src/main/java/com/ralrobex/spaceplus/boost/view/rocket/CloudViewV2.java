/*
 * Animates grey balls that fly from the bottom centre of the view toward target points.
 * getBigBallAnim and getSmallBallAnim each build, start and return one 1700 ms animator whose
 * update listener invalidates the view. onDraw draws the current Point of every animator held in
 * bigBallAnims and smallBallAnims and drops those that have stopped running. Big balls take their
 * targets in BALL_ORDER order and small ones a random index; clearAnimators cancels and empties
 * both lists.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.util.RandomUtil;

import java.util.ArrayList;

public class CloudViewV2 extends View {

	private Paint paint;
	
	private int bigBallIndex = 0;
	
	/**
	 * Visits target indices 0 to 8 once each, working outward from the middle pair before the
	 * centre slot 4. getBigBallAnim wraps back to the first entry after the ninth.
	 */
	private static final int[] BALL_ORDER =new int[] {3,5,2,6,1,7,0,8,4};
	
	private int ballColor= Color.parseColor("#c1c1c1");
	
	/**
	 * Field initialisers run after the View constructor, so getContext() is already set here.
	 */
	private int bigBallRadius = DisplayUtils.toPx(getContext(),50);
	private int smallBallRadius = DisplayUtils.toPx(getContext(),7);

	ArrayList<ValueAnimator> bigBallAnims;

	ArrayList<ValueAnimator> smallBallAnims;

	public CloudViewV2(Context context) {
		super(context);
		initPaint();
	}

	public CloudViewV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public CloudViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ballColor);
		paint.setAntiAlias(true);
		bigBallAnims = new ArrayList<ValueAnimator>(20);
		smallBallAnims = new ArrayList<ValueAnimator>(20);
	}

	int frame = 0;
	long startTime = 0;

	/**
	 * repeat is a duration in milliseconds: the view is invalidated every 40 ms until it has
	 * passed. It is invalidated at least once because the check follows the invalidate, and repeat
	 * 200 gives about five redraws.
	 */
	public void scheduleDraw(final int repeat) {
		long endTime = repeat + System.currentTimeMillis();
		postDelayed(new Runnable() {

			@Override
			public void run() {
				invalidate();
				if (System.currentTimeMillis() < endTime) {
					postDelayed(this, 40);
				}
			}
		}, 40);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// An AT_MOST side falls back to 100 pixels. EXACTLY and UNSPECIFIED sides keep the size
		// set by super.onMeasure.
		if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(100, 100);
		} else if (widthMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(100, heightSize);
		} else if (heightMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(widthSize, 100);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (bigBallAnims != null && !bigBallAnims.isEmpty()) {
			for (int i = 0; i < bigBallAnims.size(); i++) {
				ValueAnimator animator = bigBallAnims.get(i);
				// A stopped animator is removed but still drawn once more at its last value in
				// this pass. The i-- keeps the next element from being skipped.
				if (!animator.isRunning()) {
					bigBallAnims.remove(animator);
					i--;
				}
				Point p = (Point) animator.getAnimatedValue();
				drawBall(canvas, p.x, p.y, bigBallRadius, paint);
				if(DebugUtils.isDebug()){
					NLog.d("CloudViewV2", p.x + ", " + p.y);
				}
			}
		}

		if (smallBallAnims != null && !smallBallAnims.isEmpty()) {
			for (int i = 0; i < smallBallAnims.size(); i++) {
				ValueAnimator animator = smallBallAnims.get(i);
				if (!animator.isRunning()) {
					smallBallAnims.remove(animator);
					i--;
				}
				Point p = (Point) animator.getAnimatedValue();
				drawBall(canvas, p.x, p.y, smallBallRadius, paint);
			}	
		}
	}

	private void drawBall(Canvas canvas, float cx, float cy, float radius, Paint paint) {
		canvas.drawCircle(cx, cy, radius, paint);
	}

	final ValueAnimator getBigBallAnim() {
		int cx = getWidth() / 2;
		Point p0 = new Point(cx, getHeight() + bigBallRadius * 2);
		if(bigBallIndex == BALL_ORDER.length){
			bigBallIndex =0;
		}
		Point p2 = bigBallTarget(BALL_ORDER[bigBallIndex]);
		bigBallIndex++;
		// The horizontal run is twice the gap plus a radius: start x 400, target x 150 and radius
		// 50 give 550, so x animates from 400 to -150.
		int distance = Math.abs(p0.x - p2.x) * 2 + bigBallRadius;
		ValueAnimator anim_1 = createAnimator(p0, p2, distance);

		anim_1.start();
		return anim_1;
	}

	final ValueAnimator getSmallBallAnim() {
		int width = getWidth() / 2;
		Point p0 = new Point(width, getHeight());
		int index = RandomUtil.randInt(0, 8);
		Point p2 = smallBallTarget(index);
		int distance = Math.abs(p0.x - p2.x) * 2 + smallBallRadius;
		ValueAnimator anim_1 = createAnimator(p0, p2, distance);

		anim_1.start();
		return anim_1;
	}

	private Point bigBallTarget(int index) {
		int width = getWidth();
		int distance = width / 4 *5;
		int x0 = 0 - width / 8;
		// For width 800 and radius 50, distance is 1000 and x0 is -100. Index 0 gives x 150, index
		// 8 gives 650 and index 4 gives 400, the centre, while y grows by 8 for each step away
		// from index 4.
		int y = getHeight() / 6 *5 + (bigBallRadius /6 * Math.abs(index - 4));
		int x2 = distance * index / 8 + x0;
		int width_c = (x0 + (distance / 2 + x2)) / 2;
		Point p2 = new Point(width_c, y);
		return p2;
	}

	private Point smallBallTarget(int index) {
		int width = getWidth();
		// Uses bigBallRadius for the vertical spread. With width 800, index 0 gives x 200, index 8
		// gives 600 and index 4 gives the centre 400.
		int y = getHeight() / 2 + (bigBallRadius /6 * Math.abs(index - 4));
		int x0 = width / 8 * index;
		int width_c = (x0 + width / 2) / 2;
		Point p2 = new Point(width_c, y);
		return p2;
	}

	private ValueAnimator createAnimator(Point p0, Point p2, int distance) {
		ValueAnimator anim_1;

		// A target straight above the start, such as big-ball index 4, takes the arc evaluator
		// between the two points. Otherwise the animated value is an x coordinate fed to
		// PointCurveEvaluator, whose result onDraw casts to Point.
		if (p0.x == p2.x) {
			anim_1 = ValueAnimator.ofObject(new PointArcEvaluator(), p0, p2);
			anim_1.setInterpolator(new LinearInterpolator());
		} else {
			int direction = p0.x < p2.x ? 1 : -1;
			anim_1 = ValueAnimator.ofObject(new PointCurveEvaluator(p2, p0), p0.x, direction * distance + p0.x);
			anim_1.setInterpolator(new LinearInterpolator());
		}

		anim_1.setDuration(1700);
		anim_1.addUpdateListener(new AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				invalidate();
			}
		});
		return anim_1;
	}

	public void clearAnimators() {
		// Listeners are removed before cancel so that cancelling fires no end or update callbacks.
		if(bigBallAnims != null && !bigBallAnims.isEmpty()) {
			for(ValueAnimator anim : bigBallAnims) {
				anim.removeAllListeners();
				anim.removeAllUpdateListeners();
				anim.cancel();
			}
			bigBallAnims.clear();
		}
		
		if(smallBallAnims != null && !smallBallAnims.isEmpty()) {
			for(ValueAnimator anim : smallBallAnims) {
				anim.removeAllListeners();
				anim.removeAllUpdateListeners();
				anim.cancel();
			}
			smallBallAnims.clear();
		}
	}
}
