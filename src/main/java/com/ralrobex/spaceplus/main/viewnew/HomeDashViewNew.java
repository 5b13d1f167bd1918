/*
 * Keeps the memory grades and the storage bytes; each setter redraws. onDraw splits the width in
 * two and draws one ring per half through CircleGauge, with the percent inside and labels below.
 * The animating flag decides which grade shows and blocks taps. setFakeGrade turns it on, and only
 * stopAnimator turns it off, reporting the last fake grade and then onFinish.
 */
package com.ralrobex.spaceplus.main.viewnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.SizeFormatter;

/**
 * The home dashboard: two rings side by side, the memory grade (free memory in percent, as
 * BoostHelper gives it) and the storage used (used of all bytes). During a boost the memory ring
 * follows the animated ("fake") grade until stopAnimator, then shows the real one again. A tap
 * hands the grade shown to the ItemClickCallback.
 */
public class HomeDashViewNew extends View implements View.OnClickListener {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ItemClickCallback dashClickListener;
    private int realGrade;
    private int fakeGrade;
    /**
     * True from the first setFakeGrade until stopAnimator; realGrade is still updated meanwhile
     * but stays hidden.
     */
    private boolean animating;
    private long storageUsed;
    private long storageAll;

    public HomeDashViewNew(Context context) {
        this(context, null);
    }

    public HomeDashViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(getResources().getColor(R.color.main_dash_track));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setColor(getResources().getColor(R.color.main_dash_arc));
        valuePaint.setColor(getResources().getColor(R.color.main_dash_text));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(26 * density);
        labelPaint.setColor(getResources().getColor(R.color.main_dash_text));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(13 * density);
        setOnClickListener(this);
    }

    public void setOnDashClickListener(ItemClickCallback listener) {
        this.dashClickListener = listener;
    }

    /**
     * The measured grade; shown unless a boost animation runs.
     */
    public void setRealGrade(int grade) {
        this.realGrade = grade;
        invalidate();
    }

    /**
     * A step of the boost animation.
     */
    public void setFakeGrade(int grade) {
        this.fakeGrade = grade;
        this.animating = true;
        invalidate();
    }

    /**
     * Ends the boost animation: the callback hears the grade it ended on.
     */
    public void stopAnimator() {
        // The guard makes a second stopAnimator, or one with no animation running, report nothing.
        if (animating) {
            animating = false;
            invalidate();
            if (dashClickListener != null) {
                dashClickListener.onProgress(fakeGrade);
                dashClickListener.onFinish();
            }
        }
    }

    /**
     * The storage figures, in bytes.
     */
    public void setStorageInfo(long used, long all) {
        this.storageUsed = used;
        this.storageAll = all;
        invalidate();
    }

    int getShownGrade() {
        return animating ? fakeGrade : realGrade;
    }

    int getStoragePercent() {
        // Example: 30 of 64 bytes gives 46.875, rounded to 47. A total of zero or less shows 0 and
        // avoids the division.
        return storageAll <= 0 ? 0 : (int) Math.round(storageUsed * 100.0 / storageAll);
    }

    @Override
    public void onClick(View v) {
        // Taps during a boost animation are ignored.
        if (dashClickListener != null && !animating) {
            dashClickListener.onItemClick(this, getShownGrade());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec as given; the height is 180 dp unless the parent fixes
        // it exactly.
        int height = (int) (180 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getWidth() / 2f;
        // Three label heights leave room for the label line and the size line under each ring.
        float labelSpace = labelPaint.getTextSize() * 3;
        // Example: width 720, height 400, label size 39, stroke 24: min(360, 283)/2 − 24 = 117.5.
        // A view too small for a ring draws nothing.
        float radius = Math.min(half, getHeight() - labelSpace) / 2f - trackPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        // Puts the ring's top one stroke width below the view's top edge.
        float cy = radius + trackPaint.getStrokeWidth();
        // The ring centres sit at one quarter and three quarters of the width.
        drawRing(canvas, half / 2f, cy, radius, getShownGrade(),
                getResources().getString(R.string.main_dash_memory), null);
        drawRing(canvas, half + half / 2f, cy, radius, getStoragePercent(),
                getResources().getString(R.string.main_dash_storage),
                SizeFormatter.formatSize(storageUsed) + " / " + SizeFormatter.formatSize(storageAll));
    }

    private void drawRing(Canvas canvas, float cx, float cy, float radius, int percent, String label,
                          String detail) {
        CircleGauge gauge = new CircleGauge(radius, cx, cy);
        // With outer set, the stroke is centred on the full radius. Half of it spills outward into
        // the stroke width taken off earlier.
        canvas.drawCircle(cx, cy, gauge.getRadius(trackPaint, true), trackPaint);
        RectF arc = gauge.getRect(arcPaint, true);
        // The arc starts at 12 o'clock and sweeps clockwise. The percent is clamped to 0–100 for
        // the sweep only, so 47 sweeps 169.2°.
        canvas.drawArc(arc, -90, 360f * Math.max(0, Math.min(100, percent)) / 100f, false, arcPaint);
        // Lowering the baseline by a third of the text size centres the digits roughly on the ring
        // centre.
        canvas.drawText(percent + "%", cx, cy + valuePaint.getTextSize() / 3f, valuePaint);
        float y = cy + radius + trackPaint.getStrokeWidth() + labelPaint.getTextSize() * 1.2f;
        canvas.drawText(label, cx, y, labelPaint);
        if (detail != null) {
            canvas.drawText(detail, cx, y + labelPaint.getTextSize() * 1.3f, labelPaint);
        }
    }
}
