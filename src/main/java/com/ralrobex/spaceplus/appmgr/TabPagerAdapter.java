/*
 * Feeds a view pager the given fragments in list order and titles the pages by position from a
 * fixed table of string resources.
 */
package com.ralrobex.spaceplus.appmgr;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.List;

/**
 * The app manager's tabs, in order: installed, updated, frequency.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles are matched to pages by index only, so the page list must keep the same order as this
     * table.
     */
    private static final int[] TITLES = {R.string.appmgr_tab_installed, R.string.appmgr_tab_updated, R.string.appmgr_tab_frequency};

    /**
     * Kept as given, not copied; getItem and getCount read it each time they are called.
     */
    private final List<AppListFragment> pages;

    public TabPagerAdapter(FragmentManager fragmentManager, List<AppListFragment> pages) {
        super(fragmentManager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The guard keeps extra pages from indexing past the table: with four pages, position 3
        // gets an empty title.
        return position < TITLES.length ? ResourceUtils.getString(TITLES[position]) : "";
    }
}
