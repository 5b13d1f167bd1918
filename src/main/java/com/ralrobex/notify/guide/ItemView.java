/*
 * List row for the guide animation with two color strips and a background whose transparency can
 * be changed. The strips are looked up after inflation, so setColorItem needs an inflated layout.
 */
package com.ralrobex.notify.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;

public class ItemView extends LinearLayout {
    private View colorView1;
    private View colorView2;


    public ItemView(Context context) {
        super(context);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorView1 = findViewById(SpaceCleanResourceIds.item_color_1);
        colorView2 = findViewById(SpaceCleanResourceIds.item_color_2);
    }

    public void setColorItem(int color) {
        colorView2.setBackgroundColor(color);
        colorView1.setBackgroundColor(color);
    }

    /**
     * Mutating first gives this view its own drawable state, so the alpha (0 to 255) does not
     * change other views sharing the same background; a background must already be set.
     */
    public void setBackgroundAlpha(int alpha) {
        Drawable d = getBackground().mutate();
        d.setAlpha(alpha);
        setBackgroundDrawable(d);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
