/*
 * Holds the ripple state and draws it in three steps. onTouchEvent records where the finger went
 * down. onClick stamps the start time and posts the end of the ripple. dispatchDraw paints a
 * translucent circle that grows from that point over the children, and redraws itself every frame
 * while the ripple is active. The listener is called from the posted runnable, only after
 * rippleStart is reset.
 */
package com.ralrobex.spaceplus.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A home card: a tap draws a ripple from the touch point over RIPPLE_DURATION ms and then tells
 * the DelayClickListener (so the page opens after the ripple). Taps during a ripple are ignored.
 */
public class RippleView extends RelativeLayout implements View.OnClickListener {

    static final long RIPPLE_DURATION = 200L;
    private static final long FRAME = 16L;

    private DelayClickListener delayClickListener;
    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float touchX;
    private float touchY;
    /**
     * -1 means idle; any value of 0 or more is the start time in milliseconds and makes onClick
     * ignore further taps.
     */
    private long rippleStart = -1L;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setClickable(true);
        // Translucent black: alpha 0x33 with black colour channels.
        ripplePaint.setColor(0x33000000);
        setOnClickListener(this);
    }

    public void setOnDelayClickListener(DelayClickListener listener) {
        this.delayClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down position is kept, because the click arrives after the finger lifts and the
        // ripple should start where it was pressed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (rippleStart >= 0) {
            return;
        }
        rippleStart = System.currentTimeMillis();
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                rippleStart = -1L;
                invalidate();
                if (delayClickListener != null) {
                    delayClickListener.onDelayClick(RippleView.this);
                }
            }
        }, RIPPLE_DURATION);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleStart >= 0) {
            // Example: 100 ms in gives fraction 0.5, so a 400×200 card draws radius 200. The min
            // caps late frames at the full radius.
            float fraction = Math.min(1f, (System.currentTimeMillis() - rippleStart) / (float) RIPPLE_DURATION);
            float radius = fraction * Math.max(getWidth(), getHeight());
            canvas.drawCircle(touchX, touchY, radius, ripplePaint);
            // Schedules the next frame; once rippleStart is -1 this branch is skipped and the
            // redrawing stops.
            postInvalidateDelayed(FRAME);
        }
    }
}
