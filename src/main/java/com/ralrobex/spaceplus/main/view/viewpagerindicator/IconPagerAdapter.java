package com.ralrobex.spaceplus.main.view.viewpagerindicator;

import android.view.View;

/**
 * A pager adapter that gives TabPageIndicator the view of each tab.
 */
public interface IconPagerAdapter {
    View getTabView(int position);
}
