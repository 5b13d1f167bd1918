/*
 * Draws a tapered strip that runs around a rounded-rectangle outline as a looping charging
 * animation. onSizeChanged builds the outline path and a horizontal alpha gradient from the view
 * size. The infinite progress animator is started on attach and cancelled on detach, and it drives
 * setProgress, which invalidates the view. Each onDraw rebuilds the segment list from the current
 * progress, strokes every segment into an offscreen layer and masks that layer with the gradient.
 * Segment widths come from an accelerate curve, and colours are sampled by seeking a colour
 * animator that is never started.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.ralrobex.spaceplus.util.UnitConverter;

import java.util.ArrayList;
import java.util.List;

public class ChargingCurrent extends View {
    /**
     * Static, so every instance shares it; onSizeChanged sets it to a twenty-fourth of the height,
     * and the path inset, the tapered widths and the tail width all read it.
     */
    private static float strokeWidth = 12.0f;
    private float progress = -0.1f;
    private LinearGradient fadeGradient;
    private RectF bounds;
    private Path trackPath;
    /**
     * A factor just under 1 gives a curve close to the square of its input; it maps a segment's
     * position to the share of the full stroke width that the segment loses.
     */
    private AccelerateInterpolator lengthInterpolator = new AccelerateInterpolator(0.999f);
    private ValueAnimator colorAnimator;
    private PorterDuffXfermode fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private ObjectAnimator progressAnimator;
    /**
     * Rebuilt from scratch on every draw, in path order, with the white tail added last.
     */
    private List<ChargingPathSegment> segments = new ArrayList<>();
    private Paint paint;
    /**
     * Length of each short piece of the strip, 8 dp converted to pixels; buildSegments cuts the
     * strip into pieces of this size.
     */
    private float segmentLength;

    public ChargingCurrent(final Context context) {
        super(context);
        init();
    }

    public ChargingCurrent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChargingCurrent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ChargingCurrent(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        int greenColor = Color.parseColor("#74FB35");
        int yellowColor = Color.parseColor("#F8D781");
        // Keyframes spread a ramp from white through greenColor to yellowColor over the animator's
        // fraction, with the last 30 percent held at yellowColor. The property name is never used
        // because the animator is only seeked, never bound to a target.
        PropertyValuesHolder valuesHolder = PropertyValuesHolder.ofKeyframe("",
                Keyframe.ofInt(0f, Color.WHITE),
                Keyframe.ofInt(0.3f, greenColor),
                Keyframe.ofInt(0.7f, yellowColor),
                Keyframe.ofInt(1f, yellowColor)
        );
        valuesHolder.setEvaluator(new ArgbEvaluator());

        colorAnimator = ValueAnimator.ofPropertyValuesHolder(valuesHolder);
        // A 1000 ms duration lets getSegmentColor seek to position times 1000, so position 0.3
        // lands exactly on the second keyframe.
        colorAnimator.setDuration(1000L);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        segmentLength = UnitConverter.dpToPx(8, getContext());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The progress loop runs only while attached, and each attach creates a fresh animator.
        startProgressAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopProgressAnimation();
    }

    private void startProgressAnimation() {
        // The three trailing 1.0 values are evenly spaced keyframes, so progress moves from -0.2
        // to 1.0 during the first third of the fraction and then holds. With the accelerate factor
        // 0.6 the fraction is t to the power 1.2, which reaches one third at t of about 0.40. That
        // gives roughly 1.7 s of motion and 2.5 s of pause in each 4200 ms loop.
        progressAnimator = ObjectAnimator.ofFloat(this, "progress", -0.2f, 1.0f, 1.0f, 1.0f);
        progressAnimator.setDuration(4200);
        progressAnimator.setInterpolator(new AccelerateInterpolator(0.6f));
        progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        progressAnimator.start();
    }

    private void stopProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) progressAnimator.cancel();
    }

    /**
     * The getter and setter form the "progress" property that the ObjectAnimator looks up by name,
     * so renaming them stops the animation.
     */
    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds = new RectF(0, 0, w, h);
        // For example, a 240 px tall view gets a 10 px stroke and a 48 px corner radius, and the
        // outline is inset by the stroke width on every side so the strokes stay inside the view.
        strokeWidth = h / 24.0f;

        trackPath = roundRectPath(
                strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth,
                h / 5.0f, h / 5.0f);

        // Alpha mask for onDraw: fully opaque at the left edge, nearly opaque at 70 percent of the
        // width, and zero from 80 percent onward, so strokes in the right fifth vanish.
        fadeGradient = new LinearGradient(
                0, 0, getWidth(), 0,
                new int[]{
                        Color.parseColor("#FFffffff"),
                        Color.parseColor("#eeffffff"),
                        Color.parseColor("#00ffffff"),
                        Color.parseColor("#00ffffff")
                },
                new float[]{0.0f, 0.7f, 0.8f, 1.0f},
                Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Needs trackPath from onSizeChanged; the segments are regenerated on every frame because
        // they depend on progress.
        buildSegments(trackPath, progress);

        // 带有透明度的叠加。
        int checkpoint = canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG);

        paint.setStyle(Paint.Style.STROKE);
        for (ChargingPathSegment segment : segments) {
            paint.setStrokeWidth(segment.getWidth());
            paint.setColor(segment.getColor());
            canvas.drawPath(segment.getPath(), paint);
        }

        // DST_IN keeps the layer's existing pixels scaled by the gradient's alpha and discards the
        // rectangle's own colour.
        paint.setXfermode(fadeXfermode);
        paint.setShader(fadeGradient);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawRect(bounds, paint);

        canvas.restoreToCount(checkpoint); // 重置。
        // Cleared so the next frame's strokes draw plainly; the style is set again before the
        // stroke loop.
        paint.setXfermode(null);
        paint.setShader(null);
    }

    /**
     * 画圆角矩形。
     */
    private Path roundRectPath(float left, float top, float right, float bottom, float radiusX, float radiusY) {
        // The radii are clamped between zero and half the side. The outline then starts at the top
        // of the right edge and passes through the top-right, top-left, bottom-left and
        // bottom-right corners, each drawn as a quadratic curve, so distance along the path grows
        // counter-clockwise.
        Path path = new Path();

        // Draw roundRect internals
        if (radiusX < 0) radiusX = 0;
        if (radiusY < 0) radiusY = 0;

        float width = right - left;
        float height = bottom - top;

        if (radiusX > width / 2) radiusX = width / 2;
        if (radiusY > height / 2) radiusY = height / 2;

        float widthMinusCorners = width - 2 * radiusX;
        float heightMinusCorners = height - 2 * radiusY;

        path.moveTo(right, top + radiusY);
        path.rQuadTo(0, -radiusY, -radiusX, -radiusY);//top-right corner
        path.rLineTo(-widthMinusCorners, 0);
        path.rQuadTo(-radiusX, 0, -radiusX, radiusY); //top-left corner
        path.rLineTo(0, heightMinusCorners);

        path.rQuadTo(0, radiusY, radiusX, radiusY);//bottom-left corner
        path.rLineTo(widthMinusCorners, 0);
        path.rQuadTo(radiusX, 0, radiusX, -radiusY); //bottom-right corner
        path.rLineTo(0, -heightMinusCorners);

        path.close();//Given close, last lineto can be removed.

        return path;
    }

    private float getSegmentOffset(float position) {
        // Width falls from the full stroke at position 0 toward almost nothing near position 1; at
        // position 0.5 the interpolation is about 0.25, which leaves three quarters of the stroke.
        return strokeWidth - strokeWidth * lengthInterpolator.getInterpolation(position);
    }

    private int getSegmentColor(float position) {
        // Seeking the unstarted animator is how a colour is read for a position; position 0.5
        // seeks to 500 ms, halfway between the second and third keyframes.
        colorAnimator.setCurrentPlayTime((long)(position * 1000));
        return (int)colorAnimator.getAnimatedValue();
    }

    private void buildSegments(Path path, float progress) {
        this.segments.clear();

        // 长度
        final PathMeasure pathMeasure = new PathMeasure(path, false);
        final float totalLength = pathMeasure.getLength();
        // The strip covers 16 percent of the outline, rounded up to whole pixels.
        final int length = (int) Math.ceil(totalLength * 0.16);

        // length is an int and segmentLength is a float, so this is a float division that is then
        // floored; for example, 160 px with 16 px pieces gives 10 pieces.
        int segmentCount = (int) Math.floor(length / segmentLength);

        // Worked example: on a 1000 px outline at progress 0.5, end is 500 and start is 340. As
        // progress rises, both move toward distance 0.
        int end = (int)(totalLength * (1 - progress));
        int start = (int)(totalLength * (1 - progress)) - length;

        for (int i = 0; i < segmentCount; i++) {
            final Path segmentPath = new Path();

            final int myStart = (int)(start + i * segmentLength);
            // The last piece is cut at end so the strip never runs past it.
            final float myEnd = Math.min(myStart + segmentLength, end);

            // getSegment clamps both distances to the path length, so pieces lying wholly before 0
            // or after the end come back empty and draw nothing.
            pathMeasure.getSegment(myStart, myEnd, segmentPath, true);

            // On KitKat and earlier a path produced by getSegment may not render on a
            // hardware-accelerated canvas; a zero-length line is added to work round that.
            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                segmentPath.rLineTo(0, 0);
            }

            ChargingPathSegment segment = new ChargingPathSegment(this, segmentPath);
            // Position runs from 0 at the piece nearest start to just below 1, so the first piece
            // is the widest and white, and later pieces thin out toward yellowColor.
            final float position = (float) i / segmentCount;
            segment.setWidth(getSegmentOffset(position));
            segment.setColor(getSegmentColor(position));

            this.segments.add(segment);
        } // for end.

        // 放在末尾
        {
            final Path segmentPath = new Path();

            // A solid white tail covering 20 percent of the outline ends where the tapered pieces
            // begin, from 140 to 340 in the example above, and full-width strokes are drawn along
            // it.
            final float myStart = start - totalLength * 0.2f;
            final float myEnd = start;

            pathMeasure.getSegment(myStart, myEnd, segmentPath, true);

            if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                segmentPath.rLineTo(0, 0);
            }

            ChargingPathSegment segment = new ChargingPathSegment(this, segmentPath);
            segment.setWidth(strokeWidth);
            segment.setColor(Color.WHITE);

            this.segments.add(segment);
        }
    } // buildSegments end.
}
