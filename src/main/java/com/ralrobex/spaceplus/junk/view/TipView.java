/*
 * Shows a dimmed dialog whose text comes from a string resource ID, anchored to the top-end corner
 * of the window with a given top margin and end margin. Tapping either the text or the background
 * closes it.
 */
package com.ralrobex.spaceplus.junk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkStyles;
import com.ralrobex.spaceplus.util.ScreenUtils;

public class TipView extends Dialog implements View.OnClickListener
{
    public ViewGroup mBg;
    public TextView mContent;
    private View mMarginRightView;
    private int mMarginTop;
    private int mMarginEnd;
    private int mResId;

    public TipView(Context context,int resId,int marginTop,int marginEnd)
    {
        // mResId goes to TextView.setText(int), so it must be a string resource ID.
        super(context, JunkStyles.junk_tip_view);
        mMarginTop = marginTop;
        mMarginEnd = marginEnd;
        mResId = resId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayouts.junk_tip_view);

        mMarginRightView = findViewById(JunkViewIds.margin_right);

        mContent = (TextView) findViewById(JunkViewIds.tip_view_content);
        mBg = (ViewGroup) findViewById(JunkViewIds.tip_view_bg);
        mBg.setOnClickListener(this);
        mContent.setText(mResId);
        mContent.setOnClickListener(this);
    }

    @Override
    public void show()
    {
        // super.show() runs onCreate on the first show, so mContent and mMarginRightView exist
        // before the code below uses them.
        super.show();
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.4f;
        getWindow().setAttributes(params);

        //右边距不足 24dp 时贴边显示
        final RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) mContent.getLayoutParams();
        final int margin = ScreenUtils.dipToPixels(24);
        final int marginEnd;
        // Removes the 24 dp inset from the requested end margin and clamps the result at 0. At 3x
        // density (72 px), a margin of 100 gives 28 and a margin of 60 gives 0.
        if (mMarginEnd < margin) {
            marginEnd = 0;
        } else {
            marginEnd = mMarginEnd - margin;
        }
        contentParams.topMargin = mMarginTop;
        // The empty view at the right edge sets the horizontal position, because its width pushes
        // the content away from the end edge.
        mMarginRightView.getLayoutParams().width = marginEnd;
        getWindow().setGravity(Gravity.TOP | Gravity.END);
    }

    @Override
    public void onClick(View view)
    {
        dismiss();
    }
}
