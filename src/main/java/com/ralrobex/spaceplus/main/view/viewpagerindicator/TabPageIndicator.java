/*
 * Rebuilds one child per adapter page and keeps the selected child in step with the pager both
 * ways. The page listener selects a tab after a swipe, and a tab tap moves the pager and selects
 * itself. setViewPager must run before notifyDataSetChanged, which reads viewPager without a null
 * check.
 */
package com.ralrobex.spaceplus.main.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The tab bar under the main pager: one equal-width tab per page (the adapter's getTabView when it
 * is an IconPagerAdapter, else its page title), the current one selected; a tap tells the
 * OnTabClickListener and moves the pager.
 */
public class TabPageIndicator extends LinearLayout {

    private ViewPager viewPager;
    private OnTabClickListener tabClickListener;

    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the old pager so its page changes no longer move the selection here.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            if (adapter instanceof IconPagerAdapter) {
                tab = ((IconPagerAdapter) adapter).getTabView(i);
            } else {
                android.widget.TextView text = new android.widget.TextView(getContext());
                // Reached only when the adapter is not an IconPagerAdapter, so the tab shows the
                // page title.
                text.setText(adapter.getPageTitle(i));
                tab = text;
            }
            final int index = i;
            tab.setClickable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabClickListener != null) {
                        tabClickListener.onTabClick(index);
                    }
                    viewPager.setCurrentItem(index);
                    // The tab is selected directly as well as by the page listener. The listener
                    // hears nothing when the tapped page is already current.
                    setCurrentItem(index);
                }
            });
            // Zero width with weight 1 gives each tab an equal share: three tabs in 300 px are 100
            // px each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // removeAllViews dropped the old selection, so the tab of the pager's current page is
        // selected again.
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        for (int i = 0; i < getChildCount(); i++) {
            // An item outside the tab range leaves every tab unselected.
            getChildAt(i).setSelected(i == item);
        }
    }
}
