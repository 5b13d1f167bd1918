/*
 * Draws eight circles placed along four curves around the view centre, with the second four
 * mirrored left to right. On each layout, every shape table is turned into a path through
 * CloudPathBuilder and wrapped in a PathMeasure. onDraw then puts one circle per path at a
 * fraction of its length taken from offsets, with radius progress times scales and alpha from
 * alphas. onDraw dereferences offsets, alphas, scales, position and the four paints, so these must
 * be assigned before the first draw.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;

import com.ralrobex.spaceplus.util.AnimatorUtils;

public class CloudView extends View {

	private static final int CLOUD_COLOR = Color.parseColor("#525A79");

	static float[][] CLOUD_SHAPE_1 = { { 0, 0 }, { -50, 80, -152, -53 } };

	static float[][] CLOUD_SHAPE_2 = { { 0, 0 }, { -20, 60, -70, 61 }, { -197, 40, -325, -35 } };

	static float[][] CLOUD_SHAPE_3 = { { 0, 0 }, { -20, 60, -70, 86 }, { -117, 66, -165, 86 }, { -395, -24 } };

	static float[][] CLOUD_SHAPE_4 = { { 0, 0 }, { -20, 60, -80, 66 }, { -155, 20, -235, 56 }, { -375, -74 } };

	private ValueAnimator cloudAnimator;

	private float progress1 = 1f, progress2 = 1f, progress3 = 1f, progress4 = 1f;

	private float centerX;

	private float centerY;

	public CloudView(Context context) {
		super(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AnimatorUtils.cancel(cloudAnimator);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Integer division happens before widening to float, so a 101-pixel width gives centerX
		// 50.
		centerX = getMeasuredWidth() / 2;
		centerY = getMeasuredHeight() / 2;
		path1 = CloudPathBuilder.buildPath(CLOUD_SHAPE_1, true, centerX, centerY);
		path2 = CloudPathBuilder.buildPath(CLOUD_SHAPE_2, true, centerX, centerY);
		path3 = CloudPathBuilder.buildPath(CLOUD_SHAPE_3, true, centerX, centerY);
		path4 = CloudPathBuilder.buildPath(CLOUD_SHAPE_4, true, centerX, centerY);
		// Paths are rebuilt on every layout, so the circles follow the current centre. forceClosed
		// false measures only the open path's length.
		measure1 = new PathMeasure(path1, false);
		measure2 = new PathMeasure(path2, false);
		measure3 = new PathMeasure(path3, false);
		measure4 = new PathMeasure(path4, false);
	}

	float[] offsets;
	float[] alphas;
	float[] scales;

	public Animator getCloudAnimator() {
		return cloudAnimator;
	}

	Paint paint1;
	Paint paint2;
	Paint paint3;
	Paint paint4;

	float[] position;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Converts the alpha fraction to 0-255: 0.5 gives 127.
		paint1.setAlpha((int) (255 * alphas[0]));
		drawCloud(canvas, path1, measure1, offsets[0], position, progress1 * scales[0], paint1);
		paint2.setAlpha((int) (255 * alphas[1]));
		drawCloud(canvas, path2, measure2, offsets[1], position, progress2 * scales[1], paint2);
		paint3.setAlpha((int) (255 * alphas[2]));
		drawCloud(canvas, path3, measure3, offsets[2], position, progress3 * scales[2], paint3);
		paint4.setAlpha((int) (255 * alphas[3]));
		drawCloud(canvas, path4, measure4, offsets[3], position, progress4 * scales[3], paint4);

		canvas.save();
		// Mirrors about the vertical line through centerX, so each circle reappears at the same
		// distance on the other side.
		canvas.scale(-1, 1, centerX, centerY); // 水平翻转
		drawCloud(canvas, path1, measure1, offsets[0], position, progress1 * scales[0], paint1);
		drawCloud(canvas, path2, measure2, offsets[1], position, progress2 * scales[1], paint2);
		drawCloud(canvas, path3, measure3, offsets[2], position, progress3 * scales[2], paint3);
		drawCloud(canvas, path4, measure4, offsets[3], position, progress4 * scales[3], paint4);
		canvas.restore();
	}

	private void drawCloud(Canvas canvas, Path path, PathMeasure measure, float animatedProgress, float pos[], float radius, Paint paint) {
		// The offset is a fraction of the path length: length 400 and offset 0.25 give the point
		// 100 along. getPosTan writes x and y into pos, which needs at least two slots.
		measure.getPosTan(measure.getLength() * animatedProgress, pos, null);
		canvas.drawCircle(pos[0], pos[1], radius, paint);
	}

	Path path1, path2, path3, path4;

	PathMeasure measure1, measure2, measure3, measure4;
}
