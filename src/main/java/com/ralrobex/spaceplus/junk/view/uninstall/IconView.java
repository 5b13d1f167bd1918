/*
 * Horizontal row that rebuilds its children on each setPackages2 call, adding a 32 dp square image
 * per package with a 4 dp gap and having ImageLoader fill it.
 */
package com.ralrobex.spaceplus.junk.view.uninstall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.List;

/**
 * A row of app icons (the apps a popup is about), one per package.
 */
public class IconView extends LinearLayout {

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setPackages2(List<String> packages) {
        // Clearing first keeps repeated calls from stacking icons; an empty list leaves the row
        // empty, a null one throws on the loop.
        removeAllViews();
        int size = ResourceUtils.dpToPx(32);
        // A package listed twice gets two icons.
        for (String pkg : packages) {
            ImageView icon = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = ResourceUtils.dpToPx(4);
            addView(icon, lp);
            ImageLoader.getInstance().loadIcon(icon, pkg, true);
        }
    }
}
