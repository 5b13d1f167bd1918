/*
 * Drawable that paints a ring gauge with a percentage label, mainly to be turned into a small
 * bitmap. Setting bounds rebuilds the CircleGauge geometry from the bounds. draw paints a
 * background circle, then an arc whose colour and sweep follow progress, then the centred text.
 * toBitmap sizes the drawable to 28 dp square and renders it. The ring paint and the number format
 * are static and so shared by every instance.
 */
package com.ralrobex.spaceplus.notify.quick.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.app.res.QnbColorRes;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.main.viewnew.CircleGauge;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.text.DecimalFormat;

public class CircleProgressDrawable extends Drawable {
	private static final String TAG = CircleProgressDrawable.class.getSimpleName();
	/**
	 * Static, so each constructor call restyles the same Paint, and draw sets its colour before
	 * every stroke.
	 */
	static Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public CircleProgressDrawable() {
		ringPaint.setAntiAlias(true);
		ringPaint.setDither(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(ResourceUtils.dp2px(2.0f));

		// text
		textPaint.setColor(ResourceUtils.getColor(QnbColorRes.qnb_boost_text));
		textPaint.setDither(true);
		textPaint.setTextSize(ResourceUtils.sp2px(9));
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Percent value read at draw time; setProgress does not invalidate, so a change shows only
	 * after a new bitmap or redraw.
	 */
	private float progress;

	@Override
	public void draw(Canvas canvas) {

		// progressData is created only by setBounds, so nothing is drawn before bounds are set.
		if (progressData == null) {
			return;
		}
		canvas.setDrawFilter(drawFilter);

		float r = progressData.getRadius(ringPaint, false);
		RectF rectF = progressData.getRect(ringPaint, false);
		// Intrinsic sizes equal the bounds, so the centre is the middle of the bounds; for
		// example, 56 × 56 px gives 28, 28.
		int centerx = getIntrinsicWidth() / 2;
		int centery = getIntrinsicHeight() / 2;

		ringPaint.setAntiAlias(true);

		ringPaint.setColor(ResourceUtils.getColor(QnbColorRes.qnb_boost_circle_bg));
		if(DebugUtils.isDebugMode()){
			NLog.d(TAG,"centerx = %s, centery = %s, r = %s", centerx, centery, r);
		}

		canvas.drawCircle(centerx, centery, r, ringPaint);



		// Below 60 the arc is white, from 60 up to but not including 70 it is yellow, and at 70 or
		// more it is red.
		if (progress < 60) {
			ringPaint.setColor(ResourceUtils.getColor(QnbColorRes.qnb_boost_circle_white));
		} else if (progress < 70) {
			ringPaint.setColor(ResourceUtils.getColor(QnbColorRes.qnb_boost_circle_yellow));
		} else {
			ringPaint.setColor(ResourceUtils.getColor(QnbColorRes.qnb_boost_circle_red));
		}
		if(DebugUtils.isDebugMode()){
			NLog.d(TAG,"rectF left = %s, rectF right = %s, rectF top = %s,rectF bottom = %s", rectF.left, rectF.right, rectF.top,
				rectF.bottom);
		}

		// The sweep starts at 90 degrees, the bottom of the circle, and runs clockwise; progress
		// 25 gives 360 × 0.25 = 90 degrees.
		canvas.drawArc(rectF, 90, 360 * (progress / 100), false, ringPaint);

		{
			String text = formatPercent();

			Paint.FontMetrics fm = textPaint.getFontMetrics();

			float fontHeight = fm.bottom - fm.top;

			float x = centerx;
			// Places the baseline so the text box sits in the vertical middle: with height 56,
			// font height 14 and fm.bottom 3, y = 56 − 21 − 3 = 32.
			float y = getIntrinsicHeight() - (getIntrinsicHeight() - fontHeight) / 2.0f - fm.bottom;

			canvas.drawText(text, x, y, textPaint);

		}

	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	private CircleGauge progressData;

	static DecimalFormat percentFormat;

	private String formatPercent() {
		if (percentFormat == null) {
			percentFormat = new DecimalFormat("#0");
		}
		// Pattern #0 prints no decimals, so 42.6 becomes "43%"; zero or negative progress yields
		// an empty label.
		return progress > 0 ? (percentFormat.format(progress) + "%") : "";
	}


	public Bitmap toBitmap() {
		return drawableToBitmap(this);
	}


	public static Bitmap drawableToBitmap(Drawable drawable) {
		// Setting bounds also rebuilds progressData through the overridden setBounds, so draw has
		// geometry.
		drawable.setBounds(0,0, ResourceUtils.dp2px(28.0f), ResourceUtils.dp2px(28.0f));
		// For this class getOpacity returns 0, which is not PixelFormat.OPAQUE, so the bitmap is
		// ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(drawable.getBounds().width(), drawable.getBounds().height(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.draw(canvas);
		return bitmap;
	}

	@Override
	public int getIntrinsicHeight() {
		return getBounds().height();
	}

	@Override
	public int getIntrinsicWidth() {
		return getBounds().width();
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public int getOpacity() {
		return 0;
	}

	private void updateRingData() {
		int w = getBounds().width();
		int h = getBounds().height();
		// The radius is half the shorter side, using integer division; for example, 57 × 40 bounds
		// give a radius of 20, centred at 28, 20.
		int radius = Math.min(w, h) / 2;

		progressData = new CircleGauge(radius, w / 2, h / 2);
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);

		updateRingData();
	}

}
