/*
 * Turns a bitmap into a 10 by 10 grid of coloured squares that fall from random heights and drift
 * sideways while a ValueAnimator runs. start samples the bitmap, builds the particles and creates
 * the animator, but does not start it; the caller plays it through getAnimator. Each frame updates
 * every particle with the animated fraction and redraws the active ones, fading them near the end.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.spaceplus.util.AnimatorUtils;
import com.ralrobex.spaceplus.util.DisplayUtils;

import java.util.Random;

public class ExplodView extends View {

    ValueAnimator animator;

    float fraction;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set in onLayout. start reads width, so before the first layout the sideways speed is zero.
     */
    int height;
    private int width;

    private int originX;
    long duration;
    private int particleSize;
    private int spread;
    private int distance;
    private float speed;
    private Bitmap source;
    /**
     * createParticles fills all 100 slots, one row of ten after another.
     */
    ExplodParticle[] particles = new ExplodParticle[100];

    private Random random = new Random(SystemClock.currentThreadTimeMillis());

    public ExplodView(Context context, AttributeSet attrs) {
        super(context, attrs);

        spread = DisplayUtils.toPx(context,10.0f);
        distance = DisplayUtils.toPx(context,90.0f);
        particleSize = DisplayUtils.toPx(context,4.0f);

        paint.setStyle(Paint.Style.FILL);

    }

    public ExplodView(Context context) {
        this(context, null);
    }

    private void createParticles() {
        Bitmap bitmap = source;

        // Samples at one to ten twelfths of each side, skipping the outer edges. For example, a
        // 120 px wide bitmap is read at x = 10, 20, up to 100.
        int xSep = bitmap.getWidth() / 12;
        int ySep = bitmap.getHeight() / 12;

        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                int color = bitmap.getPixel((x + 1) * xSep, (y + 1) * ySep);
                // Rows get delays from -1.0 for row 0 to -0.1 for row 9, so the bitmap's lower
                // rows appear first.
                ExplodParticle particle = createParticle(color, (y - 10) / 10.0f);
                int index = y * 10 + x;
                particles[index] = particle;
            }
        }
    }

    private ExplodParticle createParticle(int color, float initTime) {
        ExplodParticle p = new ExplodParticle(this);
        // A particle starts within spread of the band's left edge horizontally, and anywhere from
        // the top down to distance vertically.
        p.originX = originX + random.nextFloat() * spread;
        p.originY = random.nextFloat() * distance;
        p.color = color;
        p.direction = random.nextFloat() > 0.5f ? 1 : -1;
        p.delay = initTime;
        p.spreadFactor = speed * random.nextFloat();
        return p;

    }

    public void start(Bitmap bitmap, long duration) {
        this.duration = duration;
        // The sideways offset is at most half the width times delay plus progress. For example,
        // width 400 and duration 1000 give a speed of 0.2 per millisecond.
        this.speed = ((float) width) / 2 / this.duration;

        source = bitmap;

        createParticles();

        animator = ValueAnimator.ofFloat(0, 1.0f);
        animator.setDuration(this.duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = animation.getAnimatedFraction();
                for (ExplodParticle particle : particles) {
                    particle.update(fraction);
                }
                invalidate();
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnimatorUtils.cancel(animator);
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Centres the start band: particles begin between width/2 - spread/2 and width/2 +
        // spread/2.
        originX = width / 2 - spread / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ExplodParticle particle : particles) {
            if (particle != null && particle.isActive()) {

                paint.setColor(particle.color);
                // Past 80% progress, alpha scales down with the progress left; at 0.9 an opaque
                // colour draws at about 25. setColor resets alpha for each particle, so only late
                // particles fade.
                if(particle.progressCopy > 0.8){
                    paint.setAlpha((int) (Color.alpha(particle.color) * (1 - particle.progressCopy)));
                }
                float left = particle.currentX;
                float top = particle.currentY;
                float right = particle.currentX + particleSize;
                float bottom = particle.currentY + particleSize;
                canvas.drawRect(left, top, right, bottom, paint);

            }
        }
    }
}
