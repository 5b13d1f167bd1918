/*
 * Animates floating bubbles and app icons, each started at a random point on a ring and given a
 * motion toward the view center. onDraw spawns bubbles at random, drops finished items and draws
 * the rest. The icon list is synchronized on itself, since addIcon and addIcons write it while
 * onDraw iterates it. Once markFinished has been called and the icon list is empty, onDraw stops
 * and calls the RocketUpCallback.
 */
package com.ralrobex.spaceplus.boost.view.newview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.ralrobex.spaceplus.boost.engine.DimenRes;
import com.ralrobex.spaceplus.util.PaintUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.util.RandomUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class IconGatherView extends View {
    Paint paint= new Paint(Paint.ANTI_ALIAS_FLAG);
    int centerX;
    int centerY;
    private int maxRadius;
    private int minRadius;
    List<AnimatedBall> bubbles = new ArrayList<AnimatedBall>();
    List<AnimatedBall> icons = new ArrayList<AnimatedBall>();
    private int bubbleRadius = ResourceUtils.getDimensionPixelSize(DimenRes.boostengine_bubble_radius);
    private int iconRadius = ResourceUtils.getDimensionPixelSize(DimenRes.boostengine_icon_radius);
    /**
     * Volatile, so writes from start and stop are seen across threads.
     */
    volatile boolean running=false;
    Runnable tickTask = new TickRunnable(this);
    private Random random;
    RocketUpCallback listener;
    private boolean finished = false;

    public IconGatherView(Context context) {
        this(context,null);
    }

    public IconGatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PaintUtils.setupPaint(paint, Color.WHITE, 1, Paint.Style.FILL);
        random = new Random(SystemClock.currentThreadTimeMillis());
    }

    public void start() {
        running=true;
        post(tickTask);
    }

    public void stop() {
        running=false;
    }

    public void setListener(RocketUpCallback listener) {
        this.listener = listener;
    }

    private void spawnBubble(){
        float threshold = random.nextFloat();
        // About a 2% chance per drawn frame, so new bubbles appear only while frames keep being
        // drawn.
        if(threshold > 0.98f) {
            GatherBubbleItem ball = new GatherBubbleItem(bubbleRadius);
            placeBubble(ball);
            bubbles.add(ball);
        }
    }

    private void placeBubble(AnimatedBall ball) {
        // The distance lies between minRadius and maxRadius at a random whole-degree angle. A 400
        // by 600 view gives a distance between 100 and 200 from (200, 300).
        int radius = RandomUtil.randInt(minRadius,maxRadius);
        float radian = (float) (RandomUtil.randInt(0,360) * Math.PI / 180.0);

        int x = centerX + (int)(radius * Math.cos(radian));
        int y = centerY + (int)(radius * Math.sin(radian));

        ball.setMotion(centerX, centerY,x, y, RandomUtil.randInt(0,1000));
        ball.start();
    }

    /**
     * 直接创建gatherIconItem只是计算了它出发点和聚集结束位置，没有做加载到列表操作
     * @param bitmap
     * @return
     */
    public GatherIconItem createIcon(Bitmap bitmap) {
        // Uses the same ring placement as placeBubble but with the icon radius. Before the first
        // onLayout, center and radii are still 0, so the icon starts at the origin.
        GatherIconItem icon = new GatherIconItem(iconRadius);
        int radius = RandomUtil.randInt(minRadius,maxRadius);
        float radian = (float) (RandomUtil.randInt(0,360) * Math.PI / 180.0);
        int x = (int)(radius * Math.cos(radian)) + centerX;
        int y = (int)(radius * Math.sin(radian)) + centerY;

        icon.setMotion(centerX, centerY,x, y, RandomUtil.randInt(0,1000));
        icon.setBitmap(bitmap);
        icon.start();
        return icon;
    }

    public void addIcons(List<GatherIconItem> icons) {
        synchronized(this.icons) {
            this.icons.addAll(icons);
        }
    }

    public void addIcon(GatherIconItem icon){
        synchronized(icons) {
            icons.add(icon);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateRadii();
    }

    private void updateRadii() {
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        // Half the shorter side, so the outer ring touches the nearer edges and the inner ring
        // sits halfway in.
        maxRadius = (int)(Math.min(centerX, centerY) * 1.0f);
        minRadius = (int)(Math.min(centerX, centerY) * 0.5f);
    }

    private void removeFinished() {
        // Bubbles are only changed from onDraw within this class, so they are pruned without the
        // lock that icons need.
        Iterator<AnimatedBall> iter = bubbles.iterator();
        while(iter.hasNext()) {
            AnimatedBall ball = iter.next();
            if(ball.isFinished()) {
                iter.remove();
            }
        }
        synchronized(icons){
            Iterator<AnimatedBall> icon = icons.iterator();
            while(icon.hasNext()) {
                AnimatedBall ball = icon.next();
                if(ball.isFinished()) {
                    icon.remove();
                }
            }
        }
    }

    public void markFinished() {
        finished = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        spawnBubble();
        removeFinished();

        for(AnimatedBall bubble: bubbles){
            bubble.draw(canvas,paint);
        }
        synchronized(icons) {
            // Nothing resets finished, so each later draw with an empty list calls onRocketUp
            // again; BoostAnimatorView's exitStarted flag absorbs the repeats.
            if(icons.isEmpty() && finished) {
                stop();
                if(listener!=null) {
                    listener.onRocketUp();
                }
            }
            for(AnimatedBall icon:icons) {
                icon.draw(canvas,paint);
            }
        }
    }
}
