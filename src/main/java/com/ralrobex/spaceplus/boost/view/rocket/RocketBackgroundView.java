/*
 * Draws vertical streaks that scroll down the view in an endless loop. start fills two arrays with
 * random streaks, five and ten, and runs an infinitely repeating 800 ms linear animator over 0 to
 * viewHeight. The animator's update and repeat listeners receive this view. onDraw reads offset
 * and swapped to stack the two sets one view height apart, with swapped choosing which set leads.
 */
package com.ralrobex.spaceplus.boost.view.rocket;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralrobex.spaceplus.boost.engine.BoostColorRes;
import com.ralrobex.spaceplus.boost.engine.StyleableRes;
import com.ralrobex.spaceplus.util.AnimatorUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.Random;

public class RocketBackgroundView extends View {

    private int lineColor;

    private int viewWidth, viewHeight, halfHeight;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ValueAnimator animator;

    RocketStreak[] streaksNear = new RocketStreak[5];

    RocketStreak[] streaksFar = new RocketStreak[10];

    private Random random;

    private int lineCount;

    boolean swapped = false;

    int offset;

    public RocketBackgroundView(Context context) {
        this(context, null);
    }

    public RocketBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        // Seeded with the thread's CPU time, so layouts differ between runs.
        random = new Random(SystemClock.currentThreadTimeMillis());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);
        paint.setStrokeWidth(3);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.BoostEngineRocketBackgroundView);
        try {
            lineCount = a.getInt(StyleableRes.BoostEngineRocketBackgroundView_rb_lineNum, 10);
            // The colour comes from a resource, not from the attribute set.
            lineColor = ResourceUtils.getColor(BoostColorRes.boostengine_rocket_line);
        } finally {
            a.recycle();
        }
    }

    public void start() {
        if (animator == null) {
            // The range is fixed at the first start, using the height measured then. Later starts
            // reuse this animator, and before any measure the range would be 0 to 0.
            animator = ValueAnimator.ofInt(0, viewHeight);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new RocketUpdateListener(this));

            animator.addListener(new RocketRepeatListener(this));
        }

        // Streaks are regenerated on every start, using the sizes measured so far.
        initStreaks(streaksNear);

        initStreaks(streaksFar);

        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(animator);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        halfHeight = MeasureSpec.getSize(heightMeasureSpec) / 2;
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Slot 0 stays null until start has filled the arrays, so nothing is drawn before then.
        if (streaksNear[0] != null) {

            // 两组线条上下衔接，随偏移量循环滚动
            if (!swapped) {
                canvas.save();
                canvas.translate(0, offset);
                drawStreaks(canvas, streaksNear);
                canvas.restore();
                // The second set sits a full height above the first: height 1000 and offset 300
                // put the first at +300 and the second at -700. As offset grows, both slide down
                // and together span the view.
                canvas.translate(0, offset - viewHeight);
                drawStreaks(canvas, streaksFar);
            } else {
                canvas.save();
                canvas.translate(0, offset);
                drawStreaks(canvas, streaksFar);
                canvas.restore();
                canvas.translate(0, offset - viewHeight);
                drawStreaks(canvas, streaksNear);
            }
        }
    }

    private void drawStreaks(Canvas canvas, RocketStreak[] streaks) {
        RocketStreak streak;
        for (int i = 0; i < streaks.length; i++) {
            streak = streaks[i];
            canvas.drawLine(streak.x, streak.y, streak.x, streak.y + streak.length, paint);
        }
    }

    final void initStreaks(RocketStreak[] streaks) {
        float x, y, length;
        for (int i = 0; i < streaks.length; i++) {
            x = random.nextFloat() * viewWidth;
            // Length lies between 100 and halfHeight, and y keeps the streak inside the view.
            // Height 1000 allows lengths from 100 to 500, and a streak of length 400 starts
            // between y 0 and 600.
            length = 100 + random.nextFloat() * (halfHeight - 100);
            y = random.nextFloat() * (viewHeight - length);
            streaks[i] = new RocketStreak(x, y, length);
        }
    }

}
