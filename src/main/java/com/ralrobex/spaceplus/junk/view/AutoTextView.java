/*
 * A text switcher whose two text views are built here with a styled size and color. It changes
 * text by rotating the old and new views about the X axis in 3D. Four rotation animations are made
 * once: an up pair, used by default, and a mirrored down pair. Calling next() or previous() before
 * changing the text chooses which pair plays. Each rotation also moves the view along Z, and it
 * turns around the screen's center.
 */
package com.ralrobex.spaceplus.junk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ralrobex.spaceplus.junk.ColorResources;
import com.ralrobex.spaceplus.junk.JunkStyleables;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**文字旋转动画view*/
public class AutoTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private Context mContext;
	private int mTextColor;
	/**
	 * Despite its name, this holds the text size in pixels as read by getDimension.
	 */
	private float mHeight;
	private Rotate3dAnimation mInUp;
	private Rotate3dAnimation mInDown;
	private Rotate3dAnimation mOutUp;
	private Rotate3dAnimation mOutDown;

	public AutoTextView(Context context) {
		this(context, null);
	}

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		final TypedArray array = context.obtainStyledAttributes(attrs,
				JunkStyleables.Junk_auto3d);
		// Falls back to 14sp when the attribute is absent. The result is passed to setTextSize in
		// makeView.
		mHeight = array.getDimension(
				JunkStyleables.Junk_auto3d_junk_auto3d_textSize,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14.0f,
						context.getResources().getDisplayMetrics()));
		// The color falls back to the junk_white resource when the attribute is absent.
		mTextColor = array.getColor(JunkStyleables.Junk_auto3d_junk_auto3d_textColor,
				ResourceUtils.getColor(ColorResources.junk_white));
		array.recycle();

		this.mContext = context;
		// mContext must be set before init, because Rotate3dAnimation's constructor reads it
		// through the outer instance.
		init();
	}

	private void init() {
		// setFactory makes the switcher build its two children through makeView at once, so
		// mHeight and mTextColor must already be read.
		setFactory(this);
		/** Set the in and out animations. */
		mInUp = createAnim(-90, 0, true, true);
		// Up pair: the incoming view turns from -90 to 0 degrees while the outgoing one turns from
		// 0 to 90. The down pair mirrors the signs.
		mOutUp = createAnim(0, 90, false, true);
		mInDown = createAnim(90, 0, true, false);
		mOutDown = createAnim(0, -90, false, false);
		setInAnimation(mInUp);
		setOutAnimation(mOutUp);
	}

	private Rotate3dAnimation createAnim(float start, float end,
			boolean turnIn, boolean turnUp) {

		final Rotate3dAnimation rotation = new Rotate3dAnimation(
				start, end, turnIn, turnUp);
		// Each turn lasts 400 ms. With fillAfter false, a view does not keep the transform once
		// its animation ends.
		rotation.setDuration(400);
		rotation.setFillAfter(false);
		rotation.setInterpolator(new AccelerateInterpolator());
		return rotation;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(mContext);
		textView.setGravity(Gravity.CENTER);
		// The size is set in pixels because mHeight is already converted; passing it as sp would
		// scale it a second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeight);
		textView.setTextColor(mTextColor);
		textView.setSingleLine();
		return textView;
	}

	public void previous() {
		// Reference checks avoid resetting animations that are already in place; the choice only
		// affects the next text change.
		if (this.getInAnimation() != mInDown) {
			this.setInAnimation(mInDown);
		}
		if (this.getOutAnimation() != mOutDown) {
			this.setOutAnimation(mOutDown);
		}

	}

	public void next() {
		if (this.getInAnimation() != mInUp) {
			this.setInAnimation(mInUp);
		}
		if (this.getOutAnimation() != mOutUp) {
			this.setOutAnimation(mOutUp);
		}
	}

	class Rotate3dAnimation extends Animation {
		private final float mFrom;
		private final float mTo;
		private final boolean mTurnIn;
		private final boolean mTurnUp;
		private Camera mCamera;
		private final float mCenterX;
		private final float mCenterY;

		public Rotate3dAnimation(float from, float to,
				boolean turnIn, boolean turnUp) {
			mFrom = from;
			mTo = to;
			mTurnIn = turnIn;
			mTurnUp = turnUp;
			// The pivot is half the display's width and height, taken once at construction, not
			// the view's own size.
			mCenterX = mContext.getResources().getDisplayMetrics().widthPixels / 2;
			mCenterY = mContext.getResources().getDisplayMetrics().heightPixels / 2;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			// A fresh Camera is made whenever the animation is initialized, before any call to
			// applyTransformation.
			mCamera = new Camera();
		}

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation transformation) {
			final float fromDegrees = mFrom;
			// Example: mInUp at interpolatedTime 0.5 gives -90 + (0 - -90) * 0.5 = -45 degrees.
			// With the accelerate interpolator, that point comes later than half the duration.
			float degrees = fromDegrees
					+ ((mTo - fromDegrees) * interpolatedTime);
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			final Matrix matrix = transformation.getMatrix();
			float radio = mTurnUp ? 1 : -1;
			// Example at time 0.25: an in-turn upward gives depth 200 * 0.25 = 50, and an out-turn
			// upward gives 200 * 0.75 = 150. The down direction negates both.
			final float depthZ = mTurnIn ? radio * (200 * interpolatedTime)
					: radio * (200 * (1 - interpolatedTime));
			// save and restore keep the translate and rotate from building up on the shared camera
			// across frames.
			camera.save();
			camera.translate(0.0f, 0.0f, depthZ);
			camera.rotateX(degrees);
			camera.getMatrix(matrix);
			camera.restore();
			// Moving the pivot to the origin before, and back after, the camera matrix makes the
			// rotation happen around (centerX, centerY).
			matrix.preTranslate(-centerX, -centerY);
			matrix.postTranslate(centerX, centerY);
		}
	}
}
