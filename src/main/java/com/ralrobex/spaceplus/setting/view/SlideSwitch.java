/*
 * The state lives in one field. setState stores it and redraws, and performClick flips it when
 * slideable. onDraw reads it to pick the track colour and the knob position, while onMeasure gives
 * a default size of 48 by 28 dp.
 */
package com.ralrobex.spaceplus.setting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. While slideable, a tap flips it and tells the SlideSwitchListener; while not,
 * a tap only reaches the view's OnClickListener and the owner sets the state. setState never tells
 * the listener.
 */
public class SlideSwitch extends View {

    private static final int OPEN_COLOR = 0xFF2E9BF0;
    private static final int CLOSE_COLOR = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean state;
    private boolean slideable = true;
    private int closeBackgroundColor = CLOSE_COLOR;
    private SlideSwitchListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the view clickable so that taps reach performClick.
        setClickable(true);
    }

    public void setState(boolean on) {
        state = on;
        invalidate();
    }

    public boolean getState() {
        return state;
    }

    public boolean isChecked() {
        return state;
    }

    public void setSlideable(boolean slideable) {
        this.slideable = slideable;
    }

    /** The track's colour while off. */
    public void setCloseBackgroundColor(int color) {
        closeBackgroundColor = color;
        invalidate();
    }

    public void setSlideListener(SlideSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener runs, so onOpen sees getState() as true and
        // onClose sees it as false.
        if (slideable) {
            setState(!state);
            if (listener != null) {
                if (state) {
                    listener.onOpen();
                } else {
                    listener.onClose();
                }
            }
        }
        // Runs in both modes, so any OnClickListener also fires after a slideable flip.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default unless the parent demands otherwise: at density 2 the
        // switch asks for 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Half the height as corner radius makes the track ends semicircles.
        float radius = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(state ? OPEN_COLOR : closeBackgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = state ? w - radius : radius;
        // The knob sits at the right end when on and the left end when off. With h = 56 and w =
        // 96, radius is 28 and the knob radius is 28 − 5.6 = 22.4, centred at x = 68 when on.
        canvas.drawCircle(cx, radius, radius - h / 10f, paint);
    }
}
