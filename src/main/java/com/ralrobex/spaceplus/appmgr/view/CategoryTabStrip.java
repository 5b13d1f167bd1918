/*
 * setViewPager builds one equal-width TextView title per adapter page and listens for page changes
 * on that pager. A tap calls setCurrentPosition, which moves the pager. A swipe reaches
 * markSelected through the listener. markSelected recolors every child, so only the title whose
 * index matches the current page is marked. The child index stands for the page position
 * throughout.
 */
package com.ralrobex.spaceplus.appmgr.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * A row of tab titles over a ViewPager: tapping a title shows its page, and the title of the page
 * shown is marked.
 */
public class CategoryTabStrip extends LinearLayout {
    private ViewPager viewPager;
    /**
     * A single listener instance is kept so it can be removed from the old pager when setViewPager
     * is called again.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            markSelected(position);
        }
    };

    public CategoryTabStrip(Context context) {
        this(context, null);
    }

    public CategoryTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds the titles from the pager's adapter; called again, it rebuilds them. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Detaching from the previous pager stops its page changes from marking the new
            // titles.
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // With no adapter there are no titles, and setCurrentPosition then ignores every position
        // because the child count is 0.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Converts 12 dp to pixels; at a density of 2.0 this gives 24 px of padding on each
            // side.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentPosition(position);
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so four titles get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        pager.addOnPageChangeListener(pageListener);
        // The current page is marked at once, since the listener only hears later changes.
        markSelected(pager.getCurrentItem());
    }

    public void setCurrentPosition(int position) {
        // Positions outside the built titles are ignored.
        if (viewPager != null && position >= 0 && position < getChildCount()) {
            viewPager.setCurrentItem(position);
            // Marked directly too, because when the pager is already on that page it may not call
            // onPageSelected.
            markSelected(position);
        }
    }

    private void markSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            ((TextView) tab).setTextColor(ResourceUtils.getColor(selected ? R.color.appmgr_tab_selected_color : R.color.appmgr_tab_normal_color));
            if (selected) {
                tab.setBackgroundResource(R.drawable.appmgr_tab_selected_bg);
            } else {
                tab.setBackground(null);
            }
        }
    }
}
