/*
 * Supplies the three main tabs to a ViewPager and its tab indicator. getItem builds a fresh home,
 * tools or menu fragment that shares the same Entrys object, while getIconRes, getPageTitle and
 * getTabView build the tab strip from the same position numbering, so positions 0 to 2 must mean
 * the same tab in every method. It also keeps the home fragment for callers that need it.
 */
package com.ralrobex.spaceplus.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.main.home.MainFragment;
import com.ralrobex.spaceplus.main.home.MainMenuFragment;
import com.ralrobex.spaceplus.main.home.ToolsFragment;
import com.ralrobex.spaceplus.main.view.viewpagerindicator.IconPagerAdapter;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.mig.commonframework.base.BaseApplication;

public class TabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

    /**
     * Must match the number of positions handled in getItem, getIconRes and getPageTitle.
     */
    private final int pageCount = 3;

    private FragmentManager fragmentManager;

    private Entrys entries;


    /**
     * Set only when getItem creates position 0; FragmentPagerAdapter calls getItem only when no
     * fragment exists yet for a position, so a home fragment the FragmentManager restored is not
     * recorded here and this stays null.
     */
    private Fragment currentFragment;


    public TabPagerAdapter(FragmentManager fragmentManager, Entrys entries) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.entries = entries;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch (position) {
            // home page
            case 0:
                fragment = MainFragment.newInstance(entries);
                currentFragment = fragment;
                break;
            case 1:
                fragment = ToolsFragment.newInstance(entries);
                break;
            case 2:
                fragment = MainMenuFragment.newInstance(entries);
                break;
            // Positions outside 0 to 2 return null; getCount keeps the pager from asking for them.
            default:
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public int getIconRes(int position) {
        // A position outside 0 to 2 returns 0.
        int iconRes = 0;
        switch (position) {
            case 0:
                iconRes = R.drawable.ec;
                break;
            case 1:
                iconRes = R.drawable.ee;
                break;
            case 2:
                iconRes = R.drawable.ed;
                break;
            default:
                break;
        }
        return iconRes;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";

        switch (position) {
            case 0:
                pageTitle = ResourceUtils.getString(R.string.sx);
                break;
            case 1:
                pageTitle = ResourceUtils.getString(R.string.tf);
                break;
            case 2:
                pageTitle = ResourceUtils.getString(R.string.ta);
                break;
            default:
                break;
        }
        return pageTitle;
    }

    @Override
    public View getTabView(int position) {
        // Inflated from the application context with no parent, so the returned view carries no
        // layout params until the indicator adds it.
        View item = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.ft, null);
        ImageView image = (ImageView) item.findViewById(R.id.vp);
        image.setBackgroundDrawable(ResourceUtils.getDrawable(getIconRes(position)));

        TextView text = (TextView) item.findViewById(R.id.vq);
        text.setText(getPageTitle(position));
        text.setTextColor(ResourceUtils.getColor(R.color.w2));
        return item;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
