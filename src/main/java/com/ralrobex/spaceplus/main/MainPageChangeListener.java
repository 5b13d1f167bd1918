/*
 * Reports analytics events whenever the main ViewPager changes page and keeps MainActivity's tab
 * bookkeeping in step. For each selection it first reports a view event for the new page, then a
 * transition event keyed on the tab being left in activity.currentTab, records that tab's entry
 * code in activity.entrys.pageEntry, and only afterwards overwrites currentTab. Finally it shows
 * or hides the festival display on the home fragment.
 */
package com.ralrobex.spaceplus.main;

import android.support.v4.view.ViewPager;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.main.home.MainFragment;
import com.ralrobex.spaceplus.main.menu.MenuHelper;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        if (position == 0) { // 首页
            PageEvent event = new PageEvent(activity.getPageEntry(), "1002", "17", "1");
            DataReporter.getInstance().report(event);
        } else if (position == 1) { // 工具
            PageEvent event = new PageEvent(activity.getPageEntry(), "5018", "8", "1");
            DataReporter.getInstance().report(event);
        } else if (position == 2) {
            PageEvent event = new PageEvent(activity.getPageEntry(), "5019", "10", "1");
            DataReporter.getInstance().report(event);
            MenuHelper.hideMenu(activity);
        }

        // This block must run before currentTab is updated below, because it reads the tab being
        // left. Example: moving from tab 0 to 1 reports ("1002", "11", "2") with "1" appended when
        // activity.tabChanged is true and "2" otherwise, then sets pageEntry to "1002".
        // Reselecting the same position reports no transition event but still sets pageEntry.
        if (activity.currentTab == 0) {
            if (position == 1) {
                PageEvent event = new PageEvent(activity.getPageEntry(), "1002", "11",
                        "2", activity.tabChanged ? "1" : "2");
                DataReporter.getInstance().report(event);
            } else if (position == 2) {
                PageEvent event = new PageEvent(activity.getPageEntry(), "1002", "12",
                        "2", activity.tabChanged ? "1" : "2");
                DataReporter.getInstance().report(event);
            }
            activity.entrys.pageEntry = "1002";
        } else if (activity.currentTab == 1) {
            if (position == 0) {
                PageEvent event = new PageEvent(activity.getPageEntry(), "5018", "1",
                        "2", activity.tabChanged ? "1" : "2");
                DataReporter.getInstance().report(event);
            } else if (position == 2) {
                PageEvent event = new PageEvent(activity.getPageEntry(), "5018", "2", "2",
                        activity.tabChanged ? "1" : "2");
                DataReporter.getInstance().report(event);
            }
            activity.entrys.pageEntry = "5018";
        } else if (activity.currentTab == 2) {
            if (position == 0) {
                PageEvent event = new PageEvent(activity.getPageEntry(), "5019", "2", "2",
                        activity.tabChanged ? "1" : "2");
                DataReporter.getInstance().report(event);
            } else if (position == 1) {
                PageEvent event = new PageEvent(activity.getPageEntry(), "5019", "1", "2",
                        activity.tabChanged ? "1" : "2");
                DataReporter.getInstance().report(event);
            }
            activity.entrys.pageEntry = "5019";
        }

        activity.currentTab = position;

        // getCurrentFragment only ever holds the fragment the adapter made for position 0, so the
        // cast targets the home fragment whatever page is selected; it is null until the adapter
        // has created that fragment.
        MainFragment fragment = (MainFragment) activity.pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            if (position == 0) {
                fragment.showFestival();
            } else {
                fragment.hideFestival();
            }
        }
    }
}
